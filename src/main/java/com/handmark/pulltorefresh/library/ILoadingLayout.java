package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
    /** Label shown while pulling. */
    void setPullLabel(CharSequence pullLabel);

    /** Label shown once a release would refresh. */
    void setReleaseLabel(CharSequence releaseLabel);

    /** Label shown while refreshing. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Image beside the label; null hides it. */
    void setLoadingDrawable(Drawable drawable);
}
