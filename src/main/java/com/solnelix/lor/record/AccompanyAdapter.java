/*
 * Feeds accompaniment rows to a list. getView creates or reuses a row and its ViewHolder, then
 * bindItemView fills it from the AccompanyBean at that position, using MusicPlayer's current bean
 * to decide how the play control looks. Each clickable row view carries its ViewHolder as a tag
 * and shares one AccompanyItemClickListener. requestUnlock and checkPurchaseStatus start server
 * checks, and PurchaseCheckHandler's reply leads back into openItem or refresh. The context passed
 * in must be an Activity, since openItem casts it.
 */
package com.solnelix.lor.record;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.battle.BattleDelegate;
import com.solnelix.lor.battle.BattleWorkInfo;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.LogUtil;

import java.util.ArrayList;

public class AccompanyAdapter extends BaseAdapter {
    /**
     * Raw list whose elements getView casts to AccompanyBean. It is the caller's list, kept by
     * reference, so changes made through that reference show after notifyDataSetChanged.
     */
    private ArrayList items;
    Context context;
    private String source;
    /**
     * One listener instance serves every row and tells rows apart through the ViewHolder set as
     * each view's tag.
     */
    View.OnClickListener itemClickListener = new AccompanyItemClickListener(this);
    private BattleWorkInfo battleHost;
    LoadingDialog loadingDialog;

    public AccompanyAdapter(Context activity, ArrayList items, String source, BattleWorkInfo battleHost) {
        this.context = activity;
        this.items = items;
        this.source = source;
        loadingDialog = new LoadingDialog(activity, false);
        this.battleHost = battleHost;
    }

