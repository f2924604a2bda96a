/*
 * Sends JSON requests through one lazily created Volley queue tied to the application context and
 * passes each response body back to a caller-supplied listener as a string. makeRequest turns a
 * map into the JSON body, builds the request with the given HTTP method code and queues it under a
 * fixed tag. cancelPendingRequests with that tag then cancels all of them together. The queue is
 * built on first use from the core singleton's context, which must be available by then, and the
 * image loader shares that queue.
 */
package com.branelio.blsdk.BLNetworking;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.branelio.blsdk.BLCore.BLCore;
import com.branelio.blsdk.BLUtil.LruBitmapCache;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;

import org.json.JSONObject;

public class BLNetworking {

    public static final String TAG = "BLNetworking";

    private RequestQueue mRequestQueue;

    private ImageLoader mImageLoader;

    private BLNetworkingEventListener listener;

    private static BLNetworking sharedManager = new BLNetworking();
    public static synchronized BLNetworking sharedManager() {
        return sharedManager;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Before any request has been queued there is nothing to cancel, and reading the field
        // directly avoids creating a queue only to cancel it.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public ImageLoader getImageLoader() {
        // Called for its side effect, so that mRequestQueue is non-null before the loader is built
        // on it.
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(this.mRequestQueue,
                    new LruBitmapCache());
        }
        return this.mImageLoader;
    }

    /**
     * Return Request Queue
     * @return      RequestQueue
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Requires the core singleton to return a non-null context the first time any request
            // or loader is needed.
            mRequestQueue = Volley.newRequestQueue(BLCore.sharedManager().retrieveApplicationContext());
        }

        return mRequestQueue;
    }

    /**
     * requestType is a Volley Request.Method code, for example Request.Method.POST.
     */
    public void makeRequest(String url,
                            HashMap<String, Object> data,
                            final BLNetworkingEventListener listener,
                            int requestType) {

        JSONObject object = new JSONObject(data);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                requestType,
                url,
                object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String result;
                        if(response instanceof JSONObject) {
                            // The parsed response is turned back into text through the
                            // instrumentation wrapper before it reaches the listener.
                            result = JSONObjectInstrumentation.toString(response);
                        }
                        else {result = response.toString();}
                        listener.BLNetworkingDidFinishResponse(result);
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                    }
                });
        // Queued under "json_obj_req" rather than TAG, so only
        // cancelPendingRequests("json_obj_req") cancels these requests.
        sharedManager().addToRequestQueue(jsonObjectRequest, "json_obj_req");
    }
}
