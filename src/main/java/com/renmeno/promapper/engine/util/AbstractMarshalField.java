/*
 * Base class for field encoders. It declares one abstract getMessage that returns the encoded
 * bytes, plus one setter for each value type: String, Date, the primitives and byte[], the boxed
 * numbers, BigDecimal and BigInteger. Every setter body here throws UnsupportedOperationException.
 * A subclass therefore overrides only the types it can write, and any other type fails when called
 * rather than at compile time. The setters share one parameter shape (Message, value, oft, sft,
 * filler, len, type, sign, encoding), and setDateField also takes a dateFormat.
 */
package com.renmeno.promapper.engine.util;

import com.renmeno.promapper.engine.base.Message;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

/**
 * <p>
 * Title: AbstractMarshalField class
 * </p>
 * <p>
 * Description : Encode Class
 * </p>
 */

public abstract class AbstractMarshalField {

    /**
     * The only abstract member, so every concrete encoder must supply it; none of the setters here
     * touches what it returns.
     */
    public abstract byte[] getMessage();

    // built-in data type modification
    public void setStringField(Message msg, String value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        // Default for every setter: the value and all layout arguments are ignored and the call
        // throws, so a subclass that does not override this cannot encode String values.
        throw new UnsupportedOperationException();
    }

    public void setDateField(Message msg, Date value, String dateFormat, int oft, int sft, String filler, int len,
            boolean type, boolean sign, int encoding) throws Exception {
        // The only setter with an extra argument, dateFormat, placed before oft; like the rest,
        // this default ignores it and throws.
        throw new UnsupportedOperationException();
    }

    public void setCharField(Message msg, char value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void setBooleanField(Message msg, boolean value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void setByteField(Message msg, byte value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void setByteArrayField(Message msg, byte[] value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        // byte[] values use the same signature as scalar ones; this default throws before the
        // array is read, whether it is null or not.
        throw new UnsupportedOperationException();
    }

    public void setLongField(Message msg, long value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void setShortField(Message msg, short value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void setIntField(Message msg, int value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void setFloatField(Message msg, float value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void setDoubleField(Message msg, double value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        throw new UnsupportedOperationException();
    }

    // wrapper date type modification
    public void setShortObjectField(Message msg, Short value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        // The boxed setters are separate overloads and do not delegate to the primitive ones, so a
        // subclass that writes int must also override setIntegerObjectField to accept Integer.
        throw new UnsupportedOperationException();
    }

    public void setIntegerObjectField(Message msg, Integer value, int oft, int sft, String filler, int len,
            boolean type, boolean sign, int encoding) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void setLongObjectField(Message msg, Long value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void setFloatObjectField(Message msg, Float value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void setDoubleObjectField(Message msg, Double value, int oft, int sft, String filler, int len, boolean type,
            boolean sign, int encoding) throws Exception {
        throw new UnsupportedOperationException();
    }

    // number date type modification
    public void setBigDecimalField(Message msg, BigDecimal value, int oft, int sft, String filler, int len,
            boolean type, boolean sign, int encoding) throws Exception {
        // BigDecimal and BigInteger have no fallback through the long or double setters; each must
        // be overridden on its own.
        throw new UnsupportedOperationException();
    }

    public void setBigIntegerField(Message msg, BigInteger value, int oft, int sft, String filler, int len,
            boolean type, boolean sign, int encoding) throws Exception {
        throw new UnsupportedOperationException();
    }

}
