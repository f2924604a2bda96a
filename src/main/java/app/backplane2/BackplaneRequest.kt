/*
 * Posts a signed JSON request to one backplane endpoint over OkHttp and turns the outcome into a
 * ServerResponse. Subclasses supply endpoint and may override payloadJson. Callers use
 * sendRequest, which runs postRequest synchronously and then maps the HTTP status to a
 * ServerErrorResponse. It also reads the outcome flags (untrustedClock, notRegistered, requestOk,
 * cancelled) and timing fields, which are instance state that postRequest writes and sendRequest
 * reads afterwards.
 */
package app.backplane2

import android.content.Context
import android.net.TrafficStats
import android.os.SystemClock
import android.util.Base64

import com.briridor.common.comms.data.ServerErrorResponse
import com.briridor.common.comms.internal.RequestPayload
import com.briridor.common.utility.Logger2
import com.briridor.common.utility.SdkSettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import app.backplane.BackplaneSync
import app.backplane.store.SecureStorage
import app.session.SessionController

import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * @suppress
 *
 * Custom okhttp client based implementation for posting and parsing a request with the backplane.
 */
abstract class BackplaneRequest {

    /**
     * When true, postRequest returns null just before signing, and sendRequest passes the flag on
     * in ServerResponse; postRequest does not reset it.
     */
    private var cancelled = false
    /**
     * Set only when the trusted-clock wait below times out; sendRequest then reports error code
     * -10001 instead of -10000.
     */
    private var untrustedClock = false
    /**
     * Set when there is no backplane URL or no stored signing key; sendRequest still reports
     * -10000 and uses the flag only for its log message and ServerResponse.
     */
    private var notRegistered = false

    /**
     * Whether the trusted clock is checked before the request is posted.
     */
    protected var clockCheckEnabled = true

    /**
     * The Backplane resource this request treats
     */
    abstract val endpoint: String

    /**
     * Optional override if there is a post payload to be sent for the request
     */
    open fun payloadJson(): String = payloadAdapter.toJson(RequestPayload())

