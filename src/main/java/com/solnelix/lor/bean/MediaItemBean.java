/*
 * Holds one media item's text details and a few int counters as a mutable Serializable record. Two
 * accessors read the same fields as other getters, getId with getArtist and getSourceType with
 * getTotal, so one setter call changes what both readers return. Setters only assign, with no
 * checks, so null and any int are kept as given.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class MediaItemBean implements Serializable {

    private String title; // 标题
    private String artist; // 作者
    private String album; // 专辑
    private String path; // 路径
    private String cover; // 封面
    private String lyric; // 歌词
    private String extra; // 额外参数
    private String remark; // 描述
    private String label;// 标签标识字符串
    private int count;
    private int total;
    /**
     * Initialized to 0, the same value an int field gets anyway; setFlag accepts any int.
     */
    private int flag = 0;
    private int status;

    /**
     * tags, note and code start null and are kept exactly as set.
     */
    private String tags;
    private String note;
    private String code;

    /**
     * The item's id, which callers store with setArtist.
     */
    public String getId() {
        // Reads artist, so after setArtist("42") both getId and getArtist return "42"; changing
        // the artist also changes the id.
        return artist;
    }

    /**
     * Where the share started (1 = the user's own page), which callers store with setTotal.
     */
    public int getSourceType() {
        // Reads total, so after setTotal(1) getSourceType and getTotal both return 1; one object
        // cannot hold a total and a source type that differ.
        return total;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getCover() {
        return cover;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCount() {
        return count;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getTotal() {
        return total;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getPath() {
        return path;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRemark() {
        return remark;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getFlag() {
        return flag;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getStatus() {
        return status;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLabel() {
        return label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTags() {
        return tags;
    }

    public String getNote() {
        return note;
    }

    public String getCode() {
        return code;
    }

}
