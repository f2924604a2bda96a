/*
 * Lifecycle adapter that calls CastInitializer.onCreate when the owner reaches ON_CREATE and
 * ignores every other event.
 */
package com.privoza.delta.videoplayer.mpf.cast;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CastInitializer_LifecycleAdapter implements GeneratedAdapter {
    final CastInitializer mReceiver;

    CastInitializer_LifecycleAdapter(CastInitializer castInitializer) {
        this.mReceiver = castInitializer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Catch-all dispatches are skipped because the receiver reacts only to ON_CREATE.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // A supplied logger can veto a repeat call. Without one, onCreate runs on every
            // ON_CREATE.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.mReceiver.onCreate();
            }
        }
    }
}
