/*
 * EntryMessage writes an Entry as one delimited line through DelimiterMarshalField, one set call
 * per field. It reads the line back through DelimiterUnmarshalField, with get calls in the same
 * order and the same delimiter, scale, sign and encode options. The round-trip tests run under
 * conversion types 0 and 1 and compare Entry.values(). The other tests drive the field classes
 * directly to pin down empty fields, a missing delimiter, numbers without exponent, and the exact
 * bytes of binary, packed and zoned fields, each followed by its delimiter.
 */
package com.renmeno.promapper.engine.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renmeno.promapper.engine.exception.UnmarshalException;
import com.renmeno.proobject.model.dataobject.DataObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class DelimiterFieldTest {

	static class Entry extends DataObject {
		String name;
		String korean;
		BigDecimal amount;
		Date date;
		int binary;
		int packed;
		int zoned;
		boolean active;

		/**
		 * Boxed into a List so that two records compare field by field with equals, in declaration
		 * order.
		 */
		List<Object> values() {
			return Arrays.asList(name, korean, amount, date, binary, packed, zoned, active);
		}
	}

	static class EntryMessage extends RecordMessage {
		EntryMessage(int conversionType) {
			super(conversionType);
		}

		DataObject newRecord() {
			return new Entry();
		}

		/**
		 * The order of the set calls is the record layout and must match read(). The last field
		 * ends with "\n" rather than ",".
		 */
		public byte[] marshal(DataObject obj) throws Exception {
			Entry entry = (Entry) obj;
			DelimiterMarshalField field = new DelimiterMarshalField();
			field.setStringField(this, entry.name, ",", 0, false, false, Constants.ENCODE_CHAR);
			field.setStringField(this, entry.korean, ",", 0, false, false, Constants.ENCODE_CHAR);
			field.setBigDecimalField(this, entry.amount, ",", 2, true, true, Constants.ENCODE_CHAR);
			field.setDateField(this, entry.date, "yyyyMMdd", ",", 0, false, false, Constants.ENCODE_CHAR);
			field.setIntField(this, entry.binary, ",", 0, false, true, Constants.ENCODE_COMP);
			field.setIntField(this, entry.packed, ",", 0, false, true, Constants.ENCODE_COMP3);
			field.setIntField(this, entry.zoned, ",", 0, false, true, Constants.ENCODE_UPACK);
			field.setBooleanField(this, entry.active, "\n", 0, false, false, Constants.ENCODE_CHAR);
			return field.getMessage();
		}

		public int unmarshal(byte[] msg, int msgOffset, DataObject obj) throws Exception {
			// Reads from msgOffset into the caller's Entry and returns the reader's offset after
			// the last field.
			return read(new DelimiterUnmarshalField(msg, msgOffset), (Entry) obj);
		}

		/**
		 * Builds a fresh Entry on each call and drops the offset. The stream keeps its own
		 * position, so repeated calls on one stream return the records in order.
		 */
		public DataObject unmarshal(InputStream msg, int msgOffset) throws Exception {
			Entry entry = new Entry();
			read(new DelimiterUnmarshalField(msg, msgOffset), entry);
			return entry;
		}

		int read(DelimiterUnmarshalField field, Entry entry) throws Exception {
			entry.name = field.getStringField(this, ",", 0, false, false, Constants.ENCODE_CHAR);
			entry.korean = field.getStringField(this, ",", 0, false, false, Constants.ENCODE_CHAR);
			entry.amount = field.getBigDecimalField(this, ",", 2, true, true, Constants.ENCODE_CHAR);
			entry.date = field.getDateField(this, "yyyyMMdd", ",", 0, false, false, Constants.ENCODE_CHAR);
			entry.binary = field.getIntField(this, ",", 0, false, true, Constants.ENCODE_COMP);
			entry.packed = field.getIntField(this, ",", 0, false, true, Constants.ENCODE_COMP3);
			entry.zoned = field.getIntField(this, ",", 0, false, true, Constants.ENCODE_UPACK);
			// The write ended the record with "\n", yet this read names "," and passes true. The
			// round-trip and stream tests show that the flag comes back and that the next record
			// starts right after.
			entry.active = field.getBooleanField(this, ",", 0, false, false, Constants.ENCODE_CHAR, true);
			return field.getOffset();
		}
	}

	/**
	 * A sign of -1 negates the three int fields and clears active, so one call builds the negative
	 * record of each pair.
	 */
	static Entry entry(String amount, int sign) throws Exception {
		Entry entry = new Entry();
		entry.name = "Kim";
		entry.korean = "홍길동";
		entry.amount = new BigDecimal(amount);
		entry.date = new SimpleDateFormat("yyyyMMdd").parse("20261210");
		entry.binary = sign * 1000;
		entry.packed = sign * 12345;
		entry.zoned = sign * 567;
		entry.active = sign > 0;
		return entry;
	}

	@Test
	void recordComesBackInAsciiAndInHostCode() throws Exception {
		for (int conversionType : new int[] { 0, 1 }) {
			for (Entry entry : new Entry[] { entry("123.45", 1), entry("-12345.67", -1) }) {
				EntryMessage message = new EntryMessage(conversionType);
				byte[] bytes = message.marshal(entry);
				assertEquals(conversionType == 1, bytes[0] == (byte) 0xd2); // EBCDIC 'K'
				assertEquals(entry.values(), ((Entry) message.unmarshal(bytes)).values());
			}
		}
	}

	@Test
	void recordsAreReadOneAfterTheOtherFromOneStream() throws Exception {
		EntryMessage message = new EntryMessage(1);
		Entry first = entry("123.45", 1);
		Entry second = entry("-0.50", -1);
		byte[] one = message.marshal(first);
		byte[] two = message.marshal(second);
		// Concatenates the two records so that the second starts right after the first one's final
		// newline, in one stream.
		byte[] both = Arrays.copyOf(one, one.length + two.length);
		System.arraycopy(two, 0, both, one.length, two.length);

		InputStream in = new ByteArrayInputStream(both);
		assertEquals(first.values(), ((Entry) message.unmarshal(in)).values());
		assertEquals(second.values(), ((Entry) message.unmarshal(in)).values());
	}

	@Test
	void lineThatEndsWhereAFieldShouldStartIsAnError() throws Exception {
		EntryMessage message = new EntryMessage(0);
		// Only a newline follows "Kim,", so the second field finds no "," before the end of the
		// line and must fail with "delimiter is missing".
		DelimiterUnmarshalField field = new DelimiterUnmarshalField("Kim,\n".getBytes());
		assertEquals("Kim", field.getStringField(message, ",", 0, false, false, Constants.ENCODE_CHAR));
		UnmarshalException e = assertThrows(UnmarshalException.class,
				() -> field.getLongField(message, ",", 0, false, false, Constants.ENCODE_CHAR));
		assertTrue(e.getMessage().contains("delimiter is missing"), e.getMessage());
	}

	@Test
	void emptyFieldsComeBackAsNullOrZero() throws Exception {
		for (int conversionType : new int[] { 0, 1 }) {
			EntryMessage message = new EntryMessage(conversionType);
			DelimiterMarshalField out = new DelimiterMarshalField();
			// A null date, a null BigDecimal and a null String each write an empty field. Under
			// both conversion types the output is just three ASCII commas.
			out.setDateField(message, null, "yyyyMMdd", ",", 0, false, false, Constants.ENCODE_CHAR);
			out.setBigDecimalField(message, null, ",", 2, false, true, Constants.ENCODE_CHAR);
			out.setStringField(message, null, ",", 0, false, false, Constants.ENCODE_CHAR);
			assertEquals(",,,", new String(out.getMessage()));

			DelimiterUnmarshalField in = new DelimiterUnmarshalField(out.getMessage());
			assertNull(in.getDateField(message, "yyyyMMdd", ",", 0, false, false, Constants.ENCODE_CHAR));
			assertNull(in.getBigDecimalField(message, ",", 2, false, true, Constants.ENCODE_CHAR));
			// The third field was written as a null String and is read as a byte, which gives 0,
			// while the empty date and BigDecimal give null.
			assertEquals(0, in.getByteField(message, ",", 0, false, false, Constants.ENCODE_CHAR));
		}
	}

	@Test
	void largeFloatingPointNumbersAreWrittenWithoutExponent() throws Exception {
		EntryMessage message = new EntryMessage(0);
		DelimiterMarshalField out = new DelimiterMarshalField();
		// 12345678.5 with one decimal and 12345678f must come out as plain digits, where
		// Double.toString and Float.toString would give 1.23456785E7 and 1.2345678E7.
		out.setDoubleField(message, 12345678.5d, ",", 1, true, false, Constants.ENCODE_CHAR);
		out.setFloatField(message, 12345678f, ",", 0, false, false, Constants.ENCODE_CHAR);
		// The packed double is binary, so the prefix check covers only the two display fields.
		out.setDoubleField(message, 12345678.5d, ",", 1, false, true, Constants.ENCODE_COMP3);
		assertTrue(new String(out.getMessage()).startsWith("12345678.5,12345678,"));

		DelimiterUnmarshalField in = new DelimiterUnmarshalField(out.getMessage());
		assertEquals(12345678.5d, in.getDoubleField(message, ",", 1, true, false, Constants.ENCODE_CHAR));
		assertEquals(12345678f, in.getFloatField(message, ",", 0, false, false, Constants.ENCODE_CHAR));
		assertEquals(12345678.5d, in.getDoubleField(message, ",", 1, false, true, Constants.ENCODE_COMP3));
	}

	@Test
	void binaryPackedAndZonedFieldsComeBack() throws Exception {
		EntryMessage message = new EntryMessage(0);
		DelimiterMarshalField out = new DelimiterMarshalField();
		out.setLongField(message, 123456L, ";", 0, false, true, Constants.ENCODE_COMP);
		out.setLongField(message, -45L, ";", 0, false, true, Constants.ENCODE_COMP);
		out.setIntField(message, 1234, ";", 0, false, true, Constants.ENCODE_COMP3);
		out.setBigDecimalField(message, new BigDecimal("-123.45"), ";", 2, false, true, Constants.ENCODE_COMP3);
		out.setIntField(message, -567, ";", 0, false, true, Constants.ENCODE_UPACK);
		out.setIntField(message, 567, ";", 0, false, true, Constants.ENCODE_UPACK);
		// Each field is followed by 0x3B (";"). 123456 takes four bytes, 0001E240, and -45 takes
		// two, FFD3. Packed, 1234 is 01234C and -123.45 with two decimals is 12345D. Zoned, -567
		// and 567 are F5F6D7 and F5F6F7.
		assertEquals("0001e2403b" + "ffd33b" + "01234c3b" + "12345d3b" + "f5f6d73b" + "f5f6f73b", RecordMessage.hex(out.getMessage()));

		DelimiterUnmarshalField in = new DelimiterUnmarshalField(out.getMessage());
		assertEquals(123456L, in.getLongField(message, ";", 0, false, true, Constants.ENCODE_COMP));
		assertEquals(-45L, in.getLongField(message, ";", 0, false, true, Constants.ENCODE_COMP));
		assertEquals(1234, in.getIntField(message, ";", 0, false, true, Constants.ENCODE_COMP3));
		assertEquals(new BigDecimal("-123.45"), in.getBigDecimalField(message, ";", 2, false, true, Constants.ENCODE_COMP3));
		assertEquals(-567, in.getIntField(message, ";", 0, false, true, Constants.ENCODE_UPACK));
		assertEquals(567, in.getIntField(message, ";", 0, false, true, Constants.ENCODE_UPACK));
		// 5 + 3 + 4 + 4 + 4 + 4 = 24 bytes, delimiters included, so the reader ends right after
		// the last ";".
		assertEquals(24, in.getOffset());
	}
}
