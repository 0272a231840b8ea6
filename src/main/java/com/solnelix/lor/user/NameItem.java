/*
 * Simple holder of a name and a description; NameListAdapter shows only the name.
 */
package com.solnelix.lor.user;

public class NameItem {
	private String name;
	private String desc;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
}
