/*
 * Report item of that sheet: it reports the album activity's singerId with the fixed type 3 and
 * ignores the button index.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.share.ReportUtils;
import com.solnelix.lor.widget.ActionListener2;

class ReportListener implements ActionListener2 {
    final AlbumClickListener owner;

    ReportListener(AlbumClickListener albumClickListener) {
        this.owner = albumClickListener;
    }

    @Override
    public void onAction(int whichButton) {
        ReportUtils.report(owner.activity, owner.activity.singerId, 3);
    }
}
