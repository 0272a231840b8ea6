package com.solnelix.lor.bean;

import java.io.Serializable;

/**
 * One splash ad, as getAdInfo2 returns it and adinfos.xml stores it: the image, the link a tap
 * opens, how many seconds it stays, whether it shows (1) and how many seconds must pass before it
 * shows again.
 */
public class AuthorBean implements Serializable {
    private String imageLink;
    private String webLink;
    private int keepTime;
    private int isShow;
    private int showInterval;

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }
}
