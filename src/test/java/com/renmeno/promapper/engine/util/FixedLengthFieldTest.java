/*
 * ItemMessage lays an Item out as a fixed-width record through FixedLengthMarshalField. It reads
 * the record back through FixedLengthUnmarshalField with get calls in the same order and widths,
 * and hands its nested Code to a CodeMessage of the same conversion type. Other tests write single
 * fields directly and pin their bytes: packed, zoned and binary numbers, null dates, exception
 * codes and display widths. The last two tests start a second JVM with
 * proobject.message.fld.marshal.number.fill.type=space, the property SystemParameter reads, and
 * check what main and an example program print under that fill.
 */
package com.renmeno.promapper.engine.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renmeno.promapper.engine.exception.MarshalException;
import com.renmeno.promapper.engine.exception.UnmarshalException;
import com.renmeno.proobject.core.constant.ProObjectExceptionCode;
import com.renmeno.proobject.model.dataobject.DataObject;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class FixedLengthFieldTest {

	static class Code extends DataObject {
		String code;
	}

	static class Item extends DataObject {
		String name;
		BigDecimal amount;
		Date date;
		long packedOdd;
		int packedEven;
		int zoned;
		int binary;
		/**
		 * Created with the Item because marshal passes this object to setIncludeField and
		 * unmarshal hands it to getIncludeField to be filled. values() also reads code.code from
		 * it.
		 */
		Code code = new Code();

		List<Object> values() {
			return Arrays.asList(name, amount, date, packedOdd, packedEven, zoned, binary, code.code);
		}
	}

	static class CodeMessage extends RecordMessage {
		CodeMessage(int conversionType) {
			super(conversionType);
		}

		DataObject newRecord() {
			return new Code();
		}

		public byte[] marshal(DataObject obj) throws Exception {
			FixedLengthMarshalField field = new FixedLengthMarshalField();
			// Five bytes, left-aligned and padded with spaces, so "A1" fills the last five bytes
			// of the 55-byte record as A1 plus three spaces.
			field.setStringField(this, ((Code) obj).code, 5, Constants.ALIGN_LEFT, " ", 0, 0, false, false, Constants.ENCODE_CHAR);
			return field.getMessage();
		}

		public int unmarshal(byte[] msg, int msgOffset, DataObject obj) throws Exception {
			FixedLengthUnmarshalField field = new FixedLengthUnmarshalField(msg, msgOffset);
			((Code) obj).code = field.getStringField(this, 5, Constants.ALIGN_LEFT, " ", 0, false, false, Constants.ENCODE_CHAR, Constants.TRIM_LEFTRIGHT);
			// The offset after the five bytes tells the caller where the include ended.
			return field.getOffset();
		}
	}

	/** text 20, amount 7.2 signed (11), date 8, packed 5 digits (3), packed 4 digits (3), zoned 3, binary 4 digits (2), code 5: 55 bytes. */
	static class ItemMessage extends RecordMessage {
		ItemMessage(int conversionType) {
			super(conversionType);
		}

		DataObject newRecord() {
			return new Item();
		}

		public byte[] marshal(DataObject obj) throws Exception {
			Item item = (Item) obj;
			FixedLengthMarshalField field = new FixedLengthMarshalField();
			field.setStringField(this, item.name, 20, Constants.ALIGN_LEFT, " ", 0, 0, false, false, Constants.ENCODE_CHAR);
			field.setBigDecimalField(this, item.amount, 7, Constants.ALIGN_RIGHT, "0", 2, 0, true, true, Constants.ENCODE_CHAR);
			field.setDateField(this, item.date, "yyyyMMdd", 8, Constants.ALIGN_LEFT, " ", 0, 0, false, false, Constants.ENCODE_CHAR);
			field.setLongField(this, item.packedOdd, 5, Constants.ALIGN_RIGHT, "0", 0, 0, false, true, Constants.ENCODE_COMP3);
			field.setIntField(this, item.packedEven, 4, Constants.ALIGN_RIGHT, "0", 0, 0, false, true, Constants.ENCODE_COMP3);
			field.setIntField(this, item.zoned, 3, Constants.ALIGN_RIGHT, "0", 0, 0, false, true, Constants.ENCODE_UPACK);
			field.setIntField(this, item.binary, 4, Constants.ALIGN_RIGHT, "0", 0, 0, false, true, Constants.ENCODE_COMP);
			// The nested record goes through its own CodeMessage, built with this message's
			// conversion type so that both parts use the same code set.
			field.setIncludeField(new CodeMessage(conversionType), item.code);
			return field.getMessage();
		}

		public int unmarshal(byte[] msg, int msgOffset, DataObject obj) throws Exception {
			Item item = (Item) obj;
			FixedLengthUnmarshalField field = new FixedLengthUnmarshalField(msg, msgOffset);
			item.name = field.getStringField(this, 20, Constants.ALIGN_LEFT, " ", 0, false, false, Constants.ENCODE_CHAR, Constants.TRIM_LEFTRIGHT);
			item.amount = field.getBigDecimalField(this, 7, Constants.ALIGN_RIGHT, "0", 2, true, true, Constants.ENCODE_CHAR, Constants.TRIM_LEFTRIGHT);
			item.date = field.getDateField(this, "yyyyMMdd", 8, Constants.ALIGN_LEFT, " ", 0, false, false, Constants.ENCODE_CHAR, Constants.TRIM_LEFTRIGHT);
			item.packedOdd = field.getLongField(this, 5, Constants.ALIGN_RIGHT, "0", 0, false, true, Constants.ENCODE_COMP3, Constants.TRIM_NONE);
			item.packedEven = field.getIntField(this, 4, Constants.ALIGN_RIGHT, "0", 0, false, true, Constants.ENCODE_COMP3, Constants.TRIM_NONE);
			item.zoned = field.getIntField(this, 3, Constants.ALIGN_RIGHT, "0", 0, false, true, Constants.ENCODE_UPACK, Constants.TRIM_NONE);
			item.binary = field.getIntField(this, 4, Constants.ALIGN_RIGHT, "0", 0, false, true, Constants.ENCODE_COMP, Constants.TRIM_NONE);
			// Fills item.code in place; the return value of getIncludeField is not used.
			field.getIncludeField(new CodeMessage(conversionType), item.code);
			return field.getOffset();
		}
	}

	/**
	 * A sign of -1 negates the four numbers, while the name and amount come in as given.
	 */
	static Item item(String name, String amount, int sign) throws Exception {
		Item item = new Item();
		item.name = name;
		item.amount = new BigDecimal(amount);
		item.date = new SimpleDateFormat("yyyyMMdd").parse("20261210");
		item.packedOdd = sign * 12345L;
		item.packedEven = sign * 1234;
		item.zoned = sign * 567;
		item.binary = sign * 45;
		item.code.code = "A1";
		return item;
	}

	@Test
	void recordComesBackInAsciiAndInHostCode() throws Exception {
		for (int conversionType : new int[] { 0, 1 }) {
			// The second item has a null name and a negative amount below one, "-0.05"; its name
			// must read back as null.
			for (Item item : new Item[] { item("홍길동 Kim", "1234.50", 1), item(null, "-0.05", -1) }) {
				ItemMessage message = new ItemMessage(conversionType);
				byte[] bytes = message.marshal(item);
				// Every variant fills the same 55 bytes. In Host code "홍길동 Kim" takes 0x0E, six
				// Johab bytes, 0x0F and four bytes for " Kim", which is 12 of the 20.
				assertEquals(55, bytes.length);
				assertEquals(conversionType == 1 && item.name != null, bytes[0] == 0x0e); // SO before host Hangul
				assertEquals(item.values(), ((Item) message.unmarshal(bytes)).values());
			}
		}
	}

	@Test
	void packedFieldHoldsAllDigitsAndTheSignNibble() throws Exception {
		RecordMessage message = new ItemMessage(0);
		FixedLengthMarshalField out = new FixedLengthMarshalField();
		out.setLongField(message, 12345L, 5, Constants.ALIGN_RIGHT, "0", 0, 0, false, true, Constants.ENCODE_COMP3);
		out.setIntField(message, -1234, 4, Constants.ALIGN_RIGHT, "0", 0, 0, false, true, Constants.ENCODE_COMP3);
		out.setIntField(message, 7, 1, Constants.ALIGN_RIGHT, "0", 0, 0, false, true, Constants.ENCODE_COMP3);
		// 12345 in five digits packs to 12345C, three bytes ending in sign nibble C. -1234 in four
		// digits packs to 01234D, with a leading zero nibble to fill the byte. 7 in one digit
		// packs to the single byte 7C.
		assertEquals("12345c01234d7c", RecordMessage.hex(out.getMessage()));

		FixedLengthUnmarshalField in = new FixedLengthUnmarshalField(out.getMessage());
		assertEquals(12345L, in.getLongField(message, 5, Constants.ALIGN_RIGHT, "0", 0, false, true, Constants.ENCODE_COMP3, 0));
		assertEquals(-1234, in.getIntField(message, 4, Constants.ALIGN_RIGHT, "0", 0, false, true, Constants.ENCODE_COMP3, 0));
		assertEquals(7, in.getIntField(message, 1, Constants.ALIGN_RIGHT, "0", 0, false, true, Constants.ENCODE_COMP3, 0));
	}

	@Test
	void zonedFieldCarriesTheSignInTheLastZone() throws Exception {
		RecordMessage message = new ItemMessage(0);
		FixedLengthMarshalField out = new FixedLengthMarshalField();
		out.setIntField(message, 567, 3, Constants.ALIGN_RIGHT, "0", 0, 0, false, true, Constants.ENCODE_UPACK);
		out.setIntField(message, -567, 4, Constants.ALIGN_RIGHT, "0", 0, 0, false, true, Constants.ENCODE_UPACK);
		// 567 zoned in three digits is F5F6F7. -567 in four digits is F0F5F6D7, padded with F0 and
		// with zone D on the last digit for minus.
		assertEquals("f5f6f7f0f5f6d7", RecordMessage.hex(out.getMessage()));

		FixedLengthUnmarshalField in = new FixedLengthUnmarshalField(out.getMessage());
		assertEquals(567, in.getIntField(message, 3, Constants.ALIGN_RIGHT, "0", 0, false, true, Constants.ENCODE_UPACK, 0));
		assertEquals(-567, in.getIntField(message, 4, Constants.ALIGN_RIGHT, "0", 0, false, true, Constants.ENCODE_UPACK, 0));
		// zone C is plus as well
		assertEquals(567, new FixedLengthUnmarshalField(new byte[] { (byte) 0xf5, (byte) 0xf6, (byte) 0xc7 })
				.getIntField(message, 3, Constants.ALIGN_RIGHT, "0", 0, false, true, Constants.ENCODE_UPACK, 0));
	}

	@Test
	void binaryFieldIsReadAsTheSignedNumberItWasWrittenAs() throws Exception {
		RecordMessage message = new ItemMessage(0);
		FixedLengthMarshalField out = new FixedLengthMarshalField();
		out.setIntField(message, -45, 4, Constants.ALIGN_RIGHT, "0", 0, 0, false, true, Constants.ENCODE_COMP);
		out.setLongField(message, -45L, 9, Constants.ALIGN_RIGHT, "0", 0, 0, false, true, Constants.ENCODE_COMP);
		out.setLongField(message, 4000000000L, 10, Constants.ALIGN_RIGHT, "0", 0, 0, false, true, Constants.ENCODE_COMP);
		// In two's complement, four digits take two bytes (FFD3 for -45) and nine digits take four
		// bytes (FFFFFFD3). Ten digits take eight bytes (00000000EE6B2800 for 4000000000).
		assertEquals("ffd3ffffffd300000000ee6b2800", RecordMessage.hex(out.getMessage()));

		FixedLengthUnmarshalField in = new FixedLengthUnmarshalField(out.getMessage());
		assertEquals(-45, in.getIntField(message, 4, Constants.ALIGN_RIGHT, "0", 0, false, true, Constants.ENCODE_COMP, 0));
		assertEquals(-45L, in.getLongField(message, 9, Constants.ALIGN_RIGHT, "0", 0, false, true, Constants.ENCODE_COMP, 0));
		assertEquals(4000000000L, in.getLongField(message, 10, Constants.ALIGN_RIGHT, "0", 0, false, true, Constants.ENCODE_COMP, 0));

		// a decimal number keeps its implied decimals: -12.34 in 5.2 is -1234
		out = new FixedLengthMarshalField();
		out.setBigDecimalField(message, new BigDecimal("-12.34"), 5, Constants.ALIGN_RIGHT, "0", 2, 0, false, true, Constants.ENCODE_COMP);
		// FFFFFB2E is -1234 in four bytes, the value times ten to the power of its two decimals.
		assertEquals("fffffb2e", RecordMessage.hex(out.getMessage()));
		assertEquals(new BigDecimal("-12.34"), new FixedLengthUnmarshalField(out.getMessage())
				.getBigDecimalField(message, 5, Constants.ALIGN_RIGHT, "0", 2, false, true, Constants.ENCODE_COMP, 0));
	}

	@Test
	void nullDateAndTimestampWithAPatternAreWrittenAsFill() throws Exception {
		RecordMessage message = new ItemMessage(0);
		FixedLengthMarshalField out = new FixedLengthMarshalField();
		out.setDateField(message, null, "yyyyMMdd", 8, Constants.ALIGN_LEFT, " ", 0, 0, false, false, Constants.ENCODE_CHAR);
		out.setTimestampField(message, null, "yyyyMMddHHmmss", 14, Constants.ALIGN_LEFT, " ", 0, 0, false, false, Constants.ENCODE_CHAR);
		// With a pattern, a null date and a null timestamp write only fill: 8 + 14 = 22 spaces.
		// Reading them back with trimming gives null for both.
		assertEquals(" ".repeat(22), new String(out.getMessage()));

		FixedLengthUnmarshalField in = new FixedLengthUnmarshalField(out.getMessage());
		assertNull(in.getDateField(message, "yyyyMMdd", 8, Constants.ALIGN_LEFT, " ", 0, false, false, Constants.ENCODE_CHAR, Constants.TRIM_LEFTRIGHT));
		assertNull(in.getTimestampField(message, "yyyyMMddHHmmss", 14, Constants.ALIGN_LEFT, " ", 0, false, false, Constants.ENCODE_CHAR, Constants.TRIM_LEFTRIGHT));
	}

	@Test
	void codecErrorsCarryTheirExceptionCode() {
		RecordMessage message = new ItemMessage(0);
		// "12AB" is not a number, so reading it as an int fails with the unmarshal code.
		UnmarshalException unmarshal = assertThrows(UnmarshalException.class, () -> new FixedLengthUnmarshalField("12AB".getBytes())
				.getIntField(message, 4, Constants.ALIGN_RIGHT, "0", 0, false, false, Constants.ENCODE_CHAR, Constants.TRIM_LEFTRIGHT));
		assertEquals(ProObjectExceptionCode.MESSAGE_UNMARSHAL_EXCEPTION, unmarshal.getCode());

		// An unknown charset name on the message makes encoding the String fail. That failure must
		// surface as MarshalException with the marshal code.
		message.setEncoding("no-such-charset");
		MarshalException marshal = assertThrows(MarshalException.class, () -> new FixedLengthMarshalField()
				.setStringField(message, "Kim", 8, Constants.ALIGN_LEFT, " ", 0, 0, false, false, Constants.ENCODE_CHAR));
		assertEquals(ProObjectExceptionCode.MESSAGE_MARSHAL_EXCEPTION, marshal.getCode());
	}

	@Test
	void displayNumbersOfEveryEncodeOptionAreSignSizePointDecimalWide() throws Exception {
		for (int conversionType : new int[] { 0, 1 }) {
			RecordMessage message = new ItemMessage(conversionType);
			for (int encodeOption : new int[] { Constants.ENCODE_NON, Constants.ENCODE_KOREAN_1_BYTE }) {
				for (int sign : new int[] { 1, -1 }) {
					BigDecimal amount = new BigDecimal("12.34").multiply(BigDecimal.valueOf(sign));
					FixedLengthMarshalField out = new FixedLengthMarshalField();
					// Signed size 5 with two decimals is 1 + 5 + 1 + 2 = 9 bytes, and signed size
					// 5 with none is 1 + 5 = 6. This holds for both encode options and both
					// conversion types, so "next" starts at byte 15.
					out.setBigDecimalField(message, amount, 5, Constants.ALIGN_RIGHT, "0", 2, 0, true, true, encodeOption);
					out.setIntField(message, sign * 123, 5, Constants.ALIGN_RIGHT, "0", 0, 0, false, true, encodeOption);
					out.setStringField(message, "next", 5, Constants.ALIGN_LEFT, " ", 0, 0, false, false, Constants.ENCODE_CHAR);
					assertEquals(9 + 6 + 5, out.getMessage().length);

					FixedLengthUnmarshalField in = new FixedLengthUnmarshalField(out.getMessage());
					assertEquals(amount, in.getBigDecimalField(message, 5, Constants.ALIGN_RIGHT, "0", 2, true, true, encodeOption, Constants.TRIM_LEFTRIGHT));
					assertEquals(sign * 123, in.getIntField(message, 5, Constants.ALIGN_RIGHT, "0", 0, false, true, encodeOption, Constants.TRIM_LEFTRIGHT));
					assertEquals("next", in.getStringField(message, 5, Constants.ALIGN_LEFT, " ", 0, false, false, Constants.ENCODE_CHAR, Constants.TRIM_LEFTRIGHT));
				}
			}
		}
	}

	/** Run by the test below in a JVM with the space number fill: packed, zoned and display numbers, written and read back. */
	public static void main(String[] args) throws Exception {
		// Prints one line per encode option: the hex of 123 and -12.5, each five digits with one
		// decimal, then the two values read back. It then prints the bracketed display form under
		// a space fill.
		RecordMessage message = new ItemMessage(0);
		for (int encodeOption : new int[] { Constants.ENCODE_COMP3, Constants.ENCODE_UPACK }) {
			FixedLengthMarshalField out = new FixedLengthMarshalField();
			// 123 with one decimal is the digits 01230, packed 01230C and zoned F0F1F2F3F0. -12.5
			// is 00125, packed 00125D and zoned F0F0F1F2D5. Even under the space number fill,
			// these keep their leading zeros.
			out.setBigDecimalField(message, new BigDecimal("123"), 5, Constants.ALIGN_RIGHT, "0", 1, 0, false, true, encodeOption);
			out.setBigDecimalField(message, new BigDecimal("-12.5"), 5, Constants.ALIGN_RIGHT, "0", 1, 0, false, true, encodeOption);
			FixedLengthUnmarshalField in = new FixedLengthUnmarshalField(out.getMessage());
			System.out.println(RecordMessage.hex(out.getMessage()) + " " + in.getBigDecimalField(message, 5, Constants.ALIGN_RIGHT, "0", 1, false, true, encodeOption, 0)
					+ " " + in.getBigDecimalField(message, 5, Constants.ALIGN_RIGHT, "0", 1, false, true, encodeOption, 0));
		}
		FixedLengthMarshalField out = new FixedLengthMarshalField();
		// Signed size 5 with one decimal and a space fill gives 1 + 5 + 1 + 1 = 8 characters, "-
		// 12.5", with the sign first and the padding after it.
		out.setBigDecimalField(message, new BigDecimal("-12.5"), 5, Constants.ALIGN_RIGHT, " ", 1, 0, true, true, Constants.ENCODE_NON);
		System.out.println("[" + new String(out.getMessage()) + "]");
	}

	/**
	 * Launches the java binary of the running JVM with the fill type set to space from its start,
	 * and merges stderr into stdout. It reads all output before waitFor so that the child cannot
	 * block on a full pipe. A nonzero exit fails the test with that output as the message.
	 */
	static String runWithTheSpaceNumberFill(String classPath, String program) throws Exception {
		Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Dproobject.message.fld.marshal.number.fill.type=space", "-cp", classPath, program)
				.redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor(), output);
		return output;
	}

	@Test
	void packedAndZonedFieldsHoldZerosUnderTheSpaceNumberFill() throws Exception {
		String output = runWithTheSpaceNumberFill(System.getProperty("java.class.path"), FixedLengthFieldTest.class.getName());
		// \\R splits on any line break, so the three lines compare the same whatever line
		// separator the child JVM prints.
		assertEquals(Arrays.asList("01230c00125d 123.0 -12.5", "f0f1f2f3f0f0f0f1f2d5 123.0 -12.5", "[-   12.5]"), Arrays.asList(output.split("\\R")));
	}

	@Test
	void readmeExampleRunsWithTheSpaceNumberFill() throws Exception {
		// Launches a source file, which the java launcher compiles and runs, against
		// target/classes. Both paths are relative to the working directory.
		String output = runWithTheSpaceNumberFill("target/classes", "example/FixedLengthExample.java");
		// The expected line reads as a 20-character name, an 11-character amount (sign, seven
		// digits padded with spaces, point, two decimals) and the 8-character date: 20 + 11 + 8 =
		// 39.
		assertTrue(output.contains("[Hong Gildong        -   1234.5020261210]"), output);
		assertTrue(output.contains("amount  : -1234.50"), output);
	}
}
