package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

/**
 * Result callback for one message-removal call. It keeps the request id, and when the returned
 * Status's L0() is false it reports onRequestFailed for that id with the status's w0() value to
 * l_2's media service.
 */
final class x0_2 implements com.google.android.gms.common.api.k_2
{
	final y0_2 b;
	private final long a;
	  
	x0_2(y0_2 channel, long requestId)
	{
		b = channel;
		a = requestId;
	}

	@Override
	public final void onResult(com.google.android.gms.common.api.j_2 result)
	{
		// The result is cast to Status, so the call this is attached to must produce a Status.
		Status status = (Status)result;
		if (!status.L0()) {
			l_2.p(b.c).onRequestFailed(a, status.w0());
		}
	}
}
