/*
 * Shows a list of RecorderBean songs, one inflated row per song, and reuses row views through a
 * RecommendViewHolder stored as each row's tag. A single SongItemClickListener handles taps on the
 * cover, avatar, medal, title and artist. It calls back into loadAndPlay and openSongPage here,
 * which request a download token or open the song page. sourceType, set after construction, only
 * chooses which analytics events those taps send.
 */
package com.solnelix.lor.rank;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.utils.ImageViewUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SongListAdapter extends BaseAdapter {
    /**
     * Package-private so SongItemClickListener can build dialogs, animations and intents from it.
     */
    Context context;
    /**
     * Raw list read by getView. Each element is cast to RecorderBean, and the adapter shows
     * whatever the caller's list holds when it is notified.
     */
    ArrayList songs;
    private boolean hideCounts;
    private boolean showBadge;
    private String title;
    int sourceType;

    /**
     * One listener instance is shared by every row; it finds the row through the tapped view's
     * tag.
     */
    private View.OnClickListener clickListener = new SongItemClickListener(this);

    public SongListAdapter(Context context, ArrayList songs, String title, boolean showBadge, boolean hideCounts) {
        this.context = context;
        this.songs = songs;
        this.showBadge = showBadge;
        this.title = title;
        this.hideCounts = hideCounts;
    }

    /**
     * Requests a download token for the song id and hands the reply to RecommendDownloadCallback,
     * which receives this adapter and the bean; the holder is not passed on.
     */
    void loadAndPlay(RecorderBean bean, RecommendViewHolder holder) {
        RecommendDownloadCallback downloadCallback = new RecommendDownloadCallback(this,bean);
        ApiRequests.getDownloadToken(bean.getId(), 0,(com.loopj.android.http.JsonHttpResponseHandler) downloadCallback);
    }

    /**
     * Sends the analytics events for the current sourceType, then opens NewSongActivity with the
     * row's song as the "bean" extra.
     */
    void openSongPage(RecommendViewHolder holder) {
        if(sourceType == 3) MobclickAgent.onEvent(context, "Recommend_songlist_enter_songpage");
        else if(sourceType == 6) MobclickAgent.onEvent(context, "RandomRecomment_enter_songpage_clicks");
        else if(sourceType == 11) {
            MobclickAgent.onEvent(context, "Demo_enter_songpage");
            MobclickAgent.onEvent(context, "Focus_new_demo_Enterworks");
        }else if(sourceType == 12) {
            MobclickAgent.onEvent(context, "FreeStyle_enter_songpage");
            MobclickAgent.onEvent(context, "Focus_new_freestyle_Enterworks");
        }else if(sourceType == 13) {
            MobclickAgent.onEvent(context, "Recomment_demo_enterworks");
        }else if(sourceType == 14) {
            MobclickAgent.onEvent(context, "Recomment_free_enterworks");
        }
        Intent intent = new Intent(context, NewSongActivity.class);
        intent.putExtra("bean", holder.getSong());
        context.startActivity(intent);
    }

    private void bindItem(RecommendViewHolder holder, RecorderBean bean) {
        // Before loading, the image URLs get a resize query: width and height 400 for the cover
        // and 100 for the avatar.
        ImageViewUtil.loadImage(holder.cover, bean.getMusicPic() + "?imageView2/2/w/400/h/400");
        ImageViewUtil.loadImage(holder.avatar, bean.getAuthorPic() + "?imageView2/2/w/100/h/100");
        // Concatenating with an empty string turns the listen count into text for setText.
        holder.heatText.setText(bean.getListenTimes() + "");
        holder.title.setText(bean.getMusicName());
        holder.artist.setText(bean.getAuthorNickName());
        // Storing the bean on the holder lets click handlers act on the song now shown in this
        // row, which may be recycled.
        holder.setSong(bean);
    }

    public void setSourceType(int i){
        sourceType = i;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    /**
     * Rows are read straight from songs in getView, so getItem and getItemId are not used for
     * binding.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder = null;
        // Views, listeners and tags are set up only when a new row is inflated. A recycled row
        // gets its holder back from its tag and is just rebound.
        if (convertView == null) {
            holder = new RecommendViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_layout, null);
            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.image);
            holder.cover.setOnClickListener(clickListener);
            holder.cover.setAspectRatio(1.0f);
            // Each clickable view gets the holder as its tag because SongItemClickListener casts
            // the tag to RecommendViewHolder.
            holder.cover.setTag(holder);
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.avatar);
            holder.avatar.setTag(holder);
            holder.avatar.setOnClickListener(clickListener);
            holder.rankMedal = (ImageView) convertView.findViewById(R.id.rank_medal);
            holder.rankMedal.setOnClickListener(clickListener);
            holder.rankMedal.setTag(holder);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.title.setTag(holder);
            holder.title.setOnClickListener(clickListener);
            holder.artist = (TextView) convertView.findViewById(R.id.artist);
            holder.artist.setTag(holder);
            holder.artist.setOnClickListener(clickListener);
            holder.heatText = (TextView) convertView.findViewById(R.id.heat_text);
            holder.itemView = convertView.findViewById(R.id.song_item);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.play_icon);
            holder.loadingIcon = (ImageView) convertView.findViewById(R.id.loading_icon);
            // hideCounts and showBadge are fixed at construction, so setting these visibilities
            // once per new row is enough for recycled rows too.
            if(hideCounts){
                holder.loadingIcon.setVisibility(View.GONE);
                holder.heatText.setVisibility(View.GONE);
            }else{
                holder.loadingIcon.setVisibility(View.VISIBLE);
                holder.heatText.setVisibility(View.VISIBLE);
            }
            if(showBadge){
                holder.itemView.setVisibility(View.VISIBLE);
            }else{
                holder.itemView.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }
        // The position is used directly as an index into songs, matching getCount.
        RecorderBean bean = (RecorderBean) songs.get(position);
        bindItem(holder, bean);
        return convertView;
    }

}
