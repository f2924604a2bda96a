/*
 * Wraps calls to a remote entitlement, configuration and authentication API. Each public method
 * builds a Volley request, queues it on the shared queue from Singleton and returns at once.
 * Results arrive later through three listener interfaces: one for configuration, one for MVPD data
 * and one for sessions. Most callbacks check their listener field for null and drop the result
 * when none is set. Entitlement parsing needs an MVPD mappings object and the user's token, and
 * most HTTP failures are turned into text by formatVolleyError before they reach onError.
 */
package com.valroto.android.video.playback.poc.delta;

import android.content.Context;
import android.net.Uri;
import android.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.auth0.android.jwt.JWT;
import com.valroto.android.video.playback.poc.Singleton;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state except the three listener references, so one instance can have several requests
 * in flight. Each response goes to whichever listener is set when the response arrives, not the
 * one that was set when the request was made.
 */
public class DeltaAuthenticationService
{
    /**
     * Receives DMA, strings and configuration results and their errors. It holds one listener at a
     * time, and a later setter call replaces the earlier one.
     */
    private ConfigurationEventListener onConfigurationEventListener = null;
    /**
     * Receives results from creating, checking and logging out sessions, plus errors from those
     * calls and from resetTorleRioSession.
     */
    private SessionEventListener onSessionEventListener = null;
    /**
     * Receives MVPD list, URL, mapping, entitlement and user metadata results, and also the asset
     * type parse errors raised inside setAssetTypes.
     */
    private MVPDEventListener onMVPDEventListener = null;

    /**
     * These setters are package-private, so only code in this package can register listeners;
     * passing null silences every callback that checks the field before calling it.
     */
    void setConfigurationEventListener(ConfigurationEventListener event)
    {
        onConfigurationEventListener = event;
    }

    void setSessionEventListener(SessionEventListener event)
    {
        onSessionEventListener = event;
    }

    void setOnMVPDEventListener(MVPDEventListener event)
    {
        onMVPDEventListener = event;
    }

    /**
     * Fills entitlement.AssetTypes from the array under json[entitlement.Id].assetTypes and
     * returns the same object, changed in place.
     */
    private DeltaEntitlement setAssetTypes(JSONObject json, DeltaEntitlement entitlement)
    {
        JSONArray array;
        try
        {
            // The lookup uses entitlement.Id, so Id must be set first. Callers reach this only
            // after isNull has shown the key holds a non-null value, though that value still has
            // to be an object with an assetTypes array.
            array = json.getJSONObject(entitlement.Id).getJSONArray("assetTypes");

            for(int i = 0; i < array.length(); i++)
            {
                String assetTypeString = array.getString(i);
                // valueOf needs the exact, case-sensitive constant name. Any other text throws
                // IllegalArgumentException, which the catch below handles together with
                // JSONException.
                DeltaEntitlement.AssetType assetType = DeltaEntitlement.AssetType.valueOf(assetTypeString);
                entitlement.AssetTypes.add(assetType);
            }
        }
        catch (JSONException | IllegalArgumentException e)
        {
            // Both failure kinds end here. The loop stops at the bad element, names added before
            // it stay in AssetTypes, and the entitlement is still returned, so it keeps its
            // Authorized flag. For ["A","X"] where only A is a constant, AssetTypes gains A and
            // onError gets "setAssetTypes: " plus the exception message.
            if (onMVPDEventListener != null)
                onMVPDEventListener.onError("setAssetTypes: " + e.getMessage());
        }

        return entitlement;
    }

    // region GET Nielsen DMAs

    public interface ConfigurationEventListener
    {
        /**
         * Gets the JSON array exactly as the server returned it, together with the Context given
         * to GetNielsenDMAs.
         */
        void onDMAsReceived(Context context, JSONArray dmaList);
        void onStringsReceived(JSONObject strings);
        /**
         * baseUrl is the URL the configuration was fetched from, and tvSpecific is the isTV flag
         * passed to GetConfiguration, both echoed back unchanged.
         */
        void onConfigurationReceived(Context context, String baseUrl, JSONObject configuration, boolean tvSpecific);
        void onError(String error);
    }

