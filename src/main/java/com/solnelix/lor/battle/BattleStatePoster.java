/*
 * Turns upload callbacks into EventBus posts for one BattleWorkInfo. Each callback first writes a
 * code into the uploader's uploadState and then posts a BattleStateEvent carrying the same code: 1
 * start, 2 progress with the percent in detail, 3 fail, 4 success. This keeps the uploader's field
 * and subscribers in step on the latest stage.
 */
package com.solnelix.lor.battle;

import de.greenrobot.event.EventBus;

class BattleStatePoster implements BattleStateListener {
    final BattleUploadDelegate uploader;
    final BattleWorkInfo battleInfo;

    BattleStatePoster(BattleUploadDelegate uploader, BattleWorkInfo battleInfo) {
        this.uploader = uploader;
        this.battleInfo = battleInfo;
    }

    @Override
    public void onStart() {
        uploader.uploadState = 1;
        // A new event is built per call, so an event a subscriber already holds never changes
        // afterwards.
        BattleStateEvent event = new BattleStateEvent(battleInfo);
        event.setState(1);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onProgress(int percent) {
        uploader.uploadState = 2;
        BattleStateEvent event = new BattleStateEvent(battleInfo);
        event.setState(2);
        event.setDetail(percent);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFail() {
        uploader.uploadState = 3;
        BattleStateEvent event = new BattleStateEvent(battleInfo);
        event.setState(3);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onSuccess() {
        uploader.uploadState = 4;
        BattleStateEvent event = new BattleStateEvent(battleInfo);
        event.setState(4);
        EventBus.getDefault().post(event);
    }
}
