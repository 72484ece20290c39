package com.renmeno.proobject.core.config;

/**
 * <pre>
 * 시스템 파라미터.
 * JVM 시스템 프로퍼티 proobject.message.fld.marshal.number.fill.type(zero 또는 space)으로
 * 고정길이 메시지 숫자 필드의 fill 문자를 정한다. 프로퍼티가 없으면 getSystemParameter()는 null이다.
 * </pre>
 */
public class SystemParameter {
	/** 숫자 필드 fill type을 지정하는 시스템 프로퍼티명. */
	public static final String MESSAGE_FLD_MARSHAL_NUMBER_FILL_TYPE_PROP = "proobject.message.fld.marshal.number.fill.type";
	
	private final String messageFldMarshalNumberFillType;
	
	private SystemParameter(String messageFldMarshalNumberFillType) {
		this.messageFldMarshalNumberFillType = messageFldMarshalNumberFillType;
	}
	
	/**
	 * <pre>
	 * 시스템 파라미터 반환. 설정된 값이 없으면 null.
	 * 
	 * @return the system parameter
	 * </pre>
	 */
	public static SystemParameter getSystemParameter() {
		String fillType = System.getProperty(MESSAGE_FLD_MARSHAL_NUMBER_FILL_TYPE_PROP);
		return (fillType == null) ? null : new SystemParameter(fillType);
	}
	
	/**
	 * <pre>
	 * 숫자 필드 fill type(zero, space) 반환.
	 * 
	 * @return the fill type
	 * </pre>
	 */
	public String getMessageFldMarshalNumberFillType() {
		return messageFldMarshalNumberFillType;
	}
}
