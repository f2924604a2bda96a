/*
 * Holds the API section of the app configuration: general, phone and tablet keys, base and SDK
 * base URLs, an edit URL, a map of named endpoint strings and a StaticEndpoints object, all filled
 * by the nested Gson deserializer. Endpoint strings may carry a query part; getEndpoint and the
 * static getQueryMapForEndpoint split it on "?", "&" and "=" into an EndpointWithQueryMap.
 * getEndpointForDeepLink builds on getEndpoint by prefixing baseUrl and substituting an id for
 * brace tokens. putEndpoint adds to the deserialized map without replacing entries already there.
 */
package com.privoza.delta.configuration.models;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.privoza.delta.configuration.models.staticendpoints.StaticEndpoints;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.PatternSyntaxException;

import logging.Logger2;

import com.google.gson.annotations.SerializedName;

import app.util6.TextUtils2;

import androidx.collection.ArrayMap;

public class Api {

    /**
     * Matches a brace-delimited token such as {id} in an endpoint path; getEndpointForDeepLink
     * replaces every match in the built URL with the same id.
     */
    private static final String ENDPOINT_REPLACEMENT_REGEX = "\\{[a-zA-z0-9]*\\}";
    private static final String QUERY_PARAMS_START = "\\?"; //Need to escape this because split uses regex
    private static final String AMPERSAND           = "&";
    private static final String EQUALS              = "=";

    private static final String API_KEY         = "apiKey";
    private static final String API_KEY_PHONE   = "apiKeyPhone";
    private static final String API_KEY_TABLET  = "apiKeyTablet";
    private static final String BASE_URL        = "baseUrl";
    private static final String SDK_BASE_URL    = "sdkBaseUrl";
    private static final String STATIC_ENDPOINTS = "static_endpoints";
    private static final String EDIT             = "edit";
    private static final String ENDPOINTS        = "endpoints";
    private static final String TAG              = "Api";

    public static final String ENDPOINT_EPGLISTING_ID           = "epglisting";
    public static final String ENDPOINT_D2C_WELCOME             = "d2cwelcome";
    public static final String ENDPOINT_LIVE                    = "live";
    public static final String ENDPOINT_ONBOARDING              = "onboarding";
    public static final String ENDPOINT_MOVIE_DETAIL            = "movieDetail";
    public static final String ENDPOINT_SERIES_DETAIL           = "seriesDetail";
    public static final String ENDPOINT_SPECIAL_DETAIL          = "specialDetail";
    public static final String ENDPOINT_SERIES_COLLECTION_DETAIL = "seriesCollectionDetail";
    public static final String ENDPOINT_SETTINGS                 = "settings";
    public static final String ENDPOINT_SHOWS                    = "shows";
    public static final String ENDPOINT_UP_NEXT                  = "upNext";
    public static final String ENDPOINT_SHOWS_BY_ID              = "favoriteShows";
    public static final String ENDPOINT_LIVE_ASSET_INFO          = "liveAssetInfo";
    public static final String ENDPOINT_MAIN                     = "main";
    public static final String ENDPOINT_SEARCH                   = "search";
    public static final String ENDPOINT_BOOKMARKS                = "bookmarks";
    public static final String ENDPOINT_FAVORITES                = "favorites";
    public static final String ENDPOINT_STATUS                   = "status";
    public static final String ENDPOINT_VIDEO                    = "video";
    public static final String ENDPOINT_WATCH                    = "watch";
    public static final String ENDPOINT_FIND                     = "find";

    @SerializedName(API_KEY)
    String apiKey;

    @SerializedName(API_KEY_PHONE)
    String apiKeyPhone;

    @SerializedName(API_KEY_TABLET)
    String apiKeyTablet;

    @SerializedName(BASE_URL)
    String baseUrl;

    @SerializedName(SDK_BASE_URL)
    String sdkBaseUrl;

    @SerializedName(EDIT)
    private String editUrl;

    @SerializedName(ENDPOINTS)
    Map<String, String> endpoints;

