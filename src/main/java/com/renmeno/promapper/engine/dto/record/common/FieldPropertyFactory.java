/*
 * Static factory whose overloads pass their arguments unchanged to the matching FieldProperty
 * constructors; the private constructor keeps it from being instantiated. Overloads taking an int
 * array set a fixed element count, and those taking a String array set a dynamic array name.
 */
package com.renmeno.promapper.engine.dto.record.common;

public class FieldPropertyFactory {

    private FieldPropertyFactory() {

    }

    public static FieldProperty getFieldProperty(int type, int length, String array, String reference) {
        return new FieldProperty(type, length, array, reference);
    }

    public static FieldProperty getFieldProperty(String logicalName, int type, int length, String array, String reference) {
        return new FieldProperty(logicalName, type, length, array, reference);
    }

    /**
     * The int array becomes staticArray; array stays null.
     */
    public static FieldProperty getFieldProperty(int type, int length, int array, String reference) {
        return new FieldProperty(type, length, array, reference);
    }

    public static FieldProperty getFieldProperty(String logicalName, int type, int length, int array, String reference) {
        return new FieldProperty(logicalName, type, length, array, reference);
    }

    public static FieldProperty getFieldProperty(String logicalName, int type, int length, int decimal, int array, String reference) {
        return new FieldProperty(logicalName, type, length, decimal, array, reference);
    }

    public static FieldProperty getFieldProperty(String logicalName, int type, int length, int decimal, String array, String reference) {
        return new FieldProperty(logicalName, type, length, decimal, array, reference);
    }

    /**
     * Takes iskey before istransient, in the constructor's order; the result has a null physical
     * name and staticArray -1.
     */
    public static FieldProperty getFieldProperty(String logicalName, String columnName, String tableName, String schema, boolean iskey, boolean istransient, boolean isencrypt,
                                                 int type, int length, int decimal, String array, String reference) {
        return new FieldProperty(logicalName, columnName, tableName, schema, iskey, istransient, isencrypt, type, length, decimal, array, reference);
    }

}
