package com.privoza.delta.watchlist.edit;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to EditWatchListViewModel and reacts only to ON_CREATE, by calling its
 * onCreate.
 */
public class EditWatchListViewModel_LifecycleAdapter implements GeneratedAdapter {
    final EditWatchListViewModel viewModel;

    EditWatchListViewModel_LifecycleAdapter(EditWatchListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny return at once, so the ON_CREATE handler runs only on the event's
        // own dispatch.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // Without a logger the call always happens; with one, onCreate runs only if
            // approveCall returns true.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                viewModel.onCreate();
            }
        }
    }
}
