/*
 * Runs the player service's play call for one bean on a new thread so the caller is not blocked;
 * the bean is marked "play" before the call.
 */
package com.solnelix.lor.play;

import com.solnelix.lor.bean.PlayBean;

class PlayStartThread extends Thread {

    final PlayerServiceController owner;

    final PlayBean bean;

    PlayStartThread(PlayerServiceController owner, PlayBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (bean != null) {
            bean.setState("play");
        }
        owner.service.play(bean.getPath(), bean);
    }
}
