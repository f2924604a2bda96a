/*
 * Pairs a relative path with its query parameters; both start non-null, though the public fields
 * can be reassigned, including to null.
 */
package com.privoza.delta.configuration.models;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class EndpointWithQueryMap {
    public String endpoint;
    public Map<String, String> queryParams;

    public EndpointWithQueryMap() {
        endpoint = "";
        queryParams = new HashMap<>();
    }

    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Joins baseUrl and endpoint, then appends each parameter in map iteration order through
     * Uri.Builder, which percent-encodes keys and values. For example, "B/" plus "shows" with
     * {page=2} gives "B/shows?page=2".
     */
    public String getFullUrl(@NonNull String baseUrl){
        Uri.Builder uriBuilder = Uri.parse(baseUrl + endpoint).buildUpon();
        if (queryParams == null) return uriBuilder.toString();
        //Append each query param key and value to the url
        for (String key : queryParams.keySet()) {
            uriBuilder.appendQueryParameter(key, queryParams.get(key));
        }
        return uriBuilder.toString();
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }
}
