// Stand-in for the Umeng social SDK's Weibo share content: image, link, text and title.
package com.umeng.socialize.media;

public class SinaShareContent {

    UMImage image;
    String url;
    String title;
    String text;

    public void a(UMImage image) {
        this.image = image;
    }

    public void a(String url) {
        this.url = url;
    }

    public void b(String title) {
        this.title = title;
    }

    public void c(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return title + " / " + text + " / " + url + " / " + image;
    }
}
