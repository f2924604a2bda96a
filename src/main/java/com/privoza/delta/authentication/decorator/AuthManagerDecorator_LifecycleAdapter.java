/*
 * Routes lifecycle events to AuthManagerDecorator, pairing registerReceiver with ON_RESUME and
 * unregisterReceiver with ON_PAUSE. Calls with onAny set and all other events return without doing
 * anything.
 */
package com.privoza.delta.authentication.decorator;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AuthManagerDecorator_LifecycleAdapter implements GeneratedAdapter {
  final AuthManagerDecorator mReceiver;

  AuthManagerDecorator_LifecycleAdapter(AuthManagerDecorator receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With no logger the call always happens. With a logger, it happens only if approveCall
      // accepts this method name.
      if (!hasLogger || logger.approveCall("registerReceiver", 1)) {
        mReceiver.registerReceiver();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("unregisterReceiver", 1)) {
        mReceiver.unregisterReceiver();
      }
      return;
    }
  }
}
