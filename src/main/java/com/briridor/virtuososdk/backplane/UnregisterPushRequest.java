/*
 * Sends the push-token unregistration to the backplane with only the basic request header.
 * handleComplete builds a did_fail bundle, logs the full reply at debug level on success, and logs
 * the failure otherwise; the bundle is never sent anywhere.
 */
package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link Request} instance used to unregister the push token with the backplane.
 * 
 */
public class UnregisterPushRequest extends Request
{        
    @Override
    protected String getUrl() 
	{
		return "client/unregisterPush";
	}

    @Override
    protected String getWebContext() {
        return "Subscriptions";
    }

    @Override
    public okhttp3.Response execute(Context context, Bundle args)
    {
    		// Only the basic request section is needed; no asset or push data goes with it.
    		mHeader = HEADER_REQUEST;
    		return super.execute(context, args);
    } 

    @Override
    protected boolean handleComplete(Context context, JSONObject json)
    {
        final Bundle callbackData = new Bundle();

        callbackData.putBoolean("did_fail", !Request.isSuccess(json));

        if (Request.isSuccess(json))
        {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                try {
                    CnCLogger.Log.d ("backplane unregisterPush Response: " + json.toString (1));
                }
                catch (JSONException e) {
                    CnCLogger.Log.e ("json issue in request response", e);
                }
            }
        }
        else
        {
            // Failures are logged; nothing is retried from here.
            logFailure(json, true);
        }
        return true;
    }

}
