/*
 * Data holder for one conversation row in the private-letter list: the partner's id, name and
 * avatar, the message count, the last time as text, the messages themselves, the last message's
 * text, the owning user's id and the partner's identity. LetterJsonParser.parseChatList builds one
 * per server entry through the no-argument constructor and setters. The full constructor sets
 * every field except listId.
 */
package com.solnelix.lor.letter;

import java.util.ArrayList;

public class ChatListBean {
    private String chatUserId;
    private String chatUserName;
    private String chatUserAvatarUrl;
    private int chatLen; // 聊天条数
    private String chatLastTime;
    private int listId;
    /**
     * Raw list that the parser fills with PrivateLetter objects; the setter and the constructor
     * keep the given list itself rather than a copy.
     */
    private ArrayList chatMessage;
    /**
     * The parser sets this to the content of the first message in chatMessage.
     */
    private String lastMsg;
    /**
     * Stays null when no uid is stored at parse time.
     */
    private String currentUid;
    /**
     * Stays 0 unless the parser sees isOfficial == 1 (which sets 1) or isMusician == 1 (which sets
     * 2).
     */
    private int identity;       //身份

    /**
     * Key names for the conversation's fields: partner id, nickname, avatar, last message, unread
     * count, timestamp, owner uid, list id and partner identity.
     */
    public static String userIdKey = "user_id";
    public static String userNickKey = "user_nick";
    public static String userAvatarKey = "user_avatar";
    public static String lastMsgKey = "last_msg";
    public static String newMsgCountKey = "new_msg_count";
    public static String timestampKey = "timestamp";
    public static String currentUidKey = "current_uid";
    public static String listIdKey = "listId";
    public static String userIdentityKey = "user_identity";

    public String getLastMsg() {
        return lastMsg;
    }

    public void setIdentity(int identity) {
		this.identity = identity;
	}

	public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setChatMessage(ArrayList chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatListBean() {

    }

    public String getCurrentUid() {
        return currentUid;
    }

    public void setChatLen(int chatLen) {
        this.chatLen = chatLen;
    }

    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }

    
    public int getIdentity() {
		return identity;
	}

	/**
	 * listId is not a parameter, so it stays 0 for rows built here.
	 */
	public ChatListBean(String chatUserId, String chatUserName,
            String chatUserAvatarUrl,

            int chatLen,
            String chatLastTime, ArrayList chatMessage, String lastMsg,
            String currentUid, int identity) {
        super();
        this.chatUserId = chatUserId;
        this.chatUserName = chatUserName;
        this.chatUserAvatarUrl = chatUserAvatarUrl;
        this.chatLen = chatLen;
        this.chatLastTime = chatLastTime;
        this.chatMessage = chatMessage;
        this.lastMsg = lastMsg;
        this.currentUid = currentUid;
        this.identity=identity;

    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public void setChatUserName(String chatUserName) {
        this.chatUserName = chatUserName;
    }

    public String getChatUserName() {
        return chatUserName;
    }

    public void setChatUserAvatarUrl(String chatUserAvatarUrl) {
        this.chatUserAvatarUrl = chatUserAvatarUrl;
    }

    public String getChatUserAvatarUrl() {
        return chatUserAvatarUrl;
    }

    public void setChatLastTime(String chatLastTime) {
        this.chatLastTime = chatLastTime;
    }

    public int getChatLen() {
        return chatLen;
    }

    public String getChatLastTime() {
        return chatLastTime;
    }

    public ArrayList getChatMessage() {
        return chatMessage;
    }

    @Override
    public String toString() {
        return "ListBean [listId=" + listId + ", chatUserId=" + chatUserId
                + ", chatUserName=" + chatUserName + ", chatUserAvatarUrl="
                + chatUserAvatarUrl + ", chatLen=" + chatLen
                + ", chatLastTime=" + chatLastTime + ", chatMessage="
                + chatMessage + ", lastMsg=" + lastMsg + ", current_uid="
                + currentUid + ", identity=" + identity +"]";
    }
}
