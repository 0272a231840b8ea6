/*
 * Binds CommentBean items into comment rows and handles each row's vote buttons. bindComment fills
 * the row and builds the content text, with clickable UserLinkSpans over the reply target and each
 * @mention. It also attaches per-row listeners that forward to the CommentActionListener or open
 * profiles. Each vote button carries its comment as a view tag; onClick reads that tag, checks
 * login and supportStatus, and calls ApiRequests with a callback that updates the bean and then
 * calls notifyDataSetChanged.
 */
package com.solnelix.lor.comment;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ItemListAdapter;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.utils.ViewHolder;
import com.solnelix.lor.widget.LinkClickTextView;
import com.solnelix.lor.widget.LinkMovementFactory;

import java.util.List;

/**
 * 评论列表UI界面
 *
 */
public class CommentAdapter extends ItemListAdapter implements View.OnClickListener {
    /**
     * Package-visible because AuthorClickListener and UserLinkSpan start activities and log events
     * through it.
     */
    Context context2;

    public CommentAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
        context2 = context;
    }

    private final String logTag = "CommentAdapter";
    /**
     * Receives row taps through ItemClickListener and ItemLongClickListener, both of which skip
     * the call while it is null.
     */
    CommentActionListener listener;
    /**
     * Shown in the floor header when the header row's comment does not have marvellousOrNot equal
     * to 1.
     */
    private int floor;

    private SpannableString buildContent(CommentBean comment) {
        LogUtil.logError(logTag, comment.getToAuthorNickName());
        SpannableString result;
        if (!TextUtils.isEmpty(comment.getToAuthorNickName())) {
            String replyingMsg = "" + comment.getToAuthorNickName() + ": " + comment.getContent();
            int start = replyingMsg.indexOf(comment.getToAuthorNickName());
            int end = start + comment.getToAuthorNickName().length();
            result = new SpannableString(replyingMsg);
            UserLinkSpan span = new UserLinkSpan(this, comment.getToAuthorId());
            result.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Mentions are searched in the whole built text, so the prefixed nickname is scanned
            // as well.
            linkMentions(replyingMsg, comment, result);
        } else {
            String msg = comment.getContent();
            result = new SpannableString(msg);
            linkMentions(msg, comment, result);
        }

        return result;
    }

    /**
     * For each user in getSendUsers, builds "@" plus the trimmed nickname and spans every
     * occurrence with a link to that user's uid. getSendUsers must not be null, and its elements
     * are cast to UserBean.
     */
    private void linkMentions(String msg, CommentBean comment, SpannableString result) {
        if (comment.getSendUsers().size() != 0)
            for (int i = 0; i < comment.getSendUsers().size(); i++) {
                LogUtil.logError(logTag, ((UserBean) comment.getSendUsers().get(i)).getNickName());
                if (msg.contains("@" + ((UserBean) comment.getSendUsers().get(i)).getNickName().trim())) {
                    String curId = "@" + ((UserBean) comment.getSendUsers().get(i)).getNickName().trim();
                    // Each new search starts past the end of the previous match, so matches never
                    // overlap. For "@Bo hi @Bo" with "@Bo" (length 3), spans land at 0 and 7.
                    for (int start = msg.indexOf(curId); start != -1;
                         start = msg.indexOf(curId, curId.length() + start))
                        result.setSpan(new UserLinkSpan(this, ((UserBean) comment.getSendUsers().get(i)).getUid()),
                                start, start + curId.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }


    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * The floor header appears only on the row at findPosition of the comment's marvellousOrNot
     * value, which is the first row of that value's group. With values [1, 1, 0, 0], rows 0 and 2
     * show a header and rows 1 and 3 hide it.
     */
    public void bindComment(ViewHolder holder, CommentBean comment) {
        TextView floorText = (TextView) holder.findView(R.id.floor);
        LogUtil.logError(logTag, "holder.getPosition()" + holder.getPosition());
        if (holder.getPosition() == findPosition(comment.getMarvellousOrNot())) {
            floorText.setVisibility(View.VISIBLE);
            if (comment.getMarvellousOrNot() == 1) {
                floorText.setText("");
            } else {
                floorText.setText("" + floor + ")");
            }
        } else floorText.setVisibility(View.GONE);
        // The header has no tag, so in onClick its bean is null and its id falls to the default
        // case.
        floorText.setOnClickListener(this);

        holder.setImageUri(R.id.comment_item_avatar_iv, comment.getCommenterPic() + "?imageView2/2/w/100/h/100");
        holder.findView(R.id.comment_item_avatar_iv).setOnClickListener(new AuthorClickListener(this, comment));
        holder.setText2(R.id.comment_item_nickname, comment.getCommenterName());
        if (!TextUtils.isEmpty(comment.getTime())) {
            // The time string holds milliseconds; a non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            holder.setText2(R.id.comment_item_time, AppUtils.formatDateFromMillis(Long.parseLong(comment.getTime())));
        } else holder.setText2(R.id.comment_item_time, "");
        // Setting a listener makes the content view clickable, so taps on the text stop here
        // instead of opening the row's action sheet. Link taps are still handled by the movement
        // method set below.
        holder.findView(R.id.comment_item_content).setOnClickListener(new NoOpClickListener(this));
        LinkClickTextView   contentText = (LinkClickTextView ) holder.findView(R.id.comment_item_content);
        contentText.setText(buildContent(comment));
        contentText.setMovementMethod(LinkMovementFactory.create());

        RatingBar rating = (RatingBar) holder.findView(R.id.comment_item_rating);
        if (comment.getScoreUser() > 0) {
            rating.setVisibility(View.VISIBLE);
            rating.setRating(comment.getScoreUser());
        } else rating.setVisibility(View.GONE);
        holder.findView(R.id.item_background).setOnClickListener(new ItemClickListener(this, comment));
        holder.findView(R.id.item_background).setOnLongClickListener(new ItemLongClickListener(this, comment));

        View against = holder.findView(R.id.action_against);
        TextView againstText = (TextView) holder.findView(R.id.against_cnt);
        // A zero count is shown as blank text rather than 0.
        if (comment.getCountAgainst() == 0) {
            againstText.setText("");
        } else againstText.setText("" + comment.getCountAgainst());
        against.setOnClickListener(this);
        // The tag is how onClick recovers which comment a vote button belongs to.
        against.setTag(comment);
        ImageView againstImage = (ImageView) holder.findView(R.id.action_against_iv);
        // supportStatus is 0 for no vote, 1 for supported and 2 for against, as the vote callbacks
        // set it; status 1 leaves this icon as it was.
        if (comment.getSupportStatus() == 2) {
            againstImage.setImageResource(R.drawable.btn_bp_reply_dislike_n);
        } else if (comment.getSupportStatus() == 0) {
            againstImage.setImageResource(R.drawable.btn_bp_reply_dislike_h);
        }
        View agree = holder.findView(R.id.action_favor);
        TextView agreeText = (TextView) holder.findView(R.id.agree_cnt);
        if (comment.getCountSupport() == 0) {
            agreeText.setText("");
        } else agreeText.setText("" + comment.getCountSupport());
        agree.setOnClickListener(this);
        agree.setTag(comment);
        ImageView agreeImage = (ImageView) holder.findView(R.id.action_favor_iv);
        if (comment.getSupportStatus() == 1) {
            agreeImage.setImageResource(R.drawable.btn_bp_reply_like_n);
        } else if (comment.getSupportStatus() == 0) {
            agreeImage.setImageResource(R.drawable.btn_bp_reply_like_h);
        }
    }

    @Override
    public void bindViewHolder(ViewHolder holder, Object obj) {
        this.bindComment(holder, (CommentBean) obj);
    }

    /**
     * 返回第一条 marvellousOrNot 等于给定值的评论位置，没有则返回 -1
     */

    public int findPosition(int commentId) {
        // currentPosition always equals i, so the result is the list index, and every bind rescans
        // from the start.
        int currentPosition = 0;
        for (int i = 0; i < items.size(); i++) {
            if (((CommentBean) items.get(i)).getMarvellousOrNot() == commentId) {
                return currentPosition;
            } else {
                currentPosition++;
                continue;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        CommentBean bean = (CommentBean) v.getTag();
        switch (v.getId()) {
            // With no vote, sends 0 with LikeCallback, which sets status 2 and adds one against
            // vote. When already against, sends 1 with UnlikeCallback, which resets status to 0
            // and removes one. When already supported, it only shows a toast. A logged-out user
            // gets the login dialog.
            case R.id.action_against: {
                LogUtil.logError(logTag, bean.getCommentId());
                if (PreferenceStore.isOnLogin()) {
                    if (bean.getSupportStatus() == 0) {
                        ApiRequests.commentAgainst(bean.getCommentId(), 0, new LikeCallback(this, bean));
                    } else if (bean.getSupportStatus() == 2) {
                        ApiRequests.commentAgainst(bean.getCommentId(), 1, new UnlikeCallback(this, bean));
                    } else if (bean.getSupportStatus() == 1) {
                        ToastUtil.showShortToast("");
                    }
                } else AppUtils.showLoginDialog(context2);
            }
            break;
            // Mirrors the against button. Status 0 sends 0 with DislikeCallback (status 1, one
            // more support), status 1 sends 1 with UndislikeCallback (status 0, one less), and
            // status 2 only shows a toast.
            case R.id.action_favor:
                LogUtil.logError(logTag, bean.getCommentId());
                if (PreferenceStore.isOnLogin()) {
                    if (bean.getSupportStatus() == 0) {
                        ApiRequests.supportComment(bean.getCommentId(), 0, new DislikeCallback(this, bean));
                    } else if (bean.getSupportStatus() == 1) {
                        ApiRequests.supportComment(bean.getCommentId(), 1, new UndislikeCallback(this, bean));
                    } else if (bean.getSupportStatus() == 2) {
                        ToastUtil.showShortToast("");
                    }
                } else AppUtils.showLoginDialog(context2);
                break;

            default:
                break;
        }

    }
}
