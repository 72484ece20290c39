/*
 * Converts host-encoded byte messages into ASCII bytes and completion-type (완성형) Korean codes,
 * using the table lookups and code converters inherited from IBMHostCodeConversion. Every
 * converter follows the same path. It returns null for an empty array, fills an oversized scratch
 * buffer while tracking the write position j, then copies the first j bytes into an exactly sized
 * result. Single bytes go through ebtoas and two-byte combination-type (조합형) codes go through
 * mixToCom; some variants also call emToAs to collapse codes that have a single-byte equivalent.
 * The methods share no state, so they can be called in any order.
 */
package com.renmeno.promapper.engine.conversion;

/**
 * 코드 변환
 */
@SuppressWarnings("all")
public class HostCodeConversion extends IBMHostCodeConversion {
    /** 
     * 1Byte EBCDIC 문자들을 ASCII 코드로 변환한다.
     * 
     * @param origin
     * @return decode Message
     * @throws Exception
     */
    public static byte[] SingleByteConversion(byte[] origin) throws Exception {
        int i = 0;
        int j = 0;
        int val1 = 0;

        byte[] before;
        byte[] after;

        // An empty array yields null rather than an empty array, and a null array throws
        // NullPointerException here.
        if (origin.length <= 0)
            return null;

        before = origin;
        // Each input byte produces exactly one output byte, so only the first before.length slots
        // are ever filled and the final copy trims the rest.
        after = new byte[before.length * 2 + 20];

        j = 0;

        for (i = 0; i < before.length; ++i) {
            // Widens the signed byte to 0..255 for use as a table index: for -63 (0xC1), (0xC1 &
            // 0x7f) + 128 = 0x41 + 128 = 193.
            if (before[i] < 0) {
                val1 = (before[i] & 0x7f) + 128;
            } else {
                val1 = before[i];
            }
            // The table entry is a short, and the cast keeps only its low eight bits.
            after[j++] = (byte) ebtoas((short) val1);
        }

        byte[] conv = new byte[j];

        System.arraycopy(after, 0, conv, 0, j);

        return conv;
    }
    
    /**
    * SO(0x0e)/SI(0x0f) 사이의 조합형 한글은 완성형으로, 그 외 1Byte 문자는 ASCII로 변환한다.
    * SO/SI 문자는 결과에 그대로 남긴다.
    * 
    * @param origin
    * @return 변환된 Message. 변환 중 오류가 나면 origin.
    * @throws Exception
    */
    public static byte[] KoreanNodelConversion(byte[] origin) throws Exception {
        int i = 0;
        int j = 0;
        int val1 = 0;
        int val2 = 0;
        boolean hanflag = false;

        byte[] before;
        byte[] after;

        // The try covers the whole method, so any exception, including a NullPointerException for
        // a null origin, is printed and origin is returned unconverted.
        try {
        if (origin.length <= 0)
            return null;

        before = origin;
        // Output never outgrows input: SO, SI and single bytes each give one byte and each
        // two-byte pair gives two, so before.length + 100 is always enough.
        after = new byte[before.length + 100];

        j = 0;

        for (i = 0; i < before.length; ++i) {
            // SO and SI are copied through and only toggle hanflag, which decides whether the
            // following bytes are read as pairs or singles until the next shift byte.
            if (before[i] == 0x0e) {
                hanflag = true;
                after[j++] = before[i];
            } else if (before[i] == 0x0f) {
                hanflag = false;
                after[j++] = before[i];
            } else if (hanflag) {
                // A lone byte after SO at the very end has no partner, so the loop stops and that
                // byte is left out of the result.
                if (i + 1 == before.length)
                    break;
                if (before[i] < 0) {
                    // Builds a 16-bit code from two unsigned bytes, high byte first; bytes 0x88
                    // and 0x61 give (0x08 + 128) * 256 + 0x61 = 0x8861.
                    val1 = ((before[i] & 0x7f) + 128) * 256;
                } else {
                    val1 = before[i] * 256;
                }
                if (before[i + 1] < 0) {
                    val2 = (before[i + 1] & 0x7f) + 128;
                } else {
                    val2 = before[i + 1];
                }
                val1 += val2;

                // Skips the pair's second byte, because the loop's own ++i moves only one step.
                i++;

                val1 = mixToCom(val1);
                // Splits the converted code back into high and low bytes, so 0xb0a1 is written as
                // 0xb0 then 0xa1.
                after[j++] = (byte) (val1 / 256);
                after[j++] = (byte) (val1 % 256);
            } else {
                if (before[i] < 0) {
                    val1 = (before[i] & 0x7f) + 128;
                } else {
                    val1 = before[i];
                }
                after[j++] = (byte) ebtoas((short) val1);
            }
        }

        byte[] conv = new byte[j];

        System.arraycopy(after, 0, conv, 0, j);

        return conv;
        } catch (Exception e) {
            System.out.println("------------ CODE CONVERSION ERROR");

            e.printStackTrace();

            // Callers get the unconverted bytes back instead of an exception.
            return origin;
        }
    }
    
