/*
 * A Serializable type with no fields, so instances carry no data.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class EmptyBean implements Serializable {
}
