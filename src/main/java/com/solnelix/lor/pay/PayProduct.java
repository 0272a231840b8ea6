/*
 * Holds one purchasable product parsed from the goods list: the id sent when ordering, the display
 * name, the price shown after a "¥" sign, and a type that selects tracking events.
 */
package com.solnelix.lor.pay;

import java.io.Serializable;

public class PayProduct implements Serializable {

	private int id;

	private String name;

	private double price;

	private int type;

	public int getId() {
		return id;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getPrice() {
		return price;
	}

	public int getType() {
		return type;
	}

}
