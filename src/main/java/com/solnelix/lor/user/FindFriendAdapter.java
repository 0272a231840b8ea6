/*
 * Backs the find-friend list, turning each ImageItem into a row with avatar, name, subtitle,
 * badge, level icon, divider and an action button. It also serves the actions that button
 * triggers. getView binds a row and stores its item as the button's tag. The shared
 * FindFriendItemClickListener reads that tag and calls back into followUser, sendSms, or
 * shareSinaContent followed by authorizeSina. The item's height is read as the followed flag, and
 * FollowResponseHandler flips it after a successful request.
 */
package com.solnelix.lor.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.ImageItem;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

public class FindFriendAdapter extends BaseAdapter {

    /**
     * Raw list of rows. getView casts every element to ImageItem, so any other element type fails
     * there.
     */
    private ArrayList items;
    private int selectedIndex=0;
    Context context;
    /**
     * Social SDK share service obtained with a fixed descriptor. shareSinaContent sets its media
     * and authorizeSina posts through it.
     */
    private com.umeng.socialize.controller.UMSocialService shareHandler = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");

    public FindFriendAdapter(ArrayList paramArrayList, Context paramActivity) {

        super();
        this.items = paramArrayList;
        this.context = paramActivity;
    }

    public int getCount() {

        // The count comes straight from the list the adapter was given. It holds that list by
        // reference rather than copying it.
        return items.size();
    }

    public Object getItem(int paramInt) {

        return null;
    }

    public long getItemId(int paramInt) {

        return 0L;
    }

    //关注、取消关注
    public static void followUser(Context context, final ImageItem mine, TextView followButton, boolean attention){

        // One handler is created per request and carries the button and the item, so the response
        // can change that row's label and the item's height. The item's title is sent as the
        // account, the same value getView compares with the stored uid.
        FollowResponseHandler responseHandler = new FollowResponseHandler(context, followButton, mine);
        if(attention){
            AccountApi.attention(mine.getTitle(), "follow", responseHandler);
        }else{
            AccountApi.attention(mine.getTitle(), "cancel", responseHandler);
        }
    }

    //分享到新浪
    final void authorizeSina(MediaItemBean item) {
        // Posts to Sina whatever media shareSinaContent last set on shareHandler, and reports the
        // outcome through SinaShareCallback.
        shareHandler.postShare(context,com.umeng.socialize.bean.SHARE_MEDIA.SINA, new SinaShareCallback(this));
    }


    //分享到新浪
    final void shareSinaContent(MediaItemBean item) {
        // Builds the Sina post from the item: the app logo as image, path as target link, lyric
        // joined to remark with " -- " as text, and remark as title.
        SinaShareContent mediaContent = new SinaShareContent();
        mediaContent.setShareImage(new UMImage(context, R.drawable.logo2));
        mediaContent.setTargetUrl(item.getPath());
        mediaContent.setShareContent(item.getLyric()+" -- "+item.getRemark());
        mediaContent.setTitle(item.getRemark());
        shareHandler.setShareMedia(mediaContent);
    }
    
    public void sendSms(MediaItemBean item, String phoneNumber){
        // 发送短信
        LogUtil.logError("phoneNumber", phoneNumber);

        // The smsto: URI fills in the recipient. The body is the lyric alone when remark is null
        // or empty, and otherwise lyric + " -- " + remark.
        Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);

        if (TextUtils.isEmpty(item.getRemark())) {

            intent.putExtra("sms_body",item.getLyric());
        }else{

            intent.putExtra("sms_body",item.getLyric()+" -- "+item.getRemark());
        }

