package com.google.android.gms.cast;

import cast.MessageChannel;

/**
 * Message channel for one l_2 player. It hands out request ids and sends message removals through
 * the API client set by b(...), which removeMessage needs first.
 */
final class y0_2 implements MessageChannel
{
	final l_2 c;
	private com.google.android.gms.common.api.f_2 a;
	/**
	 * Request id counter. It starts at 0 and is pre-incremented, so the ids issued are 1, 2, 3 and
	 * so on.
	 */
	private long b;
	
	public final void b(com.google.android.gms.common.api.f_2 paramGoogleApiClient)
	{
		a = paramGoogleApiClient;
	}

	public y0_2(l_2 player)
	{
		c = player;
		b = 0L;
	}

	@Override
	public final long nextRequestId()
	{
		return ++b;
	}

	@Override
	public final void removeMessage(String paramString1, String paramString2, long paramLong, String paramString3)
	{
		com.google.android.gms.common.api.f_2 apiClient = a;
		if (apiClient == null) {
			// Reached when b(...) was never called or was given null.
			throw new IllegalStateException("No GoogleApiClient available");
		}
		
		// Attaches an x0_2 holding this call's request id, so a failed status is reported against
		// the right request.
		c_2.b.i(apiClient, paramString1, paramString2).d(new x0_2(this, paramLong));
	}
}
