/*
 * Holds one track of an album: id, name, cover, duration, singer, lyric link, size, file path and
 * md5, all set through plain setters. Getters exist only for id, name, cover, duration and singer.
 * The class is Serializable.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class AlbumItemBean implements Serializable {
    private String id;
    private String name;
    private String cover;
    /**
     * A double stored as given; no unit is fixed here.
     */
    private double duration;
    private String singer;
    private String lyricUrl;
    /**
     * An int, so the size it holds cannot exceed Integer.MAX_VALUE.
     */
    private int size;
    private String path;
    /**
     * Stored as given; nothing here computes it or checks it against the file at path.
     */
    private String md5;

    public String getId() {
        return id;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public double getDuration() {
        return duration;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getSinger() {
        return singer;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
