/*
 * Holds either an album list entry or an event entry in one Serializable class. The album entry
 * has id, name, author, cover, like and music counts, update and publish times, and a type. The
 * event fields sit under the existing comment. The two groups share no field, so filling one group
 * leaves the other at null or 0. Most members are setters only; getters exist for the album name,
 * author and image link, and for the event's name, link and logo.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class AlbumBean implements Serializable {
    private int albumId;
    private String albumName;
    private String author;
    private String imageLink;
    private int likeCount;
    private int musicCount;
    /**
     * Both times are longs whose names end in Millis; nothing in this class converts or compares
     * them.
     */
    private long updateTimeMillis;
    private long publishTimeMillis;

    public void setUpdateTimeMillis(long updateTimeMillis) {
        this.updateTimeMillis = updateTimeMillis;
    }

    public void setPublishTimeMillis(long publishTimeMillis) {
        this.publishTimeMillis = publishTimeMillis;
    }

    /**
     * An int code stored as given; this class gives it no meaning and never checks it.
     */
    private int type;


    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAuthor() {
        return author;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    // an event (活动) from getActivityList: its id, name, page, logo, time span, status, and
    // whether it limits the beats (isLimitBeat) or their type (activityBeatType)
    private int activityId;
    private String activityName;
    private String activityUrl;
    private String logo;
    /**
     * beginTime and endTime are stored independently, with no check that begin comes before end.
     */
    private long beginTime;
    private long endTime;
    private int activityStatus;
    /**
     * isLimitBeat and activityBeatType are ints, not booleans, so any number a caller sets is kept
     * as is.
     */
    private int isLimitBeat;
    private int activityBeatType;

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setIsLimitBeat(int isLimitBeat) {
        this.isLimitBeat = isLimitBeat;
    }

    public void setActivityBeatType(int activityBeatType) {
        this.activityBeatType = activityBeatType;
    }
}