    /**
     * Post the request
     */
    protected fun postRequest(context : Context) : okhttp3.Response? {
        // Reset so a ServerResponse never carries flags from an earlier call on the same instance.
        untrustedClock = false
        notRegistered = false
        requestOk = false
        // Sanity check. If the SDK registered, then it should have a backplane service assigned.
        val url = buildUrl(context = context)

        if (url == null) {
            Logger2.warn("Attempted to post Backplane request, but URL is nil. Most like this means that the SDK hasn't registered with the backplane yet.")
            notRegistered = true
            return null
        }

        // Subclasses can turn this off to skip waiting on the session controller.
        if (clockCheckEnabled) {
            // Make sure the clock is trusted. If not, grab a snapshot.
            // Is the clock running? if not, snapshot the clock BEFORE performing our backplane request.
            val controller = SessionController.getOrCreateInstance(context)
            if (!controller.isEnabled) {
                Logger2.warn("Attempted to post Backplane request, but trusted clock null or untrusted.")
                // The snapshot is requested before polling so that isEnabled has a chance to
                // become true during the wait.
                controller.snapshot()
                // This early return leaves untrustedClock false, so sendRequest reports -10000
                // rather than -10001.
                if (!SdkSettings.NetworkChecker.isNetworkAvailable(context)) {
                    Logger2.warn("Attempted to post backplane request, but no network.")
                    return null
                }
                // Spin until the clock is trusted.
                var wait = 0
                // At most 100 polls of 50 ms, so the calling thread blocks for about 5 seconds
                // before giving up.
                while (!controller.isEnabled && wait < 100) {
                    Thread.sleep(50)
                    wait++
                }
                if (!controller.isEnabled) {
                    untrustedClock = true
                    return null
                }
            }
        }

        Logger2.debug(">>>>>>> ==================================")
        Logger2.debug("url: {$url}")
        Logger2.debug(">>>>>>> ==================================")

        // Declared outside the try so the catch block can tell whether a request was already
        // built.
        var response: Response? = null
        var request: Request? = null

        // Not sure why we'd even get to this point, but if we do, exit
        if (cancelled) {
            return null
        }

                // Any exception in here is caught below, including MalformedURLException from
                // extractHost and failures from payloadJson.
                try { // Welp, time to try to send.

            val payload : String = payloadJson()

                val signingKey = SecureStorage.getInstance(context).logger.privateKey
                val host= extractHost(url)
                //ensure we do not sign the request if the key is null/empty
                
                if (signingKey == null || signingKey.isEmpty()) {
                    Logger2.error("cannot sign request: no private key supplied: Must call startup(): url $url")
                    notRegistered = true;
                    return null;
                }
                
                // The parts are method, host, URL and payload, each followed by a newline, then
                // the Base64 of the key bytes. They are HMAC-SHA256 hashed in this order with the
                // same key, so changing the order or the host form changes sig.
                val signatureParts = arrayOf("POST\n", host, "\n", url, "\n", payload, "\n", Base64.encodeToString(signingKey.toByteArray(), Base64.NO_WRAP))
                val sig = SdkSettings.hmacSha256Parts(signingKey, signatureParts.asList<String>())

                // The signature covers the URL without the query string, and sig is the only query
                // parameter added.
                val fullUrl = url + "?sig=" + sig
                
            // A new client is built for every request, so any SdkSettings configuration changes
            // apply to the next call.
            val builder = OkHttpClient.Builder()

                builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
                builder.readTimeout(30000, TimeUnit.MILLISECONDS)

                val sslSocketFactory = SdkSettings.getSslSocketFactory()
                // Custom TLS is applied only when both the socket factory and the trust manager
                // exist; otherwise the OkHttp defaults stay.
                if (sslSocketFactory != null) {
                    val trustManager = SdkSettings.getTrustManager()
                    if (trustManager != null) {
                        builder.sslSocketFactory( sslSocketFactory , trustManager)
                    }
                }
                SdkSettings.configureBuilder(builder)
                SdkSettings.asBuilder(builder)
                
                val client = builder.build()

                Logger2.debug(">>>>>>> ==================================")
                val headers = okhttp3.Headers.Builder()
                headers.add("User-Agent", "VirtuosoBackplane client/foo/bar")
                // Uses the same host:port value that was signed above.
                if (host != null)
                    headers.add("Host", host)
                headers.add("Content-Type", "application/json")
                val requestHeaders = headers.build()


                val requestBuilder = Request.Builder().headers(requestHeaders).url(fullUrl)
                // Posts should always have a message.
                
                if (payload != null) {
                    requestBuilder.post(RequestBody.create("application/json".toMediaTypeOrNull(), payload))
                    Logger2.debug("sending [" + fullUrl + "]:" + payload)
                }
            request = requestBuilder.build()

            Logger2.debug(">>>>>>> ==================================")
            Logger2.debug(request.headers.toString())
            Logger2.debug(">>>>>>> ==================================")

            // call the server
            requestTime = System.currentTimeMillis()
            // The wall-clock start is paired with the monotonic clock. For example, requestTime
            // 1,000,000, start 5,000 and end 5,250 give responseTime 1,000,250, unaffected by
            // wall-clock changes during the call.
            requestStartElapsed = SystemClock.elapsedRealtime()
            // This is a synchronous call that blocks the thread until the response arrives or a 30
            // s timeout throws.
            response = client.newCall(request).execute()
            responseElapsed = SystemClock.elapsedRealtime()
            responseTime = requestTime + (responseElapsed - requestStartElapsed)
            // Determine if the response is good or not
            if (response != null) {
                // Only 200 sets requestOk; every other status is returned as received, except 401.
                if (response.code != 200) {
                    // Some sort of failure
                    Logger2.error("FAILURE: " + response.code + " : " + response.peekBody(Long.MAX_VALUE))
                    // A 401 is replaced with a synthetic response whose JSON body is a
                    // ServerErrorResponse with code -3 and the original status.
                    if (response.code == 401) {
                        val builder = okhttp3.Response.Builder()
                        builder.protocol(Protocol.HTTP_1_1)
                        builder.request(request)
                        builder.code(response.code)
                        builder.message("Unauthorized")
                        builder.body(ResponseBody.create("application/json".toMediaTypeOrNull(), ServerErrorResponse.toJsonString(ServerErrorResponse.createError(-3, "{failure for " + endpoint + "  [ unauthorised. Correct Keys for signing?]", response.code))))
                        // The original is closed before it is replaced so its connection is
                        // released.
                        response.close()
                        response = builder.build()
                    }
                } else {
                    requestOk = true
                }
            }
        } catch (e: Exception) {
            // Builds a text stack trace that goes into the synthetic error body.
            val sb = StringBuilder()
            sb.append(e.javaClass.name +
                    "\r\n" + e.message + "\r\n")
            val elements = e.stackTrace
            for (elem in elements) {
                sb.append("" + elem.className + "." + elem.methodName + " (" + elem.fileName + ":" + elem.lineNumber + ")\r\n")
            }
            // If the failure happened before the request was built, response stays null and
            // sendRequest treats it as a null response. Otherwise a synthetic 598 with code -10000
            // is returned.
            if (request != null) {
                val builder = okhttp3.Response.Builder()
                builder.protocol(Protocol.HTTP_1_1)
                builder.request(request)
                builder.code(598)
                builder.message("Internal SDK Error")
                builder.body(ResponseBody.create("application/json".toMediaTypeOrNull(),
                        ServerErrorResponse.toJsonString(ServerErrorResponse.createError(-10000, "{internal failure for " + endpoint + "  details [ " + sb + " ]", 598))))
                response = builder.build()
            }
            Logger2.exception(e)
        }

        // Returns the server response, a replaced 401, a synthetic 598, or null.
        return response
    }

