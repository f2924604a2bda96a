/*
 * Builds, signs and sends one backplane POST and turns the outcome into a JSON object that always
 * carries a response_header, even when nothing was sent. executeToJson calls execute, which checks
 * the URL, trusted clock, cancellation and private key. It then builds the body with getHeader
 * from the bits in mHeader, signs it with HMAC-SHA256 and posts it through OkHttp. executeToJson
 * parses or synthesises the reply, applies any device_information, and passes the result to
 * onComplete, which lets the subclass's handleComplete act first. The flags mCancelRequest,
 * mClockNotTrusted and mNotStartedUp are set by execute and read by executeToJson to choose the
 * synthetic response.
 */
package com.briridor.virtuososdk.backplane;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.briridor.VirtuosoSDK;
import com.briridor.virtuososdk.dagger.VirtuosoDIAssetHelper;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.push.IPushTokenManager;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses name their path through getCategory/getEndpoint (or getWebContext/getUrl), pick
 * header sections through mHeader or requestFlags, and implement handleComplete; collaborators
 * come from the DI helper, not from the Context passed in.
 */
public abstract class Request {

    protected final Context mContext;

    /**
     * Bit mask of HEADER_* values tested in getHeader; for example 1 | 16 = 17 sends the request
     * header and the push registration section only.
     */
    protected int mHeader;
    /**
     * Checked by execute only after the body is built and before the HTTP call; when true execute
     * returns null, and executeToJson answers with a -10000 response and only debug-logs the
     * cancellation.
     */
    protected Boolean mCancelRequest = false;

    protected final IPushTokenManager mPushTokenManager;

    protected final IVirtuosoClock mClock;
    /**
     * While true, execute sends nothing unless mClock exists and reports itself trusted.
     */
    protected boolean mEnforceTrustedClock = true;
    /**
     * Set by execute when the clock check fails; executeToJson then reports response_code -10001,
     * which onComplete logs at info level instead of as a comms failure.
     */
    protected boolean mClockNotTrusted = false;
    /**
     * Set by execute when there is no URL or no private key, so executeToJson can log the skip as
     * "not yet registered".
     */
    protected boolean mNotStartedUp = false;
    // Action prefix
    protected final String mClientAuthority;
    /**
     * Authority plus a dot; sendCompleteIntent puts it in front of any action that lacks it.
     */
    final String actionPrefix;
    /**
     * response_time is request_time plus the monotonic ticks spent in the call; for example
     * request_time 1,000,000 with ticks going from 500 to 2,300 gives 1,001,800, immune to
     * wall-clock changes during the call.
     */
    protected long request_ticks = 0;
    protected long receive_ticks = 0;
    protected long request_time = 0;
    protected long response_time = 0;
    /**
     * Set true by execute only when the HTTP status is 200.
     */
    protected boolean request_okay = false;

    /**
     * These three are filled once by the constructor from the DI helper.
     */
    IInternalBackplaneSettings backplaneSettings;
    IInternalAssetManager assetManager;
    IRegistryInstance registryInstance;
    /**
     * User id given to Request(Context, String); null means the backplane settings' user.
     */
    protected String mUserId;

    /**
     * Url components
     */
    public class WebContext
    {
        public final static String SUBSCRIPTIONS = "Subscriptions";
        public final static String ANALYTICS = "Analytics";
    }

    /**
     * Standard backplane request key names
     */
    public class Keys {
        public static final String DOWNLOAD_ENABLED = "download_enabled";
        public static final String REMOTE_WIPE = "remote_wipe";
    }

    /**
     * Bundle key for API request extra HTTP headers
     */
    public static final String EXTRA_HTTP_HEADER_BUNDLE = "extra_http_header_bundle";

    /**
     * Standard backplane header components and keys
     */
    public static class BackplaneHeader {

        /**
         * Request header components
         */
        public static class RequestHeader {
            /**
             * Request header field keys
             */
            public static final String TIMESTAMP = "timestamp";
            /**
             * Keys of the request_header object; getRequestHeader takes each field from a
             * same-named localData entry when present, except client_version, which it always
             * fills itself.
             */
            public static final String DEVICE_ID = "device_id";
            public static final String EXTERNAL_DEVICE_ID = "external_device_id";
            public static final String USER_ID = "user_id";
            public static final String KEY = "key";
            public static final String CLIENT_VERSION = "client_version";
            public static final String PROTOCOL_VERSION = "protocol_version";
            public static final String DEVICE_VERSION = "device_version";
            public static final String DEVICE_MODEL = "device_model";
            public static final String MAGIC_NUMBER = "magic_number";
            public static final String GROUP_ID = "group_id";

            private RequestHeader() {
            }

            /**
             * Default field values
             */
            public enum Defaults {
                /**
                 * getRequestHeader puts these constants as field values; their text comes from
                 * toString, for example DEVICE_VERSION gives the release string followed by the
                 * SDK level in parentheses, such as "9 (28)".
                 */
                PROTOCOL_VERSION,
                DEVICE_VERSION,
                DEVICE_MODEL,
                MAGIC_NUMBER;

