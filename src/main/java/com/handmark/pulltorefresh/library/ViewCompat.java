package com.handmark.pulltorefresh.library;

import android.view.View;

final class ViewCompat {
    /**
     * Runs r on the view's next animation frame.
     */
    static void a(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
