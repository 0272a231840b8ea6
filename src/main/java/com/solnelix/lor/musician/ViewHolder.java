/*
 * Caches one grid cell's child views and its current AlbumItemBean. AlbumGridAdapter fills the
 * views once per inflated cell, tags them with this holder and replaces the bean on every bind, so
 * click handlers read the current item from here.
 */
package com.solnelix.lor.musician;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.AlbumItemBean;

class ViewHolder
{
  public SimpleDraweeView coverImage;
  public TextView titleView;
  public TextView authorView;
  public RatingBar ratingBar;
  public ImageView playButton;
  ImageView playingIcon;
  private AlbumItemBean bean;
  final AlbumGridAdapter owner;

  ViewHolder(AlbumGridAdapter owner ){
    this.owner=owner;
  }

  public AlbumItemBean getBean()
  {
    return this.bean;
  }

  public void setBean(AlbumItemBean paramAlbumItemBean)
  {
    this.bean = paramAlbumItemBean;
  }
}
