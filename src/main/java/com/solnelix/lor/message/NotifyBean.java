/*
 * A Serializable data holder for one notification, filled through setters and read through getters
 * by the message list code. messageId, type, avatarUrl, replyCount and readFlag have setters but
 * no getters. sortOrder has a getter but no setter.
 */
package com.solnelix.lor.message;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing fields changes it.
 */
public class NotifyBean  implements Serializable{
	private int messageId;
	private long createTime;
	private int type;
	private String userName;
	private String avatarUrl;
	private int status;
	private String title;
	private int replyCount;
	private String content;
	private int readFlag;
	private String opusId;
	/**
	 * MessageItemClickListener sets this to 1 before it opens a detail screen.
	 */
	private int kind;
	private String coverUrl;
	private String nickName;
	/**
	 * With no setter, this keeps its default of 0 unless deserialization restores another value.
	 */
	private int sortOrder;
	public long getCreateTime() {
		return createTime;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setReadFlag(int readFlag) {
		this.readFlag = readFlag;
	}

	public void setOpusId(String opusId) {
		this.opusId = opusId;
	}

	public String getOpusId() {
		return opusId;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNickName() {
		return nickName;
	}

	public int getKind() {
		return kind;
	}

	public int getSortOrder() {
		return sortOrder;
	}

}
