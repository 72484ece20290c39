package com.renmeno.proobject.core.exception;

/**
 * <pre>
 * 예외 코드(ProObjectExceptionCode)를 가지는 ProObject의 checked exception.
 * </pre>
 */
public class ProObjectException extends Exception {
	private static final long serialVersionUID = -3420538147318227846L;
	
	/** 예외 코드. */
	private final String code;
	
	public ProObjectException(String code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}
	
	public ProObjectException(String code, String message) {
		super(message);
		this.code = code;
	}
	
	public ProObjectException(String code, Throwable cause) {
		super(cause);
		this.code = code;
	}
	
	/**
	 * <pre>
	 * 예외 코드 반환.
	 * 
	 * @return the code
	 * </pre>
	 */
	public String getCode() {
		return code;
	}
}
