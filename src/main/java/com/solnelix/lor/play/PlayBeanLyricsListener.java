/*
 * Receives track changes from the pager activity, stores the new bean on the fragment and
 * refreshes the lyrics the same way the fragment does at creation. A null bean is still stored but
 * leaves the text unchanged.
 */
package com.solnelix.lor.play;

import com.solnelix.lor.bean.PlayBean;

class PlayBeanLyricsListener implements PlayBeanReceiver {

    final LyricsFragment owner;

    PlayBeanLyricsListener(final LyricsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBeanChanged(final PlayBean newBean) {
        owner.playBean = newBean;
        if (newBean != null) {
            if (newBean.getType() == 2) {
                owner.lyricsView.setText(newBean.getLyric());
            } else {
                LyricsFragment.requestLyrics(owner, newBean.getLyricLink());
            }
        }
    }
}
