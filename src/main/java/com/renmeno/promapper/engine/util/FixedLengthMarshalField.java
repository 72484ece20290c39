/*
 * Builds a fixed-length byte message field by field: each setter or pad call turns one value into
 * bytes and appends an (array, offset, length) slice to targetList, adding that length to
 * totalLength. getMessage later joins the slices in the order they were appended, so the order of
 * setter calls is the order of fields in the output, and an instance keeps this state across
 * calls. Typed setters reduce their value to bytes or to a BigDecimal or Number. They then pass it
 * to setByteArrayField for text and raw bytes with alignment and padding, or to setNumericField
 * for numbers as digit text, zoned, packed or binary.
 */
package com.renmeno.promapper.engine.util;

import com.renmeno.promapper.engine.base.Message;
import com.renmeno.promapper.engine.conversion.UnixCodeConversion;
import com.renmeno.promapper.engine.exception.MarshalException;
import com.renmeno.proobject.core.config.SystemParameter;
import com.renmeno.proobject.model.dataobject.DataObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * 메시지 각 필드를 바이트 배열로 Marshaling하기 위한 Class.
 */
public class FixedLengthMarshalField extends AbstractMarshalField {
	
	/**
     * 고정길이 메시지 데이터 byte array를 담을 Collection 객체.
     */
	protected ArrayList targetList = new ArrayList();
	
	/**
	 * Running sum of the size of every slice in targetList. getMessage sizes its output from it,
	 * so it must change only through addTargetList.
	 */
	protected int totalLength = 0;
	
	/**
	 * Read once when the class loads, and "zero" when no system parameter object exists. The
	 * numeric layouts compare it case-insensitively with "space" and "zero" to pick the fill for
	 * leading integer places; any other value also gives '0'.
	 */
	protected static final String fillType = SystemParameter.getSystemParameter() == null ? 
			"zero"
			:SystemParameter.getSystemParameter().getMessageFldMarshalNumberFillType();
	
	/**
	 * 고정길이 메시지 데이터를 반환하는 메소드.
	 *
	 * @return byte[] 고정길이 메시지 데이터
	 */
	@Override
	public byte[] getMessage(){
		// An empty list, or one holding only zero-length slices, yields a new empty array rather
		// than null.
		if( targetList != null && totalLength > 0){
			byte[] message = new byte[totalLength];
			int offset = 0;
			for(int i=0;i<targetList.size();i++){
				FixedLengthBytes field = (FixedLengthBytes)targetList.get(i);
				byte[] byteArray = field.target;
				// Each slice copies only its own window, so a truncated field with offset 3 and
				// size 5 in an 8-byte array contributes that array's last five bytes.
				System.arraycopy(byteArray, field.offset, message, offset, field.size);
				offset += field.size;
			}
			return message;
		}else{
			return new byte[0];
		}
	}
	
	/**
	 * 고정길이 메시지 바이트 배열의 offset부터 size만큼을 target 목록에 추가하는 메소드
	 *
	 * @param targetBytes 추가할 byte[] 데이터
	 * @param offset 추가를 시작할 byte[] 데이터의 위치
	 * @param size 추가할 byte[] 데이터의 크기
	 */
	protected void addTargetList(byte[] targetBytes, int offset, int size) {
		// The array is stored by reference, not copied, so changing it after this call changes
		// what getMessage later returns.
		targetList.add(new FixedLengthBytes(targetBytes, offset, size));
		totalLength += size;
	}
	
	
	/**
	 * 고정길이 메시지 바이트 배열 target 객체에 추가하는 메소드
	 *
	 * @param targetBytes 추가할 byte[] 데이터
	 */
	protected void addTargetList(byte[] targetBytes) {
		// Whole-array form of the method above; a null array fails here on its length.
		targetList.add(new FixedLengthBytes(targetBytes, 0, targetBytes.length));
		totalLength += targetBytes.length;
	}
	
	/**
	 * 일반 데이터 타입의 필드(Include 필드)를 byte[]로 변환한다.
	 */
	public void setIncludeField(Message message, DataObject source)
			throws MarshalException {
		try {
			// The nested message marshals the data object itself, and its result is appended as
			// one slice with no size, alignment or padding applied. Exceptions other than
			// MarshalException are wrapped so callers see a single exception type.
			addTargetList(message.marshal(source));
		} catch (MarshalException e) {
			throw e;
		} catch (Exception e) {
			throw new MarshalException(e);
		}
	}

	/**
	 * 일반 데이터 타입의 필드(Struct Enter 필드)를 byte[]로 변환한다.
	 */
	public void setStructStartField(Message message, DataObject source)
			throws MarshalException {
		try {
			// Same as setIncludeField: the struct's bytes come from message.marshal and go in
			// unaltered.
			addTargetList(message.marshal(source));
		} catch (MarshalException e) {
			throw e;
		} catch (Exception e) {
			throw new MarshalException(e);
		}
	}
	
	/**
	 * String 데이터 타입의 필드를 처리한다.
	 */
	public void setStringField(Message message, String source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		byte[] sourceByte = null;
		try { 
			// A non-empty encoding name on the message selects the charset; otherwise getBytes
			// uses the platform default. A null string stays null, so setByteArrayField pads the
			// whole field, and an unknown charset name surfaces as MarshalException.
			if(message.getEncoding() != null && message.getEncoding().length()!=0)
				if(source==null)
					sourceByte = null;
				else
					sourceByte = source.getBytes(message.getEncoding());
			else
				if(source==null)
					sourceByte = null;
				else
					sourceByte = source.getBytes();
		} catch ( Exception e ) {
			throw new MarshalException(e);
		}
		// size is counted in bytes after encoding, so truncation in setByteArrayField can cut a
		// multi-byte character in the middle.
		setByteArrayField(message, sourceByte, size, align, fill, decimal, decimalAlign, point, sign, encodeOption);
	}
	
