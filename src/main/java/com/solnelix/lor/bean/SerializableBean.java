/*
 * Empty Serializable type with no fields; its instances carry no data.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class SerializableBean  implements Serializable {
	public SerializableBean() {
		super();
	}
}
