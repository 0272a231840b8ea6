package com.solnelix.lor.bean;

import java.io.Serializable;

/**
 * Author summary. Its counts default to 0 until set, and uid and nickName default to null.
 */
public class AuthorBean implements Serializable {
    private String uid;
    private String nickName;
    private int followCount;
    private int fansCount;
    private int workCount;

    public int getWorkCount() {
        return workCount;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUid() {
        return uid;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getNickName() {
        return nickName;
    }

    public int getFollowCount() {
        return followCount;
    }
}
