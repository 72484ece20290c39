/*
 * Describes one field of a record: a numeric type code, length and decimal scale, either a dynamic
 * array name or a fixed element count, an optional referenced class name, and database column data
 * with key, transient and encrypt flags. Instances come from the overloaded constructors or from
 * the nested builder, which can also start from an existing property to copy it. getJavaClassType
 * turns a type code into a Java class, while the builder's setType(Class) maps a class back to a
 * code. The static predicates classify type codes purely by numeric range.
 */
package com.renmeno.promapper.engine.dto.record.common;

import com.renmeno.proobject.model.dataobject.DataObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Timestamp;
import java.util.Date;

public class FieldProperty {

    /**
     * Codes are grouped by value range, which the static predicates at the end rely on: abstract
     * numbers 97-98, primitive numbers 129-133, boxed numbers 161-168, other object types 65-72
     * and the non-numeric primitives 33-35.
     */
    final public static int TYPE_NULL = 0;

    final public static int TYPE_ABSTRACT_STRING = 1;
    final public static int TYPE_ABSTRACT_NUMBER = 97;
    final public static int TYPE_ABSTRACT_INTEGER = 98;
    final public static int TYPE_ABSTRACT_INCLUDE = 2;
    final public static int TYPE_ABSTRACT_BINARY = 3;
    final public static int TYPE_ABSTRACT_DATE = 4;

    final public static int TYPE_PRIMITIVE_SHORT = 129;
    public static final int TYPE_PRIMITIVE_INT = 130;
    final public static int TYPE_PRIMITIVE_LONG = 131;
    final public static int TYPE_PRIMITIVE_FLOAT = 132;
    final public static int TYPE_PRIMITIVE_DOUBLE = 133;

    final public static int TYPE_PRIMITIVE_BOOLEAN = 33;
    final public static int TYPE_PRIMITIVE_BYTE = 34;
    final public static int TYPE_PRIMITIVE_CHAR = 35;

    final public static int TYPE_OBJECT_SHORT = 161;
    final public static int TYPE_OBJECT_BYTE = 168;
    final public static int TYPE_OBJECT_INTEGER = 162;
    final public static int TYPE_OBJECT_LONG = 163;
    final public static int TYPE_OBJECT_FLOAT = 164;
    final public static int TYPE_OBJECT_DOUBLE = 165;
    final public static int TYPE_OBJECT_BIG_INTEGER = 166;
    final public static int TYPE_OBJECT_BIG_DECIMAL = 167;
    final public static int TYPE_OBJECT_DATE = 65;
    final public static int TYPE_OBJECT_TIMESTAMP = 71;
    final public static int TYPE_OBJECT_CHAR = 72;

    final public static int TYPE_OBJECT_STRING = 66;
    final public static int TYPE_OBJECT_BOOLEAN = 67;
    final public static int TYPE_OBJECT_OBJECT = 70;
    final public static int TYPE_OBJECT_BLOB = 68;
    final public static int TYPE_OBJECT_CLOB = 69;

    /**
     * Only the builder sets this; every other constructor leaves it null.
     */
    String physicalName;
    String logicalName;
    int type;
    int length;
    /**
     * Stays 0 in constructors that take no decimal argument, whereas the builder defaults it to
     * -1.
     */
    int decimal;
    /**
     * Dynamic array name; null means the field is not a dynamic array, as isDynamicArray checks.
     */
    String array;
    /**
     * Fixed element count; -1 when unset, which is what the String-array constructors keep.
     */
    int staticArray = -1;
    /**
     * Class name that getJavaClassType loads for TYPE_ABSTRACT_INCLUDE.
     */
    String reference;

    // additional attributes
    String columnName;
    String tableName;
    String schema;

    /**
     * Default to false; only the full constructor and the builder set them.
     */
    boolean istransient = false;
    boolean iskey = false;
    boolean encrypt = false;

    /**
     * Overloads differ in how the array is given: a String sets the dynamic array name and leaves
     * staticArray at -1, while an int sets staticArray and leaves array null.
     */
    public FieldProperty(int type, int length, String array, String reference) {
        this.type = type;
        this.length = length;
        this.array = array;
        this.reference = reference;
    }

    public FieldProperty(String name, int type, int length, String array, String reference) {
        this.logicalName = name;
        this.type = type;
        this.length = length;
        this.array = array;
        this.reference = reference;
    }

    public FieldProperty(int type, int length, int array, String reference) {
        this.type = type;
        this.length = length;
        this.staticArray = array;
        this.reference = reference;
    }

