/*
 * Routes clicks from the views of a feed row. Each clickable view carries its ItemHolder as tag,
 * and the holder's position selects the RecorderBean in the adapter's items. Depending on the view
 * id, a click opens the song or album, gates comments and praise behind login, builds a share
 * item, opens the author's profile or toggles playback. Feed type "1" is handled as a song and "2"
 * as an album; other types do nothing in the branches that test the type.
 */
package com.solnelix.lor.mainpager;

import android.app.Activity;
import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.upload.PraiseHelper;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;

class ItemClickListener implements View.OnClickListener {
    final FeedAdapter adapter;

    ItemClickListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Every view routed here must have its ItemHolder set as tag, since the position comes
        // from it.
        ItemHolder holder = (ItemHolder) v.getTag();
        int position = holder.position;

        RecorderBean feed = (RecorderBean) adapter.items.get(position);

        switch (v.getId()) {
            case R.id.iv_head:
            case R.id.txt_songname:
                if (feed.getType().equals("1")) {
                    adapter.openSong(null, feed);
                } else if (feed.getType().equals("2")) {
                    adapter.openAlbum(null, feed);
                }
                break;

            case R.id.rl_iv_come:
                if(PreferenceStore.isOnLogin()) {
                    // The analytics event is recorded only for logged-in users.
                    com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "Focus_comment_clicks");
                    if (feed.getType().equals("1")) {
                        adapter.openSong(null, feed);
                    } else if (feed.getType().equals("2")) {
                        adapter.openAlbum(null, feed);
                    }
                }else{
                    AppUtils.showLoginDialog(adapter.context);
                }
                break;
            case R.id.funcbtn:
                if (feed.getType().equals("1")) {
                    // The share item reuses MediaItemBean fields: cover is the music picture,
                    // title the author's nickname, album the music name and artist the feed id;
                    // the two branches differ only in count, 0 for songs and 3 for albums.
                    MediaItemBean item = new MediaItemBean();
                    item.setCount(0);
                    item.setTotal(0);
                    item.setCover(feed.getMusicPic());
                    item.setTitle(feed.getAuthorNickName());
                    item.setAlbum(feed.getMusicName());
                    item.setArtist(feed.getId());

                    ShareUtils.shareTo((Activity) adapter.context, item);

                } else if (feed.getType().equals("2")) {
                    MediaItemBean item = new MediaItemBean();
                    item.setCount(3);
                    item.setTotal(0);
                    item.setCover(feed.getMusicPic());
                    item.setTitle(feed.getAuthorNickName());
                    item.setAlbum(feed.getMusicName());
                    item.setArtist(feed.getId());

                    ShareUtils.shareTo((Activity) adapter.context, item);
                }
                break;
            case R.id.ib_praise:
            case R.id.txt_praise:
                if(PreferenceStore.isOnLogin()){
                    // The animation plays before the request is sent; isLike flips the current
                    // state, so an item with getIsLike() > 0 sends 0 and any other sends 1.
                    holder.praiseButton.playPraiseAnimation();
                    int isLike = 1;
                    if (feed.getIsLike() > 0) {
                        isLike = 0;
                    }
                    // PlayActionHandler receives the feed and holder so the reply can be applied
                    // to this row.
                    PraiseHelper.praise((Activity) adapter.context, feed.getId(), isLike, 0,
                            new PlayActionHandler(this, feed, holder));
                }else{
                    AppUtils.showLoginDialog(adapter.context);
                    // No praise request was sent, so the button is set back to unchecked.
                    holder.praiseButton.setChecked(false);
                }
                break;
            case R.id.rl_topthree:
            case R.id.iv_comeonpage:
            case R.id.txt_author:
            case R.id.txt_publish:
                // When sourceTag equals the feed's author id, the click returns without opening
                // the profile.
                if(adapter.sourceTag != null && adapter.sourceTag.equals(feed.getAuthorId())){
                    return;
                }
                adapter.openProfile(null, feed);

                break;
            case R.id.player_play:
                // togglePlay gets the whole item list and the row's play views along with the
                // adapter.
                adapter.playHelper.togglePlay(adapter.context, feed, adapter.items, holder.playToggle,
                        holder.playArea, adapter);
                break;
        }
    }
}
