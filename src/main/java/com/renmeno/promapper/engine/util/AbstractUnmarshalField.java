/*
 * Base class for field decoders that read typed values from a Message. Each value type has two
 * overloads. The short one lacks a trim flag and calls the longer one with
 * Constants.TRIM_LEFTRIGHT; the longer one throws UnsupportedOperationException here. Because the
 * short form dispatches through this, a subclass normally overrides only the trim-flag form, and
 * both entry points then reach its code. Overriding only the short form leaves the trim-flag form
 * throwing. One further getBooleanField, which has no oft, sft or trim flag, has no short form
 * calling it. The class holds no fields.
 */
package com.renmeno.promapper.engine.util;

import com.renmeno.promapper.engine.base.Message;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

/**
 * <p>
 * Title: AbstractUnmarshalField class
 * </p>
 * <p>
 * Description : Decode Class
 * </p>
 */
public abstract class AbstractUnmarshalField {
    // built-in data type decode
    public String getStringField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        // Worked case: getStringField(in, 0, 0, " ", 10, false, false, 0) becomes the same call
        // with a ninth argument of 3, the value of TRIM_LEFTRIGHT; every other argument passes
        // through unchanged and the result is returned as is.
        return this.getStringField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public Date getDateField(Message in, String dateFormat, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int decoding) throws Exception {
        // The date forms keep dateFormat as the second argument in both overloads; the trim flag
        // is still appended last.
        return this.getDateField(in, dateFormat, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public char getCharField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        return this.getCharField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public boolean getBooleanField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        // Delegates to the nine-argument getBooleanField, not to the six-argument one further
        // down, although all three share the name.
        return this.getBooleanField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public byte getByteField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        return this.getByteField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public byte[] getByteArrayField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        // The default trim flag is passed for byte[] too; whether trimming affects raw bytes is up
        // to the overriding subclass.
        return this.getByteArrayField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public long getLongField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        return this.getLongField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public short getShortField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        return this.getShortField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public int getIntField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign, int decoding)
            throws Exception {
        // Primitive return types mean a decoded field can never come back as null through these
        // forms; an implementation must return a value or throw.
        return this.getIntField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public float getFloatField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        return this.getFloatField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public double getDoubleField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        return this.getDoubleField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    // wrapper data type decode
    public Short getShortObjectField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        // The boxed forms mirror the primitive ones but are separate methods, so overriding
        // getIntField does not make getIntegerObjectField work; each needs its own override of the
        // trim-flag form.
        return this.getShortObjectField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public Integer getIntegerObjectField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        return this.getIntegerObjectField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public Long getLongObjectField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        return this.getLongObjectField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public Float getFloatObjectField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        return this.getFloatObjectField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public Double getDoubleObjectField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        return this.getDoubleObjectField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    // number data type decode
    public BigDecimal getBigDecimalField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        // The arbitrary-precision types have their own methods, with no fallback through
        // getLongField or getDoubleField.
        return this.getBigDecimalField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    public BigInteger getBigIntegerField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding) throws Exception {
        return this.getBigIntegerField(in, oft, sft, filler, len, type, sign, decoding, Constants.TRIM_LEFTRIGHT);
    }

    /****
     * built-in data type decode
     *****/
    public String getStringField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding, int trimFlag) throws Exception {
        // Default for each trim-flag form: the arguments are ignored and
        // UnsupportedOperationException is thrown. Since the short getStringField calls here, both
        // String entry points fail the same way until this one is overridden.
        throw new UnsupportedOperationException();
    }

    public Date getDateField(Message in, String dateFormat, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int decoding, int trimFlag) throws Exception {
        // Here the trim flag comes after decoding, which makes it the tenth argument once
        // dateFormat is counted.
        throw new UnsupportedOperationException();
    }

    public char getCharField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign, int decoding,
            int trimFlag) throws Exception {
        throw new UnsupportedOperationException();
    }

    public boolean getBooleanField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding, int trimFlag) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * Stands apart from the other boolean overloads: it takes no oft, sft or trimFlag, no method
     * here calls it, and it throws until a subclass overrides it.
     */
    public boolean getBooleanField(Message in, String filler, int len, boolean type, boolean sign, int decoding)
            throws Exception {
        throw new UnsupportedOperationException();
    }

    public byte getByteField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign, int decoding,
            int trimFlag) throws Exception {
        throw new UnsupportedOperationException();
    }

    public byte[] getByteArrayField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding, int trimFlag) throws Exception {
        throw new UnsupportedOperationException();
    }

    public long getLongField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign, int decoding,
            int trimFlag) throws Exception {
        // Overriding this one also covers the short getLongField; it does not cover
        // getLongObjectField, which has its own pair.
        throw new UnsupportedOperationException();
    }

    public short getShortField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding, int trimFlag) throws Exception {
        throw new UnsupportedOperationException();
    }

    public int getIntField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign, int decoding,
            int trimFlag) throws Exception {
        throw new UnsupportedOperationException();
    }

    public float getFloatField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign, int decoding,
            int trimFlag) throws Exception {
        throw new UnsupportedOperationException();
    }

    public double getDoubleField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding, int trimFlag) throws Exception {
        throw new UnsupportedOperationException();
    }

    /***
     * wrapper data type decode
     *****/
    public Short getShortObjectField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding, int trimFlag) throws Exception {
        // Trim-flag forms of the boxed types; unlike the primitive forms, their return types let a
        // subclass return null, so callers reading wrapper fields should allow for it.
        throw new UnsupportedOperationException();
    }

    public Integer getIntegerObjectField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding, int trimFlag) throws Exception {
        throw new UnsupportedOperationException();
    }

    public Long getLongObjectField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding, int trimFlag) throws Exception {
        throw new UnsupportedOperationException();
    }

    public Float getFloatObjectField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding, int trimFlag) throws Exception {
        throw new UnsupportedOperationException();
    }

    public Double getDoubleObjectField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding, int trimFlag) throws Exception {
        throw new UnsupportedOperationException();
    }

    /***
     * number data type decode
     *****/
    public BigDecimal getBigDecimalField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding, int trimFlag) throws Exception {
        // Throws unless overridden, which also makes the short getBigDecimalField throw.
        throw new UnsupportedOperationException();
    }

    public BigInteger getBigIntegerField(Message in, int oft, int sft, String filler, int len, boolean type, boolean sign,
            int decoding, int trimFlag) throws Exception {
        // Last default; a decoder that never overrides it fails on every BigInteger read,
        // whichever overload the caller uses.
        throw new UnsupportedOperationException();
    }
}
