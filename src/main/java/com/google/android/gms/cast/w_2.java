package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import cast.CastClientImpl;
import common.ClientSettings;
import common.Preconditions;

/**
 * Builds the cast client for the API framework. It rejects missing options, reads four settings
 * from the c_2.c_3 options and wires them into a new CastClientImpl together with the context,
 * looper, client settings and connection callbacks.
 */
final class w_2 extends com.google.android.gms.common.api.a_2.a_3
{
	@Override
	public final com.google.android.gms.common.api.a_2.f_2 c(Context paramContext, Looper paramLooper, ClientSettings paramClientSettings, Object options, com.google.android.gms.common.api.f_2.b_2 paramConnectionCallbacks, com.google.android.gms.common.api.f_2.c_2 paramOnConnectionFailedListener)
	{
		// Options must be non-null. When they are missing, Preconditions.n is called with this
		// message before the cast on the next line.
		Preconditions.n(options, "Setting the API options is required.");
		
		c_2.c_3 apiOptions = (c_2.c_3)options;
		
		// The option fields go in as b, e, d, f. That order must match the CastClientImpl
		// constructor, not the order of the letters.
		return new CastClientImpl(paramContext, paramLooper, paramClientSettings, apiOptions.b, apiOptions.e, apiOptions.d, apiOptions.f, paramConnectionCallbacks, paramOnConnectionFailedListener);
	}
}
