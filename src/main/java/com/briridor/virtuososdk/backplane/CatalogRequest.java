package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for the subscription catalog.
 */
public class CatalogRequest extends Request {
    boolean subscribed;
    long sinceTime;

    /**
     * Initializes a new catalog request.
     *
     * @param c Android Context for this application.
     * @param u The user id for your server
     * @param since A long indicating the "since" parameter to filter the results
     * @param isSubscribed A Boolean indicating if we should limit to subscribed assets
     */
    public CatalogRequest(Context c, String u, long since, boolean isSubscribed) {
        super(c,u);
        this.subscribed = isSubscribed;
        this.sinceTime = since;
    }

    /**
     * Sends with only the default flags. No token flag is set, unlike SubscribeRequest.
     */
    @Override
    public Response execute(Context context, Bundle bundle) {
        requestFlags = defaultFlags;
        return super.execute(context, bundle);
    }

    @Override
    public JSONObject getHeader(Context context, Bundle bundle) {
        JSONObject o = super.getHeader(context, bundle);
        try {
            // The filter, including "since", is sent only when subscribed is true. An unsubscribed
            // request ignores sinceTime and asks for the unfiltered catalog.
            if(subscribed)
            {
                JSONObject filter = new JSONObject();
                filter.put("subscribed", subscribed);
                filter.put("since", sinceTime);
                o.put("filter", filter);
            }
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
        return "client/catalog";
    }

    /**
     * Always reports completion and does nothing with the response.
     */
    @Override
    protected boolean handleComplete(Context context, JSONObject json) {
        return true;
    }

}