    @SerializedName(STATIC_ENDPOINTS)
    StaticEndpoints staticEndpoints;

    /**
     * Copies each known member only when it is present, so absent members leave their field null;
     * anything that is not a JSON object is rejected with JsonParseException.
     */
    public static class ApiConverter implements JsonDeserializer<Api> {

        @Override
        public Api deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            if (json == null || json.isJsonNull() || !json.isJsonObject()) {
                throw new JsonParseException("for :" + json);
            }

            final Api api = new Api();
            final JsonObject jsonObject = json.getAsJsonObject();

            if (jsonObject.has(API_KEY)) {
                api.apiKey = jsonObject.get(API_KEY).getAsString();
            }

            if (jsonObject.has(API_KEY_PHONE)) {
                api.apiKeyPhone = jsonObject.get(API_KEY_PHONE).getAsString();
            }

            if (jsonObject.has(API_KEY_TABLET)) {
                api.apiKeyTablet = jsonObject.get(API_KEY_TABLET).getAsString();
            }

            if (jsonObject.has(BASE_URL)) {
                api.baseUrl = jsonObject.get(BASE_URL).getAsString();
            }

            if (jsonObject.has(SDK_BASE_URL)) {
                api.sdkBaseUrl = jsonObject.get(SDK_BASE_URL).getAsString();
            }

            if (jsonObject.has(EDIT)) {
                api.editUrl = jsonObject.get(EDIT).getAsString();
            }

            if (jsonObject.has(ENDPOINTS)) {
                // The endpoints object is handed back to Gson as a raw Map, giving the
                // name-to-string entries that getEndpoint later splits.
                api.endpoints = context.deserialize(jsonObject.get(ENDPOINTS).getAsJsonObject(), Map.class);
            }

            // static_endpoints is read only when it is an object; any other value leaves
            // staticEndpoints null.
            if (jsonObject.has(STATIC_ENDPOINTS) && jsonObject.get(STATIC_ENDPOINTS).isJsonObject())
                api.staticEndpoints = context.deserialize(jsonObject.get(STATIC_ENDPOINTS), StaticEndpoints.class);

