/*
 * Holds a kind and a level, both set through the setters. KIND_ONE to KIND_THREE are mutable
 * statics worth 1, 2 and 3, but the constructor accepts any int as the kind.
 */
package com.solnelix.lor.model;

public class TypeCode {
	public static int KIND_ONE = 1;
	public static int KIND_TWO = 2;
	public static int KIND_THREE = 3;

	/**
	 * The kind is readable through getKind, while level can only be set.
	 */
	private int kind;
	private int level;

	public TypeCode(int kind, int level) {
		setKind(kind);
		setLevel(level);
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
