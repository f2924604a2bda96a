/*
 * Unsubscribes the user from one feed. getHeader adds the feed id to the base header, execute
 * resets the flags to the defaults before sending, and handleComplete turns the reply into a
 * broadcast for the client and service receivers.
 */
package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** A request to unsubscribe from a given feed. */
@Instrumented
public class UnsubscribeRequest extends Request {

	/**
	 * The feed id is sent as "feed" and echoed back to receivers as "uuid".
	 */
	private String feed;

	/** A constructor for an unsubscribe request
	 * 
	 * @param c The context for the application.
	 * @param u The user id for your server
	 * @param f the feed id to unsubscribe from
	 */
	public UnsubscribeRequest(Context c, String u, String f) {
		super(c,u);
		this.feed = f;
	}

	@Override
	protected boolean handleComplete(Context context, JSONObject json) {
		Bundle b = new Bundle();
		// did_fail is the inverse of isSuccess, and failure_reason_code is added from the same
		// reply whether or not the call failed.
		b.putBoolean("did_fail", !Request.isSuccess(json));
		b.putInt("failure_reason_code", getFailureReasonCode(json));
		b.putString("uuid", feed);
		// Type 1 lets a shared receiver tell unsubscribe results from subscribe (0) and listing
		// (2) results.
		b.putInt("backplane_callback_type", 1);
		
		if(Request.isSuccess(json))
		{	
			try {
				CnCLogger.Log.d("backplane unsubscribe Response: "+JSONObjectInstrumentation.toString(json,1));
			} catch (JSONException e) {
				CnCLogger.Log.e("json issue in request response", e);
			}
		}
		else
		{
			reportFailure(json,true);
		}
		
		// Broadcast in both branches, after logging or failure reporting; the method then returns
		// true regardless of outcome.
		sendToReceivers(context,"virtuoso.intent.action.SUBSCRIPTIONS_UNSUBSCRIBE", b, VirtuosoContentBox.ClientMessageReceiver.class, VirtuosoService.ServiceMessageReceiver.class);

		return true;
	}

	@Override
	public JSONObject getHeader(Context context, Bundle bundle) {
		JSONObject o = super.getHeader(context, bundle);
		try {
			// If put throws, the trace is printed and the header is returned without "feed".
			o.put("feed", feed);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}
	
	@Override
	public Response execute(Context context, Bundle bundle) {
		requestFlags = defaultFlags;
		return super.execute(context, bundle);
	}
	
	@Override
	protected String getCategory() {
		return "Subscriptions";
	}
	@Override
	protected String getEndpoint() {
		return "client/unsubscribe";
	}

}
