/*
 * Holds the element names of the message XML and, in a static block, fills a raw HashMap with the
 * names that carry no message data. Each entry maps a name to itself, so the map serves as a
 * lookup set; errorMessage is not put in it.
 */
package com.renmeno.proobject.util.xml.stax;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * ProObjectXMLConstants
 *
 * </pre>.
 */
public class ProObjectStreamXMLConstants {
	
	/** xml 최상위 엘리먼트. */
	public static final String ROOT_ELEMENT			= "root";
	
	/** xml 메시지 엘리먼트. */
	public static final String MESSAGE_ELEMENT		= "message";
	
	/** proObject의 엘리먼트명. */
	public static final String PROOBJECTHEADER_ELEMENT	= "commonHeader";
	
	/** bizHeder의 엘리먼트명. */
	public static final String SYSTEMHEADER_ELEMENT		= "bizHeader";
	
	/** array로 처리할 dto element 이름. */
	public static final String DATA_ELEMENT		= "data";
	
	/** 에러메세지 엘리먼트명. */
	public static final String ERRORMSG_ELEMENT	= "errorMessage";
	
	/** 메세지와 무관한 xml elemenet. */
	public static final Map skipElement = new HashMap();
	
	static {
		// Each name goes in twice, as written and uppercased, so a lookup matches "root" or "ROOT"
		// but not mixed case such as "Root".
		skipElement.put(ROOT_ELEMENT, ROOT_ELEMENT);
		skipElement.put(ROOT_ELEMENT.toUpperCase(), ROOT_ELEMENT.toUpperCase());
		
		skipElement.put(MESSAGE_ELEMENT, MESSAGE_ELEMENT);
		skipElement.put(MESSAGE_ELEMENT.toUpperCase(), MESSAGE_ELEMENT.toUpperCase());
		
		skipElement.put(PROOBJECTHEADER_ELEMENT, PROOBJECTHEADER_ELEMENT);
		skipElement.put(PROOBJECTHEADER_ELEMENT.toUpperCase(), PROOBJECTHEADER_ELEMENT.toUpperCase());
		
		skipElement.put(SYSTEMHEADER_ELEMENT, SYSTEMHEADER_ELEMENT);
		skipElement.put(SYSTEMHEADER_ELEMENT.toUpperCase(), SYSTEMHEADER_ELEMENT.toUpperCase());
		
		skipElement.put(DATA_ELEMENT, DATA_ELEMENT);
		skipElement.put(DATA_ELEMENT.toUpperCase(), DATA_ELEMENT.toUpperCase());
	}
	
}
