/*
 * Handles clicks inside praise rows; the row's PraiseViewHolder comes from the clicked view's tag
 * and supplies the bean. A click on status0 builds a RecorderBean for the item plus a playlist
 * from the playable items in the adapter and hands both to FocusPlayHelper, with a
 * PraiseActionCallback bound to the same holder; the adapter's helper is then told the item's
 * index. A click on avatar opens the user's own profile or another singer's page. On both paths,
 * an item whose isWhat is not 3 and whose userId is "0" only triggers the deleted-work toast and a
 * redraw.
 */
package com.solnelix.lor.message;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.upload.FocusPlayHelper;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import java.util.ArrayList;

class PraiseItemClickListener implements View.OnClickListener {
    final PraiseOtherAdapter adapter;

    PraiseItemClickListener(PraiseOtherAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PraiseViewHolder holder = (PraiseViewHolder) v.getTag();
        final PraiseBean bean = holder.getBean();
        switch (v.getId()) {
            case R.id.status0:
                if (bean.getIsWhat() != 3 && bean.getUserId().equals("0")) {
                    ToastUtil.showShortToast("作品已删除");
                    adapter.notifyDataSetChanged();
                } else {
                    // startPlay is true when the toggle is unchecked at click time, and isRadio
                    // when isWhat is 3; both reach playWithNetworkCheck as 1 or 0.
                    boolean startPlay = holder.praiseToggle.isChecked() ? false
                            : true;
                    boolean isRadio = bean.getIsWhat() == 3 ? true : false;
                    // This same instance is passed as the current record and also placed in the
                    // playlist for matching items.
                    RecorderBean recorder = new RecorderBean();
                    recorder.setId(bean.getOpusId());
                    recorder.setMusicName(bean.getOpusName());
                    recorder.setMusicPic(bean.getOpusPic());
                    recorder.setIsLike(1);
                    recorder.setDuration(bean.getScore());
                    recorder.setAuthorNickName(bean.getNickName());
                    ArrayList<RecorderBean> recorderBeans = new ArrayList<RecorderBean>();
                    // Example: items A (isWhat 1, user 5), B (isWhat 1, user "0") and C (isWhat 3,
                    // user "0"); clicking A yields [recorder, C with ranking 30], dropping B. The
                    // playlist keeps the adapter's order.
                    for (int i = 0; i < adapter.items.size(); i++) {
                        PraiseBean praiseBean = (PraiseBean) adapter.items.get(i);
                        LogUtil.logError("PraiseOtherAdapter", "praiseBean : "
                                + praiseBean.toString());
                        RecorderBean r = new RecorderBean();
                        r.setId(praiseBean.getOpusId());
                        if (praiseBean.getIsWhat() == 3) {
                            r.setRanking(30);
                        } else {
                            r.setRanking(0);
                        }
                        r.setMusicName(praiseBean.getOpusName());
                        r.setMusicPic(praiseBean.getOpusPic());
                        r.setIsLike(1);
                        r.setDuration(praiseBean.getScore());
                        r.setAuthorNickName(praiseBean.getNickName());
                        // Matching is by opusId, so every item sharing the clicked opusId is
                        // represented by the same recorder instance rather than a fresh copy.
                        if (praiseBean.getOpusId().equals(bean.getOpusId())) {
                            recorderBeans.add(recorder);
                        } else {
                            if (praiseBean.getIsWhat() == 3) {
                                recorderBeans.add(r);
                            } else {
                                if (!praiseBean.getUserId().equals("0")) {
                                    LogUtil.logError("PraiseOtherAdapter",
                                            "recorderBeans : "
                                                    + recorder.getMusicName());
                                    recorderBeans.add(r);
                                }
                            }
                        }
                    }
                    LogUtil.logError("PraiseOtherAdapter", "recorderBeans : "
                            + recorderBeans.size());
                    FocusPlayHelper.playWithNetworkCheck(adapter.context,
                            recorder, startPlay ? 1 : 0, recorderBeans,
                            isRadio ? 1 : 0, new PraiseActionCallback(this, holder));
                    if (adapter.helper != null) {
                        // The index comes from indexOf on the adapter's list, and the listener is
                        // called only when adapter.helper is set.
                        adapter.helper.onItemAction(v,
                                adapter.items.indexOf(bean));
                    }
                }
                break;
            case R.id.avatar:
                if (bean.getIsWhat() != 3 && bean.getUserId().equals("0")) {
                    ToastUtil.showShortToast("作品已删除");
                    adapter.notifyDataSetChanged();
                } else {
                    Intent intent = null;
                    String uid = PreferenceStore.getUid();
                    // A null stored uid always leads to the singer page.
                    if (uid != null && uid.equals(bean.getUserId())) {
                        intent = new Intent(adapter.context,
                                UserActivity.class);
                    } else {
                        intent = new Intent(adapter.context,
                                SingerActivity_140.class);
                    }
                    // Only account and avatar URL are filled in the bean passed as the "bean"
                    // extra.
                    HotSingerBean singerBean = new HotSingerBean();
                    singerBean.setAccount(bean.getUserId());
                    singerBean.setAvatarUrl(bean.getAvatarUrl());
                    intent.putExtra("bean", singerBean);
                    adapter.context.startActivity(intent);
                    com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "UserPraise_enter_avater");
                }
                break;
            default:
                break;
        }
    }
}
