/*
 * Binds HotSingerBean items to list rows that show an avatar, a nickname, a gender icon, a
 * musician badge and a check mark. The song count field serves as the selection flag: 1 shows the
 * check and 0 hides it. FollowToggleListener flips it together with selectedCount, which starts at
 * 9 unless setSelectedCount changes it, and reports the new count through countListener.
 */
package com.solnelix.lor.login;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.ItemListAdapter;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.ViewHolder;

import java.util.List;

public class RecommendedUserAdapter extends ItemListAdapter implements View.OnClickListener {

    /**
     * Changed directly by FollowToggleListener on each tap, so it only stays accurate if no other
     * code alters song counts.
     */
    int selectedCount = 9;
    SelectCountCallback countListener;
    private Context context;

    public RecommendedUserAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    public void setSelectedCount(int count) {
        this.selectedCount = count;
    }

    public void setCountListener(SelectCountCallback listener) {
        this.countListener = listener;
    }

    public void bindRecommendedUser(ViewHolder vh, HotSingerBean user) {
        LogUtils.logError("RecommendedUserAdapter", user.toString());
        SimpleDraweeView avatar = (SimpleDraweeView) vh.findView(R.id.singer_civ);
        vh.findView(R.id.checked_flag_fl).setOnClickListener(this);
        final ImageView ivCheck = (ImageView) vh.findView(R.id.checked_flag_iv);
        // A new toggle listener is attached on each bind, so a recycled row always acts on the
        // user it currently shows.
        avatar.setOnClickListener(new FollowToggleListener(this, ivCheck, user));
        if (user.getSongCount() == 0) {
            ivCheck.setVisibility(View.GONE);
        } else {
            ivCheck.setImageResource(0);
        }
        avatar.setTag(user);
        ImageViewUtil.loadImage(avatar, user.getAvatarUrl() + "?imageView2/2/w/400/h/400");
        vh.setText2(R.id.singer_name_tv, user.getNickName());
        ImageView ivGender = (ImageView) vh.findView(R.id.vocal_sex_iv);
        // Sex 0 shows the male icon, and any other value shows the female icon.
        if (user.getSex() == 0)
            ivGender.setImageResource(R.drawable.male_icon);
        else// 女
            ivGender.setImageResource(R.drawable.female_icon);

        final ImageView ivCertify = (ImageView) vh.findView(R.id.vocal_certify_iv);
        // Values other than 0 and 1 leave the badge as the recycled row last had it.
        if (user.getIsMusician() == 0)
            ivCertify.setVisibility(View.GONE);
        else if (user.getIsMusician() == 1)
            ivCertify.setVisibility(View.VISIBLE);
        // This final step overrides the earlier hide, so the check's visibility depends only on
        // the song count being exactly 1.
        if (user.getSongCount() == 1)
            ivCheck.setVisibility(View.VISIBLE);
        else
            ivCheck.setVisibility(View.GONE);

    }


    @Override
    public void bindViewHolder(ViewHolder vh, Object item) {
        HotSingerBean user = (HotSingerBean) item;
        bindRecommendedUser(vh, user);
    }

    @Override
    public void onClick(View v) {

    }
}