    /**
     * 2Byte 조합형 문자열을 변환한다. ASCII로 대응되는 문자는 ASCII 문자와 공백 한 자리로 채운다.
     */
    public static byte[] KoreanSpaceConversion(byte[] origin) throws Exception {
        int i = 0;
        int j = 0;
        int val1 = 0;
        int val2 = 0;

        byte[] before;
        byte[] after;

        if (origin.length <= 0)
            return null;

        before = origin;
        after = new byte[before.length + 100];

        j = 0;

        // Reads the whole array as two-byte codes with no shift bytes; an odd final byte is
        // dropped by the check below.
        for (i = 0; i < before.length; i += 2) {
            if (i + 1 == before.length)
                break;
            if (before[i] < 0) {
                val1 = ((before[i] & 0x7f) + 128) * 256;
            } else {
                val1 = before[i] * 256;
            }
            if (before[i + 1] < 0) {
                val2 = (before[i + 1] & 0x7f) + 128;
            } else {
                val2 = before[i + 1];
            }
            val1 += val2;

            val1 = mixToCom(val1);

            // A converted value of 0x2020 is written as two 0x20 bytes, which keeps the two-byte
            // width.
            if (val1 == 0x2020) {
                after[j++] = (byte) 0x20;
                after[j++] = (byte) 0x20;
            } else {
                // emToAs returns 0xffff when the code has no EmTable entry, and then the converted
                // Korean bytes are kept. Otherwise the single-byte equivalent is written followed
                // by 0x20, so every pair still takes two bytes.
                val2 = emToAs(val1);
                if (val2 == 0xffff) {
                    after[j++] = (byte) (val1 / 256);
                    after[j++] = (byte) (val1 % 256);
                } else {
                    after[j++] = (byte) (val2 % 256);
                    after[j++] = (byte) 0x20;
                }
            }
        }

        byte[] conv = new byte[j];

        System.arraycopy(after, 0, conv, 0, j);

        return conv;
    }

    /**
     * 2Byte 조합형 문자열을 완성형 코드로 변환한다.
     */
    public static byte[] KoreanComConversion(byte[] origin) throws Exception {
        int i = 0;
        int j = 0;
        int val1 = 0;
        int val2 = 0;

        byte[] before;
        byte[] after;

        if (origin.length <= 0)
            return null;

        before = origin;
        after = new byte[before.length + 100];

        j = 0;

        for (i = 0; i < before.length; i += 2) {
            if (i + 1 == before.length)
                break;
            if (before[i] < 0) {
                val1 = ((before[i] & 0x7f) + 128) * 256;
            } else {
                val1 = before[i] * 256;
            }
            if (before[i + 1] < 0) {
                val2 = (before[i + 1] & 0x7f) + 128;
            } else {
                val2 = before[i + 1];
            }
            val1 += val2;

            val1 = mixToCom(val1);
            // Here 0x2020 becomes the bytes 0xa1 0xa1 instead of spaces, so the result stays
            // entirely in two-byte codes.
            if (val1 == 0x2020) {
                after[j++] = (byte) 0xa1;
                after[j++] = (byte) 0xa1;
            } else {
                after[j++] = (byte) (val1 / 256);
                after[j++] = (byte) (val1 % 256);
            }
        }

        byte[] conv = new byte[j];

        System.arraycopy(after, 0, conv, 0, j);
        return conv;
    }

