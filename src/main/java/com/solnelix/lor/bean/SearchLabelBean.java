/*
 * Holds a search tag's id, name and an int tagOpus as a mutable Serializable record; setters only
 * assign, and toString prints all three fields.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

/**
 * 搜索标签
 */
public class SearchLabelBean implements Serializable {
    private String tagId;
    private String tagName;
    private int tagOpus;

    public String getTagName() {
        return tagName;
    }

    public void setTagOpus(int tagOpus) {
        this.tagOpus = tagOpus;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public int getTagOpus() {
        return tagOpus;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public String toString() {
        // Null fields print as "null", so before any setter runs this returns "SearchLabelBean
        // [tagId=null, tagName=null, tagOpus=0]".
        return "SearchLabelBean [tagId=" + tagId + ", tagName=" + tagName
                + ", tagOpus=" + tagOpus + "]";
    }
}
