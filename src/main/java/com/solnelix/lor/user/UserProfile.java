package com.solnelix.lor.user;

import java.io.Serializable;

/** 简化的用户信息 */
public class UserProfile implements Serializable {

    /** uid */
    private String uid;

    /** 是否已经关注该TA */
    private boolean followed;

    /**
     * Only isLocked and setLocked touch this field.
     */
    private boolean locked;

    /** 昵称 */
    private String nickName;

    /** 性别 */
    private String gender;

    /**
     * There is a setter for location but no getter in this class.
     */
    private String location;

    /** 个人简介 */
    private String introduction;

    /** 头像url */
    private String avatarUrl;

    /** 账号 */
    private String account;

    /**
     * The class is Serializable with no explicit serialVersionUID, so Java derives one from the
     * class shape. Adding, removing or renaming members changes it, and previously serialized
     * copies then fail to load.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isFollowed() {
        return followed;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isLocked() {
        return locked;
    }
}
