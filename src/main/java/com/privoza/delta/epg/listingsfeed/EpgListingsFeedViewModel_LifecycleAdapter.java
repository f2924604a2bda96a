/*
 * Routes lifecycle events from a LifecycleOwner to EpgListingsFeedViewModel. On start it begins
 * observing listings and then reminders, on resume it requests a refresh, and on stop and destroy
 * it calls the matching teardown methods. A MethodCallsLogger, when present, can veto each call so
 * a method is not run twice.
 */
package com.privoza.delta.epg.listingsfeed;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class EpgListingsFeedViewModel_LifecycleAdapter implements GeneratedAdapter {

    final EpgListingsFeedViewModel mReceiver;

    EpgListingsFeedViewModel_LifecycleAdapter(EpgListingsFeedViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // ON_ANY dispatch is ignored because no method here handles every event. ON_CREATE and
        // ON_PAUSE also trigger no call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With no logger every matching method runs; otherwise approveCall decides, keyed by
            // method name and the code passed.
            if (!hasLogger || logger.approveCall("observeListings", 1)) {
                mReceiver.observeListings();
            }
            if (!hasLogger || logger.approveCall("observeReminderList", 1)) {
                mReceiver.observeReminderList();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("requestRefresh", 1)) {
                mReceiver.requestRefresh();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                mReceiver.onStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
        }
    }
}
