package com.renmeno.proobject.core.constant;

/**
 * <pre>
 * ProObjectException의 예외 코드.
 * </pre>
 */
public class ProObjectExceptionCode {
	/** 메시지 marshal 중 발생한 예외. */
	public static final String MESSAGE_MARSHAL_EXCEPTION = "MESSAGE_MARSHAL_EXCEPTION";
	
	/** 메시지 unmarshal 중 발생한 예외. */
	public static final String MESSAGE_UNMARSHAL_EXCEPTION = "MESSAGE_UNMARSHAL_EXCEPTION";
}