                @Override
                public String toString() {
                    switch (this) {
                        case PROTOCOL_VERSION:
                            return "0.5";
                        case DEVICE_VERSION:
                            return android.os.Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
                        case DEVICE_MODEL:
                            return android.os.Build.MODEL;
                        case MAGIC_NUMBER:
                            return "70b3ee562e77dee7";
                        // Reached by no constant, since each of the four has its own case.
                        default:
                            return "Defaults";
                    }
                }
            }
        }

        /**
         * Keys both of the string lists read from localData and of the arrays written into the
         * download_settings object.
         */
        public class DownloadSettings {
            public static final String DEVICES_ENABLED = "devices_enabled";
            public static final String DEVICES_DISABLED = "devices_disabled";
        }

        /**
         * Top-level keys of the JSON body built by getHeader.
         */
        public static final String REQUEST_HEADER = "request_header";
        public static final String NICK_NAME = "nick_name";
        public static final String DOWNLOAD_SETTINGS = "download_settings";

        private BackplaneHeader() {
        }
    }

    /**
     * CONSTANT request types used to define which headers will be attached to the request.
     */
    protected int HEADER_REQUEST = 1;
    /**
     * Each flag is a distinct power of two, so any set of sections can be combined with | and
     * tested with & in getHeader.
     */
    protected int HEADER_NICKNAME = 2;
    protected int HEADER_DOWNLOAD_SETTINGS = 4;
    protected int HEADER_CURRENT_ASSETS = 8;
    protected int HEADER_PUSH_REGISTRATION = 16;
    /**
     * Names the subscriptions requests use for the header flags: defaultFlags sends the request
     * header only, tokenFlag adds the push registration section. They set requestFlags, which
     * execute copies into mHeader.
     */
    protected int defaultFlags = HEADER_REQUEST;
    protected int tokenFlag = HEADER_PUSH_REGISTRATION;
    protected int requestFlags = 0;

    /**
     * Http request timeout values
     */
    protected static final int HTTP_CONNECTION_TIMEOUT = 30000;
    /**
     * execute passes both as milliseconds, so connecting and each read may wait up to 30 seconds.
     */
    protected static final int HTTP_SOCKET_TIMEOUT = 30000;

    /**
     * @param json object to iterate through
     * @return response code for a completed request
     */
    public static int getResponseCode(JSONObject json)
    {
        // Yields -10000 when json is null, the header is missing, or response_code is absent or
        // not an integer; executeToJson also uses -10000 for its synthetic failures, so callers
        // cannot tell these cases apart.
        if(json != null) {
            JSONObject resp = json.optJSONObject("response_header");
            if (resp != null) {
                try {
                    return resp.getInt("response_code");
                } catch (JSONException je) {

                }
            }
        }
        return -10000;
    }

