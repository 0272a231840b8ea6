/*
 * Sets MusicPlayer.playerService from the binder when the bind from bindPlayerService connects,
 * and back to null on disconnect. After a disconnect, MusicPlayer's null-checked service calls do
 * nothing.
 */
package com.solnelix.lor.play;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicPlayer.playerService = PlayerServiceStub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MusicPlayer.playerService = null;
    }
}
