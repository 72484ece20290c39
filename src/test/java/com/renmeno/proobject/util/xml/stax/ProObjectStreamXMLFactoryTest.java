/*
 * Round-trips one message element through the factory's writer and reader over an in-memory byte
 * stream. It checks that the reader is a Stax2 one and that mixed Hangul and ASCII text survives.
 */
package com.renmeno.proobject.util.xml.stax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.codehaus.stax2.XMLStreamReader2;
import org.junit.jupiter.api.Test;

class ProObjectStreamXMLFactoryTest {

	@Test
	void documentWrittenIsReadBack() throws Exception {
		ProObjectStreamXMLFactory factory = ProObjectStreamXMLFactory.getFactory();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLStreamWriter writer = factory.getXMLStreamWriter(out);
		writer.writeStartDocument();
		writer.writeStartElement(ProObjectStreamXMLConstants.MESSAGE_ELEMENT);
		// Mixing Hangul with ASCII checks that the writer's and reader's encodings agree.
		writer.writeCharacters("홍길동 ABC");
		writer.writeEndElement();
		writer.writeEndDocument();
		writer.close();

		XMLStreamReader reader = factory.getXMLStreamReader(new ByteArrayInputStream(out.toByteArray()));
		assertTrue(reader instanceof XMLStreamReader2); // Woodstox
		reader.nextTag();
		// MESSAGE_ELEMENT is expected to have the local name message.
		assertEquals("message", reader.getLocalName());
		assertEquals("홍길동 ABC", reader.getElementText());
	}
}
