/*
 * Handles taps on every album grid cell with one shared instance: the tapped view's tag gives the
 * cell's ViewHolder, whose bean supplies the album id. Cover, title, author and rating open the
 * album detail screen. The play button animates the cell's playing icon and starts playback of
 * that album as a playlist, and each path records a tracking event.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AlbumItemBean;
import com.solnelix.lor.play.MusicPlayer;

class ItemClickListener
  implements View.OnClickListener
{
  final AlbumGridAdapter adapter;

  ItemClickListener(AlbumGridAdapter adapter)
  {this.adapter = adapter;  }

  public void onClick(View paramView)
  {
    // Every view wired to this listener is tagged with its holder in bindItem, within the same
    // getView call, so the cast holds before any tap can arrive.
    ViewHolder localViewHolder = (ViewHolder)paramView.getTag();
    AlbumItemBean localAlbumItemBean = localViewHolder.getBean();
    switch (paramView.getId())
    {
    default:
      return;
    // These four views open the album detail page, passing the bound bean's id as albumId.
    case R.id.cover:
    case R.id.title:
    case R.id.author:
    case R.id.ratingBar:
      Intent localIntent=new Intent(adapter.context, AlbumDetailActivity.class);
      localIntent.putExtra("albumId", localAlbumItemBean.getId());
      EventTracker.onEvent("musician13");
      adapter.context.startActivity(localIntent);
      return;
    case R.id.play_button:
      Animation localAnimation = AnimationUtils.loadAnimation(adapter.context, R.anim.alpha_reverse);
      localAnimation.setAnimationListener(new ItemAnimationListener(this, localViewHolder));
      localViewHolder.playingIcon.setVisibility(View.VISIBLE);
      localViewHolder.playingIcon.startAnimation(localAnimation);
      MusicPlayer.playPlaylistById(localAlbumItemBean.getId(), adapter.context);
      EventTracker.onEvent("musician14");
    }
  }
}
