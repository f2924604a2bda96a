/*
 * Forwards lifecycle events to a SignInSignUpBackStackViewDelegate. It calls
 * setupBackStackListener only for ON_CREATE and ignores every other event and the onAny pass.
 */
package com.privoza.delta.signinsignup;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SignInSignUpBackStackViewDelegate_LifecycleAdapter implements GeneratedAdapter {
    final SignInSignUpBackStackViewDelegate receiver;

    SignInSignUpBackStackViewDelegate_LifecycleAdapter(SignInSignUpBackStackViewDelegate receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger present, the call runs only if the logger approves this method name
            // and call type, so the listener is set up once per event. Without a logger it always
            // runs.
            if (!hasLogger || logger.approveCall("setupBackStackListener", 1)) {
                receiver.setupBackStackListener();
            }
            return;
        }
    }
}
