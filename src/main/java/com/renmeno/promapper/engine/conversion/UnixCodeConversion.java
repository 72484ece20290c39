/*
 * Converts byte strings one character at a time, passing each through the helpers astoeb, comToMix
 * and asToEm inherited from IBMHostCodeConversion. A byte with its top bit set is read as the lead
 * of a pair and combined with the following byte into one 16-bit value; other bytes count as
 * single characters. Each static method fills a scratch buffer of twice the input length plus 20,
 * then returns a copy trimmed to the j bytes written. No state is shared between calls.
 */
package com.renmeno.promapper.engine.conversion;

public class UnixCodeConversion extends IBMHostCodeConversion {


    /**
     * Maps every byte separately through astoeb, so output length equals input length; empty input
     * returns null rather than an empty array.
     */
    public static byte[] SingleByteConversion(byte[] source) throws Exception {
        if (source.length <= 0)
            return null;

        int val1;
        byte[] before = source;
        byte[] after = new byte[before.length * 2 + 20];
        int j = 0;

        for (int i = 0; i < before.length; i++) {

            if (before[i] < 0) {
                // Unsigned value of a negative byte, e.g. 0xB0 (-80): -80 & 0x7F = 48, plus 128 =
                // 176.
                val1 = ((before[i] & 0x7F) + 128);
            } else {
                val1 = before[i];
            }
            after[j++] = (byte) astoeb((short) val1);
        }

        byte[] conv = new byte[j];
        System.arraycopy(after, 0, conv, 0, j);

        return conv;
    }

    /**
     * Single bytes go through astoeb, pairs through comToMix and come out as two bytes; a lead
     * byte that ends the input is dropped by the break.
     */
    public static byte[] KoreanNodelConversion(byte[] source) throws Exception {
        if (source.length <= 0)
            return null;

        int val1;
        int val2;
        int i;
        byte[] before = source;
        byte[] after = new byte[before.length * 2 + 20];
        int j = 0;
        for (i = 0; i < before.length; i++) {
            if (before[i] < 0) {
                if (i + 1 == before.length)
                    break;
                // Lead byte in the high half: lead 0xB0 with trail 0xA1 gives 176*256 + 161 =
                // 45217.
                val1 = ((before[i] & 0x7F) + 128) * 256;
                if (before[i + 1] < 0) {
                    val2 = (before[i + 1] & 0x7F) + 128;
                } else {
                    val2 = before[i + 1];
                }
                val1 += val2;
                i++;
                val1 = comToMix(val1);
                // Splits the comToMix result into its high byte, then its low byte.
                after[j++] = (byte) (val1 / 256);
                after[j++] = (byte) (val1 % 256);
            } else {
                after[j++] = (byte) astoeb((short) before[i]);
            }
        }

        byte[] conv = new byte[j];
        System.arraycopy(after, 0, conv, 0, j);

        return conv;
    }

    public static byte[] KoreanSpaceConversion(byte[] source) throws Exception {
        if (source.length <= 0)
            return null;

        int val1;
        int val2;
        int i;
        byte[] before = source;
        byte[] after = new byte[before.length * 2 + 20];
        int j = 0;
        for (i = 0; i < before.length; i++) {
            if (before[i] < 0) {
                if (i + 1 == before.length)
                    break;
                val1 = ((before[i] & 0x7F) + 128) * 256;
                if (before[i + 1] < 0) {
                    val2 = (before[i + 1] & 0x7F) + 128;
                } else {
                    val2 = before[i + 1];
                }
                val1 += val2;
                i++;
            } else {
                val1 = before[i];
                val1 = asToEm(val1);
                i++;
            }

            val1 = comToMix(val1);
            after[j++] = (byte) (val1 / 256);
            after[j++] = (byte) (val1 % 256);
        }

        byte[] conv = new byte[j];
        System.arraycopy(after, 0, conv, 0, j);

        return conv;
    }

    /**
     * Writes two bytes for every character: single bytes are widened by asToEm first, so both
     * kinds reach comToMix as one value, and n single bytes give 2n output bytes.
     */
    public static byte[] KoreanConversion(byte[] source) throws Exception {
        if (source.length <= 0)
            return null;

        int val1;
        int val2;
        int i;
        byte[] before = source;
        byte[] after = new byte[before.length * 2 + 20];
        int j = 0;
        for (i = 0; i < before.length; i++) {
            if (before[i] < 0) {
                if (i + 1 == before.length)
                    break;
                val1 = ((before[i] & 0x7F) + 128) * 256;
                if (before[i + 1] < 0) {
                    val2 = (before[i + 1] & 0x7F) + 128;
                } else {
                    val2 = before[i + 1];
                }
                val1 += val2;
                i++;
            } else {
                val1 = before[i];
                val1 = asToEm(val1);
            }

            val1 = comToMix(val1);
            after[j++] = (byte) (val1 / 256);
            after[j++] = (byte) (val1 % 256);

        }

        byte[] conv = new byte[j];
        System.arraycopy(after, 0, conv, 0, j);

        return conv;
    }

    /**
     * Unlike the methods above, empty input gives an empty array. Each run of consecutive pairs is
     * bracketed by 0x0e and 0x0f, e.g. 0x41, 0xB0, 0xA1, 0x42 gives astoeb(0x41), 0x0e, the two
     * comToMix bytes of 45217, 0x0f, astoeb(0x42).
     */
    public static byte[] CharConversion(byte[] source) throws Exception {
        int val1;
        int val2;
        int i;
        // True after a 0x0e has been written and before its matching 0x0f.
        boolean hanflag = false;

        if (source.length == 0)
            return new byte[0];

        byte[] before = source;
        byte[] after = new byte[before.length * 2 + 20];
        int j = 0;
        for (i = 0; i < before.length; i++) {
            if (before[i] < 0) {
                if (i + 1 == before.length)
                    break;
                if (hanflag == false) {
                    hanflag = true;
                    after[j++] = 0x0e;
                }
                val1 = ((before[i] & 0x7F) + 128) * 256;
                if (before[i + 1] < 0) {
                    val2 = (before[i + 1] & 0x7F) + 128;
                } else {
                    val2 = before[i + 1];
                }
                val1 += val2;
                i++;
                val1 = comToMix(val1);
                after[j++] = (byte) (val1 / 256);
                after[j++] = (byte) (val1 % 256);
            } else {
                if (hanflag == true) {
                    hanflag = false;
                    after[j++] = 0x0f;
                }
                after[j++] = (byte) astoeb((short) before[i]);
            }
        }
        // Closes a run that reaches the end of the input, including after a dropped trailing lead
        // byte, so every 0x0e written gets its 0x0f.
        if (hanflag == true) {
            after[j++] = 0x0f;
        }

        byte[] conv = new byte[j];
        System.arraycopy(after, 0, conv, 0, j);

        return conv;
    }
}
