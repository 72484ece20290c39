package com.renmeno.proobject.util.xml.stax;

import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.codehaus.stax2.XMLInputFactory2;
import org.codehaus.stax2.XMLOutputFactory2;

/**
 * <pre>
 * ProObjectXMLFactory.
 *
 * </pre>.
 */
public class ProObjectStreamXMLFactory {
	/** 입력 팩토리를 지정하는 시스템 프로퍼티명. */
	public static final String XML_INPT_FACTORY_PROP  						= "javax.xml.stream.XMLInputFactory";
        
    /** 출력 팩토리를 지정하는 시스템 프로퍼티명. */
	public static final String XML_OUPT_FACTORY_PROP						= "javax.xml.stream.XMLOutputFactory";
	
	/** xml 입력용 팩토리 클래스명. */
	private static String XML_INPT_FACTORY_NM  	    						= "com.ctc.wstx.stax.WstxInputFactory";
	
	/** xml 출력용 팩토리 클래스명. */
	private static String XML_OUPT_FACTORY_NM							    = "com.ctc.wstx.stax.WstxOutputFactory";
	
	// initialize xml factory properties
	static {
		// A name already set on the JVM wins over the Woodstox default. The chosen name is then
		// written back as a system property, so every StAX newInstance call in the process
		// resolves to it.
		String nm = System.getProperty(XML_INPT_FACTORY_PROP);
		if (nm != null) XML_INPT_FACTORY_NM = nm;
		
		System.setProperty(XML_INPT_FACTORY_PROP, XML_INPT_FACTORY_NM);
		
		nm = System.getProperty(XML_OUPT_FACTORY_PROP);
		if (nm != null) XML_OUPT_FACTORY_NM = nm;
		
		System.setProperty(XML_OUPT_FACTORY_PROP, XML_OUPT_FACTORY_NM);
	}
	
	private static ProObjectStreamXMLFactory  factory;
	
	private  XMLInputFactory          inFactory;
	
	private  XMLOutputFactory         outFactory;
	
	/**
	 * <pre>
	 * 생성자.
	 * </pre>
	 */
	private ProObjectStreamXMLFactory() {
		// Only the default Woodstox name uses the stax2 entry point; any other name goes through
		// the standard lookup of the property set above.
		if (XML_INPT_FACTORY_NM.equals("com.ctc.wstx.stax.WstxInputFactory")) {
			inFactory = XMLInputFactory2.newInstance();
		} else {
			inFactory = XMLInputFactory.newInstance();
		}
		
		// Text may arrive split over several CHARACTERS events and general entity references are
		// reported rather than expanded; external entities are not supported.
		inFactory.setProperty(XMLInputFactory2.IS_COALESCING, Boolean.FALSE);
		inFactory.setProperty(XMLInputFactory2.IS_VALIDATING, Boolean.FALSE);
		inFactory.setProperty(XMLInputFactory2.IS_REPLACING_ENTITY_REFERENCES, Boolean.FALSE);
		inFactory.setProperty(XMLInputFactory2.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		
		if (XML_OUPT_FACTORY_NM.equals("com.ctc.wstx.stax.WstxOutputFactory")) {
			outFactory = XMLOutputFactory2.newInstance();
		} else {
			outFactory = XMLOutputFactory.newInstance();
		}
		
		// The writer adds no namespace declarations of its own; callers must write them.
		outFactory.setProperty(XMLOutputFactory2.IS_REPAIRING_NAMESPACES, Boolean.FALSE);
    }
	
	static {
		// Must stay below the property block: static initializers run in textual order and the
		// constructor reads the resolved names.
		factory = new ProObjectStreamXMLFactory();
	}
	
	/**
	 * <pre>
	 * Instance 반환.
	 * 
	 * @return the factory
	 * </pre>
	 */
	public static ProObjectStreamXMLFactory getFactory() { return factory; }
	
	/**
	 * <pre>
	 * input factory 반환.
	 * 
	 * @return the input factory
	 * </pre>
	 */
	public XMLInputFactory getInputFactory() { return inFactory; }
	
	/**
	 * <pre>
	 * output factory 반환
	 * 
	 * @return the output factory
	 * </pre>
	 */
	public XMLOutputFactory getOutputFactory() { return outFactory; }
	
	/**
	 * <pre>
	 * stream기반의 xml reader 반환.
	 * 
	 * @param in the in
	 * @return the xML stream reader
	 * @throws XMLStreamException the xML stream exception
	 * </pre>
	 */
	public XMLStreamReader getXMLStreamReader(InputStream in) throws XMLStreamException  {
		return inFactory.createXMLStreamReader(in);
	}
	
	/**
	 * <pre>
	 * stream기반의 xml writer 반환.
	 * 
	 * @param out the out
	 * @return the xML stream writer
	 * @throws XMLStreamException the xML stream exception
	 * </pre>
	 */
	public XMLStreamWriter getXMLStreamWriter(OutputStream out) throws XMLStreamException {
		return outFactory.createXMLStreamWriter(out);
	}
}
