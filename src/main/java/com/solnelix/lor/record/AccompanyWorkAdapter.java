/*
 * Binds AccompanyAuthorBean items into rows through the ItemListAdapter base class. Each row shows
 * the avatar, nickname and introduction, and a tap on the row body opens that author's page
 * through AuthorClickListener. The constructor keeps the context twice: once as a plain Context
 * and once as AccompanyActivity_150, which the click listener reads.
 */
package com.solnelix.lor.record;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyAuthorBean;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.ItemListAdapter;
import com.solnelix.lor.utils.ViewHolder;

import java.util.List;

public class AccompanyWorkAdapter extends ItemListAdapter {

	Context context10;
	AccompanyActivity_150 activity;
	public AccompanyWorkAdapter(Context context, List items, int resId){
		super(context, items, resId);
		context10 = context;
		// The cast requires the context to be an AccompanyActivity_150, or construction fails.
		// AuthorClickListener takes the activity id from it.
		activity = (AccompanyActivity_150) context;
	}

	public void bindItem(ViewHolder holder, AccompanyAuthorBean work) {
		SimpleDraweeView image = (SimpleDraweeView) holder.findView(R.id.portrait_iv);
		// A fixed resize query is appended to every avatar URL.
		ImageViewUtil.loadImage(image, work.getAvatarUrl()+"?imageView2/2/w/200/h/200");
		holder.setText2(R.id.authorName_tv, work.getNickName());
		// The introduction text is shown in the view whose id is time_tv.
		holder.setText2(R.id.time_tv, work.getIntroduction());
		holder.findView(R.id.body).setOnClickListener(new AuthorClickListener(this, work));
	}

	@Override
	public void bindViewHolder(ViewHolder holder, Object item) {
		// Every item is cast to AccompanyAuthorBean, so the list must hold only that type.
		bindItem(holder, (AccompanyAuthorBean) item);
	}

}
