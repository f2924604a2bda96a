package com.google.android.gms.cast;

import cast.CastClientImpl;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs one call on a cast client by delegating to f0_2.K. It passes a null first argument, the
 * stored message b and session id c, the client cast to CastClientImpl and the task source that K
 * completes.
 */
public final class q_2 implements com.google.android.gms.common.api.internal.q_2
{
	public final f0_2 a;
	public final String b;
	public final String c;
	
	/**
	 * Only message and sessionId are kept. The namespace argument is not stored.
	 */
	public q_2(f0_2 client, String namespace, String message, String sessionId)
	{
		this.a = client;
		this.b = message;
		this.c = sessionId;
	}
	
	@Override
	public final void accept(Object paramObject1, Object paramObject2)
	{
		a.K(null, b, c, (CastClientImpl) paramObject1, (TaskCompletionSource) paramObject2);
	}
}