    /**
     * Success means a response_header exists and its response_code is absent or 0; a missing
     * header makes getJSONObject throw, which lands in the catch and yields false. For example
     * {"response_header":{}} is a success, {"response_header":{"response_code":-3}} is not.
     */
    public static boolean isSuccess(JSONObject json)
    {
        if (json != null)
        {
            try {
                JSONObject resp = json.getJSONObject("response_header");
                int code = 0;
                if(!resp.has("response_code") || ((code = resp.getInt("response_code")) == 0))
                    return true;
            }
            catch(Exception oe)
            {
                oe.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Get the status code for a backplane request response. Returns 200 if the response header
     * has no status code, or an SDK specific code if there is no response header.
     * @param json object to iterate through
     * @return  HTTP status code or SDK Response code specific to backplane comms
     */
    public int getResponseStatusCode(JSONObject json)
    {
        // 598 matches the status execute reports for its own internal failures.
        if(json != null) {
            JSONObject resp = json.optJSONObject("response_header");
            if (resp != null) {
                return resp.optInt("status_code", 200);
            }
        }
        return 598;
    }

    /**
     * @param json object to iterate through
     * @return  Server response time for a completed request in seconds
     */
    protected long getServerTime(JSONObject json)
    {
        long server_time = 0;
        if(json != null) {
            JSONObject resp = json.optJSONObject("response_header");
            if (resp != null) {
                // The server timestamp is in seconds; a missing header or field yields 0, which
                // getServerTimeMillis passes on as 0.
                server_time = resp.optLong("timestamp", 0);
            }
        }
        return server_time;
    }

    /**
     * @param json object to iterate through
     * @return  Server response time for a completed request in milliseconds
     */
    protected long getServerTimeMillis(JSONObject json)
    {
        // For example 1,700,000,000 seconds becomes 1,700,000,000,000 milliseconds; the long
        // arithmetic has ample range.
        return getServerTime(json)*1000;
    }

    /**
     * Get all default headers required for a backplane message
     * @param c the context
     * @return The built headers object
     */
    Headers buildHeaders(Context c, Bundle localData) {
        // Every entry of the given bundle becomes an HTTP header whose value is the entry's
        // toString; the context is not used.
        Headers.Builder builder = new Headers.Builder();
        // User agent string
        final String userAgentString = "VirtuosoBackplane client/foo/bar";

        // Headers.Builder.add keeps duplicates, so a bundle entry named User-Agent adds a second
        // value instead of replacing this one.
        builder.add("User-Agent", userAgentString);
        if (localData != null) {
            for (String item : localData.keySet()) {
                Object value = localData.get(item);
                builder.add(item, value.toString());
            }
        }
        return builder.build();
    }

    /**
     * Joins the stored base URL, the web context and the endpoint with single slashes; for example
     * base "x", context "/Subscriptions" and endpoint "/register" give "x/Subscriptions/register".
     * A null or empty base yields null, which execute treats as not registered.
     */
    protected String getUrl(Context c) {
        URL url = backplaneSettings.getURL();
        if(null == url)
            return null;

        String base = url.toString();
        if (TextUtils.isEmpty(base))
            return null;

        if (!base.endsWith("/"))
            base = base + "/";

        String ext = getWebContext();
        if (null == ext)
            ext = "";

        // replaceFirst removes only one leading slash, so "//a" becomes "/a".
        if (ext.startsWith("/"))
            ext = ext.replaceFirst("/", "");

        if (!ext.endsWith("/"))
            ext = ext + "/";

        base = base + ext;

        ext = getUrl();
        if (null != ext && ext.startsWith("/"))
            ext = ext.replaceFirst("/", "");

        base = base + ext;

        return base;
    }

    /**
     * Path below the web context. Requests that name it their endpoint (getEndpoint) need not
     * override this.
     */
    protected String getUrl() {
        return getEndpoint();
    }

    /**
     * First path element (Analytics or Subscriptions). Requests that name it their category
     * (getCategory) need not override this.
     */
    protected String getWebContext() {
        return getCategory();
    }

    /**
     * Null here; a subclass names its endpoint by overriding this or getUrl.
     */
    protected String getEndpoint() {
        return null;
    }

    protected String getCategory() {
        return null;
    }

    /**
     * Parses out the response string from a request message (if it can)
     * @param json
     * @return The message text from the response header if it can be retrieved, an empty string otherwise
     */
    public static String getResponseString(JSONObject json)
    {
        // Yields "" when json is null or either the header or response_string is missing.
        if(json != null) {
            try {
                return json.getJSONObject("response_header").getString("response_string");
            } catch (Exception oe) {
                oe.printStackTrace();
            }
        }
        return "";
    }



    protected Request() {
        // All collaborators come from the shared DI helper, so a request can be built without
        // passing a Context.
        VirtuosoDIAssetHelper context = CommonUtil.getDIAssetHelper();
        mContext = context.getAppContext();
        mClientAuthority = context.getAuthority();
        actionPrefix = mClientAuthority + ".";
        backplaneSettings = context.getBackplaneSettings();
        assetManager = context.getAssetManager();
        registryInstance = context.getRegistryInstance();
        mPushTokenManager = context.getPushTokenManager();

        mClock = context.getClock();
    }

    /**
     * Request made on behalf of an explicit user. The user id replaces the one held in the
     * backplane settings in the request header.
     */
    protected Request(Context c, String userId) {
        // this() runs first, so every injected field is set before the user id is stored.
        this();
        mUserId = userId;
    }

    /**
     * Requests will implement this to handle request specific on-complete behaviour.
     * @param c the context
     * @param json object to iterate through
     */
    protected abstract boolean handleComplete(Context c, JSONObject json);

    /**
     * Called when completed no matter what.
     * @param c context
     * @param json parsed json object of the backplane response
     */
    protected void onComplete(Context c, JSONObject json) {
        // A true result from handleComplete means the subclass dealt with the response and skips
        // all generic logging and the failure broadcast below.
        if (!handleComplete(c, json)) {
            if (!isSuccess(json)) {
                try {
                    if(json != null) {
                        int responseCode = getResponseCode(json);
                        // -10001 is the code executeToJson synthesises when the clock was not
                        // trusted; -10000 covers missing responses and header parse failures.
                        if (responseCode == -10001) {
                            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                                CnCLogger.Log.i("trusted clock failure on backplane request");
                            }
                        } else if (responseCode == -10000) {

                            // The no-argument getUrl gives the endpoint path only, not the full
                            // URL.
                            CnCLogger.Log.w("onComplete: response null: " + getUrl());

                        } else {
                            CnCLogger.Log.w("backplane comms failure [" + getUrl() + "] " + json.toString(1));
                        }
                    } else {
                        CnCLogger.Log.w("backplane comms failure [" + getUrl() + "] obj is null");
                    }
                } catch(JSONException e) {
                    CnCLogger.Log.e("json issue in request response", e);
                }
                // Failures are logged as warnings, then broadcast to the service receiver;
                // sendCompleteIntent adds the authority prefix to the action.
                logFailure(json, false);
                sendCompleteIntent(c, "virtuoso.intent.action.BACKPLANE_REQUEST_FAILURE", null, VirtuosoService.ServiceMessageReceiver.class);
            } else {
                // Success goes through logFailure with override set, which only writes debug
                // output.
                logFailure(json, true);
            }
        }
    }

    /**
     * Utility method used to log request failures
     * @param json the json response object
     */
    protected void logFailure(JSONObject json, boolean override) {
        // With override set the result counts as handled and is written at debug level only,
        // skipping the response dump for cancelled requests; without it one warning with code and
        // response string is written.
        if (override) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                if (mCancelRequest) {
                    CnCLogger.Log.d("Request handled cancellation for [" + getUrl() + "] ");
                } else {
                    CnCLogger.Log.d("Request handled error for [" + getUrl() + "] code:" + getResponseCode(json) + " " + getResponseString(json));
                }

                try {
                    if (!mCancelRequest)
                        CnCLogger.Log.d("backplane Response: " + ((json != null) ? json.toString(1) : "Null object"));
                } catch (JSONException je) {
                    CnCLogger.Log.e("json issue in request response", je);
                }
            }
        } else {
            CnCLogger.Log.w("Request FAILED for [" + getUrl() + "] code:" + getResponseCode(json) + " " + getResponseString(json));
        }
    }

