package com.google.android.gms.cast;

import cast.VolumeStatus;

/**
 * Runnable that forwards a stored VolumeStatus to f0_2.B together with the session's field a, so
 * the update runs whenever this Runnable is executed.
 */
public final class z_2 implements Runnable
{
	public final e0_2 a;
	public final VolumeStatus b;
	
	public z_2(e0_2 paramCastSession, VolumeStatus paramStatus)
	{
		a = paramCastSession;
		b = paramStatus;
	}
	
	@Override
	public final void run()
	{
		e0_2 paramCastSession = a;
		VolumeStatus paramStatus = b;
		f0_2.B(paramCastSession.a, paramStatus);
	}
}