	/**
	 * java.util.Date 객체를 byte[]로 변환하는 메서드.
	 */
	public void setDateField(Message message, Date source, String pattern, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption) throws MarshalException {
		try {
			// With a pattern the date is written as SimpleDateFormat text; a null date becomes a
			// null string, so the field is pure fill.
			if( pattern != null ){ // 데이터 패턴이 지정된 경우 해당 날짜 형식 byte[]로 변환.
				SimpleDateFormat df = new SimpleDateFormat(pattern);
				setStringField(message, (source==null)?null:df.format(source),  size, align, 
						fill, decimal, decimalAlign, point, sign, encodeOption );	
			}else{ // 데이터 패턴이 지정되지 않은 경우 byte[]로 변환.
				// Without a pattern the value is the epoch millisecond count written as a number;
				// a null date gives 0, which is laid out as the number 0, not as padding.
				setLongField(message, (source==null)?0:source.getTime(),  size, align, 
						fill, decimal, decimalAlign, point, sign, encodeOption );
			}
		} catch (MarshalException e) {
			throw e;
		} catch (Exception e) {
			throw new MarshalException( e ); 
		}
	}
	
	/**
	 * java.sql.Timestamp 객체를 byte[]로 변환하는 메서드.
	 */
	public void setTimestampField(Message message, Timestamp source, String pattern, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption) throws MarshalException {

		try {
			// Same two paths as setDateField: with a pattern a null Timestamp gives fill, without
			// one it gives the number 0.
			if( pattern != null ){ // 데이터 패턴이 지정된 경우 해당 날짜 형식 byte[]로 변환
				SimpleDateFormat df = new SimpleDateFormat(pattern);
				setStringField(message, (source==null)?null:df.format(source),  size, align, 
						fill, decimal, decimalAlign, point, sign, encodeOption );	
			}else{ // 데이터 패턴이 지정되지 않은 경우 byte[]로 변환
				setLongField(message, (source==null)?0:source.getTime(),  size, align, 
						fill, decimal, decimalAlign, point, sign, encodeOption);	
			}
			
		} catch (MarshalException e) {
			throw e;
		} catch (Exception e) {
			throw new MarshalException( e ); 
		}
	}
	
	/**
	 * char 데이터 타입의 필드를 처리한다.
	 */
	public void setCharField(Message message, char source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		// The char becomes a one-character string and follows the string path, including the
		// message encoding.
		setStringField(message, Character.toString ( source ), size, align, 
				fill, decimal, decimalAlign, point, sign, encodeOption);
		
	}
	
	/**
	 * boolean 데이터 타입의 필드를 처리한다.
	 */
	public void setBooleanField(Message message, boolean source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		// Boxed and passed on, so the field receives the text true or false.
		setBooleanObjectField(message, Boolean.valueOf ( source ), size, align, 
				fill, decimal, decimalAlign, point, sign, encodeOption);
	}
	
	/**
	 * byte 데이터 타입의 필드를 처리한다.
	 */
	public void setByteField(Message message, byte source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		// A byte of 0 makes this array match the single-zero-byte test in setByteArrayField, so it
		// yields a fully padded field instead of the byte itself.
		byte[] temp = new byte[1];
		temp[0] = source;
		setByteArrayField(message, temp, size, align, fill, decimal, decimalAlign, point, sign, encodeOption);
	}
	
	/**
	 * 지정된 크기만큼 fill 문자로 채운 데이터를 추가한다.
	 */
	public void padByteArrayField(Message message, long _size, String fill)throws MarshalException{
		// The long length is narrowed to int and must be zero or more; zero appends an empty
		// slice.
		int size = (int)_size;
		byte[] tempTarget = new byte[size];
		
		try {
			// No fill, an empty fill or a single space means a space: 0x20 when the message
			// conversion type is 0, otherwise 0x40.
			if( fill == null || fill.equals("") || fill.equals(" ")) {
				if(message.getConversionType() == 0) {
					Arrays.fill(tempTarget, 0, size, (byte)0x20);
	        	} else {
	        		Arrays.fill(tempTarget, 0, size, (byte)0x40);
	        	}
			} else if( "0x00".equals(fill) ) {
				Arrays.fill(tempTarget, 0,  size, (byte)0);
			} else if( "0x20".equals(fill) ) {
				Arrays.fill(tempTarget, 0, size, (byte)0x20);
			} else if( "0x40".equals(fill) ) {
				Arrays.fill(tempTarget, 0, size, (byte)0x40);
			} else {
				// Any other fill uses only its first character, cast to a byte for conversion type
				// 0 and passed through UnixCodeConversion.astoeb for other types; fill "*#" with
				// type 0 writes '*' size times.
				if(message.getConversionType() == 0) {
	        		Arrays.fill(tempTarget, 0, size, (byte)fill.charAt(0));
	        	} else {
	        		Arrays.fill(tempTarget, 0, size, (byte)UnixCodeConversion.astoeb( (short)fill.charAt(0) ));
	        	}
			}
		} catch( Exception e ) {
			throw new MarshalException( e );
		}
		
		// The padding goes in as its own slice, so callers place it before or after data purely by
		// call order.
		addTargetList(tempTarget);
	}
	
