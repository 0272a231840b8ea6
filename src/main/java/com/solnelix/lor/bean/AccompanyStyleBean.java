/*
 * Holds a plain id/title pair for one accompaniment style, with getters, setters and a toString.
 * The class is Serializable.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class AccompanyStyleBean implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Both values are printed as stored, so an unset id or title shows as null.
        return "AccompanyStytlesBean [id=" + id + ", title=" + title + "]";
    }

}
