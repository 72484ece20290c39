/*
 * Builds a delimited record by adding each field's bytes to targetList in call order, followed by
 * the delimiter's bytes, and getMessage joins them into one array sized by totalLength. Text is
 * encoded with the message's encoding or the platform default. Byte and text values go through
 * UnixCodeConversion only when the message's conversion type is 1. Numbers take one of two routes:
 * ENCODE_COMP gives 2-, 4- or 8-byte big-endian binary, while other options normalize decimal text
 * in setNumericByteField and may then pack it (COMP3) or zone it (UPACK). Included messages and
 * struct starts come from Message.marshal and get no delimiter.
 */
package com.renmeno.promapper.engine.util;

import com.renmeno.promapper.engine.base.Message;
import com.renmeno.promapper.engine.conversion.HostCodeConversion;
import com.renmeno.promapper.engine.conversion.UnixCodeConversion;
import com.renmeno.promapper.engine.exception.MarshalException;
import com.renmeno.proobject.model.dataobject.DataObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DelimiterMarshalField extends AbstractMarshalField {
	/**
	 * Holds one byte array per added piece, either a field value or a delimiter, in the order
	 * added. Only addTargetList adds to it, which keeps totalLength equal to the sum of the stored
	 * lengths.
	 */
	protected ArrayList targetList = new ArrayList();
	protected int totalLength = 0;	
	
	/**
	 * Copies every stored piece in order into one array of totalLength bytes. Nothing is cleared,
	 * so a later call returns the earlier pieces again plus any added since. With no pieces, or
	 * only empty ones, the result is an empty array.
	 */
	public byte[] getMessage() {
		if (targetList != null && totalLength > 0) {
			byte[] message = new byte[totalLength];
			int offset = 0;

			for (int i = 0; i < targetList.size(); i++) {
				byte[] byteArray = (byte[]) targetList.get(i);
				System.arraycopy(byteArray, 0, message, offset, byteArray.length);

				offset += byteArray.length;
			}

			return message;

		} else
			return new byte[0];
	}
	
	/**
	 * Keeps totalLength in step with the list, since getMessage sizes its array from it.
	 */
	protected void addTargetList(byte[] targetBytes) {
		targetList.add(targetBytes);
		totalLength += targetBytes.length;
	}
	
	/**
	 * Adds the nested message's own marshalled bytes with no trailing delimiter. MarshalException
	 * passes through unchanged and any other exception is wrapped.
	 */
	public void setIncludeField(Message message, DataObject source)
			throws MarshalException {
		try {
			this.addTargetList(message.marshal(source));

		} catch (MarshalException mee) {
			throw mee;

		} catch (Exception e) {
			throw new MarshalException(e);
		}
	}
	
	/**
	 * Handled like setIncludeField: the bytes come from the message and no delimiter is added
	 * here.
	 */
	public void setStructStartField(Message message, DataObject source)
			throws MarshalException {
		try {
			this.addTargetList(message.marshal(source));

		} catch (MarshalException mee) {
			throw mee;

		} catch (Exception e) {
			throw new MarshalException(e);
		}
	}
	
	public void setStringField(Message message, String source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		byte[] sourceByte = null;

		try {

			// A null or empty encoding falls back to the platform default charset. Otherwise an
			// unknown charset name throws, and the exception is wrapped as MarshalException.
			if (message.getEncoding() == null
					|| message.getEncoding().length() == 0) {
				if (source == null)
					sourceByte = null;
				else
					sourceByte = source.getBytes();
			} else {
				if (source == null)
					sourceByte = null;
				else
					sourceByte = source.getBytes(message.getEncoding());
			}
		} catch (Exception e) {
			throw new MarshalException(e);
		}

		// A null source reaches setByteArrayField as null, so only the delimiter is written.
		this.setByteArrayField(message, sourceByte, delim, decimal, point, sign, encodeOption);
	}

	public void setDateField(Message message, Date source, String pattern, String delim,
			int decimal, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		try {
			// With a pattern, the date is written as formatted text, and a null date writes only
			// the delimiter. Without a pattern, it is written as epoch milliseconds through
			// setLongField, and a null date becomes 0.
			if (pattern != null) {
				SimpleDateFormat df = new SimpleDateFormat(pattern);
				this.setStringField(message, (source == null) ? null : df.format(source), delim, decimal, point, sign,
						encodeOption);
			} else {
				this.setLongField(message, (source == null) ? 0 : source.getTime(), delim, decimal,
						point, sign, encodeOption);
			}

		} catch (MarshalException e) {
			// Rethrown as it is, so the generic handler below does not wrap it a second time.
			throw e;

		} catch (Exception e) {
			throw new MarshalException(e);
		}
	}

	/**
	 * Same rules as setDateField; a Timestamp is a Date, so both format and getTime apply.
	 */
	public void setTimestampField(Message message, Timestamp source, String pattern,
			String delim, int decimal, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		try {
			if (pattern != null) {
				SimpleDateFormat df = new SimpleDateFormat(pattern);
				this.setStringField(message, (source == null) ? null : df.format(source), delim, decimal, point, sign,
						encodeOption);
			} else {
				this.setLongField(message, (source == null) ? 0 : source.getTime(), delim, decimal,
						point, sign, encodeOption);
			}

		} catch (MarshalException e) {
			throw e;

		} catch (Exception e) {
			throw new MarshalException(e);
		}
	}
	
	public void setCharField(Message message, char source, String delim, int decimal, boolean point,
			boolean sign, int encodeOption) throws MarshalException {
		// Goes through setStringField, so the character is encoded with the message's encoding.
		this.setStringField(message, Character.toString(source), delim, decimal, point, sign,
				encodeOption);
	}
	
	public void setBooleanField(Message message, boolean source, String delim, int decimal, boolean point,
			boolean sign, int encodeOption) throws MarshalException {
		// Writes the text true or false using the platform default charset, not the message's
		// encoding.
		this.setByteArrayField(message, Boolean.toString(source).getBytes(), delim, decimal, point, sign,
				encodeOption);
	}
	
	public void setByteField(Message message, byte source, String delim, int decimal, boolean point,
			boolean sign, int encodeOption) throws MarshalException {
		// Writes signed decimal text as characters, e.g. (byte) -5 becomes the two bytes of -5.
		this.setByteArrayField(message, Byte.toString(source).getBytes(), delim, decimal, point, sign,
				encodeOption);
	}
	
	/**
	 * The decimal, point and sign arguments are not used here; only encodeOption chooses the
	 * conversion.
	 */
	public void setByteArrayField(Message message, byte[] source, String delim, int decimal, boolean point,
			boolean sign, int encodeOption) throws MarshalException {
		byte[] tempTarget;

		// A null value still adds one delimiter, so the record keeps one delimiter for this field.
		if (source == null) {
			// delim must not be null here or below. Its bytes use the platform default charset,
			// not the message's encoding.
			this.addTargetList(delim.getBytes());
			return;
		}
		try {
			// Every option except ENCODE_NON converts only when the message's conversion type is
			// 1; with any other type the bytes pass through unchanged. Options without their own
			// case use CharConversion.
			switch (encodeOption) {
				case Constants.ENCODE_NON:
					tempTarget = source;
					break;
	
				case Constants.ENCODE_KOREAN_1_BYTE:
				case Constants.ENCODE_KOREAN_2_BYTE:
					if (message.getConversionType() == 1)
						tempTarget = UnixCodeConversion.KoreanConversion(source);
					else
						tempTarget = source;
					break;
	
				case Constants.ENCODE_KOREAN_SPACE:
					if (message.getConversionType() == 1)
						tempTarget = UnixCodeConversion.KoreanSpaceConversion(source);
					else
						tempTarget = source;
					break;
	
				case Constants.ENCODE_CHAR_SOSI:
					if (message.getConversionType() == 1)
						tempTarget = UnixCodeConversion.KoreanNodelConversion(source);
					else
						tempTarget = source;
					break;
	
				case Constants.ENCODE_CHAR_1BYTE:
					if (message.getConversionType() == 1)
						tempTarget = UnixCodeConversion.SingleByteConversion(source);
					else
						tempTarget = source;
	
					break;
	
				default:
					if (message.getConversionType() == 1)
						tempTarget = UnixCodeConversion.CharConversion(source);
					else
						tempTarget = source;
			}

		} catch (Exception e) {
			throw new MarshalException(e);
		}

		// The value is added before its delimiter, so every non-null field ends with exactly one
		// delimiter.
		this.addTargetList(tempTarget);
		this.addTargetList(delim.getBytes());
	}
	
	public void setBinaryField(Message message, byte[] source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		// Binary data takes the same path as byte arrays, including character conversion for
		// options other than ENCODE_NON.
		this.setByteArrayField(message, source, delim, decimal, point, sign, encodeOption);
	}
	
	public void setLongField(Message message, long source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		// ENCODE_COMP writes fixed-width binary. Other options send decimal text to
		// setNumericField, e.g. -1234 as the five characters -1234.
		if (encodeOption == Constants.ENCODE_COMP) {
			byte[] tempTarget = this.setCompField(source, decimal, point,
					sign);
			this.addTargetList(tempTarget);
			this.addTargetList(delim.getBytes());
		}
		else {
			this.setNumericField(message, Long.toString(source).getBytes(), delim, decimal, point, sign,
					encodeOption);
		}
	}
	
	public void setLongField(Message message, Long source, String delim, int decimal, boolean point,
			boolean sign, int encodeOption) throws MarshalException {
		this.setLongObjectField(message, source, delim, decimal, point, sign, encodeOption);
	}
	
	public void setLongObjectField(Message message, Long source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		this.setNumberObjectField(message, source, delim, decimal, point, sign, encodeOption);
	}
	
	public void setShortField(Message message, short source, String delim, int decimal, boolean point,
			boolean sign, int encodeOption) throws MarshalException {
		if (encodeOption == Constants.ENCODE_COMP) {
			byte[] tempTarget = this.setCompField(source, decimal, point,
					sign);
			this.addTargetList(tempTarget);
			this.addTargetList(delim.getBytes());
		}
		else {
			this.setNumericField(message, Short.toString(source).getBytes(), delim, decimal, point, sign,
					encodeOption);
		}
	}
	
	public void setShortField(Message message, Short source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		this.setShortObjectField(message, source, delim, decimal, point, sign, encodeOption);
	}
	
	public void setShortObjectField(Message message, Short source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		this.setNumberObjectField(message, source, delim, decimal, point, sign, encodeOption);
	}
	
	public void setIntField(Message message, int source, String delim, int decimal, boolean point,
			boolean sign, int encodeOption) throws MarshalException {
		if (encodeOption == Constants.ENCODE_COMP) {
			byte[] tempTarget = this.setCompField(source, decimal, point,
					sign);
			this.addTargetList(tempTarget);
			this.addTargetList(delim.getBytes());
		}
		else {
			this.setNumericField(message, Integer.toString(source).getBytes(), delim, decimal, point, sign,
					encodeOption);
		}
	}
	
	public void setFloatField(Message message, float source, String delim, int decimal, boolean point,
			boolean sign, int encodeOption) throws MarshalException {
		if (encodeOption == Constants.ENCODE_COMP) {
			// The cast drops the fraction, so 12.7f is written as binary 12. setCompField does not
			// use decimal to scale it.
			byte[] tempTarget = this.setCompField((long) source, decimal, point,
					sign);
			this.addTargetList(tempTarget);
			this.addTargetList(delim.getBytes());
		}
		else {
			// Going through BigDecimal avoids exponent notation. Float.toString gives 1.0E-5 for
			// 0.00001f, and toPlainString turns that into 0.000010.
			this.setNumericField(message, new BigDecimal(Float.toString(source)).toPlainString().getBytes(), delim, decimal, point, sign,
					encodeOption);
		}
	}
	
	public void setDoubleField(Message message, double source, String delim, int decimal, boolean point,
			boolean sign, int encodeOption) throws MarshalException {
		if (encodeOption == Constants.ENCODE_COMP) {
			// The cast truncates toward zero, so -3.9 is written as binary -3.
			byte[] tempTarget = this.setCompField((long) source, decimal, point,
					sign);
			this.addTargetList(tempTarget);
			this.addTargetList(delim.getBytes());
		}
		else {
			this.setNumericField(message, new BigDecimal(Double.toString(source)).toPlainString().getBytes(), delim, decimal, point, sign,
					encodeOption);
		}
	}
	
	public void setIntegerObjectField(Message message, Integer source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		this.setNumberObjectField(message, source, delim, decimal, point, sign, encodeOption);
	}
	
	/**
	 * Takes a long and delegates to the primitive setLongField, so its output matches that
	 * method's.
	 */
	public void setIntegerField(Message message, long source, String delim, int decimal, boolean point,
			boolean sign, int encodeOption) throws MarshalException {
		this.setLongField(message, source, delim, decimal, point, sign, encodeOption);
	}
	
	public void setIntegerField(Message message, Integer source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		this.setIntegerObjectField(message, source, delim, decimal, point, sign, encodeOption);
	}
	
	public void setFloatObjectField(Message message, Float source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		this.setNumberObjectField(message, source, delim, decimal, point, sign, encodeOption);
	}
	
	public void setFloatField(Message message, Float source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		this.setFloatObjectField(message, source, delim, decimal, point, sign, encodeOption);
	}
	
	public void setDoubleObjectField(Message message, Double source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		this.setNumberObjectField(message, source, delim, decimal, point, sign, encodeOption);
	}
	
	public void setDoubleField(Message message, Double source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		this.setDoubleObjectField(message, source, delim, decimal, point, sign, encodeOption);
	}
	
	public void setBigDecimalField(Message message, BigDecimal source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		// For ENCODE_COMP with a positive decimal, the point is moved right first so the fraction
		// survives the conversion to long: 12.34 with decimal 2 becomes 1234. longValue drops any
		// remaining digits, so 12.345 also gives 1234. Other options get the value unchanged.
		this.setNumberObjectField(message, (encodeOption == Constants.ENCODE_COMP && source != null && decimal > 0) ? source.movePointRight(decimal) : source,
				delim, decimal, point, sign, encodeOption);
	}
	
	public void setBigIntegerField(Message message, BigInteger source, String delim,
			int decimal, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		this.setNumberObjectField(message, source, delim, decimal, point, sign, encodeOption);
	}
	
	public void setNumberField(Message message, BigDecimal source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		this.setBigDecimalField(message, source, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Rewrites numeric text in four steps: keep a leading sign only if sign is set or the value is
	 * negative; copy the integer digits; keep the point only if point is set and decimal is not 0;
	 * copy all fraction digits. For -12.50 with point false the result is -1250, and with point
	 * true and decimal 2 it is -12.50. For 7 with sign false the result is 7.
	 */
	protected byte[] setNumericByteField(byte[] source, int decimal, boolean point, boolean sign)
			throws MarshalException {
		try {
			int sourceOffset = 0;
			int targetOffset = 0;
			int size = source.length;

			byte sourceSignByte;

			boolean sourcePoint;

			int i;

			int sourceDecimal;

			int sourceDigit;
			// At most one byte is ever added to the input, a plus sign when sign is set, so two
			// spare bytes are always enough.
			byte[] target = new byte[size + 2];
			// A decimal of 0 suppresses the point, but fraction digits in the source are still
			// copied below.
			if (decimal == 0)
				point = false;
			// An empty source throws at source[0], and the exception is wrapped as
			// MarshalException.
			int sourceSize = source.length;

			// SIGN
			if (source[0] == Constants.PLUS || source[0] == Constants.MINUS) {
				sourceSignByte = source[0];
				sourceOffset++;
				sourceSize--;
			} else
				sourceSignByte = Constants.PLUS;

			// With sign set, a missing sign is written as Constants.PLUS; a minus sign is always
			// kept.
			if (sign || sourceSignByte == Constants.MINUS) {
				target[targetOffset] = sourceSignByte;
				targetOffset++;
			}

			// DIGIT
			for (i = sourceOffset; i < source.length; i++) {
				if (source[i] == Constants.DOT)
					break;
			}

			// If no point is found, every byte after the sign is an integer digit. Otherwise
			// sourceDigit counts the digits before the point and sourceDecimal the digits after
			// it.
			if (i == source.length) {
				sourceDigit = sourceSize;
				sourceDecimal = 0;
				sourcePoint = false;
			} else {
				sourceDigit = i - sourceOffset;
				sourceDecimal = sourceSize - sourceDigit - 1;
				sourcePoint = true;
			}

			System.arraycopy(source, sourceOffset, target, targetOffset,
					sourceDigit);
			targetOffset += sourceDigit;
			sourceOffset += sourceDigit;

			// POINT
			if (sourcePoint) {
				if (point) {
					target[targetOffset] = Constants.DOT;
					targetOffset++;
				}
				sourceOffset++;
			}

			// DECIMAL
			if (decimal < 0) {
				System.arraycopy(source, sourceOffset, target, targetOffset,
						sourceDecimal);
				targetOffset += sourceDecimal;
				sourceOffset += sourceDecimal;

			} else {
				// Both branches copy the same count, every byte left after the point, because
				// sourceDecimal already equals that remainder. No padding or truncation to decimal
				// takes place.
				sourceDecimal = source.length - sourceOffset;
				System.arraycopy(source, sourceOffset, target, targetOffset,
						sourceDecimal);
				targetOffset += sourceDecimal;
				sourceOffset += sourceDecimal;
			}

			// Trims the buffer to the bytes written; the round trip through String uses the
			// platform default charset.
			return new String(target).substring(0, targetOffset).getBytes();
		} catch (Exception e) {
			throw new MarshalException(e);
		}
	}

	/**
	 * Expects a sign byte followed by size digit characters and no point, as setNumericField
	 * supplies. The result has HostCodeConversion.getPackSize(size) bytes, each holding two digits
	 * with the high nibble first. The last byte holds the final digit and a sign nibble.
	 */
	protected byte[] setComp3Field(byte[] source, int size, int decimal,
			boolean point, boolean sign) throws MarshalException {
		try {
			int len = HostCodeConversion.getPackSize(size);
			byte[] target = new byte[len];

			int sourceOffset = 0;
			int targetOffset = 0;
			boolean positive = true;

			if (source[0] == Constants.MINUS)
				positive = false;
			// The sign has already been read. For an even size, the next step moves back and
			// overwrites the sign slot with '0', which changes the array that was passed in.
			sourceOffset++;
			if (size % 2 == 0) // 짝수 자리수는 첫 nibble을 0으로 채운다.
				source[--sourceOffset] = '0';

			// Example: -1234 (size 4) with a three-byte result reads the digits 0 1 2 3 4. That
			// gives 0x01 and 0x23, then 0x4D when sign is set or 0x4F when it is not.
			for (int i = 0; i < len - 1; i++) {
				target[targetOffset] = 0;
				target[targetOffset] |= (byte) (source[sourceOffset++] - '0') << 4;
				target[targetOffset] |= (byte) (source[sourceOffset++] - '0');
				targetOffset++;
			}

			target[targetOffset] = 0;
			target[targetOffset] |= (byte) (source[sourceOffset++] - '0') << 4;

			if (!sign)
				target[targetOffset] |= 0x0f; // PACK SIGN이 없는경우 무조건 0x0f
			else if (positive)
				target[targetOffset] |= 0x0c; // sign
			else
				target[targetOffset] |= 0x0d; // sign

			return target;

		} catch (Exception e) {
			throw new MarshalException(e);
		}
	}

	/**
	 * Writes size zoned bytes, adding 0xC0 to each digit character, so '5' (0x35) becomes 0xF5.
	 * For a negative value, 0x20 is taken from the last byte, turning 0xF5 into 0xD5. Like
	 * setComp3Field, it expects a sign byte followed by digits only.
	 */
	protected byte[] setUnpackedDecimalField(byte[] source, int size, int decimal, boolean point, boolean sign) throws MarshalException {

		try {
			byte[] target = new byte[size];
			int i;

			int sourceOffset = 0;
			int targetOffset = 0;
			boolean positive = true;

			if (source[0] == Constants.MINUS)
				positive = false;
			sourceOffset++;

			for (i = 0; i < size; i++) {
				if (source[sourceOffset] != Constants.DOT)
					target[targetOffset++] = (byte) (source[sourceOffset++] + 0xC0);
			}

			if (!positive)
				target[targetOffset - 1] = (byte) (target[targetOffset - 1] - 0x20);

			return target;
		} catch (Exception e) {
			throw new MarshalException(e);
		}
	}

	/**
	 * Writes source as big-endian two's complement. The width comes from the length of its decimal
	 * text, counting any minus sign: up to 4 characters gives 2 bytes, up to 9 gives 4, otherwise
	 * 8. So 1000 gives 0x03 0xE8, -1 gives 0xFF 0xFF, and -1234 (five characters) takes 4 bytes.
	 * decimal, point and sign are not used.
	 */
	protected byte[] setCompField(long source, int decimal, boolean point,
			boolean sign) throws MarshalException {
		try {
			int size;

			size = Long.toString(source).getBytes().length;

			byte[] target;

			// big-endian binary, width chosen by the number of characters
			if (size <= 4) {
				target = new byte[2];

				target[0] = (byte) (source >> 8);
				target[1] = (byte) source;

			} else if (size <= 9) {
				target = new byte[4];

				target[0] = (byte) (source >> 24);
				target[1] = (byte) (source >> 16);
				target[2] = (byte) (source >> 8);
				target[3] = (byte) source;

			} else {
				target = new byte[8];

				target[0] = (byte) (source >> 56);
				target[1] = (byte) (source >> 48);
				target[2] = (byte) (source >> 40);
				target[3] = (byte) (source >> 32);
				target[4] = (byte) (source >> 24);
				target[5] = (byte) (source >> 16);
				target[6] = (byte) (source >> 8);
				target[7] = (byte) source;

			}

			return target;

		} catch (Exception e) {
			throw new MarshalException(e);
		}
	}

	protected void setNumericField(Message message, byte[] source, String delim, int decimal,
			boolean point, boolean sign, int encodeOption) throws MarshalException {
		byte[] tempTarget;

        switch(encodeOption) {
            case Constants.ENCODE_NON:
                tempTarget = setNumericByteField(source, decimal, point, sign);
                break;
            case Constants.ENCODE_COMP3: // packed decimal
                // Sign is forced on so setComp3Field always finds a sign byte, and point is forced
                // off so only digits follow it. The length minus that byte is the digit count,
                // e.g. -12.5 becomes -125 with size 3. The caller's sign flag then chooses the
                // sign nibble.
                tempTarget = setNumericByteField(source, decimal, false, true);
                tempTarget = setComp3Field(tempTarget, tempTarget.length - 1, decimal, point, sign);
                break;
            case Constants.ENCODE_UPACK: // unpacked decimal
                // Prepared the same way as COMP3; the zoned result has one byte per digit.
                tempTarget = setNumericByteField(source, decimal, false, true);
                tempTarget = setUnpackedDecimalField(tempTarget, tempTarget.length - 1,	decimal, point, sign);
                break;
            default:
                // Other options write the text form, converted only when the message's conversion
                // type is 1.
                tempTarget = setNumericByteField(source, decimal, point, sign);

                try {
                    if (message.getConversionType() == 1)
                        tempTarget = UnixCodeConversion.CharConversion(tempTarget);
                } catch (Exception e) {
                    throw new MarshalException(e);
                }
                break;
		}

		this.addTargetList(tempTarget);
		this.addTargetList(delim.getBytes());
	}

	/**
	 * Under ENCODE_COMP, a null value is written as binary 0 plus a delimiter; under other options
	 * it leaves only the delimiter. Non-null values pass through BigDecimal.toPlainString, so
	 * exponent forms never reach setNumericByteField.
	 */
	protected void setNumberObjectField(Message message, Number source, String delim,
			int decimal, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		if (encodeOption == Constants.ENCODE_COMP) {
			// longValue drops any fraction of Float, Double or BigDecimal values.
			byte[] tempTarget = this.setCompField((source != null) ? source
					.longValue() : 0, decimal, point, sign);
			this.addTargetList(tempTarget);
			this.addTargetList(delim.getBytes());
		}
		else {
			if (source == null)
				this.addTargetList(delim.getBytes());
			else
				this.setNumericField(message, new BigDecimal(source.toString()).toPlainString().getBytes(), delim, decimal, point, sign,
						encodeOption);
		}
	}
}
