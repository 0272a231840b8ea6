// Stand-in for the Umeng social SDK's Weibo share content: image, link, text and title.
package com.umeng.socialize.media;

public class SinaShareContent {

    UMImage image;
    String url;
    String title;
    String text;

    public void setShareImage(UMImage image) {
        this.image = image;
    }

    public void setTargetUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return title + " / " + text + " / " + url + " / " + image;
    }
}
