package com.solnelix.lor.play;

import com.solnelix.lor.bean.PlayBean;

/**
 * Shows a new song's author and album on the SongInfoFragment page.
 */
class BeanUpdateListener implements PlayBeanListener {

    final SongInfoFragment owner;

    BeanUpdateListener(SongInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBeanChanged(PlayBean newBean) {
        owner.bean = newBean;
        owner.refreshInfo();
    }
}
