/*
 * Base activity that keeps every live instance in the static activityLit list. Each one is added
 * in onCreate and removed in onDestroy. The static helpers use that list to find MainActivity, to
 * match the task's top component by class name, or to finish groups of activities. For the same
 * span, each instance is registered with the default EventBus. It handles EmptyBean and TextValue
 * events on the main thread, but acts only when isTopActivity is true. getUpdate and getDateFormat
 * turn a millisecond timestamp, stored in MusicBoxPrefs under the class name, into a relative-time
 * label.
 */
package com.solnelix.lor;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solnelix.lor.battle.InviteBattleActivity;
import com.solnelix.lor.battle.PublishBattleActivity;
import com.solnelix.lor.bean.EmptyBean;
import com.solnelix.lor.login.LoginActivity_140;
import com.solnelix.lor.model.TextValue;
import com.solnelix.lor.record.MixActivity;
import com.solnelix.lor.record.RecordActivity_151;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.DateUtils;
import com.solnelix.lor.widget.MusicBoxPrefs;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseActivity extends FragmentActivity {
    private final static String TAG = "BaseActivity";
    protected Date mUpdateDate;
    /**
     * Raw list in the order of onCreate calls. It holds a strong reference to each activity until
     * that activity's onDestroy runs.
     */
    public static ArrayList activityLit = new ArrayList();

    /**
     * Scans the whole list and overwrites the result on each match. It therefore returns the last
     * MainActivity added, or null when none is live. Every entry is logged along the way.
     */
    public static MainActivity getMain() {
        MainActivity mainActivity = null;
        for (int i = 0; i < activityLit.size(); i++) {
            LogUtil.logError(TAG, ((BaseActivity) activityLit.get(i)).toString());

            if (activityLit.get(i) instanceof MainActivity) {
                mainActivity = (MainActivity) activityLit.get(i);
            }
        }
        return mainActivity;
    }

    /**
     * Returns the first tracked activity whose class name equals the top component of the most
     * recent running task. Returns null when nothing matches. The ActivityManager query is
     * repeated on each iteration.
     */
    public static BaseActivity getTopActivity() {
        BaseActivity baseActivity = null;
        for (int i = 0; i < activityLit.size(); i++) {
            ActivityManager am = (ActivityManager) MyApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
            ComponentName cn = rti.get(0).topActivity;
            if (((BaseActivity) activityLit.get(i)).getClassName().equals(cn.getClassName())) {
                baseActivity = (BaseActivity) activityLit.get(i);
                return baseActivity;
            }

        }
        return baseActivity;
    }

    public static void gotoLogin() {
        // Finishes every tracked activity except LoginActivity_140 instances. finish() leaves
        // entries in the list until onDestroy, so indices stay valid during the loop.
        for (int i = 0; i < activityLit.size(); i++) {
            if (activityLit.get(i) instanceof LoginActivity_140) {
            } else {
                ((BaseActivity) activityLit.get(i)).finish();
            }
        }
    }

    /**
     * Sets the pending tab on every MainActivity and finishes every other tracked activity.
     * Returns true only if at least one MainActivity was found, so an empty list gives false.
     */
    public static boolean gotoMain(int pendingTab) {
        boolean hasMain = false;
        for (int i = 0; i < activityLit.size(); i++) {
            if (activityLit.get(i) instanceof MainActivity) {
                hasMain = true;
                ((MainActivity) activityLit.get(i)).setPendingTab(pendingTab);
            } else {
                ((BaseActivity) activityLit.get(i)).finish();
            }
        }
        return hasMain;
    }

    /**
     * Finishes only RecordActivity_151, MixActivity, PublishBattleActivity and
     * InviteBattleActivity entries. As in gotoLogin, indexing stays valid because entries leave
     * the list only in onDestroy.
     */
    public void closeBattle() {
        for (int i = 0; i < activityLit.size(); i++) {

            if (activityLit.get(i) instanceof RecordActivity_151) {
                ((BaseActivity) activityLit.get(i)).finish();
            }
            if (activityLit.get(i) instanceof MixActivity) {
                ((BaseActivity) activityLit.get(i)).finish();
            }
            if (activityLit.get(i) instanceof PublishBattleActivity) {
                ((BaseActivity) activityLit.get(i)).finish();
            }
            if (activityLit.get(i) instanceof InviteBattleActivity) {
                ((BaseActivity) activityLit.get(i)).finish();
            }
        }
    }

    /**
     * Uses the runtime class, so each subclass gets its own MusicBoxPrefs key and its own match
     * against the top component.
     */
    protected String getClassName() {
        return getClass().getName();
    }

    /**
     * Reloads the stored time through getUpdate, then fills the R.string.username format with the
     * time elapsed from it until now.
     */
    public String getDateFormat() {
        mUpdateDate = getUpdate();
        return String.format(getString(R.string.username), DateUtils.formatTimeAgoOfDates(this, mUpdateDate, new Date()));
    }

    protected Date getUpdate() {
        long time = MusicBoxPrefs.getInstance().getDateMillis(getClassName());
        if (mUpdateDate == null)
            mUpdateDate = new Date(time);
        else
            mUpdateDate.setTime(time);

        return mUpdateDate;
    }

    /**
     * Compares class names only, so any instance of the class that is in front answers true.
     */
    public boolean isTopActivity() {

        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        ComponentName cn = rti.get(0).topActivity;
        LogUtil.logError(TAG, "isTopActivity :  " + cn.getClassName());
        LogUtil.logError(TAG, "getClassName() :  " + getClassName());
        if (cn.getClassName().equals(getClassName())) {
            return true;
        }
        return false;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityLit.add(this);
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);


        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {

        // Mirrors the add in onCreate; without it, getMain and the finishing helpers would reach
        // destroyed activities.
        activityLit.remove(this);

        HttpUtil.cancelContextRequests(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Every registered activity receives this event, and the top-activity check limits the relogin
     * dialog to the one in front.
     */
    public void onEventMainThread(EmptyBean bean) {

        if (isTopActivity()) {

            AppUtils.showReLoginDialog(this);
        }
    }

    //积分提示弹窗
    public void onEventMainThread(TextValue bean) {
        // isFinishing keeps the dialog off an activity that is already closing. The positive
        // button opens MyLevelActivity through MyLevelClickListener, and the negative button only
        // dismisses.
        if (isTopActivity() && !isFinishing()) {
            new AlertDialog.Builder(this).setMessage(bean.getValue()).setNegativeButton("知道了", null).setPositiveButton("关于积分", new MyLevelClickListener(this)).show();
        }
    }

    /**
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


}
