package com.renmeno.promapper.engine.base;

import com.renmeno.proobject.model.dataobject.DataObject;

import java.io.InputStream;
import java.nio.charset.Charset;

import org.w3c.dom.Node;

/**
 * <#if locale="ko">
 * 메시지 변환을 위한 abstract class
 * <#else>
 * This is abstract class for Message conversion.
 * </#if>
 */
public abstract class Message {
	/**
	 * JSON, XML 등의 Type 선언
	 */
	public class Type {
		/**
		 * JSON Type
		 */
		public static final int JSON = 0x0001;
		
		/**
		 * The *_STR names are what toString returns for the matching int constant.
		 */
		public static final String JSON_STR = "JSON";
		
		/**
		 * XML Type
		 */
		public static final int XML = 0x0002;
		public static final String XML_STR = "XML";
		
		/**
		 * TXTFLD Type
		 */
		public static final int FLD = 0x0004;
		public static final String FLD_STR = "FLD";
		
		/**
		 * 주어진 Type에 해당하는 String value를 리턴한다.
		 * 
		 * @param type
		 *            type int value
		 * @return String value of the given Type
		 */
		public String toString(int type) {
			// Type is an inner, non-static class, so calling toString needs a Type made from a
			// Message instance; the static constants do not need one.
			String strType = null;

			// Only the exact values 1, 2 and 4 match. A combination such as JSON | XML (3), or 0,
			// falls through and returns null.
			switch (type) {
			case JSON:
				strType = JSON_STR;
				break;
			case XML:
				strType = XML_STR;
				break;
			case FLD:
				strType = FLD_STR;
				break;
			default:
				break;
			}
			return strType;
		}
	}

	/**
	 * This is read once when the class loads. Every Message starts with this charset name, and
	 * later changes to the JVM default are not picked up.
	 */
	private static final String DEFAULT_ENCODING =  Charset.defaultCharset().toString();

	/**
	 * Conversion type
	 */
	protected int conversionType;

	/**
	 * Flags for reading. Each bit has a special meaning.
	 */
	protected int flags;

	/**
	 * Offset.
	 */
	protected int offset;
	/**
	 * Encoding Method.
	 */
	protected String encoding = DEFAULT_ENCODING;

	/**
	 * Whether to read until line separator.
	 */
	protected boolean lineSeparator;

	/**
	 * Namespace IRI that is used in XML parsing.
	 */
	public static final String NS_XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/**
	 * public constructor.
	 */
	public Message() {
		// encoding and lineSeparator are not reset here; they keep their field initialisers, the
		// default charset name and false.
		this.conversionType = 0;
		this.flags = 0;
		this.offset = 0;
	}

	/**
	 * public constructor.
	 */
	public Message(int ct) {
		// ct is stored unchecked; nothing here requires it to be one of the Type constants.
		this.conversionType = ct;
		this.flags = 0;
		this.offset = 0;
	}

	/**
	 * Sets encoding.
	 * 
	 * @param encoding
	 */
	public void setEncoding(String encoding) {
		// The value is stored as given, including null, with no check that the charset name
		// exists.
		this.encoding = encoding;
	}

	/**
	 * <#if locale="ko">
	 * Encoding을 반환한다.
	 * <#else>
	 * Returns encoding.
	 * </#if>
	 * 
	 * @return
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * Reads until line separator.
	 * 
	 * @param line
	 */
	public void setReadLineSeparator(boolean line) {
		this.lineSeparator = line;
	}

	/**
	 * Reads until line separator.
	 * 
	 * @return
	 */
	public boolean getReadLineSeparator() {
		return lineSeparator;
	}

	/**
	 * <#if locale="ko">
	 * 번역할 Message Type을 반환한다.
	 * <#else>
	 * Gets conversion type.
	 * </#if>
	 * 
	 * @return conversion type.
	 */
	public int getConversionType() {
		return this.conversionType;
	}

	/**
	 * Sets conversion type.
	 * 
	 * @param ct
	 */
	public void setConversionType(int ct) {
		this.conversionType = ct;
	}

	/**
	 * <#if locale="ko">
	 * Flag 값을 반환한다.
	 * <#else>
	 * Gets flags.
	 * </#if>
	 * 
	 * @return flags.
	 */
	public int getFlags() {
		return this.flags;
	}

	/**
	 * Sets flags.
	 * 
	 * @param flags
	 *            Flags.
	 */
	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * <#if locale="ko">
	 * Offset값을 반환한다.
	 * <#else>
	 * Gets offset.
	 * </#if>
	 * 
	 * @return offset.
	 */
	public int getOffset() {
		return this.offset;
	}

	/**
	 * Sets offset.
	 * 
	 * @param offset
	 *            Offset.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * <#if locale="ko">
	 * Message를 DataObject로 변환한다.
	 * <#else>
	 * Unmarshal a message.
	 * </#if>
	 * 
	 * @param msg
	 *            Message.
	 * @param msgOffset
	 *            Offset.
	 * @return Message length.
	 * @throws Exception
	 *             Throws canonical message exception.
	 */
	public abstract int unmarshal(byte[] msg, int msgOffset, DataObject dobj)
			throws Exception;

