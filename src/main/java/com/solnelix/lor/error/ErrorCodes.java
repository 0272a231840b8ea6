/*
 * Numeric error codes kept as mutable static ints. Several names share a value, for example
 * CODE_1, CODE_2 and CODE_5 are all 1, so a value alone doesn't tell you which name it came from.
 */
package com.solnelix.lor.error;

public class ErrorCodes {
	public static int CODE_1 = 1;
	public static int CODE_2 = 1;
	public static int CODE_3 = 2;
	public static int CODE_4 = 2;
	public static int CODE_5 = 1;
	public static int CODE_6 = 2;
	public static int CODE_7 = 3;
	public static int CODE_8 = 1;
	public static int CODE_9 = 2;
	public static int CODE_10 = 4;
	public static int CODE_11 = 1;
	public static int CODE_12 = 2;
}