    /**
     * Fetches a JSON array by plain GET, with no body and no added headers, and passes it unparsed
     * to onDMAsReceived.
     */
    public void GetNielsenDMAs(Context context, String url)
    {
        try
        {
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>()
                {
                    @Override
                    public void onResponse(JSONArray response)
                    {
                        if (onConfigurationEventListener != null)
                            onConfigurationEventListener.onDMAsReceived(context, response);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // The error text starts with "GetDMAs", not the method's own name, so
                        // searches for error messages should use that prefix.
                        if (onConfigurationEventListener != null)
                            onConfigurationEventListener.onError(formatVolleyError("GetDMAs", error));
                    }
                });

            // Only queues the request; the response or error listener runs later, after this
            // method has returned.
            Singleton.getInstance(context).addToRequestQueue(jsonArrayRequest);
        }
        catch (Exception e)
        {
            // This catch covers building and queuing the request, not the response handling, which
            // has its own error paths above.
            if (onConfigurationEventListener != null)
                onConfigurationEventListener.onError(e.getMessage());
        }
    }

    // endregion

    // region GET Entitlements

    public interface MVPDEventListener
    {
        /**
         * Every method has an empty default, so an implementer overrides only the callbacks it
         * needs and the rest are ignored.
         */
        default void onMVPDListReceived(Context context, JSONObject response) {}
        /**
         * Fired by the GetMvpdUrl path that is not first screen, with the activation URL, code and
         * expires value read from the response.
         */
        default void onMVPDActivationUrlReceived(String url, String code, long expires) {}
        default void onMVPDAuthenticatedUrlReceived(String url, long expires) {}
        default void onMVPDMappingsReceived(Context context, JSONObject response) {}
        /**
         * userMetadata is the raw "entitlements" object from the response, not a
         * DeltaUserMetadata.
         */
        default void onMVPDEntitlementsReceived(ArrayList<DeltaEntitlement> entitlements, JSONObject userMetadata) {}
        default void onMVPDUserMetadataReceived(DeltaUserMetadata metadata) {}
        default void onError(String error) {}
    }

    /**
     * Asks for the user's entitlements and builds one DeltaEntitlement for each MVPD mapping key
     * and each digital entitlement id. An entry is marked Authorized when the response's
     * entitlements object has a non-null value under its id.
     */
    public void GetEntitlements(Context context, String resourceId, String baseUrl, String deviceId, JWT token, final JSONObject mvpdMappings, final String mvpdLogoPackageUrl, final ArrayList<String> digitalEntitlements)
    {
        try
        {

            // deviceId goes into the URL without encoding, and baseUrl is part of the format
            // pattern, so a % in it is read as a specifier and can throw, which is reported
            // through onError.
            String url = String.format(baseUrl + "?device_id=%s", deviceId);

            // token.toString() runs before the request exists, so a null token throws here and is
            // reported by the outer catch.
            DeltaAPIRequest request = new DeltaAPIRequest(Request.Method.GET, url, resourceId, token.toString(), null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        JSONObject user;

                        try
                        {
                            // If the "entitlements" key is missing, JSONException jumps to the
                            // catch, and no partial list is delivered.
                            user = response.getJSONObject("entitlements");
                            DeltaEntitlement entitlement;
                            ArrayList<DeltaEntitlement> entitlements = new ArrayList<>();

                            // Yields one entitlement per mapping key, in the order the JSONObject
                            // iterator returns its keys.
                            Iterator<String> iterator = mvpdMappings.keys();
                            while (iterator.hasNext())
                            {
                                String key = iterator.next();
                                entitlement = new DeltaEntitlement();
                                // Each mapping value must be an object with a resourceId string;
                                // one malformed mapping aborts the whole parse, not just that
                                // entry.
                                entitlement.Id = mvpdMappings.getJSONObject(key).getString("resourceId");
                                String temp = mvpdLogoPackageUrl.replace("{NETWORK}", key);
                                // The drawable name is the mapping key with hyphens changed to
                                // underscores, the form Android resource names allow: "abc-east"
                                // becomes "abc_east".
                                entitlement.Logo = ImageUtil.LoadDrawable(context, key.replace("-", "_"));
                                // isNull is true both for a missing key and for an explicit JSON
                                // null, so either case leaves Authorized at its default.
                                if (!user.isNull(entitlement.Id))
                                {
                                    entitlement.Authorized = true;
                                    // Asset types are read only for authorized entries; a parse
                                    // problem there is reported but does not stop the remaining
                                    // entitlements.
                                    entitlement = setAssetTypes(user, entitlement);
                                }
                                entitlements.add(entitlement);
                            }

                            // Digital ids are used directly as both the lookup key and the logo
                            // name, and are appended after all mapping entries, so the list holds
                            // mapping entitlements first and digital ones second.
                            for(String digitalEntitlement: digitalEntitlements) {
                                entitlement = new DeltaEntitlement();
                                entitlement.Id = digitalEntitlement;
                                entitlement.Logo = ImageUtil.LoadDrawable(context, digitalEntitlement.replace("-", "_"));
                                if (!user.isNull(digitalEntitlement))
                                {
                                    entitlement.Authorized = true;
                                    entitlement = setAssetTypes(user, entitlement);
                                }

                                entitlements.add(entitlement);
                            }

                            // Sends the built list together with the raw entitlements object the
                            // flags were read from.
                            if (onMVPDEventListener != null)
                                onMVPDEventListener.onMVPDEntitlementsReceived(entitlements, user);
                        }
                        catch (JSONException e)
                        {
                            if (onMVPDEventListener != null)
                                onMVPDEventListener.onError(e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (onMVPDEventListener != null)
                            onMVPDEventListener.onError(formatVolleyError("GetEntitlements", error));
                    }
                });

            Singleton.getInstance(context).addToRequestQueue(request);
        }
        catch (Exception e)
        {
            if (onMVPDEventListener != null)
                onMVPDEventListener.onError(e.getMessage());
        }
    }

    // endregion

    // region GET User Metadata

    public void GetUserMetadata(Context context, String resourceId, String baseUrl, JWT token)
    {
        try
        {
            // baseUrl is used as given, with no device id or other query string added.
            DeltaAPIRequest request = new DeltaAPIRequest(Request.Method.GET, baseUrl, resourceId, token.toString(), null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        DeltaUserMetadata metadata;

                        try
                        {
                            metadata = new DeltaUserMetadata();

                            // Only upstreamUserID is copied; when it is absent the field keeps its
                            // default, and the callback still fires with that mostly empty
                            // metadata.
                            if (response.has("upstreamUserID"))
                                metadata.upstreamUserId = response.getString("upstreamUserID");

                            if (onMVPDEventListener != null)
                                onMVPDEventListener.onMVPDUserMetadataReceived(metadata);
                        } catch (JSONException e) {
                            if (onMVPDEventListener != null)
                                onMVPDEventListener.onError(e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (onMVPDEventListener != null)
                            onMVPDEventListener.onError(formatVolleyError("GetUserMetadata", error));
                    }
                });

            Singleton.getInstance(context).addToRequestQueue(request);
        }
        catch (Exception e)
        {
            if (onMVPDEventListener != null)
                onMVPDEventListener.onError(e.getMessage());
        }
    }

    // endregion

    // region FORMAT Volley Error

    private String formatVolleyError(String methodName, VolleyError error)
    {
        // Builds the error text as the method name, a space, then either "HTTP Unknown Error" or
        // the status code and the response body.
        StringBuilder result = new StringBuilder();
        NetworkResponse response;

        result.append (methodName + " ");

        // Failures with no HTTP response, such as a timeout or no connection, have a null
        // networkResponse and take this branch.
        if (error == null || error.networkResponse == null)
        {
            result.append("HTTP Unknown Error");
        }
        else
        {
            response = error.networkResponse;

            // The pattern ends in a space and another space is appended, so a 404 from GetStrings
            // gives "GetStrings HTTP Error: 404  " followed by the body.
            result.append(String.format("HTTP Error: %s " , String.valueOf(response.statusCode)) + " ");
            // The body is decoded as UTF-8 whatever charset the server declared.
            result.append(new String(response.data, StandardCharsets.UTF_8));
        }

        return result.toString();
    }

    // endregion

    // region GET Configuration

    public void GetConfiguration(Context context, String url, boolean isTV)
    {
        try
        {
            // Sent with null key, token and body, so this fetch carries no credentials. The same
            // url is passed back in onConfigurationReceived as baseUrl.
            DeltaAPIRequest request = new DeltaAPIRequest(Request.Method.GET, url, null, null, null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse (JSONObject response)
                    {
                        if (onConfigurationEventListener != null)
                            onConfigurationEventListener.onConfigurationReceived(context, url, response, isTV);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (onConfigurationEventListener != null)
                            onConfigurationEventListener.onError(error.getMessage());
                    }
                });

            Singleton.getInstance(context).addToRequestQueue(request);
        }
        catch (Exception e)
        {
            if (onConfigurationEventListener != null)
                onConfigurationEventListener.onError(e.getMessage());
        }
    }

    // endregion

    // region GET Strings

    public void GetStrings(Context context, String url)
    {
        try
        {
            // Same pattern as GetConfiguration: an unauthenticated GET whose JSON object goes
            // unchanged to onStringsReceived.
            DeltaAPIRequest request = new DeltaAPIRequest(Request.Method.GET, url, null, null, null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        if (onConfigurationEventListener != null)
                            onConfigurationEventListener.onStringsReceived(response);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (onConfigurationEventListener != null)
                            onConfigurationEventListener.onError(formatVolleyError("GetStrings", error));
                    }
                });

            Singleton.getInstance(context).addToRequestQueue(request);
        }
        catch (Exception e)
        {
            if (onConfigurationEventListener != null)
                onConfigurationEventListener.onError(e.getMessage());
        }
    }

    // endregion

    // region GET MVPD Authenticated URL

    public void GetMvpdUrl(Context context, String keyField, String baseUrl, Boolean firstScreen, String redirectUrl, String mvpdId, String deviceId, DeltaAuthenticationService.AppVersion appVersion)
    {
        try
        {
            String url;

            if (firstScreen)
                url = String.format(baseUrl + "?mvpd_id=%s&redirect_url=%s&first_screen=%s&device_id=%s", mvpdId, URLEncoder.encode(redirectUrl, "UTF-8"), firstScreen.toString().toLowerCase(), deviceId);
            else
                url = String.format(baseUrl + "?&first_screen=%s&device_id=%s&app_version=%s", firstScreen.toString().toLowerCase(), deviceId, appVersion.toString());

            DeltaAPIRequest request = new DeltaAPIRequest(Request.Method.GET, url, keyField, null, null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse (JSONObject response)
                    {
                        try
                        {
                            // firstScreen is read again here, so the first-screen reply must hold
                            // authenticateURL and expires, and the other reply must hold
                            // activationURL, code and expires; a missing field is reported through
                            // onError.
                            if (firstScreen)
                            {
                                if (onMVPDEventListener != null)
                                    onMVPDEventListener.onMVPDAuthenticatedUrlReceived(response.getString("authenticateURL"), response.getLong("expires"));
                            }
                            else
                            {
                                if (onMVPDEventListener != null)
                                    onMVPDEventListener.onMVPDActivationUrlReceived(response.getString("activationURL"), response.getString("code"), response.getLong("expires"));
                            }
                        }
                        catch (JSONException e)
                        {
                            if (onMVPDEventListener != null)
                                onMVPDEventListener.onError(e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (onMVPDEventListener != null)
                            onMVPDEventListener.onError(formatVolleyError("GetMvpdUrl", error));
                    }
                });

            Singleton.getInstance(context).addToRequestQueue(request);
        }
        catch (Exception e)
        {
            if (onMVPDEventListener != null)
                onMVPDEventListener.onError(e.getMessage());
        }
    }

    // endregion

    // region GET MVPD Mappings

    public void GetMvpdMappings(Context context, String url)
    {
        try
        {
            // Passes the mappings object on unchanged. GetEntitlements expects its mvpdMappings
            // argument to map each key to an object with a resourceId string.
            DeltaAPIRequest request = new DeltaAPIRequest(Request.Method.GET, url, null, null, null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        if (onMVPDEventListener != null)
                            onMVPDEventListener.onMVPDMappingsReceived(context, response);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (onMVPDEventListener != null)
                            onMVPDEventListener.onError(formatVolleyError("GetMvpdMappings", error));
                    }
                });

            Singleton.getInstance(context).addToRequestQueue(request);
        }
        catch (Exception e)
        {
            if (onMVPDEventListener != null)
                onMVPDEventListener.onError(e.getMessage());
        }
    }

    // endregion

    // region GET MVPD List

    public void GetMvpdList(Context context, String keyField, String url)
    {
        try
        {
            // Sends keyField but no token, so the list can be fetched before any session exists.
            DeltaAPIRequest request = new DeltaAPIRequest(Request.Method.GET, url, keyField, null, null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        if (onMVPDEventListener != null)
                            onMVPDEventListener.onMVPDListReceived(context, response);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (onMVPDEventListener != null)
                            onMVPDEventListener.onError(formatVolleyError("GetMvpdList", error));
                    }
                });

            Singleton.getInstance(context).addToRequestQueue(request);
        }
        catch (Exception e)
        {
            if (onMVPDEventListener != null)
                onMVPDEventListener.onError(e.getMessage());
        }
    }

    // endregion

    // region CreateDeviceSession
    public interface SessionEventListener
    {
        /**
         * Receives the token parsed from the response's accessToken field together with the full
         * response object.
         */
        void onSessionCreated(Context context, JWT access_token, JSONObject session);
        /**
         * authn_expire arrives boxed as a Long, read from the response with getLong.
         */
        void onSessionAuthenticated(Context context, JWT access_token, Long authn_expire, JSONObject entitlements);
        /**
         * The logout reply must carry a new accessToken, which is parsed and passed here.
         */
        void onSessionLoggedOut(JWT accessToken);
        void onError(String error);
    }


    /**
     * Creates a device session by POSTing {"device_id": deviceId}. The caller may pass a null
     * accessToken, in which case no token string is given to the request.
     */
    public void CreateDeviceSession(Context context, String keyField, String baseUrl, String deviceId, JWT accessToken)
    {
        try
        {
            JSONObject content = new JSONObject();
            content.put("device_id", deviceId);

            DeltaAPIRequest request = new DeltaAPIRequest(Request.Method.POST, baseUrl, keyField, (accessToken != null ? accessToken.toString() : null), content,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            // The response must contain accessToken; when it is missing,
                            // JSONException sends the message to the session listener's onError.
                            onSessionEventListener.onSessionCreated(context, new JWT(response.getString("accessToken")), response);
                        }
                        catch (JSONException e)
                        {
                            if (onSessionEventListener != null)
                                onSessionEventListener.onError(e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (onSessionEventListener != null)
                            onSessionEventListener.onError(formatVolleyError("CreateDeviceSession", error));
                    }
                });

            Singleton.getInstance(context).addToRequestQueue(request);
        }
        catch (JSONException e)
        {
            // Only JSONException is caught here, unlike the other request methods, so any other
            // exception thrown while building or queuing the request propagates to the caller.
            if (onSessionEventListener != null)
                onSessionEventListener.onError(e.getMessage());
        }
    }

    // endregion

    // region CreateIdentitySession

    public void CreateIdentitySession(Context context, String keyField, String baseUrl, String deviceId, String email, String password, JWT accessToken)
    {
        try
        {
            // The JSON body carries email, the device id under the name idfv, and password, sent
            // by POST.
            JSONObject content = new JSONObject();
            content.put("email", email);
            content.put("idfv", deviceId);
            content.put("password", password);

            DeltaAPIRequest request = new DeltaAPIRequest(Request.Method.POST, baseUrl, keyField, (accessToken != null ? accessToken.toString() : null), content,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            // Reports through the same onSessionCreated as CreateDeviceSession, so
                            // a listener can tell the two apart only by the response content.
                            onSessionEventListener.onSessionCreated(context, new JWT(response.getString("accessToken")), response);
                        }
                        catch (JSONException e)
                        {
                            if (onSessionEventListener != null)
                                onSessionEventListener.onError(e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (onSessionEventListener != null)
                            onSessionEventListener.onError(formatVolleyError("CreateIdentitySession", error));
                    }
                });

            Singleton.getInstance(context).addToRequestQueue(request);
        }
        catch (Exception e)
        {
            if (onSessionEventListener != null)
                onSessionEventListener.onError(e.getMessage());
        }
    }

    // endregion

    // region LogoutSession

    public void LogoutSession(Context context, int httpMethod,  String keyField, String baseUrl, JWT accessToken)
    {
        try
        {
            // The caller chooses the HTTP method. accessToken is required: a null token throws on
            // toString() and is reported by the outer catch.
            DeltaAPIRequest request = new DeltaAPIRequest(httpMethod, baseUrl, keyField, accessToken.toString(), null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            onSessionEventListener.onSessionLoggedOut(new JWT(response.getString("accessToken")));
                        }
                        catch (JSONException e)
                        {
                            if (onSessionEventListener != null)
                                onSessionEventListener.onError(e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (onSessionEventListener != null)
                            onSessionEventListener.onError(formatVolleyError("LogoutSession", error));
                    }
                });

            Singleton.getInstance(context).addToRequestQueue(request);
        }
        catch (Exception e)
        {
            if (onSessionEventListener != null)
                onSessionEventListener.onError(e.getMessage());
        }
    }

    // endregion

    // region resetTorleRioSession

    public void resetTorleRioSession(Context context, String baseUrl, String resourceId, final String mvpdId, final String deviceId, final String token)
    {
        try {
            // Uri.Builder percent-encodes each query value, unlike the String.format URLs used by
            // the other methods.
            Uri.Builder builder = Uri.parse(baseUrl)
                .buildUpon()
                .appendQueryParameter("requestor_id", resourceId)
                .appendQueryParameter("mvpd_id", mvpdId)
                .appendQueryParameter("device_id", deviceId);
            String url = builder.build().toString();

            // The success listener is null, so a successful DELETE gives no callback; only
            // failures reach onSessionEventListener.
            StringRequest request = new StringRequest(Request.Method.DELETE, url, null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (onSessionEventListener != null)
                            onSessionEventListener.onError(formatVolleyError("resetTorleRioSession", error));
                    }
                }) {
                // Adds only a bearer Authorization header. The token here is a raw String, not a
                // JWT, and is sent exactly as given.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    ArrayMap<String, String> headers = new ArrayMap<>();
                    headers.put("Authorization", "Bearer " + token);
                    return headers;
                }
            };

            Singleton.getInstance(context).addToRequestQueue(request);
        }
        catch (Exception e) {
            if (onSessionEventListener != null)
                onSessionEventListener.onError(e.getMessage());
        }
    }

    // endregion

    // region CheckDeviceSession

    public void CheckDeviceSession(Context context, String keyField, String baseUrl, String deviceId, JWT accessToken)
    {
        try {
            // Has the same format caveats as GetEntitlements: deviceId is not encoded, and a % in
            // baseUrl is read as a format specifier.
            String url = String.format(baseUrl + "?device_id=%s", deviceId);

            DeltaAPIRequest request = new DeltaAPIRequest(Request.Method.GET, url, keyField, (accessToken != null ? accessToken.toString() : null), null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            // Both accessToken and authn_expire are required; if either is
                            // missing, JSONException reports the message to the session listener.
                            if (onSessionEventListener != null)
                                onSessionEventListener.onSessionAuthenticated(context,
                                    new JWT(response.getString("accessToken")),
                                    response.getLong("authn_expire"),
                                    response);
                        }
                        catch (JSONException e)
                        {
                            if (onSessionEventListener != null)
                                onSessionEventListener.onError(e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (onMVPDEventListener != null)
                            onMVPDEventListener.onError(formatVolleyError("CheckDeviceSession", error));
                    }
                });

            Singleton.getInstance(context).addToRequestQueue(request);
        }
        catch (Exception e)
        {
            if (onSessionEventListener != null)
                onSessionEventListener.onError(e.getMessage());
        }
    }

    // endregion

    // region AppVersion Enumeration

    public enum AppVersion
    {
        /**
         * Each constant's toString() value is the app_version text that GetMvpdUrl sends.
         */
        androidTV,
        appleTV,
        roku;

        @Override
        public String toString()
        {
            // androidTV maps to "android-tv" and appleTV to "tvos", while roku keeps its constant
            // name "roku" through super.toString().
            switch (this) {
                case androidTV:
                    return "android-tv";
                case appleTV:
                    return "tvos";
                case roku:
                    return super.toString();
                default:
                    // Cannot be reached with the three current constants, since the switch has a
                    // case for each; a new constant without a case would throw here when it is
                    // sent as a version.
                    throw new IllegalArgumentException();
            }
        }
    }

    // endregion
}