            return api;
        }
    }

    public String getApiKey() {
        return apiKey;
    }

    /**
     * Falls back to the general key when no phone key is set.
     */
    public String getApiKeyPhone() {
        // TextUtils.isEmpty treats both null and "" as missing, so an empty-string phone key also
        // yields the general key.
        if (TextUtils.isEmpty(apiKeyPhone)) {
            return apiKey;
        } else {
            return apiKeyPhone;
        }
    }

    /**
     * Same rule as the phone key: a null or empty tablet key yields the general apiKey.
     */
    public String getApiKeyTablet() {
        if (TextUtils.isEmpty(apiKeyTablet)) {
            return apiKey;
        } else {
            return apiKeyTablet;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getEditUrl() {
        return editUrl;
    }

    /**
     * Unlike getEndpoint, this keeps the whole input, query part included, as the endpoint and
     * leaves queryParams null when there is no query. For "shows?page=2&all" the endpoint is
     * "shows?page=2&all" and queryParams is {page=2, all=""}.
     */
    @NonNull
    public static EndpointWithQueryMap getQueryMapForEndpoint(String endpoint){
        EndpointWithQueryMap endpointWithQueryMap = new EndpointWithQueryMap();

        if (endpoint != null) {
            endpointWithQueryMap.endpoint = endpoint;

            try {
                // Only the text between the first and second "?" is parsed; "a?b?c" yields the
                // pieces "a", "b" and "c", and only "b" is read.
                String[] queryString = endpoint.split(QUERY_PARAMS_START);
                if (queryString.length > 1) {
                    String[] queryParamsArr = queryString[1].split(AMPERSAND);
                    // split drops trailing empty strings, so an input such as "x?&" yields no
                    // pieces here and leaves queryParams null.
                    endpointWithQueryMap.queryParams = queryParamsArr.length > 0 ? new ArrayMap<>() : null;
                    String[] queryParamKeyValArr;
                    String value;
                    for (String queryParam : queryParamsArr) {
                        queryParamKeyValArr = queryParam.split(EQUALS);
                        // A piece without "=" gets an empty value; with several "=", only the text
                        // between the first two is kept, so "a=b=c" stores a mapped to b.
                        value = queryParamKeyValArr.length > 1 ? queryParamKeyValArr[1] : "";
                        endpointWithQueryMap.queryParams.put(queryParamKeyValArr[0], value);
                    }
                }
            } catch (PatternSyntaxException e) {
                // The partially filled result is still returned after the exception is logged.
                Logger2.appLogger.tag(TAG).e(e, "getQueryMapForEndpoint: The Pattern syntax is invalid.");
            }
        }

        return endpointWithQueryMap;
    }

    /**
     * Resolves a key in endpoints into the path before "?" and a HashMap of its query parameters.
     * For "live?channel=5&hd" the endpoint is "live" and the map is {channel=5, hd=""}. A repeated
     * parameter name keeps its last value. An unknown key or a null endpoints map leaves endpoint
     * unset with an empty map.
     */
    public EndpointWithQueryMap getEndpoint(String key) {

        EndpointWithQueryMap endpointWithQueryMap = new EndpointWithQueryMap();

        Map<String, String> queryParameters = new HashMap<>();

        if (endpoints != null && endpoints.containsKey(key)) {

            final String uri = endpoints.get(key);

            // This early return skips the queryParams assignment below, so for a null or empty
            // value queryParams keeps whatever EndpointWithQueryMap starts with.
            if (TextUtils2.isNullOrEmpty(uri)) {
                return endpointWithQueryMap;
            }

            // Only the text before the first "?" becomes endpoint, and parameters come from
            // between the first and second "?".
            final String[] segments = uri.split(QUERY_PARAMS_START);

            endpointWithQueryMap.endpoint = segments[0];

            if (segments.length > 1) {
                String[] paramKeyValue;
                final String[] queryParameterSegments = segments[1]
                        .split(AMPERSAND);

                for (String s : queryParameterSegments) {
                    paramKeyValue = s.split(EQUALS);

                    //Adding empty value for queryParam with no value
                    if (paramKeyValue.length > 1) {
                        queryParameters.put(paramKeyValue[0], paramKeyValue[1]);
                    } else { //Add the queryParam with empty value
                        queryParameters.put(paramKeyValue[0], "");
                    }
                }
            }
        }

        endpointWithQueryMap.queryParams = queryParameters;

        return endpointWithQueryMap;
    }

    /**
     * Will return a full deep link endpoint with any keys replaced
     *
     * @param key   endpoint key
     * @param id    id used to build endpoint
     * @return      full endpoint with id
     */
    public String getEndpointForDeepLink(String key, String id) {

        // getEndpoint drops the query part, so with baseUrl "B/" and a stored "movie/{id}?x=1", id
        // "42" gives "B/movie/42". quoteReplacement makes any "$" or "\" in id appear literally
        // instead of acting as group references.
        String endpoint = getEndpoint(key).getEndpoint();

        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append(endpoint);
        //Replace any {params} with the id
        return sb.toString().replaceAll(ENDPOINT_REPLACEMENT_REGEX, Matcher.quoteReplacement(id));
    }

    public Map<String, String> getEndpoints() {
        return endpoints;
    }

    public String getSdkBaseUrl() {
        return sdkBaseUrl;
    }

    public StaticEndpoints getStaticEndpoints() {
        return staticEndpoints;
    }

    /**
     * Adds an entry only when the endpoints map exists and lacks the key. An existing URL is never
     * overwritten, a null map makes the call do nothing, and an empty key throws
     * IllegalArgumentException.
     */
    public void putEndpoint(@NonNull String endpoint, @NonNull String url) throws IllegalArgumentException {

        if (TextUtils.isEmpty(endpoint)) {
            throw new IllegalArgumentException("Must supply a non-empty key!");
        }
        if(endpoints != null && !endpoints.containsKey(endpoint)) endpoints.put(endpoint, url);
    }
}
