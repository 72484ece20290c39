/*
 * Checked exception that extends Exception directly; its message places the given types text
 * inside a fixed sentence.
 */
package com.renmeno.promapper.engine.exception;

public class UnsupportedMessageTypeException extends Exception {
	private static final long serialVersionUID = 8027466085248820720L;

	public UnsupportedMessageTypeException(String types) {
		super("ProMapper doens't support " + types + ". Check your configuration.");
	}
}
