/*
 * Shows a grid of albums from a list of AlbumItemBean entries. Each cell has a cover, title,
 * author line, optional rating bar, play button and playing icon. getView inflates a cell once,
 * stores a ViewHolder as its tag and reuses that holder when the cell is recycled. bindItem then
 * fills the cell and records the bean in the holder. A single ItemClickListener serves every cell
 * and finds the tapped item through the holder tags that bindItem sets.
 */
package com.solnelix.lor.musician;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AlbumItemBean;
import com.solnelix.lor.utils.ImageViewUtil;

import java.util.ArrayList;

public class AlbumGridAdapter extends BaseAdapter {
  Context context;
  /**
   * Fixed per adapter by the constructor and applied only when a cell is inflated, since recycled
   * cells keep the visibility they were given then.
   */
  private boolean showRating = true;
  /**
   * The caller's list itself, not a copy; every entry must be an AlbumItemBean because getView
   * casts it.
   */
  private ArrayList items;
  /**
   * Shared by all cells; it needs no per-cell state because each clickable view carries its
   * ViewHolder as a tag.
   */
  private View.OnClickListener itemClickListener = new ItemClickListener(this);

  public AlbumGridAdapter(Context paramContext, ArrayList paramArrayList, boolean showRating) {
    this.context = paramContext;
    this.items = paramArrayList;
    this.showRating = showRating;
  }

  private void bindItem(ViewHolder paramViewHolder, AlbumItemBean paramAlbumItemBean) {
    ImageViewUtil.loadImage(paramViewHolder.coverImage
            , paramAlbumItemBean.getCover() + "?imageView2/2/w/400/h/400");
    paramViewHolder.titleView.setText(paramAlbumItemBean.getName());
    TextView localTextView = paramViewHolder.authorView;
    // Without this branch a null singer would be concatenated as the text null, so the label alone
    // is shown instead.
    if (paramAlbumItemBean.getSinger() == null) {
      localTextView.setText("作者：");
    } else {
      localTextView.setText("作者：" + paramAlbumItemBean.getSinger());
    }
    double paramdouble = paramAlbumItemBean.getDuration();
    paramViewHolder.ratingBar.setRating((float) paramdouble);
    // Tags are reset on every bind so a recycled cell's views point at this holder, whose bean
    // setBean then replaces.
    paramViewHolder.coverImage.setTag(paramViewHolder);
    paramViewHolder.titleView.setTag(paramViewHolder);
    paramViewHolder.authorView.setTag(paramViewHolder);
    paramViewHolder.ratingBar.setTag(paramViewHolder);
    paramViewHolder.playButton.setTag(paramViewHolder);
    paramViewHolder.setBean(paramAlbumItemBean);
  }

  public int getCount() {
    return this.items.size();
  }

  public Object getItem(int paramInt) {
    return null;
  }

  public long getItemId(int paramInt) {
    return 0L;
  }

  public View getView(int paramInt, View view, ViewGroup paramViewGroup) {
    ViewHolder holder;
    if (view == null) {
      view = LayoutInflater.from(this.context).inflate(R.layout.grid_item_album, null);
      holder = new ViewHolder(this);
      holder.coverImage = (SimpleDraweeView) view.findViewById(R.id.cover);
      holder.coverImage.setAspectRatio(1.0f);
      holder.coverImage.setOnClickListener(this.itemClickListener);
      holder.titleView = ((TextView) view.findViewById(R.id.title));
      holder.titleView.setOnClickListener(this.itemClickListener);
      holder.authorView = ((TextView) view.findViewById(R.id.author));
      holder.authorView.setOnClickListener(this.itemClickListener);
      holder.playingIcon = ((ImageView) view.findViewById(R.id.playing_icon));
      holder.ratingBar = ((RatingBar) view.findViewById(R.id.ratingBar));
      holder.ratingBar.setOnClickListener(this.itemClickListener);
      if (!showRating) {
        holder.ratingBar.setVisibility(View.GONE);
      } else {
        holder.ratingBar.setVisibility(View.VISIBLE);
      }
      holder.playButton = ((ImageView) view.findViewById(R.id.play_button));
      holder.playButton.setOnClickListener(this.itemClickListener);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    bindItem(holder, (AlbumItemBean) this.items.get(paramInt));
    return view;
  }
}
