package com.renmeno.proobject.model.dataobject;

/**
 * <pre>
 * 메시지가 담아 나르는 레코드의 최상위 abstract class.
 * 메시지 클래스가 변환하는 레코드는 이 클래스를 상속한다.
 * </pre>
 */
public abstract class DataObject {
}
