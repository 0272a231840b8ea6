/*
 * Holds one album style: an int id, a title and a count, through plain getters and setters. The
 * class is Serializable.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class AlbumStyleBean implements Serializable {
    private int id;
    private String title;
    /**
     * Stored with setCount; this class has no getter that reads it back.
     */
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
