package com.handmark.pulltorefresh.library;

public interface r {
    /**
     * Called when the list comes to rest with its last item shown.
     */
    void a();
}
