/*
 * Lifecycle adapter in the form androidx generates for lifecycle observers. It forwards lifecycle
 * events to a ProviderAuthBroadcastDecorator and calls registerReceiver on each ON_RESUME.
 */
package com.privoza.delta.authentication.decorator;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ProviderAuthBroadcastDecorator_LifecycleAdapter implements GeneratedAdapter {
    final ProviderAuthBroadcastDecorator decorator;

    ProviderAuthBroadcastDecorator_LifecycleAdapter(ProviderAuthBroadcastDecorator providerAuthBroadcastDecorator) {
        this.decorator = providerAuthBroadcastDecorator;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // Calls made for the ON_ANY pass are ignored, so only the specific ON_RESUME dispatch
        // triggers registration.
        if (!onAny && event == Lifecycle.Event.ON_RESUME) {
            // When a logger is present, approveCall lets a method run at most once per dispatch,
            // which keeps registerReceiver from being invoked twice.
            if (!hasLogger || methodCallsLogger.approveCall("registerReceiver", 1)) {
                decorator.registerReceiver();
            }
        }
    }
}
