/*
 * Holds one feed entry as a mutable Serializable record: an id, name, description and picture, its
 * author's name and picture, type, page and count numbers, and two lists. Setters only assign,
 * with no checks, so any value including null is kept as given.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBean implements Serializable {
    public String getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live comments list, not a copy; there is no setter, so callers add to this same
     * list.
     */
    public ArrayList getComments() {
        return comments;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getName() {
        return name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setAuthorName(String albumAuthor) {
        this.authorName = albumAuthor;
    }

    public String getDesc() {
        return desc;
    }

    public void setAuthorPic(String authorpic) {
        this.authorPic = authorpic;
    }

    public String getAuthorName() {
        return authorName;
    }

    private String id;
    private String authorName;
    private String desc;
    private String picUrl;
    private String name;
    /**
     * type, page and count read 0 until set, since none has an initializer.
     */
    private int type;
    private int page;
    private int count;

    /**
     * Raw ArrayList created with the object, so getItems never returns null on a constructed bean,
     * and elements are not type-checked.
     */
    private ArrayList items = new ArrayList();
    private ArrayList comments = new ArrayList<>();
    private String authorPic;

    public ArrayList getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }
}