    /**
     * Sends the request to the backplane and performs standard error handling.
     */
    fun sendRequest(context: Context): ServerResponse {

        // thread stats tag for backplane API traffic
        TrafficStats.setThreadStatsTag(-301989884)

        // The flags read below are those set by this postRequest call.
        val response = postRequest(context)
        var responseString: String? = null

        var errorResponse: ServerErrorResponse?

        if (response == null) {
            // Null responses all get status 598. Only the untrusted clock gets its own code;
            // cancellation, no registration, no network and early exceptions differ only in the
            // logs and flags.
            if (untrustedClock) {
                // We should never have posted due to untrusted clock
                errorResponse = ServerErrorResponse.createError(-10001, "untrusted clock prevented  " + endpoint,
                        598)
                Logger2.debug ("request for " + endpoint + " skipped for untrusted clock")
            } else {
                errorResponse = ServerErrorResponse.createError(-10000, "null response for  " + endpoint,
                        598)
                if (cancelled) {
                    Logger2.debug("request for " +endpoint + " cancelled")
                } else  if (notRegistered) {
                    Logger2.debug("request for " + endpoint + " skipped as not yet registered")
                } else {
                    Logger2.debug("FAILURE null response from " + endpoint)
                }
            }
        } else {
            // Synthetic 598 responses from postRequest fall through to the else branch.
            when (response.code) {
                200 -> {
                    responseString = response.body?.string()!!
                    Logger2.debug("responseString for $endpoint: $responseString")
                    // If parsing yields null, the status is not copied and the -5 check below is
                    // skipped.
                    errorResponse = ServerErrorResponse.parseResponse(responseString)

                    // set the status code received from the server into the payload for the
                    // caller to have access to
                    errorResponse?.responseData?.status = response.code

                    if (errorResponse != null) {
                        // Code -5 arrives inside an HTTP 200 body, so it is checked here rather
                        // than by status.
                        when (errorResponse.responseData?.code) {

                            -5 -> {
                                // Register and sync requests are excluded so a sync never triggers
                                // another sync. The launched sync runs on Dispatchers.Default and
                                // sendRequest does not wait for it.
                                if (this !is RegisterRequest2 && this !is SyncRequest) {
                                    // client out of sync with backplane; resyncing
                                    CoroutineScope(Dispatchers.Default).launch {
                                        BackplaneSync.syncBackplane(context)
                                    }

                                }
                            }
                        }
                    }
                }
                // This also handles the synthetic 401 from postRequest. Its body is not read; the
                // error is rebuilt here as -3.
                401 -> {
                    // If our credentials are bad, ditch the clock results and reload
                    Logger2.error("Forcing clock reload on invalid credentials")
                    val controller = SessionController.getOrCreateInstance(context)
                    controller.copy()
                    errorResponse = ServerErrorResponse.createError(-3, "unauthorized", response.code)
                }
                else -> {
                    // default failure action for ALL methods/requests.
                    errorResponse = ServerErrorResponse.createError(-10000, "\"unknown api failure for $endpoint\"",
                            response.code)
                    // Print the body out if we can.
                    val body = response.body
                    if (body != null) {
                        // Reads the body only for logging; it is closed right after this when.
                        val bodyText = body.string()
                        Logger2.info("FAILURE $bodyText")
                    }
                }
            }
            // Be sure we close out the response so its connection is returned to the pool.
            response.body?.close()

        }


        // responseString is non-null only for 200. Timing fields are not reset per call, so if no
        // HTTP call was made they hold values from an earlier call on this instance, or 0.
        return ServerResponse(response, responseString, untrustedClock, cancelled, notRegistered, requestOk,
                        errorResponse, requestTime, responseTime, responseElapsed)
    }


