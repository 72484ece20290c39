package com.renmeno.promapper.engine.base;

/**
 * Mapping을 정의하는 abstract class.
 */
public abstract class Mapping {
	/**
	 * public constructor.
	 */
	public Mapping() {
	}

	/**
	 * Mapping을 수행한다.
	 * 
	 */
	public abstract void mapping();

}
