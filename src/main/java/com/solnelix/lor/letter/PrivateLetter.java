/*
 * Serializable record of one private letter. It holds the owning logged-in user (currentUid), the
 * other party (userId), the direction (sendByMe), the content, an int timestamp and a send status.
 * The static key strings name the table columns for these fields. The response handlers build
 * fresh instances with an updated timestamp and status before writing them to the chat log.
 */
package com.solnelix.lor.letter;

import java.io.Serializable;

public class PrivateLetter implements Serializable{
	// 表列名
	public static String CURRENT_UID_KEY = "current_uid";
	public static String USER_ID_KEY = "user_id";
	public static String SEND_BY_ME_KEY = "send_by_me";
	public static String CONTENT_KEY = "content";
	public static String TIMESTAMP_KEY = "timestamp";
	public static String STATUS_KEY = "status";
	public static String CHAT_ID_KEY = "chatId";// 聊天id
	/**
	 * Id of the logged-in user owning this record, kept as a String unlike the int ids below.
	 */
	private String currentUid;
	private int chatId;// 聊天的id
	private int userId;// userId对方id

	private int sendByMe;// 是否是自己发的消息
	private String content;// 内容
	/**
	 * Whole seconds. The handlers fill it with System.currentTimeMillis() / 1000 or the server's
	 * sendTime; for example, 7,500 ms becomes 7.
	 */
	private int timestamp;// 时间

	private int status;// 状态，1表示已发送成功，0表示未发送成功
	

	public PrivateLetter() {
		super();
	}

	/**
	 * Full constructor including chatId, which the handlers use when rewriting an existing chat
	 * log row.
	 */
	public PrivateLetter(int chatId, int userId, int sendByMe, String content,
			int timestamp, int status,String currentUid) {
		super();
		this.chatId = chatId;
		this.userId = userId;
		this.sendByMe = sendByMe;
		this.content = content;
		this.timestamp = timestamp;
		this.status = status;
		this.currentUid = currentUid;
	}

	
	/**
	 * Same as the full constructor, but chatId stays at its default 0 until setChatId is called.
	 */
	public PrivateLetter(int userId, int sendByMe, String content,
			int timestamp, int status, String currentUid) {
		super();
		this.userId = userId;
		this.sendByMe = sendByMe;
		this.content = content;
		this.timestamp = timestamp;
		this.status = status;
		this.currentUid = currentUid;
	}

	public String getCurrentUid() {
		return currentUid;
	}

	public void setSendByMe(int sendByMe) {
		this.sendByMe = sendByMe;
	}

	public void setCurrentUid(String currentUid) {
		this.currentUid = currentUid;
	}

	public int getSendByMe() {
		return sendByMe;
	}

	public void setChatId(int chatId) {
		this.chatId = chatId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getChatId() {
		return chatId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public String getContent() {
		return content;
	}

	public int getTimestamp() {
		return timestamp;
	}

	@Override
	public String toString() {
		// This is the text the handlers log, for example PrivateLetter [chat_id=3, user_id=9,
		// ...]; the labels are fixed and do not follow the key constants.
		return "PrivateLetter [chat_id=" + chatId + ", user_id=" + userId
				+ ", send_by_me=" + sendByMe + ", content=" + content
				+ ", timestamp=" + timestamp + ", status=" + status
				+ ", current_uid=" + currentUid + "]";
	}
	

}
