package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The backplane request to register the push token.
 *
 */
public class RegisterPushRequest extends Request
{
    /**
     * @publicApi
     * executes this request from the service context
     * @param context context to use
     * @param data data to execute on
     */
    @Override
    public Response execute(Context context, Bundle data)
    {
        // The push-registration header flag is added on top of the normal request header.
        mHeader = HEADER_REQUEST | HEADER_PUSH_REGISTRATION;
        return super.execute(context, data);
    }

    /**
     * @publicApi
     * builds the JSON header for this request
     * @param context context to use
     * @param data data to execute on
     */
    @Override
    public JSONObject getHeader(Context context, Bundle data)
    {
        final JSONObject header = super.getHeader(context, data);

        final String token = mPushTokenManager.getRegistrationId(context);
        // With no token there is nothing to register, so the request is cancelled.
        if(TextUtils.isEmpty(token))
        {
            mCancelRequest = true;
        }

        return header;
    }

    /**
     * @publicApi
     * Handles completion of this request
     * @param context context ot use
     * @param response the response to handle
     */
    @Override
    protected boolean handleComplete(Context context, JSONObject response)
    {
        final Bundle args = new Bundle();
        args.putBoolean("did_fail", !isSuccess(response));

        if (isSuccess(response))
        {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                try
                {
                    CnCLogger.Log.d("backplane regpush Response: " + response.toString(1));
                }
                catch (JSONException e)
                {
                    CnCLogger.Log.e("json issue in request response", e);
                }
            }
        }
        else if(!mNotStartedUp)
        {
            logFailure(response, true);
        }
        return true;
    }

    @Override
    protected String getWebContext() {
        return "Subscriptions";
    }

    @Override
    protected String getUrl() {
        return "client/registerPush";
    }
}
