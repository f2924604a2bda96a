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

/** A request for the current subscriptions on a server. */
@Instrumented
public class SubscriptionsRequest extends Request {

	/** A constructor for the subscriptions request.
	 *
	 * @param c The context for the application.
	 * @param u The user id for your server
	 */
	public SubscriptionsRequest(Context c, String u) {
		super(c, u);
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
		return "client/subscriptions";
	}

	/** Broadcasts the subscriptions result to the client and service receivers */
	@Override
	protected boolean handleComplete(Context context, JSONObject json) {
		Bundle b = new Bundle();
		b.putBoolean("did_fail", !Request.isSuccess(json));
		b.putInt("failure_reason_code", getFailureReasonCode(json));
		// Callback type 2 marks a subscriptions-list result for the shared receivers.
		b.putInt("backplane_callback_type", 2);

		// Stays empty when the response has no "subscriptions" string, so receivers get "" rather
		// than null.
		String s = "";
		
		try {
			// The list travels as a single string in the "uuid" extra, reusing the slot that the
			// other requests use for a feed id.
			s = json.getString("subscriptions");
		} catch (JSONException e) {
			CnCLogger.Log.i(SubscriptionsRequest.class.getName(), "No Subscriptions", e);
		}
		
		b.putString("uuid", s);
		if(!Request.isSuccess(json))
		{	
			reportFailure(json, true);
		}
		else
		{	
			try {
				CnCLogger.Log.d("backplane subscriptions Response: "+JSONObjectInstrumentation.toString(json,1));
			} catch (JSONException e) {
				CnCLogger.Log.e("json issue in request response", e);
			}
		}
			
		
		// This action name differs from the subscribe and unsubscribe actions, so receivers filter
		// it separately.
		sendToReceivers(context,"virtuoso.intent.action._SUBSCRIPTIONS", b, VirtuosoContentBox.ClientMessageReceiver.class, VirtuosoService.ServiceMessageReceiver.class);

		return true;
	}
		
}
