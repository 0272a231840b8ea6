/*
 * Describes one track, built with its id, name, count and author. Size, cover and a locked flag
 * are set afterwards and start at 0, null and false. The class is Serializable.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class TrackBean implements Serializable {
    /**
     * There is no setter, so the id given to the constructor is the track's id for the object's
     * whole life.
     */
    private int trackId;
    private String trackName;
    private int trackCount;

    private int trackSize;
    private String trackAuthor;

    /**
     * Read through isLocked() and set through setLocked(); false until set.
     */
    private boolean isLocked;
    private String trackCover;


    /**
     * The id is assigned directly, while name, count and author go through their setters. Any
     * logic later added to those setters therefore also runs at construction.
     */
    public TrackBean(int id, String name, int count, String author) {
        this.trackId = id;
        setTrackName(name);
        setTrackCount(count);
        setTrackAuthor(author);
    }

    public int getTrackId() {
        return trackId;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackSize(int trackSize) {
        this.trackSize = trackSize;
    }

    public void setTrackAuthor(String trackAuthor) {
        this.trackAuthor = trackAuthor;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public void setTrackCover(String trackCover) {
        this.trackCover = trackCover;
    }

    public String getTrackAuthor() {
        return trackAuthor;
    }

    public String getTrackCover() {
        return trackCover;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public int getTrackSize() {
        return trackSize;
    }
}
