/*
 * Exception for marshalling failures; all three constructors pass the same fixed
 * MESSAGE_MARSHAL_EXCEPTION code to the parent exception class, so only the message and the cause
 * differ between throws.
 */
package com.renmeno.promapper.engine.exception;

import com.renmeno.proobject.core.constant.ProObjectExceptionCode;
import com.renmeno.proobject.core.exception.ProObjectException;

/**
 * <p>
 * Title: Marshal exception
 * </p>
 */

public class MarshalException extends ProObjectException {
	private static final long serialVersionUID = 9205105065579838369L;

	public MarshalException(String message, Throwable cause) {
		super(ProObjectExceptionCode.MESSAGE_MARSHAL_EXCEPTION, message, cause);
	}

	public MarshalException(String message) {
		super(ProObjectExceptionCode.MESSAGE_MARSHAL_EXCEPTION, message);
	}

	public MarshalException(Throwable cause) {
		super(ProObjectExceptionCode.MESSAGE_MARSHAL_EXCEPTION, cause);
	}
}
