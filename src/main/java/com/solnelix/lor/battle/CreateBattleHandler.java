/*
 * Finishes a battle upload from the server's reply to the create request. On ret 200 the steps run
 * in a fixed order: uploadTask success, deletion of the local draft through UserDao, building the
 * share item and calling shareToWeixinCircle, then posting a BattleStatusEvent with status 1 on
 * EventBus. Codes 2001 to 2003 show the server's retDesc in a dialog, and an HTTP failure ends the
 * task with onFail.
 */
package com.solnelix.lor.battle;

import android.app.Activity;
import android.content.Context;

import de.greenrobot.event.EventBus;

import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.model.BattleStatusEvent;
import com.solnelix.lor.utils.BattleUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the create call. On 200 it reports success, removes the local draft and
 * builds the item to share.
 */
class CreateBattleHandler extends LorResponseHandler {
    final BattleUploadDelegate uploader;
    final Context context;
    final BattleWorkInfo battleInfo;

    CreateBattleHandler(BattleUploadDelegate uploader, Context context, BattleWorkInfo battleInfo) {
        this.uploader = uploader;
        this.context = context;
        this.battleInfo = battleInfo;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // uploadTask can be null here, so both this call and the success callback are guarded.
        if (null != uploader.uploadTask)
            uploader.uploadTask.onFail();
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                if (null != uploader.uploadTask)
                    uploader.uploadTask.onSuccess();
                UserDao.deleteNativeBattle(context, battleInfo);
                LogUtil.logError("BattleUploadDelegate", "createBattle : " + response
                        .toString());
                MediaItemBean mediaItemBean = new MediaItemBean();
                // The id comes from the reply's battleId key, not from battleInfo; battleInfo's
                // own battleId is what the event below uses.
                mediaItemBean.setArtist(response.getString("battleId"));
                mediaItemBean.setCount(6);
                mediaItemBean.setTotal(2);
                mediaItemBean.setTitle(battleInfo.getSponsorId());
                mediaItemBean.setTags(battleInfo.getSponsorNick());
                mediaItemBean.setAlbum("说唱家");
                mediaItemBean.setStatus(1);
                mediaItemBean.setLabel(battleInfo.getSponsorId());
                mediaItemBean.setNote(battleInfo.getResponseNick());
                uploader.shareToWeixinCircle(battleInfo, mediaItemBean);
                EventBus.getDefault().post(new BattleStatusEvent(battleInfo.getBattleId(), 1));
            } else if (ret == 2001 || ret == 2002 || ret == 2003) {
                String retDesc = response.getString("retDesc");
                BattleUtil.showMessageDialog((Activity) context, retDesc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
