/*
 * Checks this client with the backplane without enforcing the trusted clock. handleComplete always
 * sends a validation-complete broadcast with callback type 3 and the server's response code and
 * text. On failure it first sends a separate failed device-registration broadcast, so listeners
 * waiting on registration also hear of the failure.
 */
package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link Request} instance used to validate this client with the backplane.
 */
public class ValidateRequest extends Request
{
   
    @Override
    protected String getUrl() 
	{
		return "client/validate";
	}

    @Override
    protected String getWebContext() {
        return "Subscriptions";
    }


    /**
     * Creates a new instance of the {@link ValidateRequest}
     */
    public ValidateRequest()
    {
    		// Validation can happen before trusted time is set up, so the clock check is turned
    		// off, just as for registration.
    		mEnforceTrustedClock = false;
    }
    
    @Override
    public okhttp3.Response execute(Context context, Bundle args)
    {
    		// Asks for the request and push-registration header sections only.
    		mHeader = HEADER_REQUEST | HEADER_PUSH_REGISTRATION;
    		return super.execute(context, args);
    }


    @Override
    protected boolean handleComplete(Context context, JSONObject json)
    {
        final Bundle callbackData = new Bundle();

        callbackData.putBoolean("did_fail", !Request.isSuccess(json));
		callbackData.putInt("failure_reason_code", Request.getResponseCode(json));
        callbackData.putString("failure_reason", Request.getResponseString(json));

        // Type 3 marks validation; sync uses 1, and registration uses 2 for register and 4 for
        // deregister.
        callbackData.putInt("backplane_callback_type", 3);

        if (Request.isSuccess(json))
        {
        		if (CnCLogger.Log.shouldLog (CommonUtil.CnCLogLevel.DEBUG))
        		{
        			try {
        				CnCLogger.Log.d ("backplane validate Response: " + json.toString (1));
        			}
        			catch (JSONException e) {
        				CnCLogger.Log.e ("json issue in request response", e);
        			}
        		}
        }
        else
        {
            logFailure(json, true);
            // also report a failed registration
            final Bundle registrationIntentData = new Bundle();
            // Uses the same keys RegisterRequest fills in, with a fixed reason code 5 and remote
            // set to false, so it reads as a failed normal registration.
            registrationIntentData.putBoolean("did_fail", true);
            registrationIntentData.putInt("failure_reason_code", 5);
            registrationIntentData.putBoolean("virtuoso.intent.action.BACKPLANE_REMOTE_WIPE.remote", false);
            registrationIntentData.putInt("backplane_callback_type", 2);
            sendCompleteIntent(context, "virtuoso.intent.action.DEVICE_REGISTRATION", registrationIntentData, VirtuosoContentBox.ClientMessageReceiver.class);
        }
        
        // Sent on both outcomes, after any registration-failure broadcast.
        sendCompleteIntent(context, "virtuoso.intent.action.BACKPLANE_VALIDATION_COMPLETE", callbackData, VirtuosoContentBox.ClientMessageReceiver.class);
        
        return true;
    }
}
