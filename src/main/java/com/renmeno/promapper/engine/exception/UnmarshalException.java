/*
 * Exception for unmarshalling failures, built like MarshalException. Each constructor passes the
 * fixed MESSAGE_UNMARSHAL_EXCEPTION code to the parent class, so callers supply only a message, a
 * cause, or both.
 */
package com.renmeno.promapper.engine.exception;

import com.renmeno.proobject.core.constant.ProObjectExceptionCode;
import com.renmeno.proobject.core.exception.ProObjectException;

/**
 * <p>
 * Title: Unmarshal exception
 * </p>
 */

public class UnmarshalException extends ProObjectException {
	private static final long serialVersionUID = 812266992154045102L;

	public UnmarshalException(String message, Throwable cause) {
		super(ProObjectExceptionCode.MESSAGE_UNMARSHAL_EXCEPTION, message, cause);
	}

	public UnmarshalException(String message) {
		super(ProObjectExceptionCode.MESSAGE_UNMARSHAL_EXCEPTION, message);
	}

	public UnmarshalException(Throwable cause) {
		super(ProObjectExceptionCode.MESSAGE_UNMARSHAL_EXCEPTION, cause);
	}
}
