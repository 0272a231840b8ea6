/*
 * Feeds the private works list. getView inflates and wires each row once, then bindView fills it
 * from a RecorderBean on every display, including play state read from MusicPlayer. One
 * WorkItemClickListener and one DeleteLongClickListener serve all rows and call back into
 * playWork, likeWork, deleteWork and makePublic. Each of those sends one request through
 * ApiRequests with a callback that holds this adapter and later edits items or redraws.
 */
package com.solnelix.lor.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;

import java.util.ArrayList;

/**
 * Adapter for the private works list. "items" must hold RecorderBean objects, because getView casts
 * each entry.
 */
public class WorkAdapter2 extends BaseAdapter
{
    /**
     * Used to inflate rows, build dialogs and start activities; listeners and callbacks reach it
     * through the adapter.
     */
    Context            context;

    /**
     * Stored as passed in, so removals by DeleteCallback and PublicCallback act on the caller's
     * list as well.
     */
    ArrayList          items;

    View.OnClickListener clickListener = new WorkItemClickListener(this);

    View.OnLongClickListener longClickListener = new DeleteLongClickListener(this);

    public WorkAdapter2(Context context, ArrayList items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder2 holder;
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // built. Otherwise the holder stored as the view's tag is reused and only rebinding
        // happens.
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.private_work_list_item, null);
            holder = new ViewHolder2(this);

            holder.cover = (SimpleDraweeView) view.findViewById(R.id.private_work_item_cover);
            holder.title = (TextView) view.findViewById(R.id.private_work_item_title);
            holder.title.setTag (holder);
            holder.infoText = (TextView) view.findViewById(R.id.private_work_item_info_text);
            // Each view given clickListener or longClickListener also gets the holder as tag,
            // since both listeners cast the tag back to ViewHolder2.
            holder.infoText.setOnClickListener(clickListener);
            holder.infoText.setOnLongClickListener(longClickListener);
            holder.infoText.setTag(holder);
            holder.playToggle = (ToggleButton) view.findViewById(R.id.private_work_item_play);
            holder.playButton = view.findViewById(R.id.private_work_item_cover_cover);
            holder.playButton.setTag(holder);
            holder.editLyricText = (TextView) view.findViewById(R.id.private_work_item_edit_lyric);
            holder.editLyricText.setTag(holder);
            holder.editLyricText.setOnClickListener(clickListener);
            holder.editLyricText.setOnLongClickListener(longClickListener);
            holder.editView = view.findViewById(R.id.private_work_item_edit_outer);
            holder.editView.setTag(holder);
            holder.editView.setOnClickListener(clickListener);
            holder.editView.setOnLongClickListener(longClickListener);
            holder.deleteText = (TextView) view.findViewById(R.id.item_private_delete);
            holder.deleteText.setTag(holder);
            holder.deleteText.setOnClickListener(clickListener);
            holder.deleteText.setOnLongClickListener(longClickListener);
            holder.divider = view.findViewById(R.id.cutting_line);
            // The row root gets the long-press handler too, and the tag set next is what getView
            // reads back on reuse.
            view.setOnLongClickListener(longClickListener);
            view.setTag(holder);
            holder.moreView = view.findViewById(R.id.more_btn);
            holder.moreView.setOnClickListener(clickListener);
            holder.moreView.setOnLongClickListener(longClickListener);
            holder.moreView.setTag(holder);
            
            holder.loadingView = view.findViewById(R.id.loading_view);
            
            holder.commentCount = (TextView)view.findViewById(R.id.sound_comment_text);
            
            holder.likeCount = (TextView)view.findViewById(R.id.sound_like_text);
            
            holder.shareCount = (TextView)view.findViewById(R.id.sound_share_text);
            
            holder.shareButton = view.findViewById(R.id.sound_share_btn);
            holder.shareButton.setTag(holder);
            holder.shareButton.setOnClickListener(clickListener);
            holder.shareButton.setOnLongClickListener(longClickListener);
            
