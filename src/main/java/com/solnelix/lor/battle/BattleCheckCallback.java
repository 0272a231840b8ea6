/*
 * Handles the server reply to the battle-permission check started by
 * BattleDelegate.checkAndEnterBattle. Both outcomes first dismiss the optional loading dialog. On
 * ret 200 it opens RecordActivity_151 with the battle and accompaniment bean. It does so at once
 * when BattleUtil.getBattleCreateId() holds no cost, or after the user accepts a cost dialog whose
 * button hands this object to ConfirmClickListener. Refusals 2001 to 2003 show the server's
 * retDesc text; other ret values do nothing more.
 */
package com.solnelix.lor.battle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.record.RecordActivity_151;
import com.solnelix.lor.utils.BattleUtil;
import com.solnelix.lor.utils.CounterHolder;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class BattleCheckCallback extends LorResponseHandler {

    /**
     * Optional; both callbacks check it for null before dismissing it.
     */
    final LoadingDialog loadingDialog;
    final Activity activity;
    final AccompanyBean bean;
    final BattleWorkInfo battle;

    BattleCheckCallback(LoadingDialog loadingDialog, Activity activity, AccompanyBean bean, BattleWorkInfo battle) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
        this.bean = bean;
        this.battle = battle;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        // The HTTP status code is appended so failures can be told apart, e.g. status 500 gives
        // the fetch-error text followed by (错误码:500).
        ToastUtil.showShortToast(new StringBuilder().append(MyApp.getInstance().getString(R.string.data_fetch_error)).append("(错误码:").append(statusCode).append(")").toString());
    }

    @Override
    public void onLorSuccess(JSONObject content) {
        LogUtil.logError("BattleDelegate", "battleCheckRight : " + content.toString());
        if (loadingDialog != null)
            loadingDialog.dismiss();

        try {
            int i = content.getInt("ret");
            if (i == 200) {
                // Integer.MAX_VALUE and 0 both mean no creation cost, so recording starts without
                // asking; any other value, e.g. 20, is shown in the dialog as the points to be
                // spent.
                if (BattleUtil.getBattleCreateId() == Integer.MAX_VALUE ||
                        BattleUtil.getBattleCreateId() == 0) {

                    Intent intent = new Intent(activity, RecordActivity_151.class);

                    // These steps and the counter reset are repeated in ConfirmClickListener and
                    // BattleDelegate.checkAndEnterBattle, so a change here must be made there too.
                    bean.setMusicType(100);
                    intent.putExtra("battle", battle);
                    intent.putExtra("bean", bean);
                    activity.startActivity(intent);

                    EventTracker.onEvent("accompany30");
                    CounterHolder.counterA = 1;

                } else {
                    AlertDialog.Builder alertdialog = new AlertDialog.Builder(activity);
                    // Only the negative button carries a listener, ConfirmClickListener, which
                    // reads the activity, bean and battle back from this callback; the positive
                    // button has none and just closes the dialog.
                    alertdialog.setMessage((new StringBuilder()).append("对战将消耗").append(BattleUtil.getBattleCreateId()).append("积分").toString()).setNegativeButton("\u786E\u5B9A", new ConfirmClickListener(this)).setPositiveButton("\u53D6\u6D88", null).show();
                }
            } else if (i == 2001 || i == 2002 || i == 2003) {
                String errorMsg = content.getString("retDesc");
                BattleUtil.showMessageDialog(activity, errorMsg);
            }
        } catch (JSONException e) {
            // A malformed reply only toasts and prints the trace; the loading dialog was already
            // dismissed above.
            ToastUtil.showShortToast(activity.getString(R.string.jsonPariseFail));
            e.printStackTrace();
        }

    }
}
