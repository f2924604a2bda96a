/*
 * Subscribes the user to one feed and broadcasts the outcome. The constructor captures the push
 * registration id once, and execute adds it to the caller's bundle under "token" and sets the
 * token flag. getHeader reads the subscription options from that same bundle, which therefore must
 * be non-null. handleComplete logs or reports the reply and always broadcasts a result bundle to
 * both receiver classes.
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

/** A request to subscribe to a feed on a server.  */
@Instrumented
public class SubscribeRequest extends Request {

	/** auto_delete Supported header key */
	public static final String AUTO_DELETE = "auto_delete";
	/** sequential_download Supported header key */
	public static final String SEQUENTIAL_DOWNLOAD = "sequential_download";
	/** max_bitrate Supported header key */
	public static final String MAX_BITRATE = "max_bitrate";
	/** max_assets Supported header key */
	public static final String MAX_ASSETS = "max_assets";
	private String feed;
	private String registrationId;

	/** A constructor for the subscribe request */
	public SubscribeRequest(Context c, String u, String f) {
		super(c,u);
		this.feed = f;
		
		// Read once here, so execute sends the id held at construction time.
		registrationId = mPushTokenManager.getRegistrationId(c);
	}

	@Override
	public Response execute(Context context, Bundle bundle) {
		// The token flag is combined with the default flags, unlike the other subscription
		// requests, which use defaultFlags alone.
		requestFlags = defaultFlags | tokenFlag;
		bundle.putString("token", registrationId);
		return super.execute(context, bundle);
	}
	
	@Override
	public JSONObject getHeader(Context context, Bundle bundle) {
		CnCLogger.Log.i("", "");
		
		JSONObject o = super.getHeader(context, bundle);
		try {
			o.put("feed", feed);
			// Missing keys fall back to Bundle defaults: false for the two booleans and 0 for
			// max_assets.
			o.put(AUTO_DELETE, bundle.getBoolean(AUTO_DELETE));
			o.put(SEQUENTIAL_DOWNLOAD, bundle.getBoolean(SEQUENTIAL_DOWNLOAD));
			o.put(MAX_ASSETS, bundle.getInt(MAX_ASSETS));

			long maxBitrate = bundle.getLong(MAX_BITRATE);
			// A negative value such as -1 is sent as Integer.MAX_VALUE (2147483647); a missing key
			// yields 0, which is sent unchanged.
			if (maxBitrate < 0)
				maxBitrate = Integer.MAX_VALUE;
			o.put(MAX_BITRATE, maxBitrate);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return o;
	}
	
	@Override
	protected String getCategory() {
		return "Subscriptions";
	}
	@Override
	protected String getEndpoint() {
		return "client/subscribe";
	}

	/** Broadcasts the subscribe result to the client and service receivers */
	@Override
	protected boolean handleComplete(Context context, JSONObject json) {
		Bundle b = new Bundle();
		b.putBoolean("did_fail", !Request.isSuccess(json));
		b.putInt("failure_reason_code", getFailureReasonCode(json));
		b.putString("uuid", feed);
		// Callback type 0 marks a subscribe result; unsubscribe uses 1 and the subscriptions
		// listing uses 2.
		b.putInt("backplane_callback_type", 0);

		if(Request.isSuccess(json))
		{	
			try {
				CnCLogger.Log.d("backplane subscribe Response: "+JSONObjectInstrumentation.toString(json,1));
			} catch (JSONException e) {
				CnCLogger.Log.e("json issue in request response", e);
			}
		}
		else
		{
			reportFailure(json,true);
		}
		
		// Sent on both success and failure, so listeners always learn the outcome; the method then
		// returns true either way.
		sendToReceivers(context,"virtuoso.intent.action.SUBSCRIPTIONS_SUBSCRIBE", b, VirtuosoContentBox.ClientMessageReceiver.class, VirtuosoService.ServiceMessageReceiver.class);
		
		return true;
	}
	
}
