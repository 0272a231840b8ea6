/*
 * Holds two unrelated groups of strings in one Serializable class: the token and user id from a
 * login, and a banner's link and picture. Nothing ties the groups together, so each field stays
 * null until its own setter runs.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    /**
     * Stored exactly as given; no expiry or format check is made here.
     */
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // banner fields: the link a tap opens and the picture
    private String url;
    private String imageLink;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
}
