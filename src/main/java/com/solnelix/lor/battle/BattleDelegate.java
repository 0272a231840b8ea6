/*
 * Static entry points for battle actions: joining a battle, opening its recording screen, giving
 * it up and deleting its local recordings. Joining runs startBattle, which requires login, then
 * showJoinConfirm, which either asks about points or calls joinBattle directly. On success,
 * JoinBattleCallback calls enterBattleRecord. checkAndEnterBattle either asks the server through
 * BattleCheckCallback or, for an existing battle record, opens RecordActivity_151 at once.
 * giveUpBattle sends the status update and lets GiveUpHandler clear the local rows and files.
 */
package com.solnelix.lor.battle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.record.RecordActivity_151;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.BattleUtil;
import com.solnelix.lor.utils.CounterHolder;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public class BattleDelegate {

    /**
     * 删除录音文件
     *
     * @param battle
     */
    public static void deleteRecordFile(BattleWorkInfo battle) {

        // Nothing is deleted when the path is null or empty, and the boolean from delete() is
        // ignored, so a missing file is not reported; battle itself must be non-null.
        if (!TextUtils.isEmpty(battle.getSavePath()))

            new File(battle.getSavePath()).delete();

    }

    public static void startBattle(BattleBean bean, Activity activity) {
        if (PreferenceStore.isOnLogin())
            showJoinConfirm(bean, activity);
        else {
            AppUtils.showLoginDialog(activity);
        }
    }

    public static void checkAndEnterBattle(AccompanyBean bean,
            LoadingDialog loadingDialog, Activity activity, BattleWorkInfo battle) {

        // Built on every call but used only in the branch that asks the server.
        BattleCheckCallback battleCheckCallback = new BattleCheckCallback(loadingDialog, activity,bean, battle);

        if (battle == null) {
            if (loadingDialog != null)
                loadingDialog.showMessage("检查权限中");

            // The reply goes to BattleCheckCallback, which dismisses the loading dialog shown just
            // above and decides whether to ask about points.
            ApiRequests.checkBattleRight(1, battleCheckCallback);

        } else { // 已经有录音成品的继续录制

            Intent entryRecordActivity = new Intent(activity, RecordActivity_151.class);
            // Skips the permission check; keep music type 100, the accompany30 event and counterA
            // = 1 in step with BattleCheckCallback's no-cost path.
            bean.setMusicType(100);
            entryRecordActivity.putExtra("battle", battle);
            entryRecordActivity.putExtra("bean", bean);
            activity.startActivity(entryRecordActivity);
            EventTracker.onEvent("accompany30");
            CounterHolder.counterA = 1;

        }
    }

    public static void giveUpBattle(String battleId) {
        GiveUpHandler giveUpHandler = new GiveUpHandler(battleId);
        EventTracker.onEvent("battle06");
        // Status 4 matches the BattleStatusEvent status that GiveUpHandler posts once the server
        // returns ret 200.
        ApiRequests.updateBattle(4, null, battleId, giveUpHandler);
    }

    public static void loadBattleRecords(ArrayList list, String battleId,
            Context context) {

        // Fills the caller's list in place instead of returning one.
        UserDao.loadNativeBattlesByBattleId(context, list, battleId);
    }

    public static void showJoinConfirm(BattleBean bean, Activity activity) {

        String message = "";

        // The label says limit time, but the value logged is getType(), which the code below
        // treats as the time limit in seconds.
        LogUtil.logError("BattleDelegate", "bean.getLimitTime():"+bean.getType()+" ScoreConfigBean.getBattleReply():"+BattleUtil.getBattleReplyId());
        // Type 0 gets no time text. A prompt appears only when a reply cost is set, meaning
        // neither Integer.MAX_VALUE nor 0, and the user was not invited. Otherwise message stays
        // empty and the join runs without a dialog.
        if (bean.getType() == 0) {

            if (BattleUtil.getBattleReplyId() != Integer.MAX_VALUE
                    && BattleUtil.getBattleReplyId() != 0) {

                if (bean.getInvite() > 0) {
                    // 被邀请时不提示积分消耗
                } else {
                    message = "完成挑战将会消耗"
                            + BattleUtil.getBattleReplyId() + "积分,确认参加挑战？";
                }
            }

        } else {
            // A non-zero type is read as seconds and shown in whole minutes by integer division,
            // e.g. 1800 gives 30 and 90 gives 1; the points clause is added only when a reply cost
            // is set.
            if (BattleUtil.getBattleReplyId() != Integer.MAX_VALUE
                    && BattleUtil.getBattleReplyId() != 0)
                message = "你有"
                        + bean.getType()
                        / 60
                        + "分钟来完成挑战,并会消耗"
                        + BattleUtil.getBattleReplyId()
                        + "积分,确认参加挑战？";
            else
                message = "你有" + bean.getType() / 60
                        + "分钟来完成挑战,确认参加挑战？";
        }

        // The confirm label sits on the negative button, which carries JoinClickListener; the
        // cancel label's listener does nothing.
        if (!TextUtils.isEmpty(message))
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton("取消", new CancelClickListener())
                    .setNegativeButton("确定", new JoinClickListener(bean, activity))
                    .show();
        else {

            // Same two steps as JoinClickListener.onClick, so both join paths log battlepage02.
            joinBattle(bean, activity);
            EventTracker.onEvent("battlepage02");

        }
    }

    public static void deleteRecordFiles(String battleId) {
        ArrayList battleLists = new ArrayList();

        // Uses the application instance as the context, so GiveUpHandler can call this without an
        // activity.
        UserDao.loadNativeBattlesByBattleId(MyApp.getInstance(), battleLists, battleId);

        // Each loaded entry is cast to BattleWorkInfo; entries without a save path are skipped.
        for (int i = 0; i < battleLists.size(); i++)
            if (!TextUtils.isEmpty(((BattleWorkInfo) battleLists.get(i))
                    .getSavePath()))

                new File(((BattleWorkInfo) battleLists.get(i))
                        .getSavePath()).delete();
    }

    /**
     * 加入主动对战
     */
    public static void joinBattle(BattleBean bean, Activity activity) {

        JoinBattleCallback joinBattleCallback = new JoinBattleCallback(activity, bean);
        // Status 3 is sent for a join; JoinBattleCallback opens the recording screen and posts a
        // status-3 event only on ret 200.
        ApiRequests.updateBattle(3, null, bean.getBattleId(), joinBattleCallback);
    }

    public static void enterBattleRecord(BattleBean bean, Activity activity) {

        Intent entryRecordActivity = new Intent(activity, RecordActivity_151.class);
        BattleWorkInfo battleBean = new BattleWorkInfo();
        battleBean.setBattleId(bean.getBattleId());
        // Battle type is fixed to 1 for every record built here from a BattleBean.
        battleBean.setBattleType(1);
        battleBean.setSubject(bean.getSubject());

        // Status 3 keeps the battle's publish time; any other status stamps the current time in
        // seconds, e.g. 12,345,678 ms becomes 12345.
        if (bean.getStatus() == 3)
            battleBean.setCreateTime(bean.getPublishTime());
        else
            battleBean.setCreateTime(System.currentTimeMillis() / 1000);

        // Sponsor id and nick come from the first list entry's title and artist, so the list must
        // hold at least one entry or get(0) throws.
        battleBean.setSponsorId(bean.getList().get(0).getTitle());
        battleBean.setSponsorNick(bean.getList().get(0).getArtist());

        // Keeps getType() in seconds, the same value showJoinConfirm divides by 60.
        battleBean.setLimitTime(bean.getType());

        battleBean.setIsInvite(bean.getInvite());
        entryRecordActivity.putExtra("battle", battleBean);

        AccompanyBean accompanyBean = new AccompanyBean();
        // The accompaniment bean is keyed by the battle's url and gets music type 100, like the
        // other paths into RecordActivity_151.
        accompanyBean.setId(bean.getUrl());
        accompanyBean.setMusicType(100);
        entryRecordActivity.putExtra("bean", accompanyBean);

        activity.startActivity(entryRecordActivity);
        // Posted to the default EventBus after startActivity, for subscribers of BattleWorkInfo.
        EventBus.getDefault().post(battleBean);
    }

}
