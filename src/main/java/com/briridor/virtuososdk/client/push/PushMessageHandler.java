/*
 * Turns push-service callbacks into SDK actions. For a message intent, its extras are copied into
 * a string map and passed to PushPayloadProcessor along with a fixed source label. Registration
 * callbacks store or clear the token on a PushRegistration built once from the SDK context in the
 * constructor. On unregistration without a license key, a background thread reports the change to
 * the server and only logs the outcome.
 */
package com.briridor.virtuososdk.client.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.backplane.BackplaneSync;
import app.backplane2.ServerResponse;
import app.session.PushRegistration;
import app.status.ComponentInitializer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @exclude
 */
@SuppressWarnings("PMD.CommentRequired")
class PushMessageHandler
{
	/**
	 * Application context read from the SDK settings once, and shared with each payload processor
	 * and with the unregister thread.
	 */
	private final Context context;
	private final PushRegistration registrationManager;
	
	public PushMessageHandler() {
		this.context = CommonUtil.getSettings().getContext();
		registrationManager = PushRegistration.create(context);
    }
	
	public void onMessageReceived(Intent intent) {
		if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.debug("Received push message");
        }
		
		if (intent != null) {
			final Bundle messageData = intent.getExtras();
	        if (messageData != null && !messageData.isEmpty()) {
	        	if (Logger2.isLoggable(Log.DEBUG)) {
	        		Logger2.debug("got message " );
	        	}
	        	
	        	@SuppressWarnings("unchecked")
	        	Set<String> keys = messageData.keySet();
	        	// Bundle.getString yields null for extras that are not strings, so such keys
	        	// arrive with null values; the processor only tests keys, so they still count.
	        	Map<String, String> payload = new HashMap<String, String>();
	        	for (String key : keys) {
	        		payload.put(key, messageData.getString(key));
	        	}
	        	
	        	PushPayloadProcessor payloadProcessor = new PushPayloadProcessor(this.context);
	        	payloadProcessor.handlePayload("amazon", payload);
				if (Logger2.isLoggable(Log.INFO)) {
	        		Logger2.info("Message sent");
	        	}
	        } else {
	            if (Logger2.isLoggable(Log.DEBUG)) {
	                Logger2.debug("received message with no data.");
	            }
	        }
		} else {
			if (Logger2.isLoggable(Log.DEBUG)) {
        		Logger2.debug("got null message " );
        	}
		}
	}
	
	public void onRegistered(final String registrationId) {
		if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.debug("onRegistered");
        }
		
		this.registrationManager.setToken(registrationId);
		this.registrationManager.refresh();
	}
	
	public void onRegistrationError(final String s) {
        Logger2.error("onRegistrationError " + s);
    }
	
	public void onUnregistered(final String registrationId) {
		if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.debug("onUnregistered");
        }
		
		this.registrationManager.setToken(null);
		// The server is told only when no license key is present; the call runs on its own thread,
		// which is never joined, so this method returns before the request finishes.
		if(!ComponentInitializer.hasLicenseKey()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ServerResponse response = BackplaneSync.unregisterPush(context);
                    // Success needs an OK request plus a server error object whose response data
                    // code is 0; any other result, including missing data, only logs a warning and
                    // nothing here sends it again.
                    if (response.isRequestOk() && (response.getServerError() != null) && (response.getServerError().getResponseData() != null) && (response.getServerError().getResponseData().getCode() == 0)) {
                        if (Logger2.isLoggable(Log.INFO))
                            Logger2.info("ADM unregistration successfully delivered to server");
                    } else {
                        Logger2.warn("ADM unregistration cannot be delivered to server -- retry later");
                    }
                }
            }).start();
        }
	}
}