    /**
     * 2Byte 조합형 문자열을 변환한다. ASCII로 대응되는 문자는 1Byte ASCII 문자로 줄인다.
     */
    public static byte[] KoreanConversion(byte[] origin) throws Exception {
        int i = 0;
        int j = 0;
        int val1 = 0;
        int val2 = 0;

        byte[] before;
        byte[] after;

        if (origin.length <= 0)
            return null;

        before = origin;
        after = new byte[before.length + 100];

        j = 0;

        for (i = 0; i < before.length; i += 2) {
            if (i + 1 == before.length)
                break;
            if (before[i] < 0) {
                val1 = ((before[i] & 0x7f) + 128) * 256;
            } else {
                val1 = before[i] * 256;
            }
            if (before[i + 1] < 0) {
                val2 = (before[i + 1] & 0x7f) + 128;
            } else {
                val2 = before[i + 1];
            }
            val1 += val2;

            val1 = mixToCom(val1);

            // Unlike KoreanSpaceConversion, a 0x2020 result and any code with a single-byte
            // equivalent shrink to one byte, so the output can be shorter than the input and
            // column positions are not kept.
            if (val1 == 0x2020) {
                after[j++] = (byte) 0x20;
            } else {
                val2 = emToAs(val1);

                if (val2 == 0xffff) {
                    after[j++] = (byte) (val1 / 256);
                    after[j++] = (byte) (val1 % 256);
                } else {
                    after[j++] = (byte) (val2 % 256);
                }
            }
        }

        byte[] conv = new byte[j];

        System.arraycopy(after, 0, conv, 0, j);
        return conv;
    }

    /**
     * SO(0x0e)/SI(0x0f) 사이의 조합형 한글은 완성형으로, 그 외 1Byte 문자는 ASCII로 변환한다.
     * SO/SI 문자는 결과에서 제거한다.
     */
    public static byte[] CharConversion(byte[] origin) throws Exception {
        int i = 0;
        int j = 0;
        int val1 = 0;
        int val2 = 0;

        boolean hanflag = false;

        byte[] before;
        byte[] after;

        try {
        if (origin.length <= 0)
            return null;

        before = origin;
        after = new byte[before.length + 100];

        j = 0;

        // Same walk as KoreanNodelConversion, except that SO and SI only switch hanflag and are
        // not written; for 0x0e 0x88 0x61 0x0f the result holds just the two converted bytes.
        for (i = 0; i < before.length; i++) {
            if (before[i] == 0x0e) {
                hanflag = true;
            } else if (before[i] == 0x0f) {
                hanflag = false;
            } else if (hanflag) {
                if (i + 1 == before.length)
                    break;
                if (before[i] < 0) {
                    val1 = ((before[i] & 0x7f) + 128) * 256;
                } else {
                    val1 = before[i] * 256;
                }
                if (before[i + 1] < 0) {
                    val2 = (before[i + 1] & 0x7f) + 128;
                } else {
                    val2 = before[i + 1];
                }
                val1 += val2;

                i++;

                val1 = mixToCom(val1);
                after[j++] = (byte) (val1 / 256);
                after[j++] = (byte) (val1 % 256);
            } else {
                if (before[i] < 0) {
                    val1 = (before[i] & 0x7f) + 128;
                } else {
                    val1 = before[i];
                }
                after[j++] = (byte) ebtoas((short) val1);
            }
        }

        byte[] conv = new byte[j];

        System.arraycopy(after, 0, conv, 0, j);
        return conv;
        } catch (Exception e) {
            System.out.println("------------ CODE CONVERSION ERROR");
            e.printStackTrace();
            return origin;
        }
    }
    
    /**
     * Returns size / 2 + 1 for both parities: 4 gives (4 + 2) / 2 = 3, and 5 gives (5 + 1) / 2 =
     * 3.
     */
    public static int getPackSize(int size){
    	if (size%2 == 0){
    		return (size+2) / 2;
    	}else{
    		return (size+1) / 2;
    	}
    }

}
