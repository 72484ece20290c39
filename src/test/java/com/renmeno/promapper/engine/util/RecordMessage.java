/*
 * Gives the tests' message classes a shared base that sets EUC-KR as the encoding, fills a fresh
 * record per unmarshal call and rejects DOM node conversion.
 */
package com.renmeno.promapper.engine.util;

import com.renmeno.promapper.engine.base.Message;
import com.renmeno.proobject.model.dataobject.DataObject;

import org.w3c.dom.Node;

/**
 * Base of the tests' message classes: KS X 1001 text (EUC-KR), the record type they make, no DOM.
 */
abstract class RecordMessage extends Message {

	RecordMessage(int conversionType) {
		super(conversionType);
		setEncoding("EUC-KR");
	}

	abstract DataObject newRecord();

	/**
	 * The inherited three-argument unmarshal fills the record from newRecord, so each call returns
	 * a new object.
	 */
	public DataObject unmarshal(byte[] msg, int msgOffset) throws Exception {
		DataObject record = newRecord();
		unmarshal(msg, msgOffset, record);
		return record;
	}

	public DataObject unmarshal(Node n) throws Exception {
		throw new UnsupportedOperationException();
	}

	public void marshal(DataObject msg, Node n) throws Exception {
		throw new UnsupportedOperationException();
	}

	static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		// Negative bytes still give two digits, for example -1 becomes ff, because %x formats a
		// Byte as unsigned.
		for (byte b : bytes) sb.append(String.format("%02x", b));
		return sb.toString();
	}
}
