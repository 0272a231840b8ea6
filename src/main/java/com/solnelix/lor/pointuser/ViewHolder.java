/*
 * Caches one row's child views; SortAdapter keeps it as the row's tag so recycled rows skip
 * findViewById.
 */
package com.solnelix.lor.pointuser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

final class ViewHolder {
    TextView sectionHeader;
    TextView nameText;
    SimpleDraweeView avatarImage;
    View itemLayout;
    ImageView musicianBadge;
    ImageView genderIcon;
}
