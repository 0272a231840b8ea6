package com.solnelix.lor.battle;

import android.app.Activity;
import android.content.Context;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.MainActivity;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.error.ErrorReporter;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.utils.AppUtils;

import java.io.File;

/**
 * Uploads one battle work in steps: a token and the mp3 (0-80%), a token and the lyric text
 * (80-100%), then the create (new battle) or reply (battleType 1) call. Each step's handler calls
 * the next; uploadTask reports the run as BattleStateEvents.
 */
public class BattleUploadDelegate {
    private static BattleUploadDelegate instance;

    /** 1 started, 2 in progress, 3 failed, 4 done; set by BattleStatePoster. */
    int uploadState;
    BattleStateListener uploadTask;
    /** The stored mp3's key. */
    String sessionKey;
    /** The stored lyric's key. */
    String sessionSecret;

    public static BattleUploadDelegate getInstance() {
        if (instance == null) {
            instance = new BattleUploadDelegate();
        }
        return instance;
    }

    public void submitBattle(BattleWorkInfo battle, Activity activity) {
        uploadTask = new BattleStatePoster(this, battle);
        uploadTask.onStart();
        ApiRequests.getToken("battle", new Mp3TokenHandler(this, battle, activity));
    }

    final void uploadAudio(File mp3File, String token, BattleWorkInfo battle, Activity activity) {
        String key = "mp3" + AppUtils.formatDateCompact(System.currentTimeMillis()) + "/"
                + battle.getOpusId() + System.currentTimeMillis() + ".mp3";
        new UploadManager().put(mp3File, key, token, new Mp3UploadHandler(this, battle, activity),
                new UploadOptions(null, null, false, new Mp3ProgressHandler(this), null));
    }

    /** After the mp3: asks a token for the lyric text. */
    final void createBattleRecord(BattleWorkInfo battle, Context context) {
        ApiRequests.getToken("battle", new LyricTokenHandler(this, battle, context));
    }

    final void uploadLyric(byte[] lyric, String token, BattleWorkInfo battle, Context context) {
        String key = "text" + AppUtils.formatDateCompact(System.currentTimeMillis()) + "/"
                + battle.getOpusId() + System.currentTimeMillis();
        new UploadManager().put(lyric, key, token, new LyricUploadHandler(this, battle, context),
                new UploadOptions(null, null, false, new LyricProgressHandler(this), null));
    }

    /** Answers a battle the user joined. */
    final void publishBattle(BattleWorkInfo battle, Context context) {
        ApiRequests.replyBattle(battle.getDuration(), battle.getBgId(), "", sessionKey, sessionSecret,
                battle.getSize(), battle.getBattleId(), 0,
                new CreateBattleHandler(this, context, battle));
    }

    /** Opens a new battle, inviting inviteId when isInvite is 1. */
    final void createBattle(BattleWorkInfo battle, Context context) {
        ApiRequests.createBattle(battle.getDuration(), battle.getBgId(), "", sessionKey, sessionSecret,
                battle.getSize(), battle.getSubject(), battle.getIsInvite(), battle.getInviteId(),
                new CreateBattleHandler(this, context, battle));
    }

    /** Offers the share sheet over the main screen when the work asked for a Moments share. */
    final void shareToWeixinCircle(BattleWorkInfo battle, MediaItemBean item) {
        MainActivity main = BaseActivity.getMain();
        if (battle.getShareToWechat() == 1 && main != null && !main.isFinishing()) {
            ShareUtils.shareTo(main, item);
        }
    }

    final void logBattleEvent(String detail, int type) {
        try {
            ErrorReporter.getInstance().cacheError(new ErrorRecord(ErrorCodes.CODE_7, type,
                    NetworkType.getNetworkType(MyApp.getInstance()), detail));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