    /**
     * Logs a failed response (see logFailure) for requests that broadcast their own result.
     */
    protected void reportFailure(JSONObject json, boolean override) {
        logFailure(json, override);
    }

    /**
     * The failure reason broadcast with a result: 0 on success, else the backplane response code
     * (-10000 when the response is missing or unparsable).
     */
    protected int getFailureReasonCode(JSONObject json) {
        return isSuccess(json) ? 0 : getResponseCode(json);
    }

    /**
     * Adds ":port" only when the URL spells out a port, since URL.getPort gives -1 otherwise; for
     * example a URL on port 8443 yields "host:8443". A malformed URL throws, which execute turns
     * into a 598 response.
     */
    private String getHostWithPort(String url) throws MalformedURLException {
        String host;
        int port;

        URL u = new URL(url);
        host = u.getHost();
        port = u.getPort();
        if (port > -1) {
            StringBuilder sb = new StringBuilder(host);
            sb.append(':');
            sb.append(port);
            host = sb.toString();
        }

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i(">>>>>>> ================================== getHost: " + host);
        }
        return host;
    }

    /**
     * Collects the pieces handed to CommonUtil.encodeHmacSHA256 in this order: method line, host,
     * URL, payload, each followed by a newline, then the private key's bytes in Base64 without
     * line wraps. The URL is the one before the sig query parameter is appended.
     */
    private ArrayList<String> buildSignatureData(String url, String payload, String host) {
        ArrayList<String> out = new ArrayList<>(8);
        out.add("POST\n");
        out.add(host);
        out.add("\n");

        out.add(url);
        out.add("\n");

        out.add(payload);
        out.add("\n");
        String secret = backplaneSettings.getPrivateKey();
        if (null != secret) {
            out.add(Base64.encodeToString(secret.getBytes(), Base64.NO_WRAP));
        }
        return out;
    }

    /**
     * Handle a backplane request on the calling thread.
     * @param c the context
     */
    public Response execute(Context c , Bundle localData) {
        // Subscriptions requests pick their header sections through requestFlags.
        if (requestFlags != 0)
            mHeader = requestFlags;
        // localData must be non-null, since it is read below for the extra HTTP header bundle.
        // Each early return leaves a flag that executeToJson reads to build the matching synthetic
        // response.
        String urlStr = getUrl(c);
        if (urlStr == null || urlStr.length() == 0) {
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("Attempted to post Backplane request, but URL is nil. Most like this means that the SDK hasn't registered with the backplane yet.");
            }
            mNotStartedUp = true;
            return null;
        }

        if(mEnforceTrustedClock)
        {
            // if we can't trust the clock, bail out here and ask the clock to reload
            if(mClock == null || !mClock.trusted())
            {
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Attempted to post Backplane request, but trusted clock null or untrusted.");
                }
                // Asks the clock to reload so a later request may find it trusted; this request is
                // dropped rather than retried here.
                if(mClock != null)
                    mClock.reloadIfNeeded();
                mClockNotTrusted = true;
                return null;
            }
        }

        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i(">>>>>>> ==================================");
            CnCLogger.Log.i("url: " + urlStr);
            CnCLogger.Log.i(">>>>>>> ==================================");
        }

        // The body is built before the cancellation check, so getHeader's side effects, such as
        // saving a default nickname, still happen on a cancelled request.
        JSONObject postObj = getHeader(c, localData);
        Headers headers = buildHeaders(c, localData.getBundle(EXTRA_HTTP_HEADER_BUNDLE));

        // This is the only cancellation check; once the call below starts, mCancelRequest no
        // longer stops it.
        if(mCancelRequest)
            return null;

        okhttp3.Request request = null;
        Response response = null;
        try {
            // A new client is built for every call, with the shared SSL factory and trust manager,
            // the configured proxy and the 30 second timeouts.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.connectTimeout(HTTP_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS);
            builder.readTimeout(HTTP_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
            builder.sslSocketFactory(CommonUtil.getSharedSSLSocketFactory(), CommonUtil.getSharedX509TrustManager());
            CommonUtil.setProxyOnOkHttpBuilder(builder);
            // enable TLS 1.2 on devices before Lollipop
            builder = CommonUtil.enableTls12OnPreLollipop(builder);

            OkHttpClient client = builder.build();

            // If a subclass's getHeader returns null, no body is attached below and OkHttp sends
            // the request as a GET.
            final String jsonString = null == postObj ? null : postObj.toString();

            String secret = backplaneSettings.getPrivateKey();
            String host = getHostWithPort(urlStr);
            // The same key signs the request, so without it nothing can be sent; the request is
            // reported as not started up.
            if (TextUtils.isEmpty(secret)) {
                CnCLogger.Log.w("cannot sign request: no private key supplied: Must call startup(): url " + urlStr);
                mNotStartedUp = true;
                return null;
            } else {
                // The signature covers the URL without any query, and is then attached as the only
                // query parameter sig.
                String auth = "sig=" + CommonUtil.encodeHmacSHA256(secret, buildSignatureData(urlStr, jsonString, host));
                urlStr += "?" + auth;
            }

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i(">>>>>>> ==================================");
            }

            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            if (null != headers) {
                requestBuilder.headers(headers);
            }

            // The Host header is set to the same host string that went into the signature.
            requestBuilder.addHeader("Host", host);
            requestBuilder.addHeader("Content-Type", "application/json");
            requestBuilder.url(urlStr);
            if (null != jsonString) {
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
                requestBuilder.post(body);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("sending [" + urlStr + "]: " + jsonString);
                }
            }
            request = requestBuilder.build();

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i(">>>>>>> ==================================");
                Headers requestHeaders = request.headers();
                if (null != requestHeaders) {
                    CnCLogger.Log.i(requestHeaders.toString());
                }
                CnCLogger.Log.i(">>>>>>> ==================================");
            }
            // Wall time is taken once and the call's duration measured with elapsedRealtime, which
            // keeps counting monotonically even if the wall clock is changed.
            request_time  = System.currentTimeMillis();
            request_ticks = SystemClock.elapsedRealtime();
            response = client.newCall(request).execute();
            receive_ticks = SystemClock.elapsedRealtime();
            response_time = request_time + (receive_ticks - request_ticks);
            int responseCode = response.code();
            if(responseCode != HttpURLConnection.HTTP_OK)
            {
                CnCLogger.Log.w("", "FAILURE: " + responseCode);
                // A 401 is replaced by a JSON body with response_code -3 and status_code 401, and
                // the clock is forced to reload; executeToJson replaces this body again with its
                // own 401 text.
                if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED)
                {
                    // bulk up the response with a failed request response
                    response.close();
                    response = new Response.Builder()
                            .protocol(Protocol.HTTP_1_1)
                            .request(request)
                            .code(401)
                            .message("Unauthorized")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{\"response_header\":{\"response_code\":-3,\"status_code\":401,\"response_string\":\"failure for " + getUrl() + " [ unauthorised. Correct Keys for signing?]\"}}"))
                            .build();
                    mClock.forceReload();
                }
            } else {
                // Any status other than 200 or 401 is returned unchanged, for executeToJson to
                // map.
                request_okay = true;
            }

        } catch (Exception e) {
            // Any exception here, such as a timeout, connection error, malformed URL or signing
            // failure, becomes a synthetic 598 response whose response_string carries the
            // exception class, message and stack trace.
            StackTraceElement[] full = e.getStackTrace();
            StringBuilder crash = new StringBuilder();
            crash.append(e.getClass().getName());
            crash.append("\r\n");
            crash.append(e.getMessage());
            crash.append("\r\n");
            for (StackTraceElement element : full) {
                crash.append(element.getClassName() + "." + element.getMethodName() + "(" + element.getFileName() + ":" + element.getLineNumber() + ")");
                crash.append("\r\n");
            }
            // bulk up the response with a failed request response
            response = new Response.Builder()
                    .protocol(Protocol.HTTP_1_1)
                    .request(request)
                    .code(598)
                    .message("Internal SDK Error")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"response_header\":{\"response_code\":-10000,\"status_code\":598,\"response_string\":\"internal failure for " + getUrl() + " details [" + crash.toString() + "]\"}}"))
                    .build();
        }
        return response;
    }


    /**
     * Handle a backplane request save response on the current thread and return parsed json object
     * @param c the context
     * @param localData Request data in bundle format
     * @return The response in inflated json object format
     */
    public JSONObject executeToJson(Context c, Bundle localData) {
        // Maps every outcome to JSON: a null response gets a flag-specific synthetic header,
        // statuses other than 200 and 401 get response_code -10000 with the status code, and 200
        // or 401 bodies are parsed. onComplete runs in every case, including cancellation, and the
        // returned object is null when a body could not be parsed.
        Response rsp = execute(c, localData);

        String body = null;
        JSONObject json = null;
        int responseCode = -1;
        if(rsp != null) {
            responseCode = rsp.code();
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i(rsp.headers().toString());
            }
        } else {
            try {
                // This -10000 response stays for cancelled, not-registered and unknown null
                // results; only an untrusted clock replaces it, with -10001.
                json = new JSONObject("{\"response_header\":{\"response_code\":-10000,\"response_string\":\"null response for " + getUrl() + "\"}}");
                if(mCancelRequest) {
                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("request for " + getUrl() + " cancelled.");
                    }
                } else if(mClockNotTrusted) {
                    json = new JSONObject("{\"response_header\":{\"response_code\":-10001,\"response_string\":\"untrusted clock prevented " + getUrl() + "\"}}");
                    CnCLogger.Log.d("request for " + getUrl() + " skipped due to untrusted clock.");
                } else if (mNotStartedUp) {
                    CnCLogger.Log.d("Request for " + getUrl() + " skipped as not yet registered");
                } else {
                    CnCLogger.Log.w("FAILURE: null response");
                }
            } catch(JSONException je) {
                je.printStackTrace();
            }
        }
        if (rsp != null) {
            // For example the 598 built by execute's catch becomes response_code -10000 with
            // status_code 598; its crash details survive only in the error log below.
            if (responseCode != 200 && responseCode != 401) {
                try {
                    json = new JSONObject("{\"response_header\":{\"response_code\":-10000,\"status_code\":" + responseCode + ",\"response_string\":\"unknown api failure for " + getUrl() + "\"}}");
                    String responseText;
                    ResponseBody b = rsp.body();
                    responseText = b.string();
                    CnCLogger.Log.e("FAILURE: " + responseText);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                CnCLogger.Log.w("" , "FAILURE: " + responseCode);
            }
            else {
                try {
                    body = rsp.body().string();
                    // The 401 body is swapped for a fixed unauthorized header with response_code
                    // -3, and the clock is forced to reload again.
                    if(responseCode == 401) {
                        body = "{\"response_header\":{\"response_code\":-3,\"response_string\":\"unauthorized\"}}";
                        if(mClock != null) {
                            mClock.forceReload();
                        }
                    }
                    // If parsing throws, json stays null, so onComplete sees a null object, treats
                    // it as a failure and broadcasts it.
                    json = new JSONObject(body);
                    // any device info, send to backplane settings
                    if(json.has("device_information")) {
                        Object deviceInfo = json.get("device_information");
                        if (deviceInfo instanceof JSONObject) {
                            commitDeviceInformation(c, json.getJSONObject("device_information"));
                        }
                    }
                }
                catch(IllegalStateException ie) {
                    ie.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException je) {
                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.e("JSONException parsing response. " + je);
                        CnCLogger.Log.d("Response text: \r\n" + body);
                    }
                    je.printStackTrace();
                }
            }
            // Closes the response so its connection is released even when the body was never read.
            if(rsp.body() != null) {
                rsp.close();
            }
        }
        onComplete(c, json);
        return json;
    }

    /**
     * Settings apply only when device_information names a device_id equal, ignoring case, to this
     * device's id. download_enabled defaults to false and nick_name to "" when absent, and both
     * are saved together.
     */
    protected void commitDeviceInformation(Context c, JSONObject device_information) {
        if (device_information == null) {
            CnCLogger.Log.w("device info null");
            return;
        }
        // only apply settings meant for this device
        if(device_information.has(BackplaneHeader.RequestHeader.DEVICE_ID)) {
            if (!device_information.has(BackplaneHeader.RequestHeader.DEVICE_ID) || backplaneSettings.getDeviceId().equalsIgnoreCase(device_information.optString(BackplaneHeader.RequestHeader.DEVICE_ID))) {
                // do download enabled
                backplaneSettings.setDownloadEnabled(device_information.optBoolean(Request.Keys.DOWNLOAD_ENABLED, false))
                        .setDeviceNickname(device_information.optString(Request.BackplaneHeader.NICK_NAME))
                        .save();
            }
        }
    }

    /**
     * Broadcasts a result to the given receivers (see sendCompleteIntent).
     */
    protected void sendToReceivers(Context c, String action, Bundle data, Class<? extends BroadcastReceiver>... receivers) {
        sendCompleteIntent(c, action, data, receivers);
    }

    /**
     * Sends one explicit broadcast per receiver class, so only that receiver gets it; an empty
     * receiver list sends nothing. For example authority "a.b" turns the failure action into
     * "a.b.virtuoso.intent.action.BACKPLANE_REQUEST_FAILURE".
     */
    protected void sendCompleteIntent(Context c, String action, Bundle data, Class<? extends BroadcastReceiver>... receivers) {
        // Prefix action
        if (!TextUtils.isEmpty(action) && !action.startsWith(actionPrefix)) {
            action = actionPrefix + action;
        }


        for (int i =0; i < receivers.length; i++) {
            Class<? extends BroadcastReceiver> receiver = receivers[i];
            Intent intent = new Intent(action);
            intent.setComponent(new ComponentName(c, receiver));
            // A null bundle is replaced once, and the same bundle, with the client package extra
            // added, is copied into each intent.
            if(data == null) {
                data = new Bundle();
            }
            data.putString("com.briridor.virtuososdk.client.pckg", mClientAuthority);
            intent.putExtras(data);
            c.sendBroadcast(intent);
        }
    }

    public boolean requestCancelled()
    {
        return mCancelRequest;
    }

    /**
     * @return JSON representation of header information for a request
     */
    public JSONObject getHeader(Context c, Bundle localData) {
        // Adds one section per bit set in mHeader; for example mHeader 17 yields request_header
        // and, when a push token exists, push_registration. A JSONException drops only the section
        // it occurred in.
        JSONObject header = new JSONObject();
        if ((mHeader & HEADER_REQUEST) == HEADER_REQUEST) {
            try {
                header.put(BackplaneHeader.REQUEST_HEADER, getRequestHeader(localData));
            } catch (JSONException jE) {
                jE.printStackTrace();
            }
        }
        if ((mHeader & HEADER_NICKNAME) == HEADER_NICKNAME) {
            try {
                String nick_name;
                // A nickname from localData wins; otherwise the stored one is used, and if that is
                // empty the device id becomes the nickname and is saved, so later requests reuse
                // it.
                if(localData.containsKey(BackplaneHeader.NICK_NAME)) {
                    nick_name = localData.getString(BackplaneHeader.NICK_NAME);
                } else {
                    nick_name = backplaneSettings.getDeviceNickname();
                    if(TextUtils.isEmpty(nick_name)) {
                        nick_name = backplaneSettings.getDeviceId();
                        backplaneSettings.setDeviceNickname(nick_name)
                                .save();
                    }
                }
                header.put(BackplaneHeader.NICK_NAME, nick_name);
            } catch(JSONException jE) {
                jE.printStackTrace();
            }
        }
        if ((mHeader & HEADER_DOWNLOAD_SETTINGS) == HEADER_DOWNLOAD_SETTINGS) {
            try {
                // There are 2 possible arrays in the download settings object
                JSONObject downloadSettings = new JSONObject();
                // devices to enable
                ArrayList<String> devsEnabled = localData.getStringArrayList(BackplaneHeader.DownloadSettings.DEVICES_ENABLED);
                // A missing list leaves its array out, so with neither list present
                // download_settings is sent as an empty object.
                if(devsEnabled != null)
                {
                    JSONArray assetsEnabled = new JSONArray();
                    for(String assetID : devsEnabled)
                    {
                        assetsEnabled.put(assetID);
                    }
                    downloadSettings.put(BackplaneHeader.DownloadSettings.DEVICES_ENABLED, assetsEnabled);
                } // AND any devices to disable
                ArrayList<String> devsDisabled = localData.getStringArrayList(BackplaneHeader.DownloadSettings.DEVICES_DISABLED);
                if(devsDisabled != null)
                {
                    JSONArray assetsDisabled = new JSONArray();
                    for(String assetID : devsDisabled)
                    {
                        assetsDisabled.put(assetID);
                    }
                    downloadSettings.put(BackplaneHeader.DownloadSettings.DEVICES_DISABLED, assetsDisabled);
                }

                header.put(BackplaneHeader.DOWNLOAD_SETTINGS, downloadSettings);
            }catch (JSONException jE) {
                jE.printStackTrace();
            }
        }
        // Both asset arrays are sent in full on every request that sets this bit.
        if ((mHeader & HEADER_CURRENT_ASSETS) == HEADER_CURRENT_ASSETS) {
            try {
                JSONArray currentAssets = new JSONArray();
                for (String id : assetManager.getCurrentAssets(true)) {
                    currentAssets.put(id);
                }
                header.put("current_assets", currentAssets);

                JSONArray permittedAssets = new JSONArray();
                for (String id : assetManager.getPermittedAssets(true)) {
                    permittedAssets.put(id);
                }
                header.put("permitted_assets", permittedAssets);
            } catch(JSONException js) {
                js.printStackTrace();
            }

        }
        if((mHeader & HEADER_PUSH_REGISTRATION) == HEADER_PUSH_REGISTRATION) {
            try {
                JSONObject pushToken = new JSONObject();
                String regId = mPushTokenManager.getRegistrationId(c);
                // Without a registration id the push_registration section is left out entirely,
                // and the warning repeats on each request until a token exists.
                if (!TextUtils.isEmpty(regId)) {
                    pushToken.put("service", mPushTokenManager.tokenType());
                    pushToken.put("token", regId);
                    header.put("push_registration", pushToken);
                } else {
                    CnCLogger.Log.w("cannot supply GCM/ADM token to backplane request: Attempting to acquire on each request");
                }
            } catch(JSONException js) {
                js.printStackTrace();
            }
        }
        return header;
    }

    /**
     * @return JSON representation of request information
     */
    public JSONObject getRequestHeader(Bundle localData) {
        // Each field takes the localData value when the key is present, whatever its type, and
        // otherwise a default from the clock, the backplane settings or Defaults.
        JSONObject request = new JSONObject();
        try {
            if(localData.containsKey(BackplaneHeader.RequestHeader.TIMESTAMP))
            {
                request.put(BackplaneHeader.RequestHeader.TIMESTAMP, localData.get(BackplaneHeader.RequestHeader.TIMESTAMP));
            }
            else
            {
                request.put(BackplaneHeader.RequestHeader.TIMESTAMP, mClock.timeInSeconds());
            }
            if(localData.containsKey(BackplaneHeader.RequestHeader.DEVICE_ID))
            {
                request.put(BackplaneHeader.RequestHeader.DEVICE_ID, localData.get(BackplaneHeader.RequestHeader.DEVICE_ID));
            }
            else
            {
                request.put(BackplaneHeader.RequestHeader.DEVICE_ID, backplaneSettings.getDeviceId());
            }

            if(localData.containsKey(BackplaneHeader.RequestHeader.USER_ID))
            {
                request.put(BackplaneHeader.RequestHeader.USER_ID, localData.get(BackplaneHeader.RequestHeader.USER_ID));
            }
            else
            {
                // An explicit user id from the constructor takes precedence over the settings'
                // user; an empty result leaves user_id out.
                String user = mUserId != null ? mUserId : backplaneSettings.getUserId();
                if(!TextUtils.isEmpty(user)) {
                    request.put(BackplaneHeader.RequestHeader.USER_ID, user);
                }
            }
            if(localData.containsKey(BackplaneHeader.RequestHeader.EXTERNAL_DEVICE_ID))
            {
                request.put(BackplaneHeader.RequestHeader.EXTERNAL_DEVICE_ID, localData.get(BackplaneHeader.RequestHeader.EXTERNAL_DEVICE_ID));
            }
            else
            {
                // org.json removes a key when put is given null, so a null external id leaves the
                // field out.
                request.put(BackplaneHeader.RequestHeader.EXTERNAL_DEVICE_ID, backplaneSettings.getExternalDeviceId());
            }
            if(localData.containsKey(BackplaneHeader.RequestHeader.KEY))
            {
                request.put(BackplaneHeader.RequestHeader.KEY, localData.get(BackplaneHeader.RequestHeader.KEY));
            }
            else
            {
                // The public key is sent as the Base64 of its bytes, without line wraps; with no
                // key the field is left out.
                String key = backplaneSettings.getPublicKey();
                if (key != null) {
                    request.put(BackplaneHeader.RequestHeader.KEY, Base64.encodeToString(new String(key).getBytes(), Base64.NO_WRAP));
                }
            }
            // client_version cannot be overridden from localData.
            request.put(BackplaneHeader.RequestHeader.CLIENT_VERSION, VirtuosoSDK.VERSION);
            if(localData.containsKey(BackplaneHeader.RequestHeader.PROTOCOL_VERSION))
            {
                request.put(BackplaneHeader.RequestHeader.PROTOCOL_VERSION, localData.get(BackplaneHeader.RequestHeader.PROTOCOL_VERSION));
            }
            else
            {
                request.put(BackplaneHeader.RequestHeader.PROTOCOL_VERSION, BackplaneHeader.RequestHeader.Defaults.PROTOCOL_VERSION);
            }

            if(localData.containsKey(BackplaneHeader.RequestHeader.DEVICE_MODEL))
            {
                request.put(BackplaneHeader.RequestHeader.DEVICE_MODEL, localData.get(BackplaneHeader.RequestHeader.DEVICE_MODEL));
            }
            else
            {
                request.put(BackplaneHeader.RequestHeader.DEVICE_MODEL, BackplaneHeader.RequestHeader.Defaults.DEVICE_MODEL);
            }

            if(localData.containsKey(BackplaneHeader.RequestHeader.DEVICE_VERSION))
            {
                request.put(BackplaneHeader.RequestHeader.DEVICE_VERSION, localData.get(BackplaneHeader.RequestHeader.DEVICE_VERSION));
            }
            else
            {
                request.put(BackplaneHeader.RequestHeader.DEVICE_VERSION, BackplaneHeader.RequestHeader.Defaults.DEVICE_VERSION);
            }

            if(localData.containsKey(BackplaneHeader.RequestHeader.MAGIC_NUMBER))
            {
                request.put(BackplaneHeader.RequestHeader.MAGIC_NUMBER, localData.get(BackplaneHeader.RequestHeader.MAGIC_NUMBER));
            }
            else
            {
                request.put(BackplaneHeader.RequestHeader.MAGIC_NUMBER, BackplaneHeader.RequestHeader.Defaults.MAGIC_NUMBER);
            }

        }catch(JSONException jE) { jE.printStackTrace(); }
        // A JSONException in any put skips the remaining fields, and the partly filled object is
        // still returned.
        return request;
    }
}
