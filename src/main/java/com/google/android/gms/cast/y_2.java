package com.google.android.gms.cast;

/**
 * Runnable that passes a stored error code to onApplicationDisconnected on the listener that
 * f0_2.Y returns for the session's field a.
 */
public final class y_2 implements Runnable
{
	public final e0_2 a;
	public final int b;
	
	public y_2(e0_2 paramCastSession, int errorCode)
	{
		this.a = paramCastSession;
		this.b = errorCode;
	}
	
	@Override
	public final void run()
	{	
		e0_2 paramCastSession = this.a;
		int errorCode = this.b;
		f0_2.Y(paramCastSession.a).onApplicationDisconnected(errorCode);
	}
}
