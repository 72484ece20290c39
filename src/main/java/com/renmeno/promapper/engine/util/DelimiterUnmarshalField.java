/*
 * Reads one delimiter-separated field at a time from a shared byte stream and converts it to
 * strings, dates, timestamps, chars, booleans, bytes, numeric primitives, their wrappers,
 * BigInteger or BigDecimal, including binary, packed and zoned decimal encodings. Each typed
 * getter gets its bytes through getByteArrayField, getNumericStringField, getCompField,
 * getComp3Field or getUnpackedDecimalField. Each of those calls internal to take the bytes up to
 * the delimiter, strips the delimiter and copies the running byte offset into the Message. Newline
 * handling depends on two flags: lastField, which callers set through the overloads with a
 * trailing boolean for a record's final field, and middleField, which internal keeps itself.
 * Fields must therefore be read in record order, with the final one flagged. Includes and
 * structure starts hand the same stream to Message.unmarshal and add its byte count to the offset.
 */
package com.renmeno.promapper.engine.util;

import com.renmeno.promapper.engine.base.Message;
import com.renmeno.promapper.engine.conversion.HostCodeConversion;
import com.renmeno.promapper.engine.exception.UnmarshalException;
import com.renmeno.proobject.model.dataobject.DataObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DelimiterUnmarshalField extends AbstractUnmarshalField {
	/**
	 * Running count of bytes consumed from bin, including skipped carriage returns and delimiters;
	 * it starts at the constructor value and is copied into the Message after every field.
	 */
	private int offset;
	/**
	 * Set by the overloads that take a trailing boolean; while true, internal reads in final-field
	 * mode and clears it before returning, so it covers exactly one field.
	 */
	private boolean lastField = false;
	/**
	 * True once a non-final field of the current record has been read and cleared after the final
	 * field; internal uses it to tell a newline that ends a record from a leading or blank one.
	 */
	private boolean middleField = false; 
	/**
	 * Shared by every field read and by nested messages, so the order of calls decides which bytes
	 * each field gets.
	 */
	InputStream bin;

	/**
	 * Wraps the whole array and starts the offset counter at zero.
	 */
	public DelimiterUnmarshalField(byte source[]) {
		bin = new ByteArrayInputStream(source);
		this.offset = 0;
	}

	/**
	 * The stream still begins at source[0]; offset only seeds the counter reported to the Message
	 * and skips no bytes.
	 */
	public DelimiterUnmarshalField(byte source[], int offset) {
		bin = new ByteArrayInputStream(source);
		this.offset = offset;
	}

	/**
	 * Reads from wherever the caller's stream is positioned; offset only seeds the counter.
	 */
	public DelimiterUnmarshalField(InputStream input, int offset) {
		bin = input;
		this.offset = offset;
	}

	/**
	 * The nested message reads from this same stream, starting at its own offset 0. The byte count
	 * it returns is added here, so later fields and the Message see the total position.
	 * UnmarshalException passes through unchanged and any other exception is wrapped.
	 */
	public void getIncludeField(Message message, DataObject dataObj)
			throws UnmarshalException {

		try {
			offset += message.unmarshal(bin, 0, dataObj);
			message.setOffset(offset);
		} catch(UnmarshalException e) {
			throw e;
	  	} catch (Exception e) {
			throw new UnmarshalException(e);
		}
	}

	/**
	 * Handles the start of a nested structure the same way getIncludeField handles an include,
	 * sharing the stream and adding the nested byte count to the offset.
	 */
	public void getStructStartField(Message message, DataObject dataObj)
			throws UnmarshalException {

		try {
			offset += message.unmarshal(bin, 0, dataObj);
			message.setOffset(offset);
		} catch(UnmarshalException e) {
			throw e;
		} catch (Exception e) {
			throw new UnmarshalException(e);
		}
	}

	/**
	 * An empty field gives null rather than "". The bytes are decoded with the message's encoding
	 * when one is set, otherwise with the platform default charset; an unknown encoding name
	 * surfaces as UnmarshalException.
	 */
	public String getStringField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		try {

			byte[] tempTarget = getByteArrayField(message, delim, decimal,
					point, sign, encodeOption);

			if (tempTarget == null || tempTarget.length == 0)
				return null;

			if (message.getEncoding() == null
					|| message.getEncoding().length() == 0) {
				return new String(tempTarget);
			} else {
				return new String(tempTarget, message.getEncoding());
			}

		} catch (Exception e) {
			throw new UnmarshalException(e);
		}
	}
	
	/**
	 * The flag affects only the next internal call, which clears it. Every final field of every
	 * record has to come through one of these overloads with true.
	 */
	public String getStringField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getStringField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * An empty field gives null. With a pattern, SimpleDateFormat parses from the start of the
	 * text using the default locale and time zone. Without one, the text must be a decimal count
	 * of milliseconds since the epoch, so "1500" means 1.5 seconds after it. The text is decoded
	 * with the platform charset, not the message encoding.
	 */
	public Date getDateField(Message message, String pattern, String delim,
			int decimal, boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		byte[] tempTarget = getByteArrayField(message, delim, decimal, point,
				sign, encodeOption);
		if ((tempTarget == null)
				|| "".equals(new String(tempTarget)))
			return null;

		try {
			if (pattern != null) {
				SimpleDateFormat df = new SimpleDateFormat(pattern);
				return df.parse(new String(tempTarget));
			} else {
				return new Date(Long.parseLong(new String(tempTarget)));
			}
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + tempTarget + "]",e);
		}
	}
	
	public Date getDateField(Message message, String pattern, String delim,
			int decimal, boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getDateField(message,pattern,delim,decimal,point,sign,encodeOption);
	}

	/**
	 * Same parsing as getDateField but wrapped in a Timestamp, so precision stops at milliseconds.
	 */
	public Timestamp getTimestampField(Message message, String pattern,
			String delim, int decimal, boolean point, boolean sign,
			int encodeOption) throws UnmarshalException {
		byte[] tempTarget = getByteArrayField(message, delim, decimal, point,
				sign, encodeOption);
		if ((tempTarget == null)
				|| "".equals(new String(tempTarget)))
			return null;

		try {
			if (pattern != null) {
				SimpleDateFormat df = new SimpleDateFormat(pattern);
				return new Timestamp(df.parse(new String(tempTarget)).getTime());
			} else {
				return new Timestamp(Long.parseLong(new String(tempTarget)));
			}
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + tempTarget + "]",e);
		}
	}
	
	/**
	 * Declared as Date, but the value returned is the Timestamp built by the six-argument
	 * overload.
	 */
	public Date getTimestampField(Message message, String pattern,
			String delim, int decimal, boolean point, boolean sign,
			int encodeOption,boolean lastField) throws UnmarshalException {
		this.lastField = lastField;
		return getTimestampField(message, pattern, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Returns the first character after decoding with the message encoding or the platform
	 * default. An empty field makes charAt(0) throw, which is reported as UnmarshalException
	 * instead of returning zero.
	 */
	public char getCharField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		byte[] tempTarget = getByteArrayField(message, delim, decimal, point,
				sign, encodeOption);

		if (tempTarget == null)
			return 0;

		try {
			return (message.getEncoding() == null || message.getEncoding().length() == 0 ? new String(tempTarget) : new String(tempTarget, message.getEncoding())).charAt(0);
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + tempTarget + "] index : 0",e);
		}
	}
	
	public char getCharField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getCharField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Only the exact lowercase bytes t,r,u,e, after any host conversion, give true. "TRUE", "
	 * true", "1" or an empty field all give false without an error.
	 */
	@Override
	public boolean getBooleanField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		byte[] tempTarget = getByteArrayField(message, delim, decimal, point,
				sign, encodeOption);

		if (tempTarget == null)
			return false;

		if (tempTarget.length == 4 && tempTarget[0] == 't' && tempTarget[1] ==
				'r' && tempTarget[2] == 'u' && tempTarget[3] == 'e')
			return true;
		return false;
	}
	
	public boolean getBooleanField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getBooleanField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Returns the first raw byte and ignores the rest; an empty field gives 0.
	 */
	public byte getByteField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		byte[] tempTarget = getByteArrayField(message, delim, decimal, point,
				sign, encodeOption);

		if (tempTarget == null || tempTarget.length == 0)
			return 0;
		return tempTarget[0];
	}
	
	public byte getByteField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getByteField(message, delim, decimal, point, sign, encodeOption);
	}

	public byte[] getByteArrayField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		// The delimiter is turned into bytes with the platform default charset. internal returns
		// the field followed by those delimiter bytes, or null.
		byte[] result = internal(bin,delim.getBytes(),delim.getBytes().length);

		try {
			// The exception thrown here is caught below and wrapped, so callers see an
			// UnmarshalException whose cause carries the "delimiter is missing" text.
			if (result == null)
				throw new UnmarshalException("delimiter is missing : " + delim);
			// By now the offset already includes the delimiter and any carriage returns internal
			// skipped.
			message.setOffset(offset);

			// Removes the trailing delimiter: "AB|" with "|" gives size 2. A result shorter than
			// the delimiter is clamped to an empty field.
			int size = result.length - delim.getBytes().length;
			if (size < 0)
				size = 0;

			byte[] tempSource = new byte[size];
			System.arraycopy(result, 0, tempSource, 0, size);
			byte[] tempTarget;

			// Bytes are converted only when the message's conversion type is 1; otherwise they
			// pass through unchanged. ENCODE_CHAR_SOSI and ENCODE_CHAR_1BYTE share
			// SingleByteConversion, and any unlisted option uses CharConversion.
			switch (encodeOption) {
			case Constants.ENCODE_NON:
				tempTarget = tempSource;
				break;
			case Constants.ENCODE_KOREAN_1_BYTE:
				if (message.getConversionType() == 1)
					tempTarget = HostCodeConversion.KoreanConversion(tempSource);
				else
					tempTarget = tempSource;
				break;
			case Constants.ENCODE_KOREAN_2_BYTE:
				if (message.getConversionType() == 1)
					tempTarget = HostCodeConversion
							.KoreanNodelConversion(tempSource);
				else
					tempTarget = tempSource;
				break;
			case Constants.ENCODE_KOREAN_SPACE:
				if (message.getConversionType() == 1)
					tempTarget = HostCodeConversion
							.KoreanSpaceConversion(tempSource);
				else
					tempTarget = tempSource;
				break;
			case Constants.ENCODE_CHAR_SOSI:
				if (message.getConversionType() == 1)
					tempTarget = HostCodeConversion
							.SingleByteConversion(tempSource);
				else
					tempTarget = tempSource;
				break;
			case Constants.ENCODE_CHAR_1BYTE:
				if (message.getConversionType() == 1)
					tempTarget = HostCodeConversion
							.SingleByteConversion(tempSource);
				else
					tempTarget = tempSource;
				break;
			default:
				if (message.getConversionType() == 1)
					tempTarget = HostCodeConversion.CharConversion(tempSource);
				else
					tempTarget = tempSource;
				break;
			}
			return tempTarget;
		} catch (Exception e) {
			throw new UnmarshalException(e);
		}

	}
	
	public byte[] getByteArrayField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getByteArrayField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Picks a decoder by encodeOption, then normalises the text before parsing. For example,
	 * "+00123." loses its trailing point and its plus sign and parses as 123. Text with digits
	 * after a point, such as "12.34", makes Long.parseLong throw, which is reported as
	 * UnmarshalException.
	 */
	public long getLongField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		String result = null;

		switch (encodeOption) {
		// Binary fields return at once with no decimal scaling and skip the text clean-up below.
		case Constants.ENCODE_COMP:
			return getCompField(message, delim, decimal, point, sign);
		case Constants.ENCODE_COMP3:
			result = getComp3Field(message, delim, decimal, point, sign);
			break;
		case Constants.ENCODE_UPACK:
			result = getUnpackedDecimalField(message, delim, decimal, point,
					sign);
			break;
		default:
			result = getNumericStringField(message, delim, decimal, point, sign,
					encodeOption);
			break;
		}

		try {
			// An empty field reads as 0 for primitive targets; the wrapper getters return null
			// instead.
			if (result == null)
				result = "0";

			// Only a point at the very end is removed, so "123." becomes "123" while "1.5" is left
			// for the parser to reject.
			if (result.charAt(result.length() - 1) == '.') {
				int index = result.lastIndexOf('.');
				result = result.substring(0, index);
			}

			// Packed and zoned decoders always put a sign first, so a leading '+' is dropped
			// before parsing; a leading '-' is kept.
			if (result.charAt(0) != '+')
				return Long.parseLong(result);
			else
				return Long.parseLong(result.substring(1));
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + result + "]",e);
		}
	}
	
	public long getLongField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getLongField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Works like getLongField with Short.parseShort. The binary path casts, keeping only the low
	 * 16 bits (70000 becomes 4464), while out-of-range text throws.
	 */
	public short getShortField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		String result = null;

		switch (encodeOption) {
		case Constants.ENCODE_COMP:
			return (short) getCompField(message, delim, decimal, point, sign);
		case Constants.ENCODE_COMP3:
			result = getComp3Field(message, delim, decimal, point, sign);
			break;
		case Constants.ENCODE_UPACK:
			result = getUnpackedDecimalField(message, delim, decimal, point,
					sign);
			break;
		default:
			result = getNumericStringField(message, delim, decimal, point, sign,
					encodeOption);
			break;
		}

		try {
			if (result == null)
				result = "0";

			if (result.charAt(result.length() - 1) == '.') {
				int index = result.lastIndexOf('.');
				result = result.substring(0, index);
			}

			if (result.charAt(0) != '+')
				return Short.parseShort(result);
			else
				return Short.parseShort(result.substring(1));
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + result + "]",e);
		}
	}
	
	public short getShortField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getShortField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Works like getLongField with Integer.parseInt; the binary path casts to int and keeps only
	 * the low 32 bits.
	 */
	public int getIntField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		String result = null;

		switch (encodeOption) {
		case Constants.ENCODE_COMP:
			return (int) getCompField(message, delim, decimal, point, sign);
		case Constants.ENCODE_COMP3:
			result = getComp3Field(message, delim, decimal, point, sign);
			break;
		case Constants.ENCODE_UPACK:
			result = getUnpackedDecimalField(message, delim, decimal, point,
					sign);
			break;
		default:
			result = getNumericStringField(message, delim, decimal, point, sign,
					encodeOption);
			break;
		}

		try {
			if (result == null)
				result = "0";

			if (result.charAt(result.length() - 1) == '.') {
				int index = result.lastIndexOf('.');
				result = result.substring(0, index);
			}

			if (result.charAt(0) != '+')
				return Integer.parseInt(result);
			else
				return Integer.parseInt(result.substring(1));
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + result + "]",e);
		}
	}
	public int getIntField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getIntField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * The binary path converts the raw integer with no decimal scaling: raw 12345 with decimal 2
	 * gives 12345.0. Text such as "12.34" parses with its fraction.
	 */
	public float getFloatField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		String result = null;

		switch (encodeOption) {
		case Constants.ENCODE_COMP:
			return getCompField(message, delim, decimal, point, sign);
		case Constants.ENCODE_COMP3:
			result = getComp3Field(message, delim, decimal, point, sign);
			break;
		case Constants.ENCODE_UPACK:
			result = getUnpackedDecimalField(message, delim, decimal, point,
					sign);
			break;
		default:
			result = getNumericStringField(message, delim, decimal, point, sign,
					encodeOption);
			break;
		}

		try {
			if (result == null)
				result = "0";

			if (result.charAt(result.length() - 1) == '.') {
				int index = result.lastIndexOf('.');
				result = result.substring(0, index);
			}

			if (result.charAt(0) != '+')
				return Float.parseFloat(result);
			else
				return Float.parseFloat(result.substring(1));
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + result + "]",e);
		}
	}
	
	public float getFloatField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getFloatField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Same flow as getFloatField but parsed as double; the binary path is likewise unscaled.
	 */
	public double getDoubleField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		String result = null;

		switch (encodeOption) {
		case Constants.ENCODE_COMP:
			return getCompField(message, delim, decimal, point, sign);
		case Constants.ENCODE_COMP3:
			result = getComp3Field(message, delim, decimal, point, sign);
			break;
		case Constants.ENCODE_UPACK:
			result = getUnpackedDecimalField(message, delim, decimal, point,
					sign);
			break;
		default:
			result = getNumericStringField(message, delim, decimal, point, sign,
					encodeOption);
			break;
		}

		try {
			if (result == null)
				result = "0";

			if (result.charAt(result.length() - 1) == '.') {
				int index = result.lastIndexOf('.');
				result = result.substring(0, index);
			}

			if (result.charAt(0) != '+')
				return Double.parseDouble(result);
			else
				return Double.parseDouble(result.substring(1));
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + result + "]",e);
		}
	}
	
	public double getDoubleField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getDoubleField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Same flow as getShortField, except that an empty field gives null instead of 0.
	 */
	public Short getShortObjectField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		String result = null;

		switch (encodeOption) {
		case Constants.ENCODE_COMP:
			return new Short((short) getCompField(message, delim, decimal, point, sign));
		case Constants.ENCODE_COMP3:
			result = getComp3Field(message, delim, decimal, point, sign);
			break;
		case Constants.ENCODE_UPACK:
			result = getUnpackedDecimalField(message, delim, decimal, point,
					sign);
			break;
		default:
			result = getNumericStringField(message, delim, decimal, point, sign,
					encodeOption);
			break;
		}

		try {
			if (result == null)
				return null;

			if (result.charAt(result.length() - 1) == '.') {
				int index = result.lastIndexOf('.');
				result = result.substring(0, index);
			}

			if (result.charAt(0) != '+')
				return new Short(result);
			else
				return new Short(result.substring(1));
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + result + "]",e);
		}
	}
	
	public Short getShortObjectField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getShortObjectField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Same flow as getIntField, with null for an empty field.
	 */
	public Integer getIntegerObjectField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		String result = null;

		switch (encodeOption) {
		case Constants.ENCODE_COMP:
			return new Integer((int) getCompField(message, delim, decimal, point, sign));
		case Constants.ENCODE_COMP3:
			result = getComp3Field(message, delim, decimal, point, sign);
			break;
		case Constants.ENCODE_UPACK:
			result = getUnpackedDecimalField(message, delim, decimal, point,
					sign);
			break;
		default:
			result = getNumericStringField(message, delim, decimal, point, sign,
					encodeOption);
			break;
		}

		try {
			if (result == null)
				return null;

			if (result.charAt(result.length() - 1) == '.') {
				int index = result.lastIndexOf('.');
				result = result.substring(0, index);
			}

			if (result.charAt(0) != '+')
				return new Integer(result);
			else
				return new Integer(result.substring(1));
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + result + "]",e);
		}
	}
	
	public Integer getIntegerObjectField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getIntegerObjectField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Same flow as getLongField, with null for an empty field.
	 */
	public Long getLongObjectField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		String result = null;

		switch (encodeOption) {
		case Constants.ENCODE_COMP:
			return new Long(getCompField(message, delim, decimal, point, sign));
		case Constants.ENCODE_COMP3:
			result = getComp3Field(message, delim, decimal, point, sign);
			break;
		case Constants.ENCODE_UPACK:
			result = getUnpackedDecimalField(message, delim, decimal, point,
					sign);
			break;
		default:
			result = getNumericStringField(message, delim, decimal, point, sign,
					encodeOption);
			break;
		}

		try {
			if (result == null)
				return null;

			if (result.charAt(result.length() - 1) == '.') {
				int index = result.lastIndexOf('.');
				result = result.substring(0, index);
			}

			if (result.charAt(0) != '+')
				return new Long(result);
			else
				return new Long(result.substring(1));
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + result + "]",e);
		}
	}
	
	public Long getLongObjectField(Message message, String delim, int decimal,
			boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getLongObjectField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Same flow as getFloatField, with null for an empty field.
	 */
	public Float getFloatObjectField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		String result = null;

		switch (encodeOption) {
		case Constants.ENCODE_COMP:
			return new Float(getCompField(message, delim, decimal, point, sign));
		case Constants.ENCODE_COMP3:
			result = getComp3Field(message, delim, decimal, point, sign);
			break;
		case Constants.ENCODE_UPACK:
			result = getUnpackedDecimalField(message, delim, decimal, point,
					sign);
			break;
		default:
			result = getNumericStringField(message, delim, decimal, point, sign,
					encodeOption);
			break;
		}

		try {
			if (result == null)
				return null;

			if (result.charAt(result.length() - 1) == '.') {
				int index = result.lastIndexOf('.');
				result = result.substring(0, index);
			}

			if (result.charAt(0) != '+')
				return new Float(result);
			else
				return new Float(result.substring(1));
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + result + "]",e);
		}
	}
	
	public Float getFloatObjectField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getFloatObjectField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Same flow as getDoubleField, with null for an empty field.
	 */
	public Double getDoubleObjectField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		String result = null;

		switch (encodeOption) {
		case Constants.ENCODE_COMP:
			return new Double(getCompField(message, delim, decimal, point, sign));
		case Constants.ENCODE_COMP3:
			result = getComp3Field(message, delim, decimal, point, sign);
			break;
		case Constants.ENCODE_UPACK:
			result = getUnpackedDecimalField(message, delim, decimal, point,
					sign);
			break;
		default:
			result = getNumericStringField(message, delim, decimal, point, sign,
					encodeOption);
			break;
		}

		try {
			if (result == null)
				return null;

			if (result.charAt(result.length() - 1) == '.') {
				int index = result.lastIndexOf('.');
				result = result.substring(0, index);
			}

			if (result.charAt(0) != '+')
				return new Double(result);
			else
				return new Double(result.substring(1));
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + result + "]",e);
		}
	}
	
	public Double getDoubleObjectField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getDoubleObjectField(message, delim, decimal, point, sign, encodeOption);
	}

	/**
	 * Null for an empty field. Text with digits after a point fails, because BigInteger accepts
	 * only whole numbers.
	 */
	public BigInteger getBigIntegerField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		String result = null;

		switch (encodeOption) {
		case Constants.ENCODE_COMP:
			return BigInteger.valueOf(getCompField(message, delim, decimal,
					point, sign));
		case Constants.ENCODE_COMP3:
			result = getComp3Field(message, delim, decimal, point, sign);
			break;
		case Constants.ENCODE_UPACK:
			result = getUnpackedDecimalField(message, delim, decimal, point,
					sign);
			break;
		default:
			result = getNumericStringField(message, delim, decimal, point, sign,
					encodeOption);
			break;
		}

		try {
			if (result == null)
				return null;

			if (result.charAt(result.length() - 1) == '.') {
				int index = result.lastIndexOf('.');
				result = result.substring(0, index);
			}

			if (result.charAt(0) != '+')
				return new BigInteger(result);
			else
				return new BigInteger(result.substring(1));
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + result + "]",e);
		}
	}
	
	public BigInteger getBigIntegerField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getBigIntegerField(message, delim, decimal, point, sign, encodeOption);
	}

	public BigDecimal getBigDecimalField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		String result = null;

		switch (encodeOption) {
		case Constants.ENCODE_COMP:
			// Here the binary value is scaled by decimal: raw 12345 with decimal 2 gives 123.45,
			// and a decimal of zero or less gives scale 0.
			return BigDecimal.valueOf(getCompField(message, delim, decimal,
					point, sign), (decimal > 0) ? decimal : 0);
		case Constants.ENCODE_COMP3:
			result = getComp3Field(message, delim, decimal, point, sign);
			break;
		case Constants.ENCODE_UPACK:
			result = getUnpackedDecimalField(message, delim, decimal, point,
					sign);
			break;
		default:
			result = getNumericStringField(message, delim, decimal, point, sign,
					encodeOption);
			break;
		}

		try {
			if (result == null)
				return null;

			if (result.charAt(result.length() - 1) == '.') {
				int index = result.lastIndexOf('.');
				result = result.substring(0, index);
			}

			// The BigDecimal keeps the scale of the text, so "+123.45" becomes 123.45 with scale
			// 2.
			if (result.charAt(0) != '+')
				return new BigDecimal(result);
			else
				return new BigDecimal(result.substring(1));
		} catch (Exception e) {
			throw new UnmarshalException("in data : [" + result + "]",e);
		}
	}
	
	public BigDecimal getBigDecimalField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getBigDecimalField(message, delim, decimal, point, sign, encodeOption);
	}

	public String getNumericStringField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption)
			throws UnmarshalException {
		byte[] resultByte = internal(bin,delim.getBytes(),delim.getBytes().length);

		try {
			if (resultByte == null)
				throw new UnmarshalException("delimiter is missing : " + delim);
			message.setOffset(offset);

			int size = resultByte.length - delim.getBytes().length;
			// An empty field gives null, which the numeric getters turn into 0 or null.
			if (size <= 0)
				return null;

			byte[] sourceByte = new byte[size];
			System.arraycopy(resultByte, 0, sourceByte, 0, size);

			// Any option other than ENCODE_NON triggers CharConversion when the conversion type is
			// 1, unlike the per-option table in getByteArrayField.
			if (encodeOption != Constants.ENCODE_NON
					&& message.getConversionType() == 1) {
				sourceByte = HostCodeConversion.CharConversion(sourceByte);
			}

			// An implied decimal point is inserted before the last decimal bytes: "12345" with
			// decimal 2 gives "123.45". This branch decodes with the platform charset, and a
			// decimal larger than the field makes digit negative, so String throws and
			// UnmarshalException results.
			if (!point && decimal > 0) {
				StringBuffer target = new StringBuffer();
				int digit = size - decimal;

				target.append(new String(sourceByte, 0, digit));
				target.append('.');
				target.append(new String(sourceByte, digit, decimal));

				String result = target.toString();

				if (result.equals(""))
					return null;
				else
					return result;
			} else {
				// With an explicit point or no decimals, the text is returned as decoded, signs
				// and spaces included.
				String target = null;

				if (message.getEncoding() == null
						|| message.getEncoding().length() == 0) {
					target = new String(sourceByte);
				} else {
					target = new String(sourceByte, message.getEncoding());
				}

				if (!target.equals(""))
					return target;
				else
					return null;
			}
		} catch (UnmarshalException e) {
			throw e;
	  	} catch (Exception e) {
			throw new UnmarshalException(e);
		}
	}
	
	public String getNumericStringField(Message message, String delim,
			int decimal, boolean point, boolean sign, int encodeOption,boolean lastField)
			throws UnmarshalException {
		this.lastField = lastField;
		return getNumericStringField(message, delim, decimal, point, sign, encodeOption);
	}

	public long getCompField(Message message, String delim, int decimal,
			boolean point, boolean sign) throws UnmarshalException {
		byte[] resultByte = internal(bin,delim.getBytes(),delim.getBytes().length);
		try {
			if (resultByte == null)
				throw new UnmarshalException("delimiter is missing : " + delim);
			message.setOffset(offset);

			int size = resultByte.length - delim.getBytes().length;

			if (size <= 0)
				return 0;

			// big-endian, 첫 바이트는 부호를 가진다.
			long target = resultByte[0];
			// Builds a big-endian two's-complement value: bytes 0xFF 0xFE give -1, then (-1 << 8)
			// | 0xFE = -2, and 0x01 0x00 gives 256. Beyond eight bytes the leading ones are
			// shifted out. internal drops 0x0D bytes and can end the field at 0x0A or the
			// delimiter, so such bytes inside a value do not arrive intact.
			for (int i = 1; i < size; i++)
				target = (target << 8) | (resultByte[i] & 0xFFL);

			return target;
		} catch (Exception e) {
			throw new UnmarshalException(e);
		}
	}

	public String getComp3Field(Message message, String delim, int decimal,
			boolean point, boolean sign) throws UnmarshalException {
		byte[] resultByte = internal(bin,delim.getBytes(),delim.getBytes().length);

		try {
			if (resultByte == null)
				throw new UnmarshalException("delimiter is missing : " + delim);
			message.setOffset(offset);

			int size = resultByte.length - delim.getBytes().length;
			if (size <= 0)
				return null;

			// Packed decimal holds two digits per byte, with the last byte holding one digit and a
			// sign nibble. Bytes 0x12 0x34 0x5C give digits "12345".
			StringBuffer target = new StringBuffer();
			for (int i = 0; i < size - 1; i++) {
				target.append((resultByte[i] & 0xF0) >> 4);
				target.append(resultByte[i] & 0x0F);
			}
			target.append((resultByte[size - 1] & 0xF0) >> 4);

			int signval = resultByte[size - 1] & 0x0F;

			// A sign nibble of C or F gives '+', and every other nibble gives '-'; so 0x5C gives
			// "+12345".
			if (signval == 0x0C || signval == 0x0F) {
				target.insert(0, '+');
			} else {
				target.insert(0, '-');
			}

			// The point is placed regardless of the point flag: "+12345" with decimal 2 inserts at
			// index 4, giving "+123.45".
			if (decimal > 0) {
				target.insert(target.length() - decimal, '.');
			}

			return target.toString();
		} catch (Exception e) {
			throw new UnmarshalException(e);
		}
	}

	public String getUnpackedDecimalField(Message message, String delim,
			int decimal, boolean point, boolean sign) throws UnmarshalException {

		byte[] resultByte = internal(bin,delim.getBytes(),delim.getBytes().length);

		try {
			if (resultByte == null)
				throw new UnmarshalException("delimiter is missing : " + delim);
			message.setOffset(offset);

			int size = resultByte.length - delim.getBytes().length;
			if (size <= 0)
				return null;

			StringBuffer target = new StringBuffer();
			// Zoned decimal keeps one digit in each byte's low nibble, and the last byte's high
			// nibble is the sign zone. Bytes 0xF1 0xF2 0xD3 give "12", then "-12", then "-123".
			for (int i = 0; i < size - 1; i++) {
				target.append(resultByte[i] & 0x0F);
			}

			int signval = (resultByte[size - 1]) & 0xF0;

			if (signval == 0xD0) {
				target.insert(0, '-');
			} else { // F, C, 또는 부호 zone이 아닌 값(ASCII 숫자 등)은 양수로 읽는다.
				target.insert(0, '+');
			}
			target.append(resultByte[size - 1] & 0x0F);

			if (decimal > 0) {
				int digit = size - decimal;
				// The +1 skips the leading sign character: for "-123" with decimal 1, digit is 2,
				// the insert goes at index 3, and the result is "-12.3".
				target.insert(digit + 1, '.');
			}

			return target.toString();
		} catch (Exception e) {
			throw new UnmarshalException(e);
		}
	}

	/**
	 * Bytes consumed so far, counting delimiters, newlines and skipped carriage returns.
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * Changes only the counter reported to the Message; the stream position is not moved.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}
	
	// Reads one field up to and including the delimiter; a line feed ends the record.
	public byte[] internal(InputStream is,byte[] delimiterBytes,int delimiterLength) throws UnmarshalException {
		// Reads one byte at a time. A carriage return is counted but never stored or matched
		// against the delimiter. Every non-null result ends with the full delimiter bytes, whether
		// the field ended on a delimiter match, on a newline or at end of input, so callers can
		// always strip delimiterLength bytes.
		try
		{
			// Final-field mode: a newline can end the field even without a delimiter, and both
			// flags are cleared afterwards, so the next call starts a new record.
			if(lastField) {
				int matchCount = 0;
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				int read = -1;

				while((read = is.read()) != -1) {	
					// Every byte read advances the offset, including the carriage returns and
					// newlines that are not stored.
					offset ++;
					if(read == '\r') {
						continue;	
					} else if (read == '\n') {
						// A newline ends the final field when no delimiter is partly matched and
						// the record already had a field or this field has bytes; the delimiter is
						// appended so callers can strip it. A leading newline in a one-field
						// record is skipped. While a delimiter is partly matched, a newline
						// neither ends the field nor is stored.
						if(matchCount == 0 && (middleField || bout.size() > 0)) {			
							for(int i=0;i<delimiterLength;i++)
								bout.write(delimiterBytes[i]);
							lastField = false;
							middleField = false;
							return bout.toByteArray();
						}
					} else {
						bout.write(read);	
					}
					
					// Matched bytes are already in bout, so on a full match the loop stops with
					// the delimiter at the end of the result.
					if(read == delimiterBytes[matchCount]) {
						// A newline that belongs to the delimiter was not stored above, so it is
						// stored here to keep the whole delimiter at the end of the result.
						if (read == '\n' || read == '\r')
							bout.write(read);
						if(++matchCount == delimiterLength)
							break;
					} else {
						// On a mismatch, matching restarts and the current byte may itself begin
						// the delimiter: with "ab", input "aab" gives counts 1, 1, 2 and then
						// stops.
						matchCount = (read == delimiterBytes[0]) ? 1 : 0;
					}
				}
				
				// End of input also ends the field; if nothing was read, the result is just the
				// delimiter, which callers see as an empty field.
				if(read == -1) {
					for(int i=0;i<delimiterLength;i++)
						bout.write(delimiterBytes[i]);
				}

				lastField = false;
				middleField = false;
				return bout.toByteArray();
			
			} else {			
				// Non-final mode: started records whether any byte other than a carriage return
				// has been taken for this field yet.
				int matchCount = 0;
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				int read = -1;
				boolean started = false;
				
				while((read = is.read()) != -1) {
					offset ++;
					if(read == '\r') {
						continue;	
					}
					else if (read == '\n') {
						
						// A newline after this field has begun ends both the field and the record
						// early. The delimiter is appended and middleField is set.
						if(matchCount == 0 && started) {
							for(int i=0;i<delimiterLength;i++)
								bout.write(delimiterBytes[i]);
							middleField = true;
							return bout.toByteArray();
						}
						
						// A newline before any byte of this field, when an earlier field was read,
						// means the record ended early; returning null makes callers raise
						// "delimiter is missing".
						if(!started && middleField)
							return null;
						
					} else {
						bout.write(read);	
					}
					
					// A leading newline that did not return above also sets started. That way the
					// newline left after a previous record's final delimiter is passed over once,
					// while a second one ends the field as empty.
					if (!started) {
						started = true;
					}
					
					// Same delimiter matching as the final-field branch, including the restart on
					// mismatch.
					if(read == delimiterBytes[matchCount]) {
						if (read == '\n' || read == '\r')
							bout.write(read);
						if(++matchCount == delimiterLength)
							break;
					} else {
						matchCount = (read == delimiterBytes[0]) ? 1 : 0;
					}					
				}
				
				// At end of input the delimiter is appended as in final-field mode, and
				// middleField marks that a non-final field of the record was read.
				if(read == -1) {
					for(int i=0;i<delimiterLength;i++)
						bout.write(delimiterBytes[i]);
					middleField = true;
					return bout.toByteArray();
				}
				// A delimiter match also marks the record as having a field, which changes how the
				// next newline is treated.
				middleField = true;
				return bout.toByteArray();			
			}

		} catch (Exception e) {
			throw new UnmarshalException(e);
		}
	}

}
