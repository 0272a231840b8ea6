/*
 * Drives AutoScrollViewPager's timer. On message 0 it advances one page using the first duration
 * factor, then sets the second factor for later scrolls. It then reposts message 0 after the
 * pager's interval, so scrolling continues until the message is removed.
 */
package com.solnelix.lor.bannar;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler
{

    final AutoScrollViewPager pager;

    AutoScrollHandler(AutoScrollViewPager pager)
    {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
        case 0:
            pager.scroller.setDurationFactor(pager.firstScrollFactor);
            pager.scrollToNext();
            pager.scroller.setDurationFactor(pager.secondScrollFactor);
            pager.scheduleNext(pager.interval);
            break;
        default:
            break;
        }
    }
}
