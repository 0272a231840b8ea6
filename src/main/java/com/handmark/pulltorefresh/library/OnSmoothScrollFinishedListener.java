package com.handmark.pulltorefresh.library;

interface OnSmoothScrollFinishedListener {
    /**
     * Called once a smooth scroll (SmoothScrollRunnable) has reached its target.
     */
    void a();
}
