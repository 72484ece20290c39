package com.renmeno.proobject.util.json;

/**
 * <pre>
 * ProObjectStreamJson 
 *
 * </pre>.
 */
public class ProObjectStreamJsonConstants {
	
	/** proObject의 엘리먼트명. */
	public static final String PROOBJECT_HEADER 	= "commonHeader";
	
	/** bizHeder의 엘리먼트명. */
	public static final String SYSTEM_HEADER		= "bizHeader";
	
	/** dto element 이름. */
	public static final String IN_OUT_DTO			= "dto";
	
	/** object 시작. */
	public static final String BEGIN_OBJECT			= "{";
	
	/** object 종료. */
	public static final String END_OBJECT			= "}";
	
	/** 여러개의 필드 처리용 문자. */
	public static final String FILED_SEPERATOR		= ",";
	
	/** Json의 변수선언부 구분자. */
	public static final String VALUE_SEPERATOR		= ":";
	
	/** 값 감싸는 기호. */
	public static final String QUOATATION			= "\"";
}
