package com.solnelix.lor.play;

import android.os.Binder;
import android.os.IBinder;

/**
 * The binder PlayerService hands out. The service runs in the app's own process, so a bound
 * client gets this object itself back through asInterface.
 */
abstract class PlayerServiceStub extends Binder implements IPlayerService {

    static final String DESCRIPTOR = "com.solnelix.lor.play.IPlayerService";

    PlayerServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    static IPlayerService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        return (IPlayerService) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
