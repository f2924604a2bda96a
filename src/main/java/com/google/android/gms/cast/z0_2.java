package com.google.android.gms.cast;

import android.util.Log;

import cast.RequestCallback;
import cast.RequestResponse;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

/**
 * Callback for one b1_2 request. It converts the service's reply into a result on that request. A
 * completed call becomes a c1_2 built from the status code and any JSON from a RequestResponse. A
 * replaced request becomes an a1_2 with status code 2103. In both methods an IllegalStateException
 * from setting the result a second time is logged instead of thrown.
 */
final class z0_2 implements RequestCallback
{
	final b1_2 a;
	
	z0_2(b1_2 request)
	{
		a = request;
	}

	@Override
	public final void onRequestCompleted(long requestId, int statusCode, Object result)
	{
		// only a RequestResponse carries JSON data back to the caller
		JSONObject json;
		if ((result instanceof RequestResponse)) {
			json = ((RequestResponse) result).json;
		} else {
			json = null;
		}
		
		try
		{
			// The raw status code is wrapped unchanged; json is null whenever the result was not a
			// RequestResponse.
			Status status = new Status(statusCode);
			
			a.i(new c1_2(status, json));
			return;
		}
		catch (IllegalStateException e)
		{
			// The exception is logged and swallowed, so a second reply for the same request does
			// not crash the caller.
			Log.e("RemoteMediaPlayer", "Result already set when calling onRequestCompleted", e);
		}
	}

	@Override
	public final void onRequestReplaced(long requestId)
	{
		try
		{
			// A replaced request ends with a fixed status code of 2103 and an a1_2 bound to the
			// original request.
			a.i(new a1_2(a, new Status(2103)));
			return;
		}
		catch (IllegalStateException e)
		{
			Log.e("RemoteMediaPlayer", "Result already set when calling onRequestReplaced", e);
		}
	}
}
