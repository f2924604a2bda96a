/*
 * Lifecycle adapter that forwards ON_DESTROY to the wrapped strategy's tearDown. Every other
 * event, and the onAny pass, is ignored.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TsRequestTimeLimitLoadErrorHandlingStrategy_LifecycleAdapter implements
		GeneratedAdapter {
	final TsRequestTimeLimitLoadErrorHandlingStrategy strategy;

	TsRequestTimeLimitLoadErrorHandlingStrategy_LifecycleAdapter(TsRequestTimeLimitLoadErrorHandlingStrategy strategy) {
		this.strategy = strategy;
	}

	@Override
	public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny,
			MethodCallsLogger logger) {
		boolean hasLogger = (logger != null);
		if (onAny) {
			return;
		}
		if (event == Lifecycle.Event.ON_DESTROY) {
			if (hasLogger) {
				// approveCall returns false when tearDown with this call type was already recorded
				// during the current dispatch, so tearDown does not run twice for one event.
				if (logger.approveCall("tearDown", 1)) {
					strategy.tearDown();
				}
			} else {
				strategy.tearDown();
			}
		}
	}
}
