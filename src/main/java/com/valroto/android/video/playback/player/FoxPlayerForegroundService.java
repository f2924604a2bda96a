/*
 * Provides a Service whose binder gives clients in the same process the service object itself,
 * through LocalBinder.getService.
 */
package com.valroto.android.video.playback.player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 *  Bound service that hands out a {@link LocalBinder} to its clients.
 */
public class FoxPlayerForegroundService extends Service {

    private final IBinder binder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        return binder;
    }

    /**
     * Returning true asks the system to call onRebind, rather than onBind, when a client binds
     * again after all clients have unbound.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return true;
    }

    public class LocalBinder extends Binder {
        /**
         * Package-private, so only code in this package can get the service instance from the
         * binder.
         */
        FoxPlayerForegroundService getService() {
            return FoxPlayerForegroundService.this;
        }
    }
}