            holder.likeToggle = (ToggleButton)view.findViewById(R.id.sound_like_btn);
            holder.likeToggle.setTag(holder);
            holder.likeToggle.setOnClickListener(clickListener);
            
            
        }
        else
        {
            holder = (ViewHolder2) view.getTag();
        }
        bindView(holder, (RecorderBean) items.get(position), position);

        return view;
    }

    private void bindView(ViewHolder2 holder, RecorderBean item, int position)
    {
        ImageViewUtil.loadImage(holder.cover, item.getMusicPic() + "?imageView2/2/w/200/h/200");
        // A zero duration blanks the whole info line, listen count included.
        if (item.getDuration () != 0)
        {
            // The duration is in seconds; the fraction is dropped.
            holder.infoText.setText(AppUtils.timeLabelFromSeconds ((int) item.getDuration()) + " ▪ 播放"
                    + item.getListenTimes () + "次");
        }
        else
        {
            holder.infoText.setText("");
        }
        
        // The comment, like and share counters each show a number when nonzero and a fixed label
        // when zero; e.g. 0 comments shows 评论 and 3 shows 3.
        if (item.getCommentTimes() != 0)
        {
            holder.commentCount.setText("" + item.getCommentTimes());
        }
        else
        {
            holder.commentCount.setText("评论");
        }
        
        if (item.getPraiseTimes() != 0)
        {
            holder.likeCount.setText("" + item.getPraiseTimes());
        }
        else
        {
            holder.likeCount.setText("赞");
        }
        
        // Any positive isLike value counts as liked; the toggle is set on every bind so a recycled
        // row does not keep the previous work's state.
        if (item.getIsLike() > 0)
        {
            holder.likeToggle.setChecked(true);
        }
        else
        {
            holder.likeToggle.setChecked(false);
        }
        
        if (item.getShareTimes() != 0)
        {
            holder.shareCount.setText("" + item.getShareTimes());
        }
        else
        {
            holder.shareCount.setText("分享");
        }
        
        holder.title.setText(item.getMusicName());
        holder.title.setTag(holder);
        holder.playButton.setOnClickListener(clickListener);

        // Only the row whose id matches the player's current bean reflects playback. Status 4
        // shows the loading view in place of the toggle; otherwise the toggle is checked while
        // playing. Every other row gets the idle state, which clears state left over from
        // recycling.
        if (MusicPlayer.getCurrentBean() != null && MusicPlayer.getCurrentBean().getId().equals(item.getId()))
        {
            if (MusicPlayer.getCurrentBean().getStatus() == 4)
            {
                holder.loadingView.setVisibility(View.VISIBLE);
                holder.playToggle.setVisibility(View.GONE);
            }
            else if (MusicPlayer.isPlaying())
            {
                holder.loadingView.setVisibility(View.GONE);
                holder.playToggle.setVisibility(View.VISIBLE);
                holder.playToggle.setChecked(true);
            }
            else
            {
                holder.loadingView.setVisibility(View.GONE);
                holder.playToggle.setVisibility(View.VISIBLE);
                holder.playToggle.setChecked(false); 
            }
        }
        else
        {
            holder.loadingView.setVisibility(View.GONE);
            holder.playToggle.setVisibility(View.VISIBLE);
            holder.playToggle.setChecked(false);
        }
        
        // The last row hides its divider; e.g. with 5 items only position 4 does.
        if(position == items.size() -1)
        {
            holder.divider.setVisibility(View.GONE);
        }
        else
        {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.shareButton.setTag(holder);
        holder.shareButton.setOnClickListener(clickListener);
        
        // The bean is stored last, after all views are filled; listeners read it through getBean.
        holder.setBean(item);
    }

    /**
     * Playback starts only in PlayWorkCallback, once the server returns a download token for the
     * work.
     */
    final void playWork(RecorderBean bean, ViewHolder2 holder)
    {
        PlayWorkCallback callback = new PlayWorkCallback(this, bean, holder);
        ApiRequests.getDownloadToken(bean.getId(), 0, callback);
    }
    
    /**
     * isLike is 1 to like and 0 to unlike; it is sent to the server and kept by LikeCallback to
     * choose how to apply the reply.
     */
    void likeWork(int isLike, RecorderBean item, ToggleButton toggle)
    {
    	LikeCallback callback = new LikeCallback(this, toggle, isLike, item);
    	ApiRequests.praiseOpus(item.getId(), isLike, 0, callback);
    }

    /**
     * The bean stays in items until DeleteCallback sees a ret of 200.
     */
    final void deleteWork(RecorderBean item)
    {
        DeleteCallback callback = new DeleteCallback(this, item);
        ApiRequests.deleteOpus(item.getId(), callback);
    }

    /**
     * Sends the value 1 for the work; PublicCallback removes it from items on success.
     */
    final void makePublic(RecorderBean bean)
    {
        PublicCallback callback = new PublicCallback(this, bean);
        ApiRequests.setPublic(callback, bean.getId(), 1);
    }
}
