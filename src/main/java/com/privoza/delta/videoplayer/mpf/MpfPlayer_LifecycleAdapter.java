/*
 * Lifecycle adapter that calls MpfPlayer.onStart when the owner reaches ON_START and ignores every
 * other event.
 */
package com.privoza.delta.videoplayer.mpf;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MpfPlayer_LifecycleAdapter implements GeneratedAdapter {
    final MpfPlayer mReceiver;

    MpfPlayer_LifecycleAdapter(MpfPlayer mpfPlayer) {
        this.mReceiver = mpfPlayer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver has no catch-all handler, so the onAny dispatch pass returns without
        // acting. The specific event arrives in a separate call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is supplied, it can refuse the call, so onStart is not run twice for
            // the same dispatch. Without a logger, the call always goes ahead.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.mReceiver.onStart();
            }
        }
    }
}
