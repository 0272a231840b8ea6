package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
    /** Label shown while pulling. */
    void a(CharSequence pullLabel);

    /** Label shown once a release would refresh. */
    void b(CharSequence releaseLabel);

    /** Label shown while refreshing. */
    void c(CharSequence refreshingLabel);

    /** Image beside the label; null hides it. */
    void b(Drawable drawable);
}