	/**
	 * <#if locale="ko">
	 * Message를 DataObject로 변환한다.
	 * <#else>
	 * Unmarshal a message.
	 * </#if>
	 * 
	 * @param msg
	 *            Message.
	 * @param msgOffset
	 *            Offset.
	 * @return Message object.
	 * @throws Exception
	 *             Throws canonical message exception.
	 */
	public abstract DataObject unmarshal(byte[] msg, int msgOffset)
			throws Exception;

	/**
	 * <#if locale="ko">
	 * Message를 DataObject로 변환한다.
	 * <#else>
	 * Unmarshal a message.
	 * </#if>
	 * 
	 * @param n
	 *            Node.
	 * @return Message object.
	 * @throws Exception
	 *             Throws canonical message exception.
	 */
	public abstract DataObject unmarshal(Node n) throws Exception;

	/**
	 * <#if locale="ko">
	 * DataObject를 Message로 변환한다.
	 * <#else>
	 * Marshal a message.
	 * </#if>
	 * 
	 * @param obj
	 *            Data object.
	 * @return Message.
	 * @throws Exception
	 *             Throws canonical message exception.
	 */
	public abstract byte[] marshal(DataObject obj) throws Exception;

	/**
	 * <#if locale="ko">
	 * DataObject를 Message로 변환하여 Node로 저장한다.
	 * <#else>
	 * Marshal a message to a node.
	 * </#if>
	 * 
	 * @param msg
	 *            Message object.
	 * @param n
	 *            Node.
	 * @throws Exception
	 *             Throws canonical message exception.
	 */
	public abstract void marshal(DataObject msg, Node n) throws Exception;

	/********************** InputStream 처리 **********************/
	
	/**
	 * <#if locale="ko">
	 * InputStream을 DataObject로 변환한다.
	 * <#else>
	 * Unmarshal a message.
	 * </#if>
	 *  
	 * @param msg
	 *            Message.
	 * @param msgOffset
	 *            Offset.
	 * @return Message length.
	 * @throws Exception
	 *             Throws canonical message exception.
	 */
	public int unmarshal(InputStream msg, int msgOffset , DataObject dobj) throws Exception {
		// By default this reads nothing and reports length 0; a subclass must override it to
		// support streams.
		return 0;
	}
	/**
	 * <#if locale="ko">
	 * InputStream을 DataObject로 변환한다.
	 * <#else>
	 * Unmarshal a message.
	 * </#if>
	 * 
	 * @param msg
	 *            Message.
	 * @param msgOffset
	 *            Offset.
	 * @return Message object.
	 * @throws Exception
	 *             Throws canonical message exception.
	 */
	public DataObject unmarshal(InputStream msg, int msgOffset) throws Exception {
		// By default this returns null, which unmarshal(InputStream) passes straight back to its
		// caller.
		return null;
	}

	/**
	 * <#if locale="ko">
	 * DataObject를 XML byte array로 변환한다. 
	 * PfmData Element와 StartDocument Element를 자동으로 생성하지 않는다.
	 * <#else>
	 * Marshal a Data Object.
	 * </#if>
	 * 
	 * @param obj
	 *            Data object map.
	 * @return XML byte array
	 * @throws Exception
	 *             Throws canonical message exception.
	 */
	public byte[] marshalWithoutStartDocument(DataObject obj) throws Exception {
		// The default result is an empty array, not null.
		return new byte[0];
	}
	
	

	/**
	 * <#if locale="ko">
	 * Message를 DataObject로 변환한다.
	 * <#else>
	 * Unmarshal a message.
	 * </#if>
	 * 
	 * @param msg
	 *            Message.
	 * @return Message object.
	 * @throws Exception
	 *             Throws canonical message exception.
	 */
	public DataObject unmarshal(byte[] msg) throws Exception {
		// This always starts at offset 0; the offset field is not consulted here.
		return this.unmarshal(msg, 0);
	}

	/**
	 * <#if locale="ko">
	 * InputStream을 DataObject로 변환한다.
	 * <#else>
	 * Unmarshal a InputStream.
	 * </#if>
	 * 
	 * @param bin
	 *            InputStream					
	 * @return Message object.
	 * @throws Exception
	 *             Throws canonical message exception.
	 */
	public DataObject unmarshal(InputStream bin) throws Exception {
		// Unless unmarshal(InputStream, int) is overridden, this returns null.
		return this.unmarshal(bin, 0);
	}
	
	/**
	 * <#if locale="ko">
	 * Message를 DataObject로 변환한다.
	 * <#else>
	 * Unmarshal a message.
	 * </#if>
	 * 
	 * @param bmsg
	 *            Message.
	 * @return DataObject.
	 * @throws Exception
	 *             Throws canonical message exception.
	 */
	public DataObject unmarshalWithoutPfmElement(byte[] bmsg) throws Exception {
			// By default this returns null for any input; subclasses that support this form must
			// override it.
			return null;
	}
	
	/**
	 * <#if locale="ko">
	 * InputStream을 DataObject로 변환한다.
	 * <#else>
	 * Unmarshal a InputStream.
	 * </#if>
	 * 
	 * @param bin
	 *            InputStream					
	 * @return Message object.
	 * @throws Exception
	 *             Throws canonical message exception.
	 */
	public DataObject unmarshalWithoutPfmElement(InputStream bin) throws Exception {
		// By default this returns null, like the byte[] form.
		return null;
	} 
}