	/**
	 * ByteArray 데이터 타입의 필드를 처리한다.
	 */
	public void setByteArrayField(Message message, byte[] source, int size, int align, String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption) throws MarshalException {
		// A null source, or exactly one zero byte, counts as no value and the whole field becomes
		// fill.
		if ( source == null || ( source.length == 1 && source[0] == 0 ) ) { 
			padByteArrayField(message, size, fill);
			return;
		}

		byte[] tempTarget ;
		try {
			// Conversion runs only when the message conversion type is 1; with any other type
			// every option uses the source bytes as they are. Conversion can change the length, so
			// alignment below measures the converted bytes.
			switch(encodeOption) {
				case Constants.ENCODE_NON:
					tempTarget = source;
					break;
				case Constants.ENCODE_KOREAN_1_BYTE:
				case Constants.ENCODE_KOREAN_2_BYTE:
					if(message.getConversionType() == 1) 
						tempTarget = UnixCodeConversion.KoreanConversion(source);
					else tempTarget = source;
					break;
				case Constants.ENCODE_KOREAN_SPACE:
					if(message.getConversionType() == 1)
						tempTarget = UnixCodeConversion.KoreanSpaceConversion(source);
					else tempTarget = source;
					break;
				case Constants.ENCODE_CHAR_SOSI:
					if(message.getConversionType() == 1)
						tempTarget = UnixCodeConversion.KoreanNodelConversion(source);
					else tempTarget = source;
					break;
				case Constants.ENCODE_CHAR_1BYTE:
					if(message.getConversionType() == 1)
						tempTarget = UnixCodeConversion.SingleByteConversion(source);
					else tempTarget = source;
					break;
				default:
					if(message.getConversionType() == 1)
						tempTarget = UnixCodeConversion.CharConversion(source);
					else tempTarget = source;
					break;
			}
		} catch (Exception e) {
			throw new MarshalException( e );
		}
		
		// A conversion that returns null is treated as zero bytes, which then become a field of
		// pure fill.
		if( tempTarget == null ) tempTarget = new byte[0];
		int fillLength;
		switch (align) {
			// Right alignment pads in front; an over-long value keeps its last size bytes, so
			// ABCDEFGH with size 5 gives DEFGH.
			case Constants.ALIGN_RIGHT:
				if( tempTarget.length < size ){
					fillLength = size - tempTarget.length;
					padByteArrayField(message, fillLength, fill);
					addTargetList(tempTarget);
				} else{
					addTargetList(tempTarget, tempTarget.length - size, size);
				}
				break;
			case Constants.ALIGN_CENTER:
				if( tempTarget.length < size ) {
					// Padding is split with the smaller half in front: size 7 and 2 data bytes
					// give 2 fill bytes, the data, then 3 fill bytes.
					int fillFront = (size - tempTarget.length) / 2;
					int fillEnd = size - tempTarget.length - fillFront;
					padByteArrayField(message, fillFront, fill);
					addTargetList(tempTarget);
					padByteArrayField(message, fillEnd, fill);
				} else {
					// An over-long value keeps a middle window: 10 bytes into size 6 gives offset
					// (10-6)/2 = 2, so bytes 2 to 7 are kept.
					int offset = 0;
					if(tempTarget.length != size)
						offset = (tempTarget.length - size)/2;
					addTargetList(tempTarget, offset, size);
				}
				break;
			// Any other align value means left: a long value keeps its first size bytes, and a
			// short one is followed by fill.
			default:
				if( tempTarget.length > size ){
					addTargetList(tempTarget, 0, size);
				} else{
					addTargetList(tempTarget);
				}
				if( tempTarget.length < size ) {
					fillLength = size - tempTarget.length;
					padByteArrayField(message, fillLength, fill);
				}
				break;	
		}
		
	}
	
	/**
	 * 바이너리 데이터 타입의 필드를 처리한다.
	 */
	public void setBinaryField(Message message, byte[] source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		// Binary data takes exactly the byte-array path, including code conversion when the encode
		// option and conversion type call for it.
		setByteArrayField(message, source, size, align, fill, decimal, decimalAlign, point, sign, encodeOption);
	}
	
	/**
	 * long 데이터 타입의 필드를 처리한다.
	 */
	public void setLongField(Message message, long source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		// decimal is forced to 0 so an integer is laid out with no fractional places whatever the
		// caller passed.
		decimal = 0;
		byte[] tempTarget;
		
		// ENCODE_COMP writes a binary integer whose width setCompField picks from size; any other
		// option lays out the decimal text through setNumericField with no point.
		if(encodeOption == Constants.ENCODE_COMP){
			tempTarget = setCompField(source, size, decimal, point, sign);
			addTargetList(tempTarget);
		} else {
			try{
				// Plain digits with a leading '-' for negatives, so -42 becomes the three bytes
				// -42.
				setNumericField(message, new BigDecimal(Long.toString(source)).toPlainString().getBytes(), 
						size, align, fill, decimal, decimalAlign, false, sign, encodeOption);				
			} catch (MarshalException e){
				throw e;
			} catch (Exception e) {
				throw new MarshalException( e ); 
			}
		}
	}
	
	/**
	 * short 데이터 타입의 필드를 처리한다.
	 */
	public void setShortField(Message message, short source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		decimal = 0;
		byte[] tempTarget;
		
		// Short follows the long path: binary for ENCODE_COMP after widening to long, digit text
		// otherwise.
		if(encodeOption == Constants.ENCODE_COMP){
			tempTarget = setCompField(source, size, decimal, point, sign);
			addTargetList(tempTarget);
		} else {
			try{
				setNumericField(message, new BigDecimal(Short.toString(source)).toPlainString().getBytes(), 
						size, align, fill, decimal, decimalAlign, false, sign, encodeOption);				
			} catch (MarshalException e){
				throw e;
			} catch (Exception e) {
				throw new MarshalException( e ); 
			}
		}
	}
	
	/**
	 * ShortObject를 위한 필드 처리 메서드.
	 */
	public void setShortField(Message message, Short source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		// Boxed Short goes through setNumberObjectField: null is padded in text encodings and
		// written as 0 with ENCODE_COMP.
		decimal = 0;
		setShortObjectField(message, source, size, align, fill, decimal, decimalAlign, false, sign, encodeOption);
	}
	
	/**
	 * int 데이터 타입의 필드를 처리한다.
	 */
	public void setIntField(Message message, int source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		decimal = 0;
		byte[] tempTarget;
		
		// Same split as setLongField; the widened int is written in 2, 4 or 8 bytes depending on
		// size alone.
		if(encodeOption == Constants.ENCODE_COMP){
			tempTarget = setCompField(source, size, decimal, false, sign);
			addTargetList(tempTarget);
		} else {
			try{
				setNumericField(message, new BigDecimal(Integer.toString(source)).toPlainString().getBytes(),  
						size, align, fill, decimal, decimalAlign, false, sign, encodeOption);				
			} catch (MarshalException e){
				throw e;
			} catch (Exception e) {
				throw new MarshalException( e ); 
			}
		}		
	}
	
