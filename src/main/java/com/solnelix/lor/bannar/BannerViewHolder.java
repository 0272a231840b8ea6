/*
 * Holds the banner image view, stored in each item view's tag for reuse.
 */
package com.solnelix.lor.bannar;

import com.facebook.drawee.view.SimpleDraweeView;

class BannerViewHolder
{
    SimpleDraweeView image;
}
