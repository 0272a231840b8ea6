package com.solnelix.lor.widget;

/**
 * Told when XScrollView hands its touches to the footer pager and back.
 */
public interface FooterScrollListener {
    void onEnterFooter();

    void onLeaveFooter();
}
