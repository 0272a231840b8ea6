/*
 * Builds banner pages for the looping pager. Each position is folded onto the list of LoginBean
 * items, and a recycled or newly inflated item_banner view gets its image loaded and a click
 * listener bound. Each view keeps its BannerViewHolder in its tag, so a recycled view skips
 * findViewById. Any exception or out-of-memory error while building a page yields a blank View
 * instead.
 */
package com.solnelix.lor.bannar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.LoginBean;
import com.solnelix.lor.utils.ImageViewUtil;

import java.util.List;

public class BannerPagerAdapter extends com.jakewharton.salvage.RecyclingPagerAdapter
{

    /**
     * Package-visible so BannerClickListener can use it for the analytics event and link handling.
     */
    BaseActivity activity;

    private List items;

    /**
     * Captured at construction. getCount() reads the list size live instead.
     */
    private int size;

    /**
     * Set only in the constructor, to false, so getCount() reports items.size().
     */
    private boolean loop;

    public BannerPagerAdapter(BaseActivity context, List list)
    {
        this.activity = context;
        items = list;
        size = list.size();
        loop = false;
    }

    private void bindView(BannerViewHolder holder, LoginBean spacer, int position)
    {
        if (holder.image != null)
        {
            // A new listener is set on each bind and replaces the one left from the view's
            // previous position.
            holder.image.setOnClickListener(new BannerClickListener(this,
                    position, spacer));
            // Every banner image URL gets the same fixed query suffix appended to getImageLink().
            String bannarUrl = spacer.getImageLink()+"?imageView2/2/w/800/h/320";
            ImageViewUtil.loadImage(holder.image,bannarUrl);
        }
    }

    /**
     * Folds a looping position onto the list: with 3 items, 7 % 3 = 1. An empty list throws
     * ArithmeticException, which getView() catches and turns into a blank View.
     */
    int toRealPosition(int position)
    {
        return position % size;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup container)
    {
        // Stays null until a view is ready; both catch blocks replace it with an empty View, so
        // the caller still receives a View on failure.
        View convertView = null;
        try
        {
            BannerViewHolder holder = null;
            if (contentView == null)
            {
                holder = new BannerViewHolder();
                LayoutInflater inflater = LayoutInflater.from(activity);
                contentView = inflater
                        .inflate(
                                R.layout.item_banner,
                                null);
                holder.image = (SimpleDraweeView) contentView
                        .findViewById(R.id.image);
                contentView.setTag(holder);
            } else
            {
                convertView = contentView;
                holder = (BannerViewHolder) convertView.getTag();
            }
            // position can be far past the list size, so it is folded; for example, 5 with 2 items
            // reads index 1.
            LoginBean spacer = (LoginBean) items
                    .get(toRealPosition(position));
            // bindView gets the unfolded position, and the click listener folds it again for the
            // analytics event.
            bindView(holder, spacer, position);
            convertView = contentView;
        } catch (Exception e)
        {
            e.printStackTrace();
            convertView = new View(this.activity);
        } catch (OutOfMemoryError e)
        {
            // An out-of-memory error while inflating or loading is swallowed the same way, without
            // a stack trace.
            convertView = new View(this.activity);
        }
        return convertView;
    }

    @Override
    public int getCount()
    {
        return loop ? Integer.MAX_VALUE : items.size();
    }
}
