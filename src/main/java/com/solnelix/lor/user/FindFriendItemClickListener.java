/*
 * Handles taps on a find-friend row's action button and decides what to do from the tagged item's
 * width, selected flag and height. A registered user who is already followed gets their singer
 * page opened. An unfollowed one gets a follow request through FindFriendAdapter.followUser. An
 * unregistered contact is invited: width 0 by an SMS whose text includes the nickname when a saved
 * profile can be read, and width 1 by a Sina post. Most branches also log an analytics event.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.ImageItem;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

class FindFriendItemClickListener implements View.OnClickListener {

    final FindFriendAdapter adapter;
    FindFriendItemClickListener(FindFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View paramView) {

        // Only the action button's id is handled, and the adapter attaches this listener only to
        // that button.
        switch (paramView.getId()) {
            case R.id.recommend_item_button:
                final TextView followButton = (TextView) paramView;
                // getView sets the tag on every bind, so it holds the item of the row currently
                // shown.
                final ImageItem mine = (ImageItem) paramView.getTag();

                if(mine.getWidth()== 0){
                    //手机通讯录好友
                    if(mine.isSelected()){
                        //应用内用户
                        EventTracker.onEvent("person48");
                        if (mine.getHeight()>0){
                            //本身是关注状态
                            goToUserSpace(mine);
                        }else{
                            //未关注
                            FindFriendAdapter.followUser(adapter.context, mine, followButton, true);
                        }
                    }else{

                        //未注册
                        MediaItemBean item = new MediaItemBean();

                        item.setPath("说唱家");

                        // The saved profile is read from the private file user.s, which
                        // UserInfoResponseHandler writes. A missing file or a stream or class
                        // error leaves bean null, and the invite text without the nickname is
                        // used.
                        FileInputStream in = null;
                        UserBean bean = null;
                        try {
                            in = adapter.context.openFileInput("user.s");
                            //读取对象
                            ObjectInputStream objectIn = new ObjectInputStream(in);
                            bean = (UserBean) objectIn.readObject();
                            if(mine!=null){
                                LogUtil.logError("FindFriendAdapter", "bean != null");
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (StreamCorruptedException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            // Closing in finally releases the file even when reading failed
                            // partway.
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Only whether a saved profile could be read chooses the text; the
                        // nickname itself comes from PreferenceStore, not from bean.
                        if(bean!=null){
                            item.setLyric("我在说唱家里对Hip-Hop音乐上瘾了，它可以录制，发现和分享你的说唱音乐。我在说唱家上叫“"+ PreferenceStore.getNickName() +"”，可以搜索找到我，你也赶快来一起玩吧！点击shareapp.example下载手机客户端");
                        }else{
                            item.setLyric("我在说唱家里对Hip-Hop音乐上瘾了，它可以录制，发现和分享你的说唱音乐，你也赶快来一起玩吧！点击shareapp.example下载手机客户端");
                        }

                        item.setRemark("http://www.shareapp.example/");
                        // The item's url is used as the phone number for the smsto: link.
                        adapter.sendSms(item, mine.getUrl());
                        
                        EventTracker.onEvent("person49");
                    }
                }else if(mine.getWidth()==1){
                    //新浪微博好友
                    if(mine.isSelected()){
                        //应用内用户
                        if (mine.getHeight()>0){
                            //本身是关注状态
                            goToUserSpace(mine);
                            EventTracker.onEvent("person51");
                        }else{
                            //未关注
                            FindFriendAdapter.followUser(adapter.context, mine, followButton, true);
                        }
                    }else{
                        //未注册
                        MediaItemBean item = new MediaItemBean();
                        item.setCount(1);
                        item.setPath("说唱家");
                        // The post mentions the contact by path with an @ prefix. shareSinaContent
                        // has to run before authorizeSina so that the posted share carries this
                        // content.
                        item.setLyric("@"+mine.getPath()+" 我已经在说唱家里对Hip-Hop上瘾了，你也赶快一起来玩吧！ ");
                        item.setRemark("http://www.shareapp.example/ ");
                        adapter.shareSinaContent(item);
                        adapter.authorizeSina(item);

                        EventTracker.onEvent("person52");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens SingerActivity_140 with a new HotSingerBean in which only the account, taken from the
     * item's title, is set. Putting it as the extra "bean" requires HotSingerBean to be
     * Serializable or Parcelable.
     */
    private void goToUserSpace(ImageItem mine){
        
        Intent intent = new Intent(adapter.context, SingerActivity_140.class);
        HotSingerBean bean = new HotSingerBean();
        bean.setAccount(mine.getTitle());
        intent.putExtra("bean", bean);
        adapter.context.startActivity(intent);
    }
}
