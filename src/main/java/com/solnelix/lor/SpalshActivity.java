/*
 * Splash screen that shows the ad image from the AuthorBean passed as the "adinfo" extra, or a
 * channel-specific fallback, and records the show time in PreferenceStore. Tapping the image hands
 * the ad's web link to LinkJumper, and tapping the skip text finishes at once. startCountdown runs
 * SplashTimerTask on a Timer, with the countdown in milliseconds and a handler built around this
 * activity.
 */
package com.solnelix.lor;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.AuthorBean;
import com.solnelix.lor.upload.LinkJumper;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.Timer;

public class SpalshActivity extends BaseActivity implements
        View.OnClickListener, Animation.AnimationListener {

    private SimpleDraweeView adImageView;
    private AuthorBean adInfo;
    TextView skipButton;
    /**
     * Remaining display time in milliseconds, set in onCreate.
     */
    int countdown;
    Handler handler = new SplashCountdownHandler(this);


    private void startCountdown() {
        // First run comes one second after this call, then once per second on the Timer's own
        // thread.
        new Timer().schedule(new SplashTimerTask(this), 1000, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {//实现启动页
        super.onCreate(savedInstanceState);
        LogUtil.logError("SpalshActivity", "onCreate");
        setContentView(LayoutInflater.from(this).inflate(R.layout.activity_splash, null));
        adImageView = (SimpleDraweeView) findViewById(R.id.splash_image_view);
        adImageView.setOnClickListener(this);
        skipButton = (TextView) findViewById(R.id.skip_text);
        skipButton.setOnClickListener(this);

        adInfo = (AuthorBean) getIntent().getSerializableExtra("adinfo");

        // The ad image is used only when its URL is non-empty and isShow is nonzero. Otherwise
        // channels 14 and 8 get their own images and any other channel finishes at once.
        if (adInfo != null && adInfo.getImageLink() != null
                && !adInfo.getImageLink().equals("") && adInfo.getIsShow() != 0) {

            ImageViewUtil.loadImage(adImageView, adInfo.getImageLink());
        } else if (MyApp.channelId == 14) {
            ImageViewUtil.loadImage(adImageView, "res:/" + R.drawable.splash_hipmusic);
        } else if (MyApp.channelId == 8) {
            ImageViewUtil.loadImage(adImageView, "res:/" + R.drawable.splash_19musictang);
        } else {
            // finish() does not end onCreate, so the label, the show time and the timer below are
            // still set up.
            finish();
        }

        // 5000 ms without ad info, otherwise keepTime seconds; for example, a keepTime of 3 gives 3000 ms
        // and a label of 3 seconds.
        if (adInfo == null) {
            this.countdown = 5000;
        } else {
            // A keepTime of 0 gives a countdown of 0 and a label of 0 seconds.
            this.countdown = adInfo.getKeepTime() * 1000;
        }

        skipButton.setText("跳过(" + (this.countdown / 1000) + "秒)");

        PreferenceStore.setShowAdTime();
        startCountdown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_image_view:
                if (adInfo != null) {
                    if (adInfo.getWebLink() != null && !adInfo.getWebLink().equals("")) {

                        // Opens the link from the live MainActivity when there is one, otherwise
                        // from this splash activity. A null or empty link does nothing.
                        if (BaseActivity.getMain() != null) {
                            LinkJumper.handleUrl(null, adInfo.getWebLink(), BaseActivity.getMain());
                        } else {
                            LinkJumper.handleUrl(null, adInfo.getWebLink(), this);
                        }


                    }
                }
                break;
            case R.id.skip_text:
                finish();
                break;
        }

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        finish();
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }
}
