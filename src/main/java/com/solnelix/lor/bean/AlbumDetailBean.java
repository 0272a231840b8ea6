package com.solnelix.lor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries the full detail of one album: descriptive text, rating data, author identity and follow
 * state, counters, and two lists. The rating data is the average score, how many users scored, the
 * user's own score and a score flag. Both lists are created empty with the object and have no
 * setter. Callers fill them through getMusicList and getLikeList, which hand back the live lists.
 * The class is Serializable, so a stored copy includes both lists and whatever they hold.
 */
public class AlbumDetailBean implements Serializable {
    private String albumId;
    private String albumName;
    private String type;
    private String author;
    private String company;
    private String language;
    private String publish;
    private String remark;
    /**
     * A double, while scoreMy and scoreUserCount are ints; none is derived from the others here.
     */
    private double score;
    private int scoreUserCount;
    private int scoreMy;
    private String imageLink;
    private String authorId;
    private String authorNickName;
    private String authorAvatarUrl;
    /**
     * An int flag rather than a boolean, read through getIsFollowed; it is 0 until set.
     */
    private int isFollowed;
    private int musicCount;
    private int commentCount;
    private int listenCount;
    /**
     * A String, unlike the int counters beside it, so it keeps the exact text given and is null
     * until set.
     */
    private String likeCount;
    private int scoreFlag;

    /**
     * A raw ArrayList with no element type, so callers get unchecked elements. Java serialization
     * of the bean also writes every element, and fails with NotSerializableException if one is not
     * Serializable.
     */
    private ArrayList musicList = new ArrayList();
    /**
     * The diamond on a raw declared type still leaves this list as untyped as musicList.
     */
    private ArrayList likeList = new ArrayList<>();

    public String getLikeCount() {
        return likeCount;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing items changes this bean.
     */
    public ArrayList getLikeList() {
        return likeList;
    }

    public void setScoreUserCount(int scoreUserCount) {
        this.scoreUserCount = scoreUserCount;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getListenCount() {
        return listenCount;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setScoreMy(int scoreMy) {
        this.scoreMy = scoreMy;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getType() {
        return type;
    }

    public void setScoreFlag(int scoreFlag) {
        this.scoreFlag = scoreFlag;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAuthor() {
        return author;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCompany() {
        return company;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getLanguage() {
        return language;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPublish() {
        return publish;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getRemark() {
        return remark;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public double getScore() {
        return score;
    }

    public void setAuthorNickName(String authorNickName) {
        this.authorNickName = authorNickName;
    }

    public int getScoreUserCount() {
        return scoreUserCount;
    }

    public void setAuthorAvatarUrl(String authorAvatarUrl) {
        this.authorAvatarUrl = authorAvatarUrl;
    }

    public int getScoreMy() {
        return scoreMy;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorNickName() {
        return authorNickName;
    }

    public String getAuthorAvatarUrl() {
        return authorAvatarUrl;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public int getMusicCount() {
        return musicCount;
    }

    /**
     * The live list again, never null, because the field is created with the object and no setter
     * replaces it.
     */
    public ArrayList getMusicList() {
        return musicList;
    }

    public int getScoreFlag() {
        return scoreFlag;
    }

    @Override
    public String toString() {
        // Both lists are printed through ArrayList.toString, which calls each element's toString,
        // so a long list gives a long string.
        return "AlbumDetailBean [albumId=" + albumId + ", albumName="
                + albumName + ", type=" + type + ", author=" + author
                + ", company=" + company + ", language=" + language
                + ", publish=" + publish + ", remark=" + remark + ", score="
                + score + ", scoreUserCount=" + scoreUserCount + ", scoreMy="
                + scoreMy + ", imageLink=" + imageLink + ", authorId="
                + authorId + ", authorNickName=" + authorNickName
                + ", authorAvatarUrl=" + authorAvatarUrl + ", isFollowed="
                + isFollowed + ", musicCount=" + musicCount
                + ", commentCount=" + commentCount + ", musicList=" + musicList
                + ", likeCount=" + likeCount + ", likeList=" + likeList + "]";
    }

}
