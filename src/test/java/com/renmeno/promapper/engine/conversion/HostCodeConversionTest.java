/*
 * Checks the Host code conversions against the JDK charsets EUC-KR, x-Johab and x-IBM833, the same
 * charsets IBMHostCodeTable builds its tables from. IBMHostCodeConversion maps single codes
 * between KS X 1001 and Johab. UnixCodeConversion turns EUC-KR bytes into Host bytes, and
 * HostCodeConversion turns them back. Each test runs a round trip through one such pair.
 */
package com.renmeno.promapper.engine.conversion;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class HostCodeConversionTest {
	static final Charset EUC_KR = Charset.forName("EUC-KR");
	static final Charset JOHAB = Charset.forName("x-Johab");
	static final Charset EBCDIC = Charset.forName("x-IBM833");

	@Test
	void everyKsX1001SyllableGoesToItsJohabCodeAndBack() {
		int count = 0;
		for (int code = 0xb0a1; code <= 0xc8fe; code++) {
			// Skips low bytes below 0xA1 and the byte 0xFF, which leaves 94 codes in each of the
			// 25 rows 0xB0 to 0xC8: 25 × 94 = 2350 in all.
			if ((code & 0xff) < 0xa1 || (code & 0xff) == 0xff) continue;
			String syllable = new String(new byte[] { (byte) (code >> 8), (byte) code }, EUC_KR);
			byte[] johab = syllable.getBytes(JOHAB);
			int mix = IBMHostCodeConversion.comToMix(code);
			assertEquals((johab[0] & 0xff) << 8 | (johab[1] & 0xff), mix, syllable);
			assertEquals(code, IBMHostCodeConversion.mixToCom(mix), syllable);
			count++;
		}
		assertEquals(2350, count);
	}

	@Test
	void lettersRomanNumeralsAndGreekGoThereAndBack() {
		// Each range is inclusive and is only checked for a round trip, so codes between ranges,
		// such as 0xA5AB to 0xA5AF, are not exercised.
		int[][] ranges = { { 0xa4a1, 0xa4d3 }, { 0xa5a1, 0xa5aa }, { 0xa5b0, 0xa5b9 }, { 0xa5c1, 0xa5d8 }, { 0xa5e1, 0xa5f8 } };
		for (int[] range : ranges) {
			for (int code = range[0]; code <= range[1]; code++) {
				assertEquals(code, IBMHostCodeConversion.mixToCom(IBMHostCodeConversion.comToMix(code)), Integer.toHexString(code));
			}
		}
	}

	@Test
	void charConversionPutsHangulBetweenSoAndSi() throws Exception {
		// Expected Host form: EBCDIC for "Hello " and " 123", with the Johab bytes of the three
		// syllables wrapped in 0x0E before and 0x0F after, 6 + 1 + 6 + 1 + 4 = 18 bytes.
		byte[] source = "Hello 홍길동 123".getBytes(EUC_KR);
		ByteArrayOutputStream host = new ByteArrayOutputStream();
		host.write("Hello ".getBytes(EBCDIC));
		host.write(0x0e);
		host.write("홍길동".getBytes(JOHAB));
		host.write(0x0f);
		host.write(" 123".getBytes(EBCDIC));

		byte[] converted = UnixCodeConversion.CharConversion(source);
		assertArrayEquals(host.toByteArray(), converted);
		assertArrayEquals(source, HostCodeConversion.CharConversion(converted));
	}

	@Test
	void koreanConversionIsDoubleByteThroughout() throws Exception {
		// Seven characters at two bytes each give 14 bytes, the space and the letters included.
		// KoreanComConversion brings them back full-width, the space as 0xA1A1 and the letters as
		// 0xA3xx, as in IBMHostCodeTable.EmTable.
		byte[] host = UnixCodeConversion.KoreanConversion("홍길동 ABC".getBytes(EUC_KR));
		assertEquals(14, host.length);
		assertEquals("홍길동 ABC", new String(HostCodeConversion.KoreanConversion(host), EUC_KR));
		assertEquals("홍길동　ＡＢＣ", new String(HostCodeConversion.KoreanComConversion(host), EUC_KR));
	}

	@Test
	void halfACharacterAtTheEndIsLeftOut() throws Exception {
		// "가나" is four EUC-KR bytes, and cutting it to three leaves a lone first byte. Each
		// conversion drops that byte, so the result equals that of "가" alone.
		byte[] cut = Arrays.copyOf("가나".getBytes(EUC_KR), 3);
		assertArrayEquals(UnixCodeConversion.CharConversion("가".getBytes(EUC_KR)), UnixCodeConversion.CharConversion(cut));
		assertArrayEquals("가".getBytes(JOHAB), UnixCodeConversion.KoreanConversion(cut));
		assertEquals("가", new String(HostCodeConversion.KoreanConversion(Arrays.copyOf("가나".getBytes(JOHAB), 3)), EUC_KR));
	}

	@Test
	void singleByteConversionFollowsCodePage833() throws Exception {
		byte[] ascii = new byte[0x7f - 0x20];
		for (int i = 0; i < ascii.length; i++) ascii[i] = (byte) (0x20 + i);
		byte[] ebcdic = UnixCodeConversion.SingleByteConversion(ascii);
		assertArrayEquals(new String(ascii, EUC_KR).getBytes(EBCDIC), ebcdic);
		assertArrayEquals(ascii, HostCodeConversion.SingleByteConversion(ebcdic));
	}
}