    public FieldProperty(String name, int type, int length, int array, String reference) {
        this.logicalName = name;
        this.type = type;
        this.length = length;
        this.staticArray = array;

        this.reference = reference;
    }

    public FieldProperty(String name, int type, int length, int decimal, int array, String reference) {
        this.logicalName = name;
        this.type = type;
        this.length = length;
        this.decimal = decimal;
        this.staticArray = array;
        this.reference = reference;
    }

    public FieldProperty(String name, int type, int length, int decimal, String array, String reference) {
        this.logicalName = name;
        this.type = type;
        this.length = length;
        this.decimal = decimal;
        this.array = array;
        this.reference = reference;
    }

    /**
     * The only plain constructor that fills the database attributes; note iskey precedes
     * istransient in the parameters, and staticArray stays -1.
     */
    public FieldProperty(String name, String columnName, String tableName, String schema, boolean iskey, boolean istransient, boolean isencrypt,
                         int type, int length, int decimal, String array, String reference) {
        this.logicalName = name;
        this.type = type;
        this.length = length;
        this.decimal = decimal;
        this.array = array;
        this.reference = reference;
        this.columnName = columnName;
        this.tableName = tableName;
        this.schema = schema;
        this.iskey = iskey;
        this.istransient = istransient;
        this.encrypt = isencrypt;
    }

    /**
     * True for any non-null name, even an empty or numeric string.
     */
    public boolean isDynamicArray() {
        if (this.array == null) return false;
        else return true;
    }

    public String getPhysicalName() {
        return this.physicalName;
    }

    public String getLogicalName() {
        return this.logicalName;
    }

    public String getArray() {
        return this.array;
    }

    public int getStaticArray() {
        return this.staticArray;
    }

    public int getLength() {
        return this.length;
    }