    /**
     * Joins backplaneUrl and endpoint with exactly one slash between them.
     */
    protected fun buildUrl(context: Context): String? {
        // Returns null while no backplane url is known, i.e. before registration.
        val manifestHelper = SdkSettings.getManifestHelper()
        var baseUrl = manifestHelper?.backplaneUrl
        if (baseUrl != null) {
            if (!baseUrl.endsWith("/")) baseUrl += "/"
            var path = endpoint
            // This removes every slash in the endpoint, not only the leading one: "/sync" becomes
            // "sync", and "/a/b" becomes "ab".
            if (path.startsWith("/")) path = path.replace("/", "")
            return baseUrl + path
        } else {
            return null
        }
    }


    companion object {

        /**
         * Built lazily once and shared by every instance's default payloadJson.
         */
        private val basePayloadAdapter by lazy {
            Moshi.Builder().build().adapter(RequestPayload::class.java)
        }

        private val payloadAdapter: JsonAdapter<RequestPayload>
            get() = basePayloadAdapter

        /**
         * URL.port is -1 when the URL has no explicit port, so only the host is returned. With
         * port 8443 the result is "host:8443", which is used both in the signature and in the Host
         * header.
         */
        @Throws(MalformedURLException::class)
        private fun extractHost(urlString: String): String {
            val url = URL(urlString)
            var host = url.host
            val port = url.port
            if (port > -1)
                host += ":$port"
            Logger2.warn(">>>>>>> ================================== getHost: $host")
            return host
        }
}

    // TIming Vars
    private var requestStartElapsed: Long = 0
    /**
     * Set only inside postRequest around execute; subclasses can read these but not write them.
     */
    protected var requestTime: Long = 0
        private set
    protected var responseTime: Long = 0
        private set
    protected var responseElapsed: Long = 0
        private set
    /**
     * True only when the server answered 200 during the latest postRequest; passed into
     * ServerResponse.
     */
    private var requestOk = false
}
