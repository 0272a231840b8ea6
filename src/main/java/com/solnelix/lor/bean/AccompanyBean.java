/*
 * Carries one accompaniment record: ids, names, author data, counters, price, media links and
 * yes/no flags. Three setters, setSid, setIsFav and setName, take the server's key names and write
 * into id, isCollect and accompanyName. A record filled under either spelling therefore reads back
 * through the same getters. Fields are stored as given, with no checks, and the class is
 * Serializable so a record can be stored or passed whole.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class AccompanyBean implements Serializable {
    /**
     * Written by both setId and setSid; whichever runs last decides the value getId returns.
     */
    private String id;
    /**
     * Written by both setAccompanyName and setName, so the later call wins.
     */
    private String accompanyName;
    private String authorName;
    private String authorNickName;
    private int auditionCount;
    private int activityId;
    /**
     * Kept as a double, as is price; this class fixes no unit for either and does no rounding.
     */
    private double duration;
    private int hotPoint;
    private int shareCount;

    /**
     * An int, so a value beyond Integer.MAX_VALUE cannot be held here.
     */
    private int size;
    private double price;
    private int musicType;
    private String imageLink;
    private String nativePath;
    private String publishTime;
    private String authorId;

    /**
     * Set by setIsCollect or setIsFav and read through isCollect(), so both server spellings land
     * on this one flag.
     */
    private boolean isCollect;
    private boolean hasRank;
    /**
     * As with the other boolean flags, the getter drops the "get" and keeps the "is" form
     * (isPaid()), while the setter keeps the full field name (setIsPaid).
     */
    private boolean isPaid;
    private boolean isOnPlay;

    private boolean isLike;

    public String getImageLink() {
        return imageLink;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public String getId() {
        return id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The server's "sid" is the accompaniment's id. */
    public void setSid(String sid) {
        this.id = sid;
    }

    /** The server's "isFav" is the collected (收藏) flag. */
    public void setIsFav(boolean isFav) {
        this.isCollect = isFav;
    }

    /** The server's "name" is the accompaniment's name. */
    public void setName(String name) {
        this.accompanyName = name;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public String getAccompanyName() {
        return accompanyName;
    }

    public void setAuditionCount(int auditionCount) {
        this.auditionCount = auditionCount;
    }

    public void setAccompanyName(String accompanyName) {
        this.accompanyName = accompanyName;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setHotPoint(int hotPoint) {
        this.hotPoint = hotPoint;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    /**
     * Returns the flag whether it came from setIsCollect or from setIsFav.
     */
    public boolean isCollect() {
        return isCollect;
    }

    public String getAuthorNickName() {
        return authorNickName;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public void setAuthorNickName(String authorNickName) {
        this.authorNickName = authorNickName;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public double getDuration() {
        return duration;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public double getPrice() {
        return price;
    }

    public void setNativePath(String nativePath) {
        this.nativePath = nativePath;
    }

    public boolean isLike() {
        return isLike;
    }

    public int getHotPoint() {
        return hotPoint;
    }

    public String getNativePath() {
        return nativePath;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getMusicType() {
        return musicType;
    }

    @Override
    public String toString() {
        // Each field appears once in the output; strings never set print as null, numbers as 0 and
        // flags as false.
        return "AccompanyBean [id=" + id + ", accompanyName=" + accompanyName
                + ", authorName=" + authorName + ", isOnPlay=" + isOnPlay
                + ", isCollect=" + isCollect + ", hasRank=" + hasRank
                + ", isPaid=" + isPaid + ", isLike=" + isLike
                + ", publishTime=" + publishTime + ", authorNickName="
                + authorNickName + ", shareCount=" + shareCount
                + ", authorId=" + authorId + ", size=" + size + ", duration="
                + duration + ", price=" + price + ", auditionCount="
                + auditionCount + ", hotPoint=" + hotPoint + ", nativePath="
                + nativePath + ", activityId=" + activityId + ", musicType="
                + musicType + ", imageLink=" + imageLink + "]";
    }

}
