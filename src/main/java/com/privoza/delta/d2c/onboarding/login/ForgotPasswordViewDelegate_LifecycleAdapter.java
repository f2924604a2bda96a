/*
 * Routes lifecycle events from a LifecycleOwner to one ForgotPasswordViewDelegate. Only ON_DESTROY
 * is acted on, and it calls the delegate's onDestroy().
 */
package com.privoza.delta.d2c.onboarding.login;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ForgotPasswordViewDelegate_LifecycleAdapter implements GeneratedAdapter {
    final ForgotPasswordViewDelegate delegate;

    ForgotPasswordViewDelegate_LifecycleAdapter(ForgotPasswordViewDelegate receiver) {
        this.delegate = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls made for the any-event pass return here, so only the pass with onAny false reaches
        // the event check below.
        if (onAny) {
            return;
        }
        // Without a logger every call is allowed; with one, each call must be approved once
        if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            this.delegate.onDestroy();
        }
    }
}
