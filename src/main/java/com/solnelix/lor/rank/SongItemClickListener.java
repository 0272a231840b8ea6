/*
 * One click handler shared by every tappable view in a SongListAdapter row. Each view carries its
 * row's RecommendViewHolder as its tag, so the handler gets the song from the tag and then
 * dispatches on the view id. The cover, title and artist open the song page, the rank medal plays
 * the song, and the avatar opens the author's page. Playback and opening the song page are handed
 * back to the adapter.
 */
package com.solnelix.lor.rank;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

class SongItemClickListener implements View.OnClickListener {
    final SongListAdapter adapter;

    SongItemClickListener(SongListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // This works only for views whose tag is a RecommendViewHolder, which getView sets on each
        // view it gives this listener. A view id outside the cases does nothing after this lookup.
        RecommendViewHolder holder = (RecommendViewHolder) v.getTag();
        RecorderBean bean = holder.getSong();
        switch (v.getId()) {
            case R.id.image:
                adapter.openSongPage(holder);
                break;
            case R.id.rank_medal:
                // The animation listener shows the play icon at start and hides it at end; setting
                // it visible here also shows it before the first frame.
                Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.item_play_anim);
                animation.setAnimationListener(new ItemAnimationListener(this,holder));
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.playIcon.startAnimation(animation);
                // A confirm dialog appears only when AppUtils.isMobileConnected reports true and
                // MyApp.featureEnabled is set. Confirming plays the song and clears the flag;
                // cancelling plays nothing. In every other case playback starts at once.
                boolean isWifiConnected = AppUtils.isMobileConnected(adapter.context);
                if (isWifiConnected && MyApp.featureEnabled) {
                    new AlertDialog.Builder(adapter.context).setMessage("当前为流量上网，是否继续听歌？").setPositiveButton("确认",
                            new ConfirmPlayListener(this,bean,holder)).setNegativeButton("取消",
                            null).show();

                } else {
                    adapter.loadAndPlay(bean, holder);
                }
                break;
            case R.id.avatar:
                // sourceType picks which analytics events record the author tap. Values not listed
                // here, including the default 0, send none.
                if(adapter.sourceType == 3) MobclickAgent.onEvent(adapter.context, "Recommend_songlist_enter_authorpage");
                else if(adapter.sourceType == 6) MobclickAgent.onEvent(adapter.context, "RandomRecomment_enter_author_clicks");
                else if(adapter.sourceType == 11){
                    MobclickAgent.onEvent(adapter.context, "Demo_enter_author");
                    MobclickAgent.onEvent(adapter.context, "Focus_new_demo_Enteruser");
                }else if(adapter.sourceType == 12){
                    MobclickAgent.onEvent(adapter.context, "FreeStyle_enter_author");
                    MobclickAgent.onEvent(adapter.context, "Focus_new_freestyle_Enteruser");
                }else if(adapter.sourceType == 13) {
                    MobclickAgent.onEvent(adapter.context, "Recomment_demo_enterauthors");
                }else if(adapter.sourceType == 14) {
                    MobclickAgent.onEvent(adapter.context, "Recomment_free_enterauthors");
                }
                String uid = PreferenceStore.getUid();
                Intent intent;
                // A tap on the signed-in user's own author id opens UserActivity. A null uid or
                // any other author opens SingerActivity_140.
                if (uid != null && uid.equals(bean.getAuthorId())) {
                    // 用户id,跳转至我的页面
                    intent = new Intent(adapter.context, UserActivity.class);
                } else {
                    intent = new Intent(adapter.context, SingerActivity_140.class);
                }
                // Either activity receives the author under the key "bean" as a HotSingerBean
                // built from the song's author id, picture and follow state.
                HotSingerBean singer = new HotSingerBean();
                singer.setAccount(bean.getAuthorId());
                singer.setAvatarUrl(bean.getAuthorPic());
                singer.setIsFollowed(bean.getIsOnFocus());
                intent.putExtra("bean", singer);
                adapter.context.startActivity(intent);
                break;
            case R.id.title:
                adapter.openSongPage(holder);
                break;
            case R.id.artist:
                adapter.openSongPage(holder);
                break;
        }
    }
}
