/*
 * Runs a stop on a connected cast client and finishes the caller's task. accept casts its two
 * inputs to the client and the task source. It registers the session's listener k on the client's
 * service proxy before sending the stop request, so the stop's outcome can reach that listener. It
 * then completes the task with null right after sending, without waiting for the device to answer.
 */
package com.google.android.gms.cast;

import cast.CastClientImpl;
import cast.CastDeviceControllerProxy;
import common.GmsClient;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class o_2 implements com.google.android.gms.common.api.internal.q_2
{
	public final f0_2 a;
	
	public o_2(f0_2 helper)
	{
		this.a = helper;
	}
	
	@Override
	public final void accept(Object client, Object resultHolder)
	{	
        f0_2 localSession = this.a;
      	GmsClient client2 = (CastClientImpl) client;
      	TaskCompletionSource taskCompletionSource = (TaskCompletionSource)resultHolder;
		((CastDeviceControllerProxy) client2.J()).registerListener(localSession.k);
		((CastDeviceControllerProxy) client2.J()).sendStopRequest();
		taskCompletionSource.setResult(null);
	}
}
