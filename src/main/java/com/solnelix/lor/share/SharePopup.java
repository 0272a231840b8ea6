/*
 * Shows a bottom-anchored share panel for one media item and turns that item into share content.
 * The constructor wires all seven buttons to one ShareDialogClickListener that holds this popup.
 * show() stores the item, hides the report button for web pages and opens the panel. Each
 * shareXToY method leads to setContent, which picks the title, text, target link and image from
 * the item's kind and sets them on shareAction. show() must run before any share method, because
 * link() and setContent read data.
 */
package com.solnelix.lor.share;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.MediaItemBean;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * Bottom panel with the share targets (WeChat, Moments, QQ, QZone, Sina), report and cancel.
 * ShareDialogClickListener sets the content for the chosen target and posts it through
 * shareAction. data.getCount() is the kind: 0 song, 3 album, 1 or 2 web page, 4 song list,
 * 5 radio, 6 battle; getArtist() is its id, getAlbum() its name, getTitle() its author or
 * description, getCover() its image.
 */
public class SharePopup extends PopupWindow {

    final Activity activity;
    MediaItemBean data;
    /**
     * One social service for the popup's lifetime; each setContent call replaces the media it
     * holds.
     */
    final com.umeng.socialize.controller.UMSocialService shareAction = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");

    public SharePopup(Activity activity) {
        // The last argument, true, makes the popup focusable so it gets touches and the back key;
        // it spans the full width and wraps its height.
        super(LayoutInflater.from(activity).inflate(R.layout.popupwindow_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // A non-null, fully transparent background is what lets setOutsideTouchable work, so a
        // touch outside the panel dismisses it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View view = getContentView();
        ShareDialogClickListener listener = new ShareDialogClickListener(this);
        // Each id must exist in popupwindow_share; otherwise findViewById returns null and the
        // constructor throws.
        int[] buttons = {R.id.btn_weixin, R.id.btn_zone, R.id.btn_qzone, R.id.btn_qq,
                R.id.btn_sina, R.id.btn_report, R.id.btn_cancle};
        for (int id : buttons) {
            view.findViewById(id).setOnClickListener(listener);
        }
    }

    public void show(MediaItemBean data) {
        // Kept for the later link() and setContent calls; calling show again with another item
        // replaces it.
        this.data = data;
        // web pages (1, 2) cannot be reported
        int count = data.getCount();
        // Only kinds 1 and 2 hide the button; kind 0, for example, shows it again after a web page
        // hid it.
        getContentView().findViewById(R.id.btn_report)
                .setVisibility(count == 1 || count == 2 ? View.GONE : View.VISIBLE);
        // The decor view only supplies the window token; Gravity.BOTTOM with zero offsets places
        // the panel at the bottom of the screen.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * For kind 3 with artist "42" this returns albumShareUrl + "42". Kinds 0, 4 and 5, and any
     * count not listed, fall through to musicShareUrl. Web pages use getLyric as the whole URL.
     */
    private String link() {
        switch (data.getCount()) {
            case 1:
            case 2:
                return data.getLyric();
            case 3:
                return ShareUtils.albumShareUrl + data.getArtist();
            case 6:
                return ShareUtils.battleShareUrl + data.getArtist();
            default:
                return ShareUtils.musicShareUrl + data.getArtist();
        }
    }

    /**
     * Sets the share content from data; Sina takes the link inside its text.
     */
    private void setContent(boolean linkInText) {
        // The same content object carries the share for every target; only linkInText differs
        // between them.
        SinaShareContent content = new SinaShareContent();
        String title;
        String text;
        // A web page uses its path as both the title and the text.
        if (data.getCount() == 1 || data.getCount() == 2) {
            title = data.getPath();
            text = data.getPath();
        } else if (data.getCount() == 6) {
            title = data.getCode();
            text = data.getTags() + " VS " + data.getNote();
        } else {
            title = data.getAlbum();
            text = data.getTitle();
        }
        content.setTitle(title);
        content.setShareContent(linkInText ? text + " " + link() : text);
        content.setTargetUrl(link());
        // A null or empty cover falls back to the bundled logo, so every share carries an image.
        content.setShareImage(data.getCover() == null || data.getCover().isEmpty() ? new UMImage(activity, R.drawable.logo)
                : new UMImage(activity, data.getCover()));
        shareAction.setShareMedia(content);
    }

    /**
     * The six variants for each target are identical; the kind only takes effect inside
     * setContent, through data.getCount().
     */
    void shareSongToWeixin() { setContent(false); }
    void shareAlbumToWeixin() { setContent(false); }
    void shareWebToWeixin() { setContent(false); }
    void shareListToWeixin() { setContent(false); }
    void shareRadioToWeixin() { setContent(false); }
    void shareBattleToWeixin() { setContent(false); }

    void shareSongToCircle() { setContent(false); }
    void shareAlbumToCircle() { setContent(false); }
    void shareWebToCircle() { setContent(false); }
    void shareListToCircle() { setContent(false); }
    void shareRadioToCircle() { setContent(false); }
    void shareBattleToCircle() { setContent(false); }

    void shareSongToQZone() { setContent(false); }
    void shareAlbumToQZone() { setContent(false); }
    void shareWebToQZone() { setContent(false); }
    void shareListToQZone() { setContent(false); }
    void shareRadioToQZone() { setContent(false); }
    void shareBattleToQZone() { setContent(false); }

    void shareSongToQQ() { setContent(false); }
    void shareAlbumToQQ() { setContent(false); }
    void shareWebToQQ() { setContent(false); }
    void shareListToQQ() { setContent(false); }
    void shareRadioToQQ() { setContent(false); }
    void shareBattleToQQ() { setContent(false); }

    /**
     * Sina is the only target that passes true, so only its text includes the link.
     */
    void shareSongToSina() { setContent(true); }
    void shareAlbumToSina() { setContent(true); }
    void shareWebToSina() { setContent(true); }
    void shareListToSina() { setContent(true); }
    void shareRadioToSina() { setContent(true); }
    void shareBattleToSina() { setContent(true); }
}
