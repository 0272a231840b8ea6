/*
 * Holds one accompaniment author's public profile: id, nickname, introduction, avatar link and
 * beat count. Each value is a plain field with a getter and setter and no checks. The class is
 * Serializable, so a whole author can be written out and read back.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class AccompanyAuthorBean implements Serializable {
    private String uid;
    private String nickName;
    private String introduction;
    private String avatarUrl;
    /**
     * A primitive int, so an author whose count was never set reads as 0, not null.
     */
    private int beatCount;

    public int getBeatCount() {
        return beatCount;
    }

    public void setBeatCount(int beatCount) {
        this.beatCount = beatCount;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public String toString() {
        // Strings that were never set print as null here, and an unset beatCount prints as 0.
        return "AccompanyAuthorBean [uid=" + uid + ", nickName=" + nickName
                + ", introduction=" + introduction + ", avatarUrl="
                + avatarUrl + ", beatCount=" + beatCount + "]";
    }

}
