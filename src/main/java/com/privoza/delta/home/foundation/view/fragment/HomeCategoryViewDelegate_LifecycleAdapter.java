/*
 * Relays lifecycle events to a HomeCategoryViewDelegate: ON_START calls subscribe and ON_STOP
 * calls dispose. All other events, and the ON_ANY pass, do nothing.
 */
package com.privoza.delta.home.foundation.view.fragment;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HomeCategoryViewDelegate_LifecycleAdapter implements GeneratedAdapter {
  final HomeCategoryViewDelegate mReceiver;

  HomeCategoryViewDelegate_LifecycleAdapter(HomeCategoryViewDelegate receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The ON_ANY pass returns at once, because no handler here reacts to every event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // Without a logger the call always runs. With one, it runs only if the logger approves the
      // method name for call type 1.
      if (!hasLogger || logger.approveCall("subscribe", 1)) {
        mReceiver.subscribe();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("dispose", 1)) {
        mReceiver.dispose();
      }
      return;
    }
  }
}