	/**
	 * float 데이터 타입의 필드를 처리한다.
	 */
	public void setFloatField(Message message, float source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {

		byte[] tempTarget;
		if(encodeOption == Constants.ENCODE_COMP){
			// The cast truncates toward zero and decimal is not applied here, so 12.75 under
			// ENCODE_COMP is stored as 12; setBigDecimalField instead shifts by decimal first.
			tempTarget = setCompField((long)source, size, decimal, point, sign);
			addTargetList(tempTarget);
		} else {
			try{
				// Float.toString may give exponent form such as 1.0E10; toPlainString expands it
				// to 10000000000 before layout.
				setNumericField(message, new BigDecimal(Float.toString(source)).toPlainString().getBytes(), 
						size, align, fill, decimal, decimalAlign, point, sign, encodeOption);				
			} catch (MarshalException e){
				throw e;
			} catch (Exception e) {
				throw new MarshalException( e ); 
			}
		}
	}
	
	
	/**
	 * double 데이터 타입의 필드를 처리한다.
	 */
	public void setDoubleField(Message message, double source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {

		byte[] tempTarget;
		if(encodeOption == Constants.ENCODE_COMP){
			// Same truncating cast as the float path, so fractional digits are lost under
			// ENCODE_COMP.
			tempTarget = setCompField((long)source, size, decimal, point, sign);
			addTargetList(tempTarget);
		}else{
			try{
				// Double.toString may give exponent form; toPlainString expands it to plain digits
				// first.
				setNumericField(message, new BigDecimal(Double.toString(source)).toPlainString().getBytes(), 
						size, align, fill, decimal, decimalAlign, point, sign, encodeOption);				
			} catch (MarshalException e){
				throw e;
			} catch (Exception e) {
				throw new MarshalException( e ); 
			}
		}
	}
	
	/**
	 * BooleanObjet 데이터 타입의 필드를 처리한다.
	 */
	public void setBooleanObjectField(Message message, Boolean source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {

		// A null Boolean pads the field; otherwise true or false is encoded with the platform
		// default charset, not the message encoding.
		setByteArrayField(message, (source == null)?null:Boolean.toString(source.booleanValue()).getBytes(), 
				size, align, fill, decimal, decimalAlign, point, sign, encodeOption);
	}
	
	/**
	 * ShortObject 데이터 타입의 필드를 처리한다.
	 */
	public void setShortObjectField(Message message, Short source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		decimal = 0;
		try { 
			// Converted through its decimal string to BigDecimal, which selects the BigDecimal
			// overload of setNumberObjectField with decimal and point switched off.
			setNumberObjectField(message, (source == null)?null:new BigDecimal(source.toString()),  size, align, 
					fill, decimal, decimalAlign, false, sign, encodeOption);
		} catch (MarshalException e) {
			throw e;
		} catch (Exception e) {
			throw new MarshalException( e );
		}
	}
	
	/**
	 * IntegerObjectField 데이터 타입의 필드를 처리한다.
	 */
	public void setIntegerObjectField(Message message, Integer source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		decimal = 0;
		try {
			// Integer takes the same route as Short: null is padded in text encodings, and
			// ENCODE_COMP writes 0.
			setNumberObjectField(message, (source == null)?null:new BigDecimal(source.toString()),  size, align, 
					fill, decimal, decimalAlign, false, sign, encodeOption);
		} catch (MarshalException e) {
			throw e;
		} catch (Exception e) {
			throw new MarshalException( e );
		}
	}
	
	/**
	 * long 값을 Integer 필드로 처리한다.
	 */
	public void setIntegerField(Message message, long source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		decimal = 0;
		// The long goes to the primitive setLongField overload, so no null case arises here.
		setLongField(message, source, size, align, fill, decimal, decimalAlign, false, sign, encodeOption);
	}

	/**
	 * Integer 데이터 타입의 필드를 처리한다.
	 */
	public void setIntegerField(Message message, Integer source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		decimal = 0;
		// Boxed Integer wrapper; a null value keeps the object route's padding rule.
		setIntegerObjectField(message, source, size, align, fill, decimal, decimalAlign, false, sign, encodeOption);
	}
	
	/**
	 * LongObject 데이터 타입의 필드를 처리한다.
	 */
	public void setLongObjectField(Message message, Long source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		decimal = 0;
		try {
			// Long is converted exactly, since its decimal string holds every digit.
			setNumberObjectField(message, (source == null)?null:new BigDecimal(source.toString()),  size, align, 
					fill, decimal, decimalAlign, false, sign, encodeOption);
		} catch (MarshalException e) {
			throw e;
		} catch (Exception e) {
			throw new MarshalException( e );
		}
	}
	
	/**
	 * LongObject 데이터 타입의 필드를 처리한다.
	 */
	public void setLongField(Message message, Long source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		decimal = 0;
		// Boxed Long overload that delegates to setLongObjectField.
		setLongObjectField(message, source, size, align, fill, decimal, decimalAlign, false, sign, encodeOption);
	}
	
	/**
	 * FloatObject 데이터 타입의 필드를 처리한다.
	 */
	public void setFloatObjectField(Message message, Float source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		try {
			// Float.toString supplies the text, so the BigDecimal holds the float's shortest
			// decimal form, e.g. 0.1 for 0.1f rather than its exact binary value.
			setNumberObjectField(message, (source == null ? null : new BigDecimal(source.toString())), 
					size, align, fill, decimal, decimalAlign, point, sign, encodeOption);
		} catch (MarshalException e) {
			throw e;
		} catch (Exception e) {
			throw new MarshalException( e );
		}
	}
	
	/**
	 * FloatObject 데이터 타입의 필드를 처리한다.
	 */
	public void setFloatField(Message message, Float source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		// Boxed Float overload, sharing the null and rounding rules of setFloatObjectField.
		setFloatObjectField(message, source, size, align, fill, decimal, decimalAlign, point, sign, encodeOption);
	}
	
	
	/**
	 * DoubleObject 데이터 타입의 필드를 처리한다.
	 */
	public void setDoubleObjectField(Message message, Double source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		try {
			// Double.toString supplies the text, so the BigDecimal holds the shortest decimal form
			// of the double.
			setNumberObjectField(message, (source == null ? null : new BigDecimal(source.toString())), size, align, 
					fill, decimal, decimalAlign, point, sign, encodeOption);
		} catch (MarshalException e) {
			throw e;
		} catch (Exception e) {
			throw new MarshalException( e );
		}
	}
	
	/**
	 * DoubleObject 데이터 타입의 필드를 처리한다.
	 */
	public void setDoubleField(Message message, Double source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		// Boxed Double overload that delegates to setDoubleObjectField.
		setDoubleObjectField(message, source, size, align, fill, decimal, decimalAlign, point, sign, encodeOption);
	}
	
	
	/**
	 * BigDecimal 데이터 타입의 필드를 처리한다.
	 */
	public void setBigDecimalField(Message message, BigDecimal source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		// Only for ENCODE_COMP with a positive decimal is the point moved right, so the binary
		// integer carries the implied decimals: 12.34 with decimal 2 becomes 1234. Text encodings
		// get the value unshifted and place the digits themselves.
		setNumberObjectField(message, (encodeOption == Constants.ENCODE_COMP && source != null && decimal > 0) ? source.movePointRight(decimal) : source, 
				size, align, fill, decimal, decimalAlign, point, sign, encodeOption);
	}
	
	/**
	 * NumberObject 데이터 타입의 필드를 처리하는 메서드.
	 */
	public void setNumberObjectField(Message message, BigDecimal source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		byte[] tempTarget;
		if(encodeOption == Constants.ENCODE_COMP){
			// longValue drops any fraction left after the shift, and a null source is written as 0
			// rather than padded.
			tempTarget = setCompField((source != null ? source.longValue() : 0), size, 
					decimal, point, sign);
			addTargetList(tempTarget);
		} else {
			try {
				// In the text encodings a null value is all fill.
				if( source == null ) {
					padByteArrayField(message, size, fill);
				} else {
					setNumericField(message, source.toPlainString().getBytes(), size, align, 
							fill, decimal, decimalAlign, point, sign, encodeOption);
				}
			} catch (MarshalException e) {
				throw e;
			} catch (Exception e) {
				throw new MarshalException( e );
			}
		}
	}
	
	/**
	 * BigInteger 데이터 타입의 필드를 처리한다.
	 */
	public void setBigIntegerField(Message message, BigInteger source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		// BigInteger is not a BigDecimal, so this resolves to the Number overload, which lays out
		// toString with point forced off.
		setNumberObjectField(message, source, size, align, 
				fill, decimal, decimalAlign, false, sign, encodeOption);
	}
	
	/**
	 * NumberObject 데이터 타입의 필드를 처리한다.
	 */
	public void setNumberObjectField(Message message, Number source, int size, int align, 
            String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption) 
    throws MarshalException {
		byte[] tempTarget;
		if(encodeOption == Constants.ENCODE_COMP){
			// Number overload: same rules as the BigDecimal one, but it uses toString and does not
			// wrap other exceptions in MarshalException.
			tempTarget = setCompField((source != null ? source.longValue() : 0), size, 
					decimal, point, sign);
			addTargetList(tempTarget);
		} else {
			if( source == null ) {
				padByteArrayField(message, size, fill);
			} else {
				// For an integer type such as BigInteger the text is plain digits with an optional
				// leading '-'.
				setNumericField(message, source.toString().getBytes(), size, 
						align, fill, decimal, decimalAlign, point, sign, encodeOption);
			}
		}
	}
	
	/**
	 * NumberObject 데이터 타입의 필드를 처리한다.
	 */
	public void setNumberField(Message message, BigDecimal source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption)
			throws MarshalException {
		// Plain alias for setBigDecimalField, including its ENCODE_COMP shift.
		setBigDecimalField(message, source, size, align, fill, decimal, decimalAlign, point, 
				sign, encodeOption);
	}
	
	/**
	 * Numeric 데이터를 처리하는 메서드.
	 */
	private  void setNumericField (Message message, byte[] source, int size, int align, 
			String fill, int decimal, int decimalAlign, boolean point, boolean sign, int encodeOption) 
	throws MarshalException {

		byte[] tempTarget; 
		
		try {
			// Each option formats the whole field; the append rule after the switch decides how
			// many of these bytes are kept.
			switch (encodeOption) {
			case Constants.ENCODE_NON:
				// For ENCODE_NON, size counts integer places only: the width adds one for a sign,
				// one for a point and the decimal places. Size 5, decimal 2, sign and point on
				// gives 9 bytes such as -00123.45, and a negative decimal adds nothing.
				tempTarget = setNumericByteField(source, (sign ? 1:0) + size + (point ? 1:0) + (decimal <= -1 ? 0:decimal), 
						decimal, point, sign);
				break;				
			case Constants.ENCODE_UPACK:
				// Zoned decimal: digits are laid out with a forced sign and no point in size + 1
				// bytes, and spaces from a space fillType become '0'. 12.5 with size 5 and decimal
				// 2 gives +01250, whose five digits setUnpackedDecimalField then converts.
				tempTarget = new String(setNumericByteField(source, size + 1, decimal, false, true)).replace(' ', '0').getBytes();
				tempTarget = setUnpackedDecimalField(tempTarget, size, decimal, point, sign);
				break;
			case Constants.ENCODE_COMP3:
				// Packed decimal starts from the same signed digit text, e.g. +01250, which
				// setComp3Field packs into 01 25 0C.
				tempTarget = new String(setNumericByteField(source, size + 1, decimal, false, true)).replace(' ', '0').getBytes();
				tempTarget = setComp3Field(tempTarget, size, decimal, point, sign);
				break;
			default:
				// Other options use the alignment-aware layout, followed by character conversion
				// when the message conversion type is 1.
				tempTarget = setNumericByteFieldChar(source, size, align, decimal, decimalAlign, 
						point, sign);
				if(message.getConversionType() == 1)
					tempTarget = UnixCodeConversion.CharConversion(tempTarget);
				break;
			}
			
			// A null result becomes size zero bytes so the field keeps its length.
			if( tempTarget == null ) tempTarget = new byte[size];
				
			// Options numerically below ENCODE_COMP are appended whole; the rest are cut to their
			// last size bytes when longer, keeping the low-order end.
			if( encodeOption < Constants.ENCODE_COMP ){
				addTargetList(tempTarget);
			} else {
				if( tempTarget.length > size ){
					addTargetList(tempTarget, tempTarget.length - size, size);
				}else{
					addTargetList(tempTarget);
				}
			}
		} catch (MarshalException e) {
			throw e;
		} catch (Exception e) {
			throw new MarshalException( e );
		}
	}
	
	/**
	 * Numeric 바이트 데이터를 처리하는 메서드.
	 */
	private byte[] setNumericByteField(byte[] source, int size, int decimal, boolean point, boolean sign) 
   	throws MarshalException{
		// Lays out signed decimal text in exactly size bytes: optional sign, integer places filled
		// on the left, optional '.', then decimals padded on the right with '0'. Too many integer
		// digits keep the rightmost, too many decimals keep the leftmost, and nothing is rounded,
		// so 12345 in 3 integer places gives 345.
		boolean signFlag = false;
		boolean sourcePoint;
		int sourceOffset = 0;
		int targetOffset = 0;
		int sourceDigit;
		int sourceDecimal;
		int diffDigit;
		int diffDecimal;
		int digit;
		byte[] target = new byte[size];
		byte sourceSignByte;
		byte fillChar = (byte)'0';
		
		// Only the integer part's leading fill follows fillType; trailing decimal places are
		// always '0'.
		if ("space".equalsIgnoreCase(fillType)) {
			fillChar = (byte)' ';
		} else if ("zero".equalsIgnoreCase(fillType)) {
			fillChar = (byte)'0';
		}
		
		try {
			signFlag = false;
			sourcePoint = false;
			int sourceSize = source.length;
			// A zero decimal count drops the point even when requested; this happens before a
			// negative decimal is resolved below.
			if (decimal == 0) point = false;
			
			/* source의 부호정보 파싱 */
			if( source[0] == '+' || source[0] == '-' ) {
				sourceSignByte = source[0];
				sourceOffset++;
				sourceSize--;
			} else {
				sourceSignByte = (byte)'+';
			}
			
			// A negative value gets its '-' even when sign is false, and it then takes an integer
			// place: -5 in a 3-byte field with decimal 0 becomes -05. Positive values get a '+'
			// only when sign is set.
			if( sign || sourceSignByte == '-' ) {
				signFlag = true;
				target[targetOffset] = sourceSignByte;
				targetOffset++;
			}
			
			int i;
			
			for(i=sourceOffset;i < source.length;i++) {
				if(source[i] == '.') {
					break;
				}
			}
			// sourceDigit and sourceDecimal count the digits before and after the '.', so -123.45
			// gives 3 and 2; without a '.' every digit is integer.
			if(i == source.length) {
				sourcePoint = false;
				sourceDigit = sourceSize;
				sourceDecimal = 0;
			} else {
				sourcePoint = true;
				sourceDigit = i-sourceOffset;
				sourceDecimal = sourceSize-sourceDigit-1;
			}
			
			// A negative decimal lets the decimals take whatever the integer part leaves: size 8,
			// no sign, 3.14159 gives 7 available, decimal 6 and output 3.141590. If the integer
			// part alone does not fit, decimals are dropped.
			if(decimal < 0) {
				if(sourcePoint == false) {
					// '.'이 존재하지 않을 경우는 float, double type이 길이 지정을 잘 못한 경우이다.
					// 그래서 decimal을 무조건 0을 만들어 준다.
					decimal = 0;
					point = false;
				} else {
					int availableBytes = size;
					if(signFlag)	// sign이 있는 경우 자리수 - 1
						availableBytes -= 1;
					
					if(sourcePoint)	// '.'이 존재하는 경우 자리수 - 1
						availableBytes -= 1;
					
					if(sourceDigit > availableBytes) {
						// 값이 지정된 길이보다 큰 경우
						// decimal은 0으로 만들어 짜른다.
						decimal = 0;
						point = false;
					} else {
						decimal = availableBytes - sourceDigit;
					}
				}
			}
			
			// 실제로 복사해야 할 길이를 구한다.
			digit = size - decimal;
			
			if(point)
				// '.' 도 어떤 길이를 차지하므로 1000.99일 경우 소숫점까지는 5자리를 차지한다.
				digit -= 1;
			
			if(signFlag)
				// sign이 붙어 있는 경우
				// +123 같은 경우는 '+' 도 사이즈를 차지하므로 1을 뺀다.
				digit -= 1;
			
			// Integer digits that do not fit are cut from the front by starting the copy
			// sourceDigit - digit places in; otherwise fill comes first, then every digit.
			if(sourceDigit > digit) {
				sourceOffset = sourceOffset+(sourceDigit-digit);
				System.arraycopy(source, sourceOffset, target, targetOffset, digit);
				targetOffset = targetOffset + digit;
				sourceOffset = sourceOffset + digit;
			} else{
				diffDigit = digit-sourceDigit;
				Arrays.fill(target, targetOffset, targetOffset+diffDigit, fillChar);
				targetOffset = targetOffset+diffDigit;
				System.arraycopy(source, sourceOffset, target, targetOffset, sourceDigit);
				targetOffset += sourceDigit;
				sourceOffset += sourceDigit;
			}
			
			// The point byte is written only when requested, but a source '.' is skipped either
			// way, so with point off the decimals follow the integer digits with the point
			// implied.
			if(point) {
				target[targetOffset] = '.';
				targetOffset += 1;
			}
			if(sourcePoint)
				sourceOffset++;
			
			// Extra decimals are truncated, not rounded; missing ones become trailing '0' bytes.
			if(sourceDecimal > decimal) {
				System.arraycopy(source, sourceOffset, target, targetOffset, decimal);
			} else {
				System.arraycopy(source, sourceOffset, target, targetOffset, sourceDecimal);
				targetOffset += sourceDecimal;
				diffDecimal = decimal-sourceDecimal;
				Arrays.fill(target, targetOffset, targetOffset+diffDecimal, (byte)'0');
			}
		} catch(Exception e) {
			// Index errors, such as from an empty source or a width too small for sign and point,
			// surface as MarshalException.
			throw new MarshalException( e );
		}
		return target;
	}
	
	/**
	 * Numeric 바이트 데이터를 처리하는 메서드.
	 */
	private byte[] setNumericByteFieldChar(byte[] source, int size, int align, int decimal, 
			int decimalAlign, boolean point, boolean sign) 
       throws MarshalException {
		// Alignment-aware layout used by the default encode option. The output width is sign +
		// size + point + decimal places, fixed before a negative decimal is resolved; integer
		// digits get size places unless a negative decimal splits size between integer and decimal
		// places.
		boolean sourcePoint;
		int sourceOffset = 0;
		int targetOffset = 0;
		int sourceDigit;
		int sourceDecimal;
		int diffDigit;
		int diffDecimal;
		int digit;
		byte[] target;
		byte sourceSignByte;
		byte fillChar = (byte)'0';
		
		if ("space".equalsIgnoreCase(fillType)) {
			fillChar = (byte)' ';
		} else if ("zero".equalsIgnoreCase(fillType)) {
			fillChar = (byte)'0';
		}
		
		try {
			sourcePoint = false;
			digit = size;
			int i;
			int startOffset = 0;
			
			//총크기를 구한다. 부호가 존재하면 1을 더하고 decimal point가 존재하면 1을 더한다.
			target = new byte[(sign ? 1:0)+size+(point ?1:0)+(decimal <= -1 ? 0:decimal)];
			
			// Parsing of the sign and the integer and decimal digit counts matches
			// setNumericByteField.
			int sourceSize = source.length;
			
			/* source의 부호정보 파싱 */
			if( source[0] == '+' || source[0] == '-' ) {
				sourceSignByte = source[0];
				sourceOffset++;
				sourceSize--;
			} else {
				sourceSignByte = (byte)'+';
			}
			
			for(i=sourceOffset;i < source.length;i++) {
				if(source[i] == '.') {
					break;
				}
			}
			
			if(i == source.length) {
				sourcePoint = false;
				sourceDigit = sourceSize;
				sourceDecimal = 0;
			} else {
				sourcePoint = true;
				sourceDigit = i-sourceOffset;
				sourceDecimal = sourceSize-sourceDigit-1;
			}
			
			// A negative decimal divides size by align: right-aligned 12.5 in size 6 gives decimal
			// 1 and digit 5, written 00012.5 with a point.
			if(decimal < 0) {
				switch(align) {
				  case Constants.ALIGN_RIGHT:
					if(sourceDecimal < size) {
						decimal = sourceDecimal;
						digit = size-decimal;
						align = Constants.ALIGN_RIGHT;
					} else {
						decimal = size;
						digit = 0;
					}
					break;
				  // Center: an over-long value drops about equally from both ends. 1234.5678 in
				  // size 6 has excess 2, starts one digit in, keeps 234 and 567, and then aligns
				  // the integer part right and the decimals left.
				  case Constants.ALIGN_CENTER:
					if(sourceDigit+sourceDecimal > size) {
						startOffset = (sourceDigit+sourceDecimal-size)/2;
						digit = sourceDigit-startOffset;
						decimal = size-digit;
						align = Constants.ALIGN_RIGHT;
						decimalAlign = Constants.ALIGN_LEFT;
					} else {
						digit = sourceDigit;
						decimal = sourceDecimal;
					}
					break;
				  // Left or unknown align: integer digits stay whole, and places beyond
				  // sourceDecimal move back to the integer side as leading fill, so 12.5 in size 6
				  // also becomes digit 5 and decimal 1. If the integer part fills size, decimals
				  // are dropped.
				  default:
					if(sourceDigit < size) {
						decimal = size-sourceDigit;
						digit = sourceDigit;
						if(decimal > sourceDecimal) {
							digit = digit+(decimal-sourceDecimal);
							decimal = sourceDecimal;
						} 
						decimalAlign = Constants.ALIGN_LEFT;
					} else {
						decimal = 0;
					}
					break;
				}
			}
			
			// Only the sign flag writes a sign byte here; a negative value with sign off is laid
			// out without its '-'.
			if(sign) {
				target[targetOffset] = sourceSignByte;
				targetOffset++;
			}
			
			// Over-long integer part: right keeps the last digits, center drops half the excess
			// from the front, anything else keeps the first, so 12345 in 3 places gives 345, 234
			// or 123. The source offset then moves past every integer digit, whichever were kept.
			if(sourceDigit > digit) {
				int alignAdjust = 0;
				switch(align) {
				  case Constants.ALIGN_RIGHT:
					alignAdjust = sourceDigit-digit;
					break;
				  case Constants.ALIGN_CENTER:
					alignAdjust = (sourceDigit-digit)/2;
					break;
				}
				
				sourceOffset = sourceOffset+alignAdjust;
				
				System.arraycopy(source, sourceOffset, target, targetOffset, digit);
				targetOffset = targetOffset + digit;
				sourceOffset = sourceOffset + (sourceDigit-alignAdjust);
			}else{
				diffDigit = digit-sourceDigit;
				// Short integer parts are always filled on the left, whatever align says.
				Arrays.fill(target, targetOffset, targetOffset+diffDigit, fillChar);
				targetOffset = targetOffset+diffDigit;
				System.arraycopy(source, sourceOffset, target, targetOffset, sourceDigit);
				targetOffset += sourceDigit;
				sourceOffset += sourceDigit;
			}
			
			if(point) {
				target[targetOffset] = '.';
				targetOffset += 1;
			}
			
			if(sourcePoint)
				sourceOffset++;
			
			// decimalAlign picks the window of over-long decimals in the same way: right keeps the
			// last, center the middle, anything else the first.
			if(sourceDecimal > decimal) {
				switch(decimalAlign) {
				  case Constants.ALIGN_RIGHT:
					sourceOffset += sourceDecimal-decimal;
					break;
				  case Constants.ALIGN_CENTER:
					sourceOffset += (sourceDecimal-decimal)/2;
					break;
				}
				System.arraycopy(source, sourceOffset, target, targetOffset, decimal);
			} else {
				System.arraycopy(source, sourceOffset, target, targetOffset, sourceDecimal);
				targetOffset += sourceDecimal;
				diffDecimal = decimal-sourceDecimal;
				Arrays.fill(target, targetOffset, targetOffset+diffDecimal, (byte)'0');
			}
		} catch(Exception e) {
			throw new MarshalException( e );
		}
		return target;
	}
	
	/**
	 * Long 바이트 데이터를 처리하는 메서드.
	 */
	private byte[] setCompField (long source, int size, int decimal, boolean point, boolean sign) {
		// Big-endian two's-complement integer whose width depends only on size: up to 4 gives 2
		// bytes, up to 9 gives 4, more gives 8. decimal, point and sign are unused, and higher
		// bits are discarded, so 300 with size 4 gives 01 2C and -1 gives FF FF.
		byte[] target;
		
		if(size <= 4){
			target = new byte[2];
				
			target[0] = (byte)((source&0xff00L)>>8);
			target[1] = (byte)(source&0xffL);
		}else if(size <= 9){
	 		target = new byte[4];
	 		
	 		target[0] = (byte)((source&0xff000000L)>>24);
	 		target[1] = (byte)((source&0xff0000L)>>16);
	 		target[2] = (byte)((source&0xff00L)>>8);
	 		target[3] = (byte)(source&0xffL);
		}else{
	 		target = new byte[8];
				
			target[0] = (byte)((source&0xff00000000000000L)>>56);
			target[1] = (byte)((source&0xff000000000000L)>>48);
			target[2] = (byte)((source&0xff0000000000L)>>40);
			target[3] = (byte)((source&0xff00000000L)>>32);
			target[4] = (byte)((source&0xff000000L)>>24);
			target[5] = (byte)((source&0xff0000L)>>16);
			target[6] = (byte)((source&0xff00L)>>8);
			target[7] = (byte)(source&0xffL);
		}
		return target;
	}
	
	
	/**
	 * byte array 형태의 ascii string을  byte array 형태의 packed decimal(comp-3) 형태로 변환하는 
	 * 기능을 하는 메서드
	 * 
	 * @param source    byte array 형태의ascii string
	 * @return          byte array 형태의  packed decimal
	 */
	private byte[] setComp3Field(byte[] source, int size, int decimal, boolean point, boolean sign)
	throws MarshalException{
		
		// Packs decimal digits two per byte with a final sign nibble, 12 (C) for positive and 13
		// (D) for negative.
		byte[] baAscii = source;
		
		if (baAscii == null) {
			return baAscii;
		}

		try {
			String strAscii = new String(baAscii).trim();
			// Blank text packs as zero.
			if ("".equals(strAscii)) {
				strAscii = "0";
			}

			char caAscii[] = strAscii.toCharArray();
			int idx = 0;
			boolean bMinusSign = false;
			int iArrayLength = caAscii.length;
	
			// 부호처리(부호가 있는 경우 제외)
			if (caAscii[0] == '-') {
				bMinusSign = true;
				iArrayLength--;
				idx++;
			} else if (caAscii[0] == '+') {
				iArrayLength--;
				idx++;
			}
	
			// digits / 2 + 1 bytes hold every digit plus the sign nibble, so 5 digits need 3
			// bytes.
			byte baResult[] = new byte[iArrayLength / 2 + 1]; // byte 배열로 저장.
			int bNum = 0;
			int i = 0;
			while (idx <= iArrayLength) {
				// 마지막 자리인 경우 부호 nibble을 붙인다.
				if(caAscii.length == idx + 1) {
					bNum = (Byte.parseByte(String.valueOf(caAscii[idx]), 16) << 4) |
					(bMinusSign ? 13 : 12);
					baResult[i] = (byte) bNum;
					break;
				}
				
				// With an even digit count the first byte holds a single digit in its low nibble
				// so the rest pair up: 1234 packs to 01 23 4C.
				if (i == 0 && iArrayLength % 2 == 0) { // 만약 첫번째 자리이고 짝수자리수라면
					bNum = Byte.parseByte(String.valueOf(caAscii[idx]), 16) & 0xff;
					idx++;
				} 
				else {
					bNum = (Byte.parseByte(String.valueOf(caAscii[idx]), 16) << 4) |
					 Byte.parseByte(String.valueOf(caAscii[idx + 1]), 16) & 0xff;
					idx += 2;
				}
	
				baResult[i] = (byte) bNum;
				i++;
			}
			return baResult;	
		} catch (Exception e) {
			throw new MarshalException(e);
		}
	}
	
	/**
	 * byte array 형태의 ascii string을 byte array형태의 unpacked decimal 형태로 변환하는 
	 * 기능을 하는 메서드(zoned decimal, display decimal) 
	 * 
	 * @param source    byte array 형태의ascii string
	 * @return          byte array 형태의 unpacked decimal
	 */
	private byte[] setUnpackedDecimalField(byte[] source, int size, int decimal, boolean point, boolean sign) 
	throws MarshalException{
		// Writes one zoned byte per digit after the leading sign, which setNumericField always
		// supplies; the result has exactly size bytes.
		boolean signType; // true : plus,  false : minus;	
		
		byte[] target = new byte[size];
		int sourceOffset = 0;
		int targetOffset = 0;
	
		
		try {
			signType = true;
			
			if(source[0] == '-') signType = false;
			// The first byte is skipped as the sign whatever it holds; only '-' marks the value
			// negative.
			sourceOffset++;
			
			for(int i=0; i < size; i++) {
				if(source[sourceOffset] !='.') {
				    // Adding 0xC0 to an ASCII digit gives high nibble F, so '1' (0x31) becomes
				    // 0xF1.
				    target[targetOffset] = (byte)(source[sourceOffset]+0xC0);
				    targetOffset++;
				    sourceOffset++;
				}
			}
			
			// For a negative value 0x20 is taken from the last byte, turning high nibble F into D,
			// so 0xF0 becomes 0xD0.
			if(!signType) target[targetOffset-1] = (byte) (target[targetOffset-1]-0x20);
		} catch (Exception e) {
			throw new MarshalException(e);
		}
		
		return target;
	}

	/**
	 * A window of size bytes starting at offset in target, recorded without copying; getMessage
	 * reads these fields directly.
	 */
	protected class FixedLengthBytes {
		private byte[] target;
		private int size;
		private int offset;
		
		public FixedLengthBytes(byte[] target, int offset, int size) {
			this.target = target;
			this.size = size;
			this.offset = offset;
		}
		
	}
	
	/**
	 * 메세지 데이터 전체 길이 반환
	 * @return 메세지 데이터 전체 길이
	 */
	public int getTotalLength() {
		// Equals the length of the array getMessage returns, without building it.
		return totalLength;
	}
	
}
