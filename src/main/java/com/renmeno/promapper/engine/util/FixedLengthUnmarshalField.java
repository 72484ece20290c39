package com.renmeno.promapper.engine.util;

import com.renmeno.promapper.engine.base.Message;
import com.renmeno.promapper.engine.conversion.HostCodeConversion;
import com.renmeno.promapper.engine.exception.UnmarshalException;
import com.renmeno.proobject.core.config.SystemParameter;
import com.renmeno.proobject.model.dataobject.DataObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class FixedLengthUnmarshalField extends AbstractUnmarshalField {

	private byte[] source;  // null이 아니어야한다.
    private int offset;
    
    protected static final String fillType 
    = (SystemParameter.getSystemParameter() == null) ? "zero" : SystemParameter.getSystemParameter().getMessageFldMarshalNumberFillType();

    /**
     * offset을 0으로 설정해서 생성한다.
     */
    public FixedLengthUnmarshalField(byte[] source) {
        this.source = source;
        this.offset = 0;
    }

    /**
     * offset을 설정해서 생성한다.
     */
    public FixedLengthUnmarshalField(byte[] source, int offset) {
        this.source = source;
        this.offset = offset;
    }
    
    /**
     * dataobject type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public void getIncludeField(Message message, DataObject dataObj) throws UnmarshalException{
    	try{
        	offset = message.unmarshal(source, offset, dataObj);
        } catch (UnmarshalException e) {
            throw e;
        } catch (Exception e) {
        	throw new UnmarshalException(e);
        }
    }
    
    /**
     * struct type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public void getStructStartField(Message message, DataObject dataObj) throws UnmarshalException{
    	try{
    		offset = message.unmarshal(source, offset, dataObj);
    	} catch (UnmarshalException e) {
            throw e;
        } catch (Exception e) {
        	throw new UnmarshalException(e);
        }
    }

    /**
     * string type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public String getStringField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
    	byte[] tempTarget = getByteArrayField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    	if(tempTarget == null)
            return null;
        try {
        	if(message.getEncoding() == null || message.getEncoding().length() == 0)
    			return new String(tempTarget);
    		else
    			return new String(tempTarget, message.getEncoding());
        } catch (Exception e) {
            throw new UnmarshalException("in data : ["+tempTarget+"]", e);
        }
    }

    /**
     * dateformat type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public Date getDateField(Message message, String pattern, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException{
    	byte[] tempTarget = getByteArrayField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    	
    	if(tempTarget == null)
    		return null;
    	
        if(new String(tempTarget) == null || "".equals(new String(tempTarget))) {
            return null;
        }
        
        try {
            if (pattern != null) {
                SimpleDateFormat df = new SimpleDateFormat(pattern);
                return df.parse(new String(tempTarget));
            } else {
                return new Date(Long.parseLong(new String(tempTarget)));
            }
        } catch (Exception e) {
            throw new UnmarshalException("in data : ["+new String(tempTarget)+"] dateformat : ["+pattern+"]", e);
        }
    }

    /**
     * timestamp type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public Timestamp getTimestampField(Message message, String pattern, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException{
    	byte[] tempTarget = getByteArrayField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    	if(tempTarget == null)
    		return null;
        if(new String(tempTarget) == null || "".equals(new String(tempTarget))) {
            return null;
        }
        
        try {
            if (pattern != null) {
                SimpleDateFormat df = new SimpleDateFormat(pattern);
                return new Timestamp(df.parse(new String(tempTarget)).getTime());
            } else {
                return new Timestamp(Long.parseLong(new String(tempTarget)));
            }
        } catch (Exception e) {
            throw new UnmarshalException("in data : ["+new String(tempTarget)+"] dateformat : ["+pattern+"]", e);
        }
    }

    /**
     * char type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public char getCharField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException{
        byte[] tempTarget = getByteArrayField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
        if (tempTarget == null || tempTarget.length == 0) {
            return '\u0000';
        } else {
            try {
                return (message.getEncoding() == null || message.getEncoding().length() == 0 ? new String(tempTarget) : new String(tempTarget, message.getEncoding())).charAt(0);
            } catch (Exception e) {
                throw new UnmarshalException("in data : ["+new String(tempTarget)+"] index : 0 ", e);
            }
        }
    }

    /**
     * boolean type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public boolean getBooleanField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException{
        byte[] tempTarget = getByteArrayField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
        if (tempTarget == null) {
            return false;
        } else {
        	if (tempTarget.length >= 4 && tempTarget[0] == 't' && tempTarget[1] == 'r' && tempTarget[2] == 'u' && tempTarget[3] == 'e') {
        		return true;
        	} else {
        		return false;
        	}
        }
    }

    /**
     * byte type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public byte getByteField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException{
    	byte[] tempTarget = getByteArrayField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
        if (tempTarget == null) {
            return 0;
        } else if(tempTarget.length > 0) {
            return tempTarget[0];
        } else {
            return 32;
        }
    }

    /**
     * bytearray type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public byte[] getByteArrayField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
		try {
		    int restSize = source.length - offset;
		    if(restSize <= 0) return null; 

		    if(restSize < size){
		        size = restSize;
		    }
		    
			int start = offset;              // 일단 start 를 대입한다.
			int end = offset + size;         // 일단 end 를 대입한다.
			
			if(fill != null && !"".equals(fill)) {	// fill 값이 없을경우 skip한다.
				char fillCharacter;

                if(" ".equals(fill)) {
                    if (message.getConversionType() == 1) {
						fillCharacter = (char) 0x40;
					} else {
						fillCharacter = (char) 0x20;
					}
                } else if("0x00".equalsIgnoreCase(fill)) {
                    fillCharacter = (char) 0x00;
                } else if("0x20".equalsIgnoreCase(fill)) {
                    fillCharacter = (char) 0x20;
                } else if("0x40".equalsIgnoreCase(fill)) {
                    fillCharacter = (char) 0x40;
                } else {
                   fillCharacter = fill.charAt(0);
                }
				switch (align) {      // 정렬방법에 따라 앞이나 뒤에 있는 fill character를 제거한다.
				case Constants.ALIGN_NON:
					break;            // fill remove 를 하지 않는다.
				case Constants.ALIGN_RIGHT:  // 앞부분의 fill character를 제거한다.
					for (; start < end && source[start] == fillCharacter; start++);
					break;
				case Constants.ALIGN_CENTER:  // 앞뒤의 fill character를 제거한다.
					for (; start < end && source[end-1] == fillCharacter; end--);
					for (; start < end && source[start] == fillCharacter; start++);
					break;
				default:  // 뒷부분의 fill character를 제거한다.
					for (; start < end && source[end-1] == fillCharacter; end--);
					break;
				}
			}
			// trimFlag 에 따라 공백(0x00 포함)을 trim 한다. host 변환이면 EBCDIC 공백을 사용한다.
        	char spaceCharacter = ' ';
        	
        	if (message.getConversionType() == 1) {
				spaceCharacter = '@';
			}
            switch (trimFlag) {
            case Constants.TRIM_RIGHT:   // 뒷부분 trim
            	for (; start < end && ((0x00 == source[end - 1]) || (source[end - 1] == spaceCharacter)); end--);
            	break;
            case Constants.TRIM_LEFT:   // 앞부분 trim
            	for (; start < end && ((0x00 == source[start]) || (source[start] == spaceCharacter)); start++);
            	break;
            case Constants.TRIM_LEFTRIGHT:   // 앞뒤 trim
            	for (; start < end && ((0x00 == source[end - 1]) || (source[end - 1] == spaceCharacter)); end--);
            	for (; start < end && ((0x00 == source[start]) || (source[start] == spaceCharacter)); start++);
            	break;
            default:
            }
			if(start == end - 1 && trimFlag != Constants.TRIM_NONE && source[start] == spaceCharacter) return null; 
			
			// start와 end 사이의 바이트 배열을 생성한다. 이것이 우리가 원하는 바이트 배열이다.
			byte[] tempSource = new byte[end - start];
			System.arraycopy(source, start, tempSource, 0, end - start);
			
			// offset 변수를 fixed length만큼 증가시킨다. 이것이 다음 필드를 읽을때 필요한 값이다.
			offset += size;
			
			byte[] tempTarget;
			
			switch (encodeOption) {
			
			case Constants.ENCODE_NON:
				tempTarget = tempSource;
				break;
			case Constants.ENCODE_KOREAN_1_BYTE:
				if(message.getConversionType() == 1)
					tempTarget = HostCodeConversion.KoreanConversion(tempSource);
				else
					tempTarget = tempSource;
				break;
			case Constants.ENCODE_KOREAN_2_BYTE:
				if(message.getConversionType() == 1)
					tempTarget = HostCodeConversion.KoreanNodelConversion(tempSource);
				else
					tempTarget = tempSource;
				break;
			case Constants.ENCODE_KOREAN_SPACE:
				if(message.getConversionType() == 1)
					tempTarget = HostCodeConversion.KoreanSpaceConversion(tempSource);
				else
					tempTarget = tempSource;
				break;
			case Constants.ENCODE_CHAR_SOSI:
				if(message.getConversionType() == 1)
					tempTarget = HostCodeConversion.SingleByteConversion(tempSource);
				else
					tempTarget = tempSource;
				break;
			case Constants.ENCODE_CHAR_1BYTE:
				if(message.getConversionType() == 1)
					tempTarget = HostCodeConversion.SingleByteConversion(tempSource);
				else
					tempTarget = tempSource;
				break;
			default:
				if(message.getConversionType() == 1)
					tempTarget = HostCodeConversion.CharConversion(tempSource);
				else
					tempTarget = tempSource;
			}
			// 배열의 길이가 0이면 null을 반환한다.
			if(tempTarget == null || tempTarget.length == 0)
				tempTarget = null;
            return tempTarget;
		} catch (Exception e) {
			throw new UnmarshalException(e);
		}  
	}
    /**
     * long type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public long getLongField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
    	String result = null;
    	decimal = 0;
        point = false;
    	switch(encodeOption){
    	case Constants.ENCODE_COMP:
    		return getCompField(message, size, align, fill, decimal, point, sign);
    	case Constants.ENCODE_COMP3:
    		result = getComp3Field(message, size, align, fill, decimal, point, sign);
    		break;
    	case Constants.ENCODE_UPACK:
    		result = getUnpackedDecimalField(message, size, align, fill, decimal, point, sign);
    		break;
    	default:
            size = ((sign)?1:0) + size + ((point)?1:0) + ((decimal <= -1)?0:decimal);
            result = getNumericStringField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    		break;
        }
        try{
            if(result == null) result = "0";
            return Long.parseLong(result);
        }catch(Exception e){
            throw new UnmarshalException("in data : ["+result+"]", e);
        }
        
    }
    
    /**
     * short type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public short getShortField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
    	decimal = 0;
        point = false;
    	String result = null;
    	switch(encodeOption){
    	case Constants.ENCODE_COMP:
    		return (short) getCompField(message, size, align, fill, decimal, point, sign);
    	case Constants.ENCODE_COMP3:
    		result = getComp3Field(message, size, align, fill, decimal, point, sign);
        	break;
    	case Constants.ENCODE_UPACK:
    		result = getUnpackedDecimalField(message, size, align, fill, decimal, point, sign);
    		break;
    	default:
            size = ((sign)?1:0) + size + ((point)?1:0) + ((decimal <= -1)?0:decimal);
            result = getNumericStringField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    		break;
        }
        try{
            if(result == null) result = "0";
            return Short.parseShort(result);
        }catch(Exception e){
            throw new UnmarshalException("in data : ["+result+"]", e);
        }
    }
    
    /**
     * int type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public int getIntField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
    	decimal = 0;
        point = false;
    	String result = null;
    	switch(encodeOption){
    	case Constants.ENCODE_COMP:
    		return (int) getCompField(message, size, align, fill, decimal, point, sign);
    	case Constants.ENCODE_COMP3:
    		result = getComp3Field(message, size, align, fill, decimal, point, sign);
    		break;
    	case Constants.ENCODE_UPACK:
    		result = getUnpackedDecimalField(message, size, align, fill, decimal, point, sign);
    		break;
    	default:
            size = ((sign)?1:0) + size + ((point)?1:0) + ((decimal <= -1)?0:decimal);
            result = getNumericStringField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    		break;
        }
        try{
            if(result == null) result = "0";
            return Integer.parseInt(result);
        }catch(Exception e){
            throw new UnmarshalException("in data : ["+result+"]", e);
        }
    }
    
    /**
     * float type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public float getFloatField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
    	String result = null;
    	switch(encodeOption){
    	case Constants.ENCODE_COMP:
    		return (float) getCompField(message, size, align, fill, decimal, point, sign);
    	case Constants.ENCODE_COMP3:
    		result = getComp3Field(message, size, align, fill, decimal, point, sign);
    		break;
    	case Constants.ENCODE_UPACK:
    		result = getUnpackedDecimalField(message, size, align, fill, decimal, point, sign);
    		break;
    	default:
            size = ((sign)?1:0) + size + ((point)?1:0) + ((decimal <= -1)?0:decimal);
            result = getNumericStringField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    		break;
        }
        
        try{
            if(result == null) result = "0";
            return Float.parseFloat(result);
        }catch(Exception e){
            throw new UnmarshalException("in data : ["+result+"]", e);
        }
        
    }

    /**
     * double type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public double getDoubleField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
    	String result = null;
    	switch(encodeOption){
    	case Constants.ENCODE_COMP:
    		return getCompField(message, size, align, fill, decimal, point, sign);
    	case Constants.ENCODE_COMP3:
    		result = getComp3Field(message, size, align, fill, decimal, point, sign);
    		break;
    	case Constants.ENCODE_UPACK:
    		result = getUnpackedDecimalField(message, size, align, fill, decimal, point, sign);
    		break;
    	default:
            size = ((sign)?1:0) + size + ((point)?1:0) + ((decimal <= -1)?0:decimal);
            result = getNumericStringField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    		break;
        }
    
        try{
            if(result == null) result = "0";
            return Double.parseDouble(result);
        }catch(Exception e){
            throw new UnmarshalException("in data : ["+result+"]", e);
        }
        
    }
    
    /**
     * booleanobject type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public Boolean getBooleanObjectField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException{
    	byte[] tempTarget = getByteArrayField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
        if (tempTarget == null) {
            return null;
        } else {
        	if (tempTarget.length >= 4 && tempTarget[0] == 't' && tempTarget[1] == 'r' && tempTarget[2] == 'u' && tempTarget[3] == 'e') {
        		return true;
        	} else if (tempTarget.length >= 5 && tempTarget[0] == 'f' && tempTarget[1] == 'a' && tempTarget[2] == 'l' && tempTarget[3] == 's' && tempTarget[4] == 'e') {
        		return false;
        	} else {
        		return null;
        	}
        }
    }
    
    /**
     * shortobject type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public Short getShortObjectField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
    	decimal = 0;
        point = false;
    	String result = null;
    	switch(encodeOption){
    	case Constants.ENCODE_COMP:
    		return new Short((short) getCompField(message, size, align, fill, decimal, point, sign));
    	case Constants.ENCODE_COMP3:
    		result = getComp3Field(message, size, align, fill, decimal, point, sign);
    		break;
    	case Constants.ENCODE_UPACK:
    		result = getUnpackedDecimalField(message, size, align, fill, decimal, point, sign);
    		break;
    	default:
            size = ((sign)?1:0) + size + ((point)?1:0) + ((decimal <= -1)?0:decimal);
            result = getNumericStringField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    		break;
        }
        try{
            if(result == null) return null;
            return new Short(result);
        }catch(Exception e){
            throw new UnmarshalException("in data : ["+result+"]", e);
        }
    }

    /**
     * integerobject type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public Integer getIntegerObjectField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
    	decimal = 0;
        point = false;
    	String result = null;
    	switch(encodeOption){
    	case Constants.ENCODE_COMP:
    		return new Integer((int) getCompField(message, size, align, fill, decimal, point, sign));
    	case Constants.ENCODE_COMP3:
    		result = getComp3Field(message, size, align, fill, decimal, point, sign);
    		break;
    	case Constants.ENCODE_UPACK:
    		result = getUnpackedDecimalField(message, size, align, fill, decimal, point, sign);
    		break;
    	default:
            size = ((sign)?1:0) + size + ((point)?1:0) + ((decimal <= -1)?0:decimal);
            result = getNumericStringField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    		break;
        }
        try{
            if(result == null) return null;
            return new Integer(result);
        }catch(Exception e){
            throw new UnmarshalException("in data : ["+result+"]", e);
        }
    }

    /**
     * longobject type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public Long getLongObjectField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
    	decimal = 0;
        point = false;
    	String result = null;
    	switch(encodeOption){
    	case Constants.ENCODE_COMP:
    		return new Long(getCompField(message, size, align, fill, decimal, point, sign));
    	case Constants.ENCODE_COMP3:
    		result = getComp3Field(message, size, align, fill, decimal, point, sign);
    		break;
    	case Constants.ENCODE_UPACK:
    		result = getUnpackedDecimalField(message, size, align, fill, decimal, point, sign);
    		break;
    	default:
            size = ((sign)?1:0) + size + ((point)?1:0) + ((decimal <= -1)?0:decimal);
            result = getNumericStringField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    		break;
        }
        try{
            if(result == null) return null;
            return new Long(result);
        }catch(Exception e){
            throw new UnmarshalException("in data : ["+result+"]", e);
        }
    }
    
    /**
     * floatobject type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public Float getFloatObjectField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
    	String result = null;
    	switch(encodeOption){
    	case Constants.ENCODE_COMP:
    		return new Float(getCompField(message, size, align, fill, decimal, point, sign));
    	case Constants.ENCODE_COMP3:
    		result = getComp3Field(message, size, align, fill, decimal, point, sign);
    		break;
    	case Constants.ENCODE_UPACK:
    		result = getUnpackedDecimalField(message, size, align, fill, decimal, point, sign);
    		break;
    	default:
            size = ((sign)?1:0) + size + ((point)?1:0) + ((decimal <= -1)?0:decimal);
            result = getNumericStringField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    		break;
        }
        
        try{
            if(result == null)return null;
            return new Float(result);
        }catch(Exception e){
            throw new UnmarshalException("in data : ["+result+"]", e);
        }
        
    }

    /**
     * doubleobject type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public Double getDoubleObjectField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
    	String result = null;
    	switch(encodeOption){
    	case Constants.ENCODE_COMP:
    		return new Double(getCompField(message, size, align, fill, decimal, point, sign));
    	case Constants.ENCODE_COMP3:
    		result = getComp3Field(message, size, align, fill, decimal, point, sign);
    		break;
    	case Constants.ENCODE_UPACK:
    		result = getUnpackedDecimalField(message, size, align, fill, decimal, point, sign);
    		break;
    	default:
            size = ((sign)?1:0) + size + ((point)?1:0) + ((decimal <= -1)?0:decimal);
            result = getNumericStringField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    		break;
        }
        
        try{
            if(result == null) return null;
            return new Double(result);
        }catch(Exception e){
            throw new UnmarshalException("in data : ["+result+"]", e);
        }
        
    }

    /**
     * biginteger type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public BigInteger getBigIntegerField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
    	decimal = 0;
        point = false;
    	String result = null;
    	switch(encodeOption){
    	case Constants.ENCODE_COMP:
    		return BigInteger.valueOf(getCompField(message, size, align, fill, decimal, point, sign));
    	case Constants.ENCODE_COMP3:
    		result = getComp3Field(message, size, align, fill, decimal, point, sign);
    		break;
    	case Constants.ENCODE_UPACK:
    		result = getUnpackedDecimalField(message, size, align, fill, decimal, point, sign);
    		break;
    	default:
            size = ((sign)?1:0) + size + ((point)?1:0) + ((decimal <= -1)?0:decimal);
            result = getNumericStringField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    		break;
        }
        
        try{
            if(result == null) return null;
            return new BigInteger(result);
        }catch(Exception e){
            throw new UnmarshalException("in data : ["+result+"]", e);
        }
        
    }
    
    /**
     * bigdecimal type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public BigDecimal getBigDecimalField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
    	String result = null;
    	switch(encodeOption){
    	case Constants.ENCODE_COMP:
    		return BigDecimal.valueOf(getCompField(message, size, align, fill, decimal, point, sign), (decimal > 0) ? decimal : 0);
    	case Constants.ENCODE_COMP3:
    		result = getComp3Field(message, size, align, fill, decimal, point, sign);
    		break;
    	case Constants.ENCODE_UPACK:
    		result = getUnpackedDecimalField(message, size, align, fill, decimal, point, sign);
    		break;
    	default:
            size = ((sign)?1:0) + size + ((point)?1:0) + ((decimal <= -1)?0:decimal);
            result = getNumericStringField(message, size, align, fill, decimal, point, sign, encodeOption, trimFlag);
    		break;
        }
        
        try{
            if(result == null) return null;
            return new BigDecimal(result);
        }catch(Exception e){
            throw new UnmarshalException("in data : ["+result+"]", e);
        }
        
    }

    /**
     * numeric string type 필드 타입의 unmarshal 메소드를 수행한다.
     */
    public String getNumericStringField(Message message, int size, int align, String fill, int decimal, 
			boolean point, boolean sign, int encodeOption, int trimFlag) throws UnmarshalException {
		try {
		    int restSize = source.length - offset;
		    if(restSize <= 0) return null; 

		    if(restSize < size){
                size = restSize;
            }

		    byte fillChar;
		    byte[] sourceByte;
		    
		    if("space".equalsIgnoreCase(fillType))
                fillChar = ' ';
            else if("zero".equalsIgnoreCase(fillType)) 
                fillChar = '0';
            else 
                fillChar = '0';

			int start = offset;              // 일단 start 를 대입한다.
			int end = offset + size;         // 일단 end 를 대입한다.
			
			// host 변환이면 marshal이 변환한 필드(encodeOption 0 이외)를 부호, fill을 읽기 전에 ASCII로 되돌린다.
			byte[] source = this.source;
			if (encodeOption != Constants.ENCODE_NON && message.getConversionType() == 1) {
				source = HostCodeConversion.CharConversion(Arrays.copyOfRange(source, start, end));
				start = 0;
				end = source.length;
			}
			
			// align option을 고려하지 않고 trim option만 고려한다.
	        switch (trimFlag) {
	        case Constants.TRIM_RIGHT:   // 뒷부분 trim
	        	for (; start < end && source[end-1] <= 0x20; end--);
	        	break;
	        case Constants.TRIM_LEFT:   // 앞부분 trim
	        	for (; start < end && source[start] <= 0x20; start++);
	        	break;
	        case Constants.TRIM_LEFTRIGHT:   // 앞뒤 trim
	        	// space character를 뒤에서부터 제거한다.
        		for (; start < end && source[end - 1] <= 0x20; end--);
	        	// space character를 앞에서부터 제거한다.
	        	for (; start < end && source[start] <= 0x20; start++);
	        	break;
	        default:
			}
	        if(start == end) {
				offset += size;
	        	return null;
	        }
			// 부호 + - 가 포함되었을 경우 그부호를 제거했다가 나중에 다시 붙인다.
			boolean signFlag = false;
			byte signChar = '+';
			if (source[start] == '+') {
				start++;
				signFlag = true;
			}
			else if (source[start] == '-') {
				start++;
				signFlag = true;
				signChar = '-';
			}
				
			for (; start < end && source[start] == fillChar; start++);
			
			// 마침표가 마지막에 있을 경우 그것도 제거한다.
			if (start < end && source[end - 1] == '.')
				end--;
			
			// start와 end 사이의 바이트 배열을 생성한다. 이것이 우리가 원하는 바이트 배열이다.
			if(start==end) {
				offset += size;
				return "0";
			}
			if (signFlag) {
				sourceByte = new byte[end - start + 1];
				sourceByte[0] = signChar;
				System.arraycopy(source, start, sourceByte, 1, end - start);
			} else {
				sourceByte = new byte[end - start];
				System.arraycopy(source, start, sourceByte, 0, end - start);
			}
			
			// offset 변수를 fixed length만큼 증가시킨다. 이것이 다음 필드를 읽을때 필요한 값이다.
			offset += size;
			
			String result = null;
        	
        	if(message.getEncoding() == null || message.getEncoding().length() == 0)
    			result = new String(sourceByte);
    		else
    			result = new String(sourceByte, message.getEncoding());

	        return result;
		} catch (Exception e) {
			throw new UnmarshalException(e);
		} 
	}
	
	 /**
	   * comp 타입 필드 타입의 unmarshal 메소드를 수행한다.
	   */
	  public long getCompField(Message message, int size, int align, String fill, int decimal, boolean point, boolean sign) throws UnmarshalException {
	    if (size <= 0)
	      return 0L; 
	    try {
	      long target = 0L;
	      if (size <= 4) {
	        target = this.source[this.offset++]; // 첫 바이트는 부호를 가진다.
	        target <<= 8L;
	        target |= (0xFFL & this.source[this.offset++]);
	      } else if (size <= 9) {
	        target = this.source[this.offset++];
	        target <<= 8L;
	        target |= (0xFFL & this.source[this.offset++]);
	        target <<= 8L;
	        target |= (0xFFL & this.source[this.offset++]);
	        target <<= 8L;
	        target |= (0xFFL & this.source[this.offset++]);
	      } else if (size <= 19) {
	        target |= (0xFFL & this.source[this.offset++]);
	        target <<= 8L;
	        target |= (0xFFL & this.source[this.offset++]);
	        target <<= 8L;
	        target |= (0xFFL & this.source[this.offset++]);
	        target <<= 8L;
	        target |= (0xFFL & this.source[this.offset++]);
	        target <<= 8L;
	        target |= (0xFFL & this.source[this.offset++]);
	        target <<= 8L;
	        target |= (0xFFL & this.source[this.offset++]);
	        target <<= 8L;
	        target |= (0xFFL & this.source[this.offset++]);
	        target <<= 8L;
	        target |= (0xFFL & this.source[this.offset++]);
	      } 
	      return target;
	    } catch (Exception e) {
	      throw new UnmarshalException(e);
	    } 
	  }
	  
	 
    /**
     * comp3 type 필드 타입의 unmarshal 메소드를 수행한다.
     */
	public String getComp3Field(Message message, int size, int align, String fill, int decimal, boolean point, boolean sign) throws UnmarshalException {
		size = HostCodeConversion.getPackSize(size);
		byte baEbcdic[] = new byte[size];
		try {
			System.arraycopy(source, this.offset, baEbcdic, 0, size);
			this.offset += size;
	
			StringBuffer sbAscii = new StringBuffer();
			if (baEbcdic == null || baEbcdic.length == 0)
		    	return "";
	
			for (int i = 0; i < baEbcdic.length; i++) {
				/* 0 ~ F */
				String sReverse = new String("0123456789ABCDEF");
		
				int value = baEbcdic[i] & 0xFF;
				sbAscii.append(sReverse.charAt(value / 16));
				sbAscii.append(sReverse.charAt(value & 0xF));
			}

			char signChar = sbAscii.charAt(sbAscii.length() - 1);
			sbAscii.deleteCharAt(sbAscii.length() - 1); // 마지막 문자는 부호이므로 지운다.
	
			if (signChar == 'd' || signChar == 'D') // 만약 부호가 음수일 경우
				sbAscii.insert(0, '-'); // 문자열 맨 앞에 -를 붙인다.
	
			if (decimal > 0) { // decimal 인 경우
				int len = sbAscii.length();
				sbAscii.insert(len - decimal, "."); // decimal point 위치에 "."을 넣어준다.
			}
	
			return sbAscii.toString();
		} catch (Exception e) {
		    throw new UnmarshalException(e);
		}
    }

    /**
     * unpacked decimal type 필드 타입의 unmarshal 메소드를 수행한다.
     */
	public String getUnpackedDecimalField(Message message, int size, int align, String fill, int decimal, boolean point, boolean sign) throws UnmarshalException {
		StringBuffer target = new StringBuffer();
		try {
		    for (int i = 0; i < size - 1; i++) {
		        target.append(source[this.offset++] & 0x0F);
		    }
		    
		    // 마지막 바이트의 상위 4비트가 부호를 나타낸다.
		    int signval = source[this.offset] & 0xF0;
		    if (signval == 0xD0) {
		        target.insert(0,'-');
		    } else { // F, C, 또는 부호 zone이 아닌 값(ASCII 숫자 등)은 양수로 읽는다.
		        target.insert(0,'+');
		    }
		    target.append(source[this.offset] & 0x0F);
		    this.offset++;
		    
		    if (decimal > 0) {
		        int digit = size - decimal;
		        target.insert(digit + 1, '.');
		    }
		    return target.toString();
		} catch (Exception e) {
			throw new UnmarshalException(e);
		} 
	}

    /**
     * 바이트 배열의 offset을 가져온다.
     */
    public int getOffset() {
        return offset;
    }

    /**
     * 바이트 배열의 offset을 설정한다.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public byte[] getSource() {
        return source;
    }

    public void setSource(byte[] source) {
        this.source = source;
    }
}
