/*
 * Holds one radio program entry: id, title, cover link, period label, remark, publish text,
 * duration, like state, a list of likes, a like count, a comment count and a type code. Each field
 * has a plain getter and setter except likeList, which is read only through its getter and filled
 * in place. It implements Serializable so an entry can be passed whole.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RadioBean implements Serializable {
	private String id;
	private String title;
	private String imageLink;
	private String periods;
	private String remark;
	private String publish;
	private int duration;
	private int isLike;
	/**
	 * Starts as an empty raw ArrayList, so getLikeList never returns null on a fresh bean, and
	 * nothing checks the element type.
	 */
	private ArrayList likeList = new ArrayList();
	/**
	 * likeCount is text while commentCount is an int, so no arithmetic is possible on it directly,
	 * and an unset value is null rather than 0.
	 */
	private String likeCount;
	private int commentCount;
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public int getIsLike() {
		return isLike;
	}

	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}

	/**
	 * Returns the field itself, not a copy, so changes made by the caller show up in this bean and
	 * in its toString output.
	 */
	public ArrayList getLikeList() {
		return likeList;
	}

	public void setPeriods(String periods) {
		this.periods = periods;

	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getId() {
		return id;
	}

	public void setPublish(String publish) {
		this.publish = publish;
	}

	public String getTitle() {
		return title;
	}

	public String getImageLink() {
		return imageLink;
	}

	public String getPeriods() {
		return periods;
	}

	public String getRemark() {
		return remark;
	}

	public String getPublish() {
		return publish;
	}

	@Override
	public String toString() {
		// Fields are printed in a different order from their declaration, with duration and isLike
		// after commentCount; strings are not quoted, so a null title prints as null.
		return "RadioBean [id=" + id + ", title=" + title + ", imageLink=" + imageLink + ", periods=" + periods
				+ ", remark=" + remark + ", publish=" + publish + ", likeList=" + likeList + ", likeCount="
				+ likeCount + ", commentCount=" + commentCount + ", duration=" + duration + ", isLike=" + isLike
				+ ", type=" + type + "]";
	}

}
