/*
 * Holds one int set at construction. There is no setter, so the value can't change afterwards.
 */
package com.solnelix.lor.model;

public class IntValue {
	private int value;

	public IntValue(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
