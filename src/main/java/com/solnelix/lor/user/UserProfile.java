/*
 * Serializable holder with getters and setters for a user summary (uid, follow and lock flags,
 * nickname, gender, location, introduction, avatar URL, account) and for a photo entry. The photo
 * entry holds its remote name, description, URL and id, plus local-file and upload state. No
 * method does more than read or write a single field, so any consistency between fields is up to
 * the caller.
 */
package com.solnelix.lor.user;

import java.io.Serializable;

/** 简化的用户信息 */
public class UserProfile implements Serializable {

    /** uid */
    private String uid;

    /** 是否已经关注该TA */
    private boolean followed;

    /**
     * Defaults to false, like followed, until its setter is called.
     */
    private boolean locked;

    /** 昵称 */
    private String nickName;

    /** 性别 */
    private String gender;

    private String location;

    /** 个人简介 */
    private String introduction;

    /** 头像url */
    private String avatarUrl;

    /** 账号 */
    private String account;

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

    /** 相册照片: 名称、描述、地址和id */
    private String photoName;
    /**
     * Photo fields live in the same object as the user fields and are set independently of them.
     */
    private String photoDesc;
    private String photoUrl;
    private String photoId;

    /** 本地选取、尚未上传完成的照片: 原图路径、缩略图路径 */
    private boolean local;
    /**
     * localFilePath and localCachePath are stored exactly as passed, with no check that the files
     * exist.
     */
    private String localFilePath;
    private String localCachePath;
    /**
     * Both flags default to false, and each setter just overwrites its flag, so callers handle
     * moving from pending to uploading.
     */
    private boolean uploading;
    private boolean pendingUpload;

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoDesc() {
        return photoDesc;
    }

    public void setPhotoDesc(String photoDesc) {
        this.photoDesc = photoDesc;
    }

    /**
     * getUrl and getImageUrl both return photoUrl, so callers using either name see the same
     * value.
     */
    public String getUrl() {
        return photoUrl;
    }

    public String getImageUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getLocalCachePath() {
        return localCachePath;
    }

    public void setLocalCachePath(String localCachePath) {
        this.localCachePath = localCachePath;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public void setPendingUpload(boolean pendingUpload) {
        this.pendingUpload = pendingUpload;
    }
}
