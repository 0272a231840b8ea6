package com.handmark.pulltorefresh.library;

interface v {
    /**
     * Called once a smooth scroll (x) has reached its target.
     */
    void a();
}
