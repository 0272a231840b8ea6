/*
 * Serializable record of one battle work, used as the local draft that the upload handlers read.
 * savePath and sponsorLyric supply the audio file and lyric bytes that get uploaded, battleType
 * selects publishBattle or createBattle, and the sponsor and responder fields fill the share item
 * after a create succeeds. Fields are plain values behind getters and setters, with no checks on
 * what is stored.
 */
package com.solnelix.lor.battle;

import java.io.Serializable;

/**
 * Default Java serialization covers the whole object, because every field is a String or a
 * primitive and none is transient.
 */
public class BattleWorkInfo implements Serializable {
    /**
     * The local id. CreateBattleHandler posts it in a BattleStatusEvent, but it reads the id the
     * server assigns from the create reply instead.
     */
    private String battleId;
    /**
     * LyricUploadHandler branches on this value: 1 leads to publishBattle, and any other value,
     * including the default 0, leads to createBattle.
     */
    private int battleType;
    private long createTime;
    private int isInvite;
    private String subject;
    private String inviteId;
    /**
     * Path of the recorded audio. Mp3TokenHandler fails the whole upload when it is null, and
     * otherwise uploads the File at this path.
     */
    private String savePath;
    private int status;
    /**
     * Lyric text uploaded after the audio. LyricTokenHandler sends a zero-length body when it is
     * null.
     */
    private String sponsorLyric;
    private int size;
    private String author;
    private String avatarUrl;
    private String nickName;
    private int sex;
    private String opusId;
    private double duration;
    private String bgId;
    private int uploadStatus;
    private int upProgress;
    private int shareToWechat;
    private int shareToWeiBo;
    private int shareToQzone;
    /**
     * CreateBattleHandler copies this into both the title and the label of the share item.
     */
    private String sponsorId;
    private String responseId;
    /**
     * CreateBattleHandler uses this as the tags of the share item.
     */
    private String sponsorNick;
    /**
     * CreateBattleHandler uses this as the note of the share item.
     */
    private String responseNick;
    /**
     * Set to 0 explicitly, the same value the other int fields get by default.
     */
    private int form = 0;
    private int limitTime;
    private int deadline;

    public int getLimitTime() {
        return limitTime;
    }

    public int getDeadline() {
        return deadline;
    }

    public String getBattleId() {
        return battleId;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setBattleType(int battleType) {
        this.battleType = battleType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Setter to set battleId
     */
    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public int getBattleType() {
        return battleType;
    }

    public void setIsInvite(int isInvite) {
        this.isInvite = isInvite;
    }

    /**
     * Setter to set subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Getter for createTime
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Setter to set status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Setter to set inviteId
     */
    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    /**
     * Getter for isInvite
     */
    public int getIsInvite() {
        return isInvite;
    }

    /**
     * Setter to set size
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Setter to set savePath
     */
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getSubject() {
        return subject;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSponsorLyric(String sponsorLyric) {
        this.sponsorLyric = sponsorLyric;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Getter for savePath
     */
    public String getSavePath() {
        return savePath;
    }

    public void setUpProgress(int upProgress) {
        this.upProgress = upProgress;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setShareToWechat(int shareToWechat) {
        this.shareToWechat = shareToWechat;
    }

    /**
     * Setter to set nickName
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSponsorLyric() {
        return sponsorLyric;
    }

    public void setShareToWeiBo(int shareToWeiBo) {
        this.shareToWeiBo = shareToWeiBo;
    }

    public void setOpusId(String opusId) {
        this.opusId = opusId;
    }

    /**
     * Getter for size
     */
    public int getSize() {
        return size;
    }

    public void setShareToQzone(int shareToQzone) {
        this.shareToQzone = shareToQzone;
    }

    public void setBgId(String bgId) {
        this.bgId = bgId;
    }

    /**
     * Getter for author
     */
    public String getAuthor() {
        return author;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    /**
     * Getter for avatarUrl
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Setter to set limitTime
     */
    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    /**
     * Getter for nickName
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * Setter to set deadline
     */
    public void setDeadline(int deadline) {
        this.deadline = deadline;
    }

    /**
     * Setter to set sponsorNick
     */
    public void setSponsorNick(String sponsorNick) {
        this.sponsorNick = sponsorNick;
    }

    /**
     * Getter for sex
     */
    public int getSex() {
        return sex;
    }

    public void setResponseNick(String responseNick) {
        this.responseNick = responseNick;
    }

    /**
     * Getter for opusId
     */
    public String getOpusId() {
        return opusId;
    }

    public double getDuration() {
        return duration;
    }

    /**
     * Getter for bgId
     */
    public String getBgId() {
        return bgId;
    }

    public int getUpProgress() {
        return upProgress;
    }

    /**
     * Getter to get shareToWechat
     */
    public int getShareToWechat() {
        return shareToWechat;
    }

    public int getShareToWeiBo() {
        return shareToWeiBo;
    }

    /**
     * Getter to get shareToQzone
     */
    public int getShareToQzone() {
        return shareToQzone;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getSponsorNick() {
        return sponsorNick;
    }

    public String getResponseNick() {
        return responseNick;
    }

    @Override
    public String toString() {
        // Builds a one-line dump in which strings are wrapped in single quotes and numbers are
        // bare. A null string prints as the word null inside the quotes, for example
        // battleId='null'.
        return "BattleWorkInfo{" +
                "battleId='" + battleId + '\'' +
                ", battleType=" + battleType +
                ", createTime=" + createTime +
                ", isInvite=" + isInvite +
                ", subject='" + subject + '\'' +
                ", inviteId='" + inviteId + '\'' +
                ", savePath='" + savePath + '\'' +
                ", status=" + status +
                ", sponsorLyric='" + sponsorLyric + '\'' +
                ", size=" + size +
                ", author='" + author + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex=" + sex +
                ", opusId='" + opusId + '\'' +
                ", duration=" + duration +
                ", bgId='" + bgId + '\'' +
                ", uploadStatus=" + uploadStatus +
                ", upProgress=" + upProgress +
                ", shareToWechat=" + shareToWechat +
                ", shareToWeiBo=" + shareToWeiBo +
                ", shareToQzone=" + shareToQzone +
                ", sponsorId='" + sponsorId + '\'' +
                ", responseId='" + responseId + '\'' +
                ", sponsorNick='" + sponsorNick + '\'' +
                ", responseNick='" + responseNick + '\'' +
                ", form=" + form +
                ", limitTime=" + limitTime +
                '}';
    }

    public int getForm() {
        return form;
    }
}
