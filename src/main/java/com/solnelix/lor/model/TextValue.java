/*
 * Holds one String set at construction. There is no setter, so the reference can't change
 * afterwards.
 */
package com.solnelix.lor.model;

public class TextValue {
	private String value;

	public TextValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
