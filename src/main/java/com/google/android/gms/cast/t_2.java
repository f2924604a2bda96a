package com.google.android.gms.cast;

import cast.CastClientImpl;

import util.FallbackImage;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Task body that calls f0_2.H with the stored message and session id.
 */
public final class t_2 implements com.google.android.gms.common.api.internal.q_2
{
	public final String c;
	public final f0_2 a;
	public final String b;
	
	public t_2(f0_2 client, String message, String sessionId, FallbackImage thisModel)
	{
		this.a = client;
		this.b = message;
		this.c = sessionId;
	}

	@Override
	public final void accept(Object client, Object resultHolder)
	{	
		// The third argument of H is always null here.
		this.a.H(b, c, null, (CastClientImpl) client, (TaskCompletionSource) resultHolder);
	}
}
