/*
 * Holds one recommended item as plain String fields: id, type code and type name, title and
 * subtitle, image link, remark, publish text and author nick name. Setters assign and getters
 * return values unchanged, and the bean is Serializable so an item can be passed whole.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

/**
 * 推荐的bean<br>
 *
 */
public class RecommendedBean implements Serializable {
	private String id;
	/**
	 * The type code is a String, so callers compare it with equals rather than with ==, and an
	 * unset type is null.
	 */
	private String type;
	private String title;
	private String imageLink;
	private String remark;
	private String publish;
	private String authorNickName;
	private String typeName;
	private String subtitle;

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageLink() {
		return imageLink;
	}

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setPublish(String publish) {
		this.publish = publish;
	}

	public String getAuthorNickName() {
		return authorNickName;
	}

	public void setAuthorNickName(String authorNickName) {
		this.authorNickName = authorNickName;
	}


	@Override
	public String toString() {
		// Prints every field except subtitle, in declaration order, without quoting, so a null
		// field appears as null.
		return "RecommendedBean [id=" + id + ", type=" + type + ", title="
				+ title + ", imageLink=" + imageLink + ", remark=" + remark
				+ ", publish=" + publish + ", authorNickName=" + authorNickName
				+ ", typeName=" + typeName + "]";
	}

}
