/*
 * Shared int and char codes grouped by prefix: character encodings, conversion types, field data
 * types, alignment, bitmap kinds, field encodings, message formats, trim modes and currencies. All
 * are compile-time constants, so their values are inlined into the classes that use them, and
 * changing one means recompiling those classes. AbstractUnmarshalField passes TRIM_LEFTRIGHT as
 * its default trim mode.
 */
package com.renmeno.promapper.engine.util;

public class Constants {

	public static final char DOT = 0x2E; // .
	public static final char PLUS = 0x2B; // +
	public static final char MINUS =0x2D; // -


	// Character Encoding Types
	public static final int ASCII = 0; // ASCII code
	public static final int EBCDIC = 1; // EBCDIC code


	// Convert Types
	public static final int CONVERT_TYPE__AA = 1; // ASCII  -> ASCII
	public static final int CONVERT_TYPE__AE = 2; // ASCII  -> EBCDIC
	public static final int CONVERT_TYPE__EA = 3; // EBCDIC -> ASCII
	public static final int CONVERT_TYPE__EE = 4; // EBCDIC -> EBCDIC
	public static final int CONVERT_TYPE__HEXA = 5; // HEX    <-> ASCII

	// enumeration data types for constants
	public static final int TYPE_STRING = 0x01;
	/**
	 * TYPE_STRING through TYPE_STRUCT_END run from 0x01 to 0x16 with no gap or repeat; a new data
	 * type code needs 0x17 or higher to stay distinct.
	 */
	public static final int TYPE_NUMBER = 0x02;
	public static final int TYPE_INTEGER = 0x03;
	public static final int TYPE_INCLUDE = 0x04;
	public static final int TYPE_BINARY = 0x05;
	public static final int TYPE_BOOLEAN = 0x06;
	public static final int TYPE_BYTE = 0x07;
	public static final int TYPE_CHAR = 0x08;
	public static final int TYPE_SHORT = 0x09;
	public static final int TYPE_INT = 0x0A;
	public static final int TYPE_LONG = 0x0B;
	public static final int TYPE_FLOAT = 0x0C;
	public static final int TYPE_DOUBLE = 0x0D;
	public static final int TYPE_BIGINTEGER = 0x0E;
	public static final int TYPE_DECIMAL = 0x0F;
	public static final int TYPE_CALENDER = 0x10;
	public static final int TYPE_OBJECT_SHORT = 0x11;
	public static final int TYPE_OBJECT_INTEGER = 0x12;
	public static final int TYPE_ARRAY_START = 0x13;
	public static final int TYPE_ARRAY_END = 0x14;
	public static final int TYPE_STRUCT_START = 0x15;
	public static final int TYPE_STRUCT_END = 0x16;

	/**
	 * Several groups start at 0 (ASCII, ALIGN_NON, BITMAP_NON, ENCODE_NON, TRIM_NONE,
	 * CURRENCY_NONE), so a bare int does not show which group it came from; each parameter must be
	 * matched to its own group.
	 */
	public static final int ALIGN_NON = 0;
	public static final int ALIGN_LEFT = 1;
	public static final int ALIGN_RIGHT = 2;
	public static final int ALIGN_CENTER = 3;

	public static final int BITMAP_NON		  = 0;
	public static final int BITMAP_CHAR		  = 1;
	public static final int BITMAP_BINARY	  = 2;
	public static final int BITMAP_STRING	  = 3;

	public static final int ENCODE_NON 		  = 0; // NONE
	public static final int ENCODE_CHAR 	  = 1; // ALPHA_1BYTE
	public static final int ENCODE_KOREAN_1_BYTE = 2; // KOREAN_S
	public static final int ENCODE_KOREAN_2_BYTE = 3; // KOREAN_D
	public static final int ENCODE_KOREAN_SPACE = 4; // KOREAN_X
	public static final int ENCODE_CHAR_SOSI  =5; // ALPHA_SOSI
	public static final int ENCODE_CHAR_1BYTE = 6; // ALPHA_FF
	public static final int ENCODE_COMP	 	  = 7; // BINARY
	public static final int ENCODE_COMP3 	  = 8; // COMP-3
	public static final int ENCODE_UPACK 	  = 9; // COMP-D

	/**
	 * Message format codes start at 0x01, so no message format uses 0.
	 */
	public static final int MESSAGE_FIXED_LENGTH 	= 0x01;
	public static final int MESSAGE_DELIMITER 		= 0x02;
	public static final int MESSAGE_XML 			  = 0x03;
	public static final int MESSAGE_VALUE_OBJECT 	= 0x04;
	public static final int MESSAGE_NAME_VALUE 		= 0x05;


	/**
	 * Numerically, TRIM_LEFTRIGHT (0x03) equals TRIM_RIGHT | TRIM_LEFT. TRIM_DEFAULT (0x04) is a
	 * separate value and is not what the short AbstractUnmarshalField overloads pass.
	 */
	public final static int TRIM_NONE = 0x00;
	public final static int TRIM_RIGHT = 0x01;
	public final static int TRIM_LEFT = 0x02;
	public final static int TRIM_LEFTRIGHT = 0x03;
	public final static int TRIM_DEFAULT = 0x04;

	/**
	 * Currency codes are plain sequential ints from 0 to 5.
	 */
	public static final int CURRENCY_NONE		= 0;
	public static final int CURRENCY_KR		= 1; /** KOREA **/ /** WON **/
	public static final int CURRENCY_US		= 2; /** AMERICA **/ /** DOLLOR **/
	public static final int CURRENCY_EURO		= 3; /** EUROPE **/ /** EURO **/
	public static final int CURRENCY_JPN		= 4; /** JAPAN **/ /** YEN **/
	public static final int CURRENCY_CHN		= 5; /** CHINA **/ /** YUAN **/
}
