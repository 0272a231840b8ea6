/*
 * Wraps a single int in a mutable Serializable object; it starts at 0.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class ValueBean implements Serializable {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