    public int getDecimal() {
        return this.decimal;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Table name and schema are the only attributes that can be changed after construction.
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public boolean iskey() {
        return iskey;
    }

    public boolean isTransient() {
        return istransient;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public String getReference() {
        return this.reference;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Resolves the Java class for the type code; abstract codes other than TYPE_ABSTRACT_INCLUDE,
     * and any code not listed here, give null.
     */
    public Class<?> getJavaClassType() {
        Class<?> fieldClass = null;

        switch (this.type) {
            case FieldProperty.TYPE_NULL:
                fieldClass = null;
                break;
            case FieldProperty.TYPE_ABSTRACT_STRING:
                fieldClass = null;
                break;
            case FieldProperty.TYPE_ABSTRACT_NUMBER:
                fieldClass = null;
                break;
            case FieldProperty.TYPE_ABSTRACT_INTEGER:
                fieldClass = null;
                break;
            case FieldProperty.TYPE_ABSTRACT_INCLUDE:
                try {
                    // A null reference or a class that cannot be loaded falls back to DataObject
                    // instead of failing.
                    fieldClass = (reference == null) ? DataObject.class : Class.forName(reference);
                } catch (ClassNotFoundException e) {
                    fieldClass = DataObject.class;
                }
                break;

            case FieldProperty.TYPE_ABSTRACT_BINARY:
                fieldClass = null;
                break;

            case FieldProperty.TYPE_PRIMITIVE_SHORT:
                fieldClass = short.class;
                break;

            case FieldProperty.TYPE_PRIMITIVE_INT:
                fieldClass = int.class;
                break;
            case FieldProperty.TYPE_PRIMITIVE_LONG:
                fieldClass = long.class;
                break;
            case FieldProperty.TYPE_PRIMITIVE_FLOAT:
                fieldClass = float.class;
                break;
            case FieldProperty.TYPE_PRIMITIVE_DOUBLE:
                fieldClass = double.class;
                break;
            case FieldProperty.TYPE_PRIMITIVE_BOOLEAN:
                fieldClass = boolean.class;
                break;
            case FieldProperty.TYPE_PRIMITIVE_BYTE:
                // Because && binds tighter than ||, the field is scalar when array is null, empty
                // or an integer of zero or below, and an array otherwise: "4" gives byte[], "0" or
                // "-2" give byte, and a name such as "len" gives byte[]. staticArray is not
                // consulted here. A digit string too large for int makes parseInt throw
                // NumberFormatException.
                if (getArray() == null || getArray().isEmpty() || getArray().matches("-?\\d+") && Integer.parseInt(getArray()) <= 0) {
                    fieldClass = byte.class;
                } else {
                    fieldClass = byte[].class;
                }
                break;
            case FieldProperty.TYPE_OBJECT_BYTE:
                // Same rule as the primitive byte case, giving Byte or Byte[].
                if (getArray() == null || getArray().isEmpty() || getArray().matches("-?\\d+") && Integer.parseInt(getArray()) <= 0) {
                    fieldClass = Byte.class;
                } else {
                    fieldClass = Byte[].class;
                }
                break;
            case FieldProperty.TYPE_PRIMITIVE_CHAR:
                fieldClass = char.class;
                break;
            case FieldProperty.TYPE_OBJECT_SHORT:
                fieldClass = Short.class;
                break;
            case FieldProperty.TYPE_OBJECT_INTEGER:
                fieldClass = Integer.class;
                break;
            case FieldProperty.TYPE_OBJECT_LONG:
                fieldClass = Long.class;
                break;
            case FieldProperty.TYPE_OBJECT_FLOAT:
                fieldClass = Float.class;
                break;
            case FieldProperty.TYPE_OBJECT_DOUBLE:
                fieldClass = Double.class;
                break;
            case FieldProperty.TYPE_OBJECT_BIG_INTEGER:
                fieldClass = BigInteger.class;
                break;
            case FieldProperty.TYPE_OBJECT_BIG_DECIMAL:
                fieldClass = BigDecimal.class;
                break;
            case FieldProperty.TYPE_OBJECT_DATE:
                fieldClass = Date.class;
                break;
            case FieldProperty.TYPE_OBJECT_TIMESTAMP:
                fieldClass = java.sql.Timestamp.class;
                break;
            case FieldProperty.TYPE_OBJECT_STRING:
                fieldClass = String.class;
                break;
            case FieldProperty.TYPE_OBJECT_CHAR:
                fieldClass = Character.class;
                break;
            case FieldProperty.TYPE_OBJECT_BOOLEAN:
                fieldClass = Boolean.class;
                break;
            case FieldProperty.TYPE_ABSTRACT_DATE:
                fieldClass = null;
                break;
            case FieldProperty.TYPE_OBJECT_BLOB:
                fieldClass = java.sql.Blob.class;
                break;
            case FieldProperty.TYPE_OBJECT_CLOB:
                fieldClass = java.sql.Clob.class;
                break;
        }
        return fieldClass;
    }

    /**
     * Fluent builder whose package-private fields the FieldProperty(FieldPropertyBuilder)
     * constructor reads directly; its defaults are length 0, decimal -1, staticArray -1, false
     * flags and null for the rest.
     */
    public static class FieldPropertyBuilder {
        String physicalName;
        String logicalName;
        int type;
        int length = 0;
        int decimal = -1;
        String array = null;
        int staticArray = -1;
        String reference = null;

        // additional attributes
        String columnName = null;
        String tableName = null;
        String schema = null;

        boolean istransient = false;
        boolean iskey = false;
        boolean encrypt = false;

        public FieldPropertyBuilder() {

        }

        public FieldPropertyBuilder(String physicalName, String logicalName, int type) {
            this.physicalName = physicalName;
            this.logicalName = logicalName;
            this.type = type;
        }

        public FieldPropertyBuilder(String logicalName, int type) {
            this.logicalName = logicalName;
            this.type = type;
        }

        /**
         * Copies every attribute of an existing property so that a modified copy can be made, e.g.
         * builder().setProperty(p).setLength(10).build().
         */
        public FieldPropertyBuilder setProperty(FieldProperty property) {
            this.physicalName = property.getPhysicalName();
            this.logicalName = property.getLogicalName();
            this.type = property.getType();
            this.length = property.getLength();
            this.decimal = property.getDecimal();
            this.array = property.getArray();
            this.staticArray = property.getStaticArray();
            this.reference = property.getReference();

            this.columnName = property.getColumnName();
            this.tableName = property.getTableName();
            this.schema = property.getSchema();

            this.istransient = property.isTransient();
            this.iskey = property.iskey();
            this.encrypt = property.isEncrypt();

            return this;
        }

        public FieldPropertyBuilder setLength(int length) {
            this.length = length;
            return this;
        }

        public FieldPropertyBuilder setDecimal(int decimal) {
            this.decimal = decimal;
            return this;
        }

        public FieldPropertyBuilder setArray(String array) {
            this.array = array;
            return this;
        }

        public FieldPropertyBuilder setStaticArray(int staticArray) {
            this.staticArray = staticArray;
            return this;
        }

        public FieldPropertyBuilder setReference(String reference) {
            this.reference = reference;
            return this;
        }

        public FieldPropertyBuilder setColumnName(String columnName) {
            this.columnName = columnName;
            return this;
        }

        public FieldPropertyBuilder setTableName(String tableName) {
            this.tableName = tableName;
            return this;
        }

        public FieldPropertyBuilder setSchema(String schema) {
            this.schema = schema;
            return this;
        }

        public FieldPropertyBuilder setIstransient(boolean istransient) {
            this.istransient = istransient;
            return this;
        }

        public FieldPropertyBuilder setIskey(boolean iskey) {
            this.iskey = iskey;
            return this;
        }

        public FieldPropertyBuilder setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public FieldPropertyBuilder setPhysicalName(String physicalName) {
            this.physicalName = physicalName;
            return this;
        }

        public FieldPropertyBuilder setLogicalName(String logicalName) {
            this.logicalName = logicalName;
            return this;
        }

        public FieldPropertyBuilder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Derives the code from a class but leaves reference untouched, so for a class mapped to
         * TYPE_ABSTRACT_INCLUDE with no reference set, getJavaClassType later returns DataObject.
         */
        public FieldPropertyBuilder setType(Class<?> type) {
            this.type = getFieldType(type);
            return this;
        }

        /**
         * Matches by identity, so only the listed classes get their own codes: primitive classes
         * such as int.class, array classes and unlisted subclasses such as java.sql.Date all fall
         * through to TYPE_ABSTRACT_INCLUDE. Timestamp is matched on its own line, and null maps to
         * TYPE_NULL.
         */
        private int getFieldType(Class<?> type) {
            if (type == null) return TYPE_NULL;

            if (type == String.class) return TYPE_OBJECT_STRING;
            else if (type == Integer.class) return TYPE_OBJECT_INTEGER;
            else if (type == Long.class) return TYPE_OBJECT_LONG;
            else if (type == Short.class) return TYPE_OBJECT_SHORT;
            else if (type == Byte.class) return TYPE_OBJECT_BYTE;
            else if (type == Float.class) return TYPE_OBJECT_FLOAT;
            else if (type == Double.class) return TYPE_OBJECT_DOUBLE;
            else if (type == BigDecimal.class) return TYPE_OBJECT_BIG_DECIMAL;
            else if (type == BigInteger.class) return TYPE_OBJECT_BIG_INTEGER;
            else if (type == Date.class) return TYPE_OBJECT_DATE;
            else if (type == Timestamp.class) return TYPE_OBJECT_TIMESTAMP;
            else if (type == Boolean.class) return TYPE_OBJECT_BOOLEAN;
            else if (type == Blob.class) return TYPE_OBJECT_BLOB;
            else if (type == Clob.class) return TYPE_OBJECT_CLOB;
            else if (type == Character.class) return TYPE_OBJECT_CHAR;
            else return TYPE_ABSTRACT_INCLUDE;
        }

        /**
         * Each call creates a new FieldProperty from the current values, so the builder can be
         * reused.
         */
        public FieldProperty build() {
            return new FieldProperty(this);
        }
    }

    public FieldProperty(FieldPropertyBuilder builder) {
        this.physicalName = builder.physicalName;
        this.logicalName = builder.logicalName;
        this.type = builder.type;
        this.length = builder.length;
        this.decimal = builder.decimal;
        this.array = builder.array;
        this.staticArray = builder.staticArray;
        this.reference = builder.reference;

        this.columnName = builder.columnName;
        this.tableName = builder.tableName;
        this.schema = builder.schema;

        this.istransient = builder.istransient;
        this.iskey = builder.iskey;
        this.encrypt = builder.encrypt;
    }

    /**
     * The returned builder has type 0, i.e. TYPE_NULL, until setType is called.
     */
    public static FieldPropertyBuilder builder() {
        return new FieldPropertyBuilder();
    }

    /**
     * True for 97 to 159: the two abstract numeric codes and primitive short, int, long, float and
     * double; boxed types give false.
     */
    public static boolean isPrimitiveNumericField(int propertyType) {
        return ((propertyType > 96) && (propertyType < 160));
    }

    /**
     * Integer kinds only: TYPE_ABSTRACT_INTEGER, primitive short, int and long (129-131) and boxed
     * Short, Integer and Long (161-163); BigInteger (166), the byte types and the floating types
     * give false.
     */
    public static boolean isIntegerNumericField(int propertyType) {
        return ((propertyType == TYPE_ABSTRACT_INTEGER) || (propertyType > 128) && (propertyType < 132) || (propertyType > 160) && (propertyType < 164));
    }

    /**
     * True for 97 to 175, covering abstract, primitive and boxed numeric codes including
     * BigInteger, BigDecimal and TYPE_OBJECT_BYTE (168); primitive byte (34) lies outside the
     * range.
     */
    public static boolean isNumericField(int propertyType) {
        return ((propertyType > 96) && (propertyType < 176));
    }
}
