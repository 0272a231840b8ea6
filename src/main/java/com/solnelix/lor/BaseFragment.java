/*
 * Base fragment that tracks whether its page is currently shown to the user. It turns
 * visibility-hint changes into onVisible and onHidden hooks, and onVisible runs loadVisibleData by
 * default. It also builds a "last updated" label from a per-page timestamp stored in MusicBoxPrefs
 * under getPageKey.
 */
package com.solnelix.lor;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solnelix.lor.widget.DateUtils;
import com.solnelix.lor.widget.MusicBoxPrefs;

import java.util.Date;

/**
 * 界面的基类，处理一些切换时的消息
 */
public class BaseFragment extends Fragment {

    /**
     * One Date object is reused; syncServerTime reloads it from preferences before each label is
     * built.
     */
    protected Date serverTime;

    // 标识用户是否可以看到
    protected boolean visible;

    protected void loadVisibleData() {

    }

    protected void onHidden() {

    }

    protected void onVisible() {
        loadVisibleData();
    }

    /**
     * Returns an empty string when the fragment is not attached, because getString needs the
     * fragment's context.
     */
    public String getTimeText() {
        syncServerTime();
        return isAdded() ? String.format(getString(R.string.last_updated_on),
                DateUtils.formatTimeAgoOfDates(MyApp.getInstance(), serverTime, new Date())) : "";
    }

    protected Date syncServerTime() {
        // Reads the stored millis for this page's key and either creates the Date or overwrites
        // the existing one in place.
        long fakeTime = MusicBoxPrefs.getInstance().getDateMillis(getPageKey());
        if (serverTime == null) {
            serverTime = new Date(fakeTime);
        } else {
            serverTime.setTime(fakeTime);
        }
        return serverTime;
    }

    /**
     * Defaults to the subclass's full class name, so each page type keeps its own timestamp;
     * override it to share a key or split one.
     */
    protected String getPageKey() {
        return getClass().getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it; every false call runs onHidden, including
        // calls made before the page was ever visible.
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onHidden();
        }
    }
}
