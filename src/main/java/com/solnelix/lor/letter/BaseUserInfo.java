/*
 * Plain data holder for another user's basic profile, as LetterJsonParser.parseUserInfo fills it
 * from a server reply: id, nickname, sex, avatar URL, block flag and identity. Only some fields
 * have getters, and userId and sex can only be read through toString.
 */
package com.solnelix.lor.letter;

public class BaseUserInfo {
    private String userId;
    private String nickName;
    private int sex;
    private String avatarUrl;
    /**
     * Copied unchanged from the reply's isdisturber integer.
     */
    private int disturber;
    private int identity; // 0为普通用户，1为官方用户，2为音乐人

    
	public int getIdentity() {
		return identity;
	}

    public void setIdentity(int identity) {
		this.identity = identity;
	}

	public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setDisturber(int disturber) {
        this.disturber = disturber;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getDisturber() {
        return disturber;
    }

    /**
     * Labels disturber as isdisturber, the JSON key it comes from.
     */
    @Override
    public String toString() {
        return "BaseUserInfo [userId=" + userId + ", nickName=" + nickName
                + ", sex=" + sex + ", avatarUrl=" + avatarUrl
                + ", isdisturber=" + disturber + ", identity=" + identity
                + "]";
    }

}
