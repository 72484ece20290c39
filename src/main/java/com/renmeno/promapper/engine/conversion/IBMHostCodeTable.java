package com.renmeno.promapper.engine.conversion;

import java.nio.charset.Charset;

/**
 * IBM Host 코드 변환 테이블.
 * 테이블은 로드될 때 JDK 문자셋에서 만든다: x-IBM833(IBM 한글 EBCDIC 1Byte),
 * EUC-KR(KS X 1001 완성형), x-Johab(KS X 1001 조합형, 0x8000 | 초성 << 10 | 중성 << 5 | 종성).
 */
public interface IBMHostCodeTable {

    /** ASCII -> EBCDIC. 대응하는 문자가 없으면 EBCDIC 공백(0x40). */
    short[] ASCII = singleByteTable(true);

    /** EBCDIC -> ASCII. 대응하는 문자가 없으면 ASCII 공백(0x20). */
    short[] EBCDIC = singleByteTable(false);

    /** {ASCII, 완성형 전각 코드} 쌍. 0x21~0x7E는 0xA3A1~0xA3FE, 공백은 0xA1A1. */
    int[] EmTable = emTable();

    /** Host 전각 영숫자(0x4240~0x42F9) -> 완성형 전각 코드. 대응이 없으면 0xA1A1. */
    int[] alph2_e2a = alph2E2a();

    /** 완성형 전각 코드(0xA3A1~0xA3FE) -> Host 전각 영숫자(0x4200 | EBCDIC). */
    int[] alph2_a2e = alph2A2e();

    /** 완성형 한글 자모(0xA4A1~0xA4D3) -> 조합형 코드. */
    int[] stand2_a2e = stand2A2e();

    /** 완성형 중성 순서(ㅏ...ㅣ)의 조합형 중성 코드. */
    int[] ibm_v = { 3, 4, 5, 6, 7, 10, 11, 12, 13, 14, 15, 18, 19, 20, 21, 22, 23, 26, 27, 28, 29 };

    /** 조합형 초성 단독(초성 코드 i + 2) -> 완성형 자모. */
    int[] stand2_Ci = jamoTable(19, 0x8841, 1 << 10);

    /** 조합형 중성 단독(중성 코드 - 3) -> 완성형 자모. 쓰이지 않는 코드는 0xA1A1. */
    int[] stand2_V = jamoTable(27, 0x8461, 1 << 5);

    /** 조합형 종성 단독(종성 코드 - 2) -> 완성형 자모. 쓰이지 않는 코드 18은 0xA1A1. */
    int[] stand2_Cf = { 0xa4a1, 0xa4a2, 0xa4a3, 0xa4a4, 0xa4a5, 0xa4a6, 0xa4a7, 0xa4a9, 0xa4aa, 0xa4ab,
            0xa4ac, 0xa4ad, 0xa4ae, 0xa4af, 0xa4b0, 0xa4b1, 0xa1a1, 0xa4b2, 0xa4b4, 0xa4b5,
            0xa4b6, 0xa4b7, 0xa4b8, 0xa4ba, 0xa4bb, 0xa4bc, 0xa4bd, 0xa4be };

    /** [초성][중성]: 완성형에 있는 음절의 종성 코드 f마다 bit f가 켜진다. */
    long[][] cmp_bitmap = finalBitmaps();

    /** [초성][중성]: 그 초성과 중성을 가진 첫 완성형 한글 코드. 없으면 0. */
    int[][] cmp_srchtbl = firstSyllables();

    private static short[] singleByteTable(boolean toEbcdic) {
        short[] table = new short[256];
        java.util.Arrays.fill(table, (short) (toEbcdic ? 0x40 : 0x20));
        for (int b = 0; b < 256; b++) {
            char c = new String(new byte[] { (byte) b }, Charset.forName("x-IBM833")).charAt(0);
            if (c < 0x80) {
                if (toEbcdic) table[c] = (short) b;
                else table[b] = (short) c;
            }
        }
        return table;
    }

    private static int[] emTable() {
        int[] table = new int[2 * 95];
        for (int c = 0x20; c < 0x7f; c++) {
            table[2 * (c - 0x20)] = c;
            table[2 * (c - 0x20) + 1] = (c == 0x20) ? 0xa1a1 : 0xa380 + c;
        }
        return table;
    }

    private static int[] alph2E2a() {
        int[] table = new int[0x42f9 - 0x4240 + 1];
        for (int i = 0; i < table.length; i++) {
            int c = EBCDIC[0x40 + i];
            table[i] = (c > 0x20 && c < 0x7f) ? 0xa380 + c : 0xa1a1;
        }
        return table;
    }

    private static int[] alph2A2e() {
        int[] table = new int[0xa3fe - 0xa3a1 + 1];
        for (int i = 0; i < table.length; i++) {
            table[i] = 0x4200 | ASCII[0x21 + i];
        }
        return table;
    }

    private static int[] stand2A2e() {
        int[] table = new int[0xa4d3 - 0xa4a1 + 1];
        for (int i = 0; i < table.length; i++) {
            table[i] = convert(0xa4a1 + i, "EUC-KR", "x-Johab");
        }
        return table;
    }

    private static int[] jamoTable(int size, int first, int step) {
        int[] table = new int[size];
        for (int i = 0; i < size; i++) {
            int code = convert(first + i * step, "x-Johab", "EUC-KR");
            table[i] = (code == 0) ? 0xa1a1 : code;
        }
        return table;
    }

    /** 완성형 한글은 가나다 순이므로 n번째 음절은 0xB0A1부터 한 행에 94자씩 놓인다. */
    private static int[][] firstSyllables() {
        int[][] table = new int[19][21];
        int n = 0;
        for (int i = 0; i < 19; i++) {
            for (int v = 0; v < 21; v++) {
                if (cmp_bitmap[i][v] != 0) table[i][v] = 0xb0a1 + ((n / 94) << 8) + n % 94;
                n += Long.bitCount(cmp_bitmap[i][v]);
            }
        }
        return table;
    }

    private static long[][] finalBitmaps() {
        long[][] table = new long[19][21];
        for (int code = 0xb0a1; code <= 0xc8fe; code++) {
            int comb = convert(code, "EUC-KR", "x-Johab");
            if (comb != 0) table[((comb >> 10) & 0x1f) - 2][vowelIndex(comb)] |= 1L << (comb & 0x1f);
        }
        return table;
    }

    private static int vowelIndex(int comb) {
        int i = 0;
        while (ibm_v[i] != ((comb >> 5) & 0x1f)) i++;
        return i;
    }

    /** 2Byte 코드 하나를 from 문자셋에서 to 문자셋의 2Byte 코드로 바꾼다. 대응하는 문자가 없으면 0. */
    private static int convert(int code, String from, String to) {
        String s = new String(new byte[] { (byte) (code >> 8), (byte) code }, Charset.forName(from));
        if (s.length() != 1 || !Charset.forName(to).newEncoder().canEncode(s)) return 0;
        byte[] b = s.getBytes(Charset.forName(to));
        return (b.length == 2) ? ((b[0] & 0xff) << 8) | (b[1] & 0xff) : 0;
    }
}
