/*
 * Runnable that hands a stored ApplicationIdentifier to f0_2.i0 together with the session's field
 * a. run only passes the two values on.
 */
package com.google.android.gms.cast;

import cast.ApplicationIdentifier;

public final class x_2 implements Runnable
{
	public final e0_2 a;
	public final ApplicationIdentifier b;
	
	public x_2(e0_2 paramCastSession, ApplicationIdentifier result)
	{
		this.a = paramCastSession;
		this.b = result;
	}
	
	@Override
	public final void run()
	{
		e0_2 paramCastSession = a;
		ApplicationIdentifier result = this.b;
		f0_2.i0(paramCastSession.a, result);
	}
}
