package com.renmeno.promapper.engine.base;

import com.renmeno.proobject.model.dataobject.DataObject;

/**
 * Only GenerateSampleMessage declares a checked exception; createSampleData cannot throw one.
 */
public interface SampleMessageGenerator {

	/**
     * 데이터를 세팅한다.
     * 
     * @param catalogRequestDPS DPS.
     */
    void createSampleData(DataObject catalogRequestDPS);
	
	/**
	 * Return the First Sample Message 
	 * @return Sample Message byte array
	 */
	byte[] GenerateSampleMessage()throws Exception;
}
