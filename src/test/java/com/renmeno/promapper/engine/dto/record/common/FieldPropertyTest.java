/*
 * Checks how FieldPropertyFactory and FieldProperty.builder() map field type constants to Java
 * classes and back, and which type constants count as numeric or as integer.
 */
package com.renmeno.promapper.engine.dto.record.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renmeno.proobject.model.dataobject.DataObject;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class FieldPropertyTest {

    @Test
    void javaClassTypeOfAField() {
        assertEquals(int.class, FieldPropertyFactory.getFieldProperty(FieldProperty.TYPE_PRIMITIVE_INT, 9, -1, null).getJavaClassType());
        assertEquals(String.class, FieldPropertyFactory.getFieldProperty("name", FieldProperty.TYPE_OBJECT_STRING, 20, -1, null).getJavaClassType());
        // The fourth argument may be a digit string or a name such as "dataLength"; either way a
        // byte field reports byte[].
        assertEquals(byte[].class, FieldPropertyFactory.getFieldProperty("data", FieldProperty.TYPE_PRIMITIVE_BYTE, 1, "3", null).getJavaClassType());
        // An include field reports DataObject even when given the class name "no.such.Record".
        assertEquals(DataObject.class, FieldPropertyFactory.getFieldProperty("sub", FieldProperty.TYPE_ABSTRACT_INCLUDE, 0, null, "no.such.Record").getJavaClassType());
        assertEquals(byte[].class, FieldPropertyFactory.getFieldProperty("data", FieldProperty.TYPE_PRIMITIVE_BYTE, 1, "dataLength", null).getJavaClassType());
        // The builder is handed the test class itself, which does not extend DataObject, and still
        // reports DataObject.
        assertEquals(DataObject.class, FieldProperty.builder().setType(FieldPropertyTest.class).build().getJavaClassType());
    }

    @Test
    void builderTakesTheTypeOfAJavaClass() {
        assertEquals(FieldProperty.TYPE_OBJECT_BIG_DECIMAL, FieldProperty.builder().setType(BigDecimal.class).build().getType());
        assertEquals(FieldProperty.TYPE_ABSTRACT_INCLUDE, FieldProperty.builder().setType(DataObject.class).build().getType());
    }

    @Test
    void numericKinds() {
        // BigDecimal counts as numeric but not as integer, int counts as integer, and String
        // counts as neither.
        assertTrue(FieldProperty.isNumericField(FieldProperty.TYPE_OBJECT_BIG_DECIMAL));
        assertFalse(FieldProperty.isIntegerNumericField(FieldProperty.TYPE_OBJECT_BIG_DECIMAL));
        assertTrue(FieldProperty.isIntegerNumericField(FieldProperty.TYPE_PRIMITIVE_INT));
        assertFalse(FieldProperty.isNumericField(FieldProperty.TYPE_OBJECT_STRING));
        assertFalse(FieldProperty.isIntegerNumericField(FieldProperty.TYPE_OBJECT_STRING));
    }
}