        ((Activity) context).startActivityForResult(intent, 1002);
        // The cast on the previous line requires the adapter's context to be an Activity. The
        // share is recorded as soon as the SMS screen is launched, whether or not a message is
        // sent.
        ShareUtils.recordShare(6);
    }


    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

        ViewHolder holder;
        // Rows use standard recycling: a new row is inflated once, its views are looked up and the
        // click listener attached, and a recycled row reuses the holder kept as its tag.
        if (paramView == null) {
            
            paramView = LayoutInflater.from(context).inflate(R.layout.item_find_friend, null);
            
            holder = new ViewHolder(this);
            holder.avatarView = (SimpleDraweeView) paramView.findViewById(R.id.avatar_view);
            holder.nameView = (TextView) paramView.findViewById(R.id.name_view);
            holder.subtitleView = (TextView) paramView.findViewById(R.id.subtitle_view);
            holder.badgeView = (TextView) paramView.findViewById(R.id.badge_view);
            holder.followButton = (TextView) paramView.findViewById(R.id.recommend_item_button);
            holder.levelIcon = (ImageView) paramView.findViewById(R.id.level_view);
            holder.followButton.setOnClickListener(clickListener);
            holder.divider = paramView.findViewById(R.id.divider);

            paramView.setTag(holder);
        }else{
            holder = (ViewHolder) paramView.getTag();
        }

        final ImageItem mine = (ImageItem) items.get(paramInt);
        
        // The name defaults to the item's path; later branches may overwrite it with a suffix in
        // parentheses.
        holder.nameView.setText(mine.getPath());

        // The avatar source depends on width. Width 1, and width 0 when selected, load a remote
        // image from the description plus a fixed query suffix. Width 0 when unselected uses the
        // thumbnail when both uri and thumbnail exist, and otherwise the default head picture. Any
        // other width leaves a recycled avatar as it was.
        if (mine.getWidth() == 1) {
            //TYPE_SINA
            ImageViewUtil.loadImage(holder.avatarView, mine.getDescription()+"?imageView2/2/w/100/h/100");
        }else if(mine.getWidth() == 0){
            if(mine.isSelected()){
                //手机通讯录好友
                ImageViewUtil.loadImage(holder.avatarView, mine.getDescription()+"?imageView2/2/w/100/h/100");

                if(!TextUtils.isEmpty(mine.getName())){
                    holder.nameView.setText(mine.getPath()+"("+mine.getName()+")");
                }
            }else{
                //通讯录好友
                if(mine.getUri()!=null){
                    if(mine.getThumbnail()!=null){
                        holder.avatarView.setImageBitmap(mine.getThumbnail());
                    }else{
                        holder.avatarView.setImageResource(R.drawable.item_headpic);
                    }
                }else{
                    holder.avatarView.setImageResource(R.drawable.item_headpic);
                }
            }
        }


        //true关注与取消关注
        if (!mine.isSelected()) {
            // Every unselected item gets the visible invite button, whatever its width or height.
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setBackgroundResource(R.drawable.invite);
            holder.followButton.setText("邀请");
        }else{
            // For a selected width-1 item with a non-empty mime type, the mime type is shown in
            // parentheses after the name.
            if (mine.getWidth()==1&&!TextUtils.isEmpty(mine.getMimeType())) {
                holder.nameView.setText(mine.getPath()+"("+mine.getMimeType()+")");
            }

            // The button is hidden for the row whose title equals the stored uid, and a null uid
            // never matches. Otherwise a height above 0 shows the followed state and 0 shows the
            // follow state.
            if(PreferenceStore.getUid()!=null&&PreferenceStore.getUid().equals(mine.getTitle())){
                holder.followButton.setVisibility(View.GONE);
            }else{
                holder.followButton.setVisibility(View.VISIBLE);
                if (mine.getHeight()> 0) {
                    holder.followButton.setBackgroundResource(R.drawable.sixing);
                    holder.followButton.setText("已关注");
                }else{
                    holder.followButton.setBackgroundResource(R.drawable.user_foucs);
                    holder.followButton.setText("关注");
                }
            }
        }

        holder.subtitleView.setText(mine.getCaption());

        // The tag must be reset on every bind, because a recycled row would otherwise hand the
        // click listener the item it showed before.
        holder.followButton.setTag(mine);

        // The badge follows isCropped, and both branches set visibility so recycled rows are
        // reset.
        if (mine.isCropped()) {
            holder.badgeView.setVisibility(View.VISIBLE);
        }else{
            holder.badgeView.setVisibility(View.GONE);
        }

        // Orientation takes precedence over index, so an item with both values positive shows only
        // the official icon.
        if (mine.getOrientation()>0) {
            holder.levelIcon.setVisibility(View.VISIBLE);
            holder.levelIcon.setImageResource(R.drawable.letter_officail);
        }else if(mine.getIndex()>0){
            holder.levelIcon.setVisibility(View.VISIBLE);
            holder.levelIcon.setImageResource(R.drawable.letter_musician);
        }else{
            holder.levelIcon.setVisibility(View.GONE);
        }

        // Items that are not uploaded hide the divider only on the last row; for example, with 5
        // items only the row at position 4 hides it. Uploaded items always hide it.
        if(!mine.isUploaded()){

            if(paramInt==items.size() -1){
                holder.divider.setVisibility(View.INVISIBLE);
            } else{
                holder.divider.setVisibility(View.VISIBLE);
            }
        }else{
            holder.divider.setVisibility(View.INVISIBLE);
        }

        return paramView;
    }

    /**
     * A single listener instance is shared by all rows. As a field initializer it is assigned
     * during construction, before any getView call.
     */
    View.OnClickListener clickListener = new FindFriendItemClickListener(this);
}