    /**
     * Returns the row's "title - time" text. title must not be null, since length() is read on it,
     * while a null or empty time only drops the time part and keeps the " - " separator.
     */
    private SpannableStringBuilder buildTitleSpan(String title, String time) {
        SpannableStringBuilder span;
        String display;
        // Titles over 12 characters keep their first 12 plus "...". A 16-character name shows as
        // 12 characters and "...", while one of exactly 12 shows whole.
        if(title.length() > 12) {
            display = title.substring(0, 12) + "...";
        } else {
            display = title;
        }

        span = new SpannableStringBuilder(display + " - ");
        if(!TextUtils.isEmpty(time)) {
            SpannableString timeSpan = new SpannableString(time);
            timeSpan.setSpan(new ForegroundColorSpan(-7237231), 0, timeSpan.length(), 17);
            // The time text is sized in pixels converted from 10dp by AppUtils.dipToPx, so it
            // keeps its physical size across screen densities and reads smaller than the title.
            timeSpan.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(this.context, 10.0F)), 0, timeSpan.length(), 33);
            span.append(timeSpan);
        }

        return span;
    }

    /**
     * Reloads the goods list, with AccompanyListCallback handling the reply; PurchaseCheckHandler
     * calls this when the server reports the item unpaid.
     */
    final void refresh(){
        ApiRequests.getGoodsList(new AccompanyListCallback(this));
    }

    /**
     * For source "battle" the bean goes to BattleDelegate with the shared loading dialog and
     * battle host. Any other source starts recording through RecordLauncher, but only when context
     * and bean are non-null.
     */
    final void openItem(AccompanyBean bean) {
        if ("battle".equals(source)) {
            BattleDelegate.checkAndEnterBattle(bean, loadingDialog, (Activity)context, battleHost);
        } else {
            if (context != null && bean != null) {
                RecordLauncher accompanyLauncher = new RecordLauncher();
                accompanyLauncher.startRecord((Activity)context, bean);
            }
        }
    }

    /**
     * Requests a download token for the bean's id. DownloadTokenCallback is given this adapter,
     * the bean and the row's holder to work with when the reply arrives.
     */
    void checkPurchaseStatus(AccompanyBean bean,ViewHolder holder){
        DownloadTokenCallback listener = new DownloadTokenCallback(this,bean,holder);
        ApiRequests.getDownloadToken(bean.getId(), 0, listener);
    }

    /**
     * A row shows live playback state only when the player's current bean id equals this bean's
     * id. Status 4 shows the loading view instead of the toggle. All other rows show an unchecked
     * toggle.
     */
    private void bindItemView(ViewHolder holder, AccompanyBean bean) {
        if(MusicPlayer.getCurrentBean() != null && MusicPlayer.getCurrentBean().getId().equals(bean.getId())) {
            if(MusicPlayer.getCurrentBean().getStatus() == 4) {
                holder.loadingView.setVisibility(View.VISIBLE);
                holder.playToggle.setVisibility(View.GONE);
            } else if(MusicPlayer.isPlaying()) {
                holder.loadingView.setVisibility(View.GONE);
                holder.playToggle.setVisibility(View.VISIBLE);
                holder.playToggle.setChecked(true);
            } else {
                holder.loadingView.setVisibility(View.GONE);
                holder.playToggle.setVisibility(View.VISIBLE);
                holder.playToggle.setChecked(false);
            }
        } else {
            holder.loadingView.setVisibility(View.GONE);
            holder.playToggle.setVisibility(View.VISIBLE);
            holder.playToggle.setChecked(false);
        }

        ImageViewUtil.loadImage(holder.cover, bean.getImageLink() + "?imageView2/2/w/100/h/100");
        // The duration is cast to int before the multiply and then scaled from seconds to
        // milliseconds for formatMillisAsClock. For example, 215 becomes 215000.
        holder.timeView.setText(this.buildTitleSpan(bean.getAccompanyName(), AppUtils.formatMillisAsClock((int) bean.getDuration() * 1000)));
        holder.collectToggle.setChecked(bean.isCollect());
        if(!TextUtils.isEmpty(bean.getAuthorNickName())) {
            holder.authorView.setText(bean.getAuthorNickName());
        } else {
            holder.authorView.setText("<unknown>");
        }

        // Despite its name, titleView shows the usage-count line built from getHotPoint; the song
        // name goes into timeView.
        holder.titleView.setText("已有" + bean.getHotPoint() + "人次选用");
        holder.progressView.setOnClickListener(this.itemClickListener);
        holder.progressView.setTag(holder);
        // Priced accompaniments show the VIP label until bought
        if(bean.getPrice() > 0.0D) {
            if(bean.isPaid()) {
                holder.actionButton.setText("录制");
            } else {
                holder.actionButton.setText("VIP伴奏");
            }
            // The VIP icon shows for every priced item, paid or not; only the button text depends
            // on isPaid.
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.actionButton.setText("录制");
            holder.iconView.setVisibility(View.GONE);
        }

        holder.setBean(bean);
    }

    /**
     * Logs one of two analytics events chosen by the bean's local isPaid flag, then asks the
     * server through getUsufruct. PurchaseCheckHandler opens the item if the reply says paid and
     * reloads the list otherwise.
     */
    void requestUnlock(String accompanyId,AccompanyBean bean) {
        PurchaseCheckHandler handler = new PurchaseCheckHandler(this,bean);
        if(bean.isPaid()) {
            EventTracker.onEvent("accomvip01");
        } else {
            EventTracker.onEvent("accomvip04");
        }

        ApiRequests.getUsufruct(accompanyId,handler);
    }

    /**
     * Wraps the accompaniment in a PlayBean, with url as its path, the bean's id, author and name,
     * and isLike mapped to 1 or 0. It then hands the PlayBean to MusicPlayer.addToHistoryAndPlay.
     */
    final void playItem(String url, AccompanyBean item) {
        PlayBean song = new PlayBean();
        song.setId(item.getId());
        song.setPath(url);
        song.setAuthor(item.getAuthorNickName());
        song.setName(item.getAccompanyName());
        song.setType(10);
        if(item.isLike()) {
            song.setIsPraise(1);
        } else {
            song.setIsPraise(0);
        }

        LogUtil.logError("AccompanyAdapter", song.toString());
        LogUtil.logError("AccompanyAdapter", url);
        MusicPlayer.addToHistoryAndPlay(song);
    }

    @Override
    public int getCount() {
        return items.size();
    }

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
        ViewHolder viewHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_accompany, null);
            viewHolder = new ViewHolder(this);
            convertView.setTag(viewHolder);
            viewHolder.cover = (SimpleDraweeView) convertView.findViewById(R.id.hotmusic_musicpic);
            viewHolder.playToggle = (ToggleButton) convertView.findViewById(R.id.listitem_accompany_activity_play);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.listitem_accompany_activity_songname);
            viewHolder.authorView = (TextView) convertView.findViewById(R.id.listitem_accompany_activity_author);
            viewHolder.collectToggle = (ToggleButton) convertView.findViewById(R.id.listitem_accompany_activity_collect);
            // The collect toggle takes no taps itself. The surrounding collect_toggle_lay view
            // carries the click listener, and the toggle only mirrors isCollect.
            viewHolder.collectToggle.setClickable(false);
            viewHolder.collectToggle.setTag(viewHolder);
            viewHolder.moreView = convertView.findViewById(R.id.collect_toggle_lay);
            viewHolder.moreView.setOnClickListener(this.itemClickListener);
            viewHolder.moreView.setTag(viewHolder);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.listitem_accompany_activity_record);
            viewHolder.actionButton.setTag(viewHolder);
            viewHolder.actionButton.setOnClickListener(this.itemClickListener);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.listitem_accompany_activity_index);
            viewHolder.progressView = convertView.findViewById(R.id.listitem_accompany_activity_play_lay);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.recordtimes_text);
            viewHolder.loadingView = convertView.findViewById(R.id.play_loading);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_vip);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every element of items must be an AccompanyBean, or this cast throws ClassCastException.
        AccompanyBean info = (AccompanyBean) items.get(position);
        bindItemView(viewHolder, info);

        return convertView;
    }
}
