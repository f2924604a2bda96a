/*
 * Sends a signed JSON POST to a backplane endpoint and turns the outcome into a ServerResponse.
 * Subclasses supply the body and path. sendRequest calls postRequest, which builds the URL from
 * the manifest base, may wait for the session controller to become enabled, signs host, URL and
 * body with HMAC-SHA256, and executes the call through OkHttp. postRequest records its outcome in
 * the flag fields and in url, and sendRequest reads them to classify a null response and to check
 * the x-sig header of a 200 reply. These are plain per-instance vars, so concurrent sends on one
 * instance would overwrite each other's state.
 */
package app.backplane2

import android.content.Context
import android.net.TrafficStats
import android.os.SystemClock
import android.util.Base64
import app.session.SessionController
import com.briridor.common.comms.data.ServerErrorPayload
import com.briridor.common.comms.data.ServerErrorResponse
import com.briridor.common.comms.internal.StatsTrackingPayload
import com.briridor.common.utility.Logger2
import com.briridor.common.utility.SdkSettings
import com.squareup.moshi.Moshi
import java.net.URL
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

abstract class BackplaneRequest2 {

    private var cancelled = false
    /**
     * Gates the session-controller wait in postRequest.
     */
    private var checkClock = true
    private var untrustedClock = false
    private var notRegistered = false
    /**
     * requestNano and responseNano both hold SystemClock.elapsedRealtime milliseconds, a monotonic
     * clock, so their difference is the round trip even if wall-clock time changes mid-call.
     */
    private var requestNano: Long = 0
    protected var responseNano: Long = 0
    protected var requestTime: Long = 0
    /**
     * Wall time at send plus the measured round trip. For example, requestTime 1000 and a 250 ms
     * round trip give 1250.
     */
    protected var adjustedTime: Long = 0
    private var succeeded = false
    /**
     * Set by buildUrl, then extended with the ?sig= query in postRequest. sendRequest later reuses
     * this signed form.
     */
    private var url: String? = ""
    private val signingKey = "SIGNING_KEY_PLACEHOLDER"


    /**
     * Returns null when there is no URL, the session controller never enables, the instance is
     * cancelled, or the key is empty. Otherwise it returns the real response, a synthetic 401 with
     * a JSON error body, or a synthetic 598 when an exception occurs after the request is built.
     */
    protected fun postRequest(context: Context): Response? {

        // Reset on every call so flags from an earlier send cannot leak into this result.
        untrustedClock = false
        notRegistered = false
        succeeded = false
        url = buildUrl(context)
        if (url == null) {
            Logger2.info("Attempted to post Backplane request, but URL is nil. Most like this means that the SDK hasn't registered with the backplane yet.")
            notRegistered = true
            return null
        }
        if (checkClock) {
            val sessionController = SessionController.getOrCreateInstance(context)
            if (!sessionController.isEnabled) {
                Logger2.info("Attempted to post Backplane request, but trusted clock null or untrusted.")
                sessionController.snapshot()
                // wait up to 100 x 50 ms for the trusted clock
                var wait = 0
                while (!sessionController.isEnabled && wait < 100) {
                    Thread.sleep(50)
                    wait++
                }
                // After roughly five seconds of polling it gives up, and sendRequest maps
                // untrustedClock to a 598 error with code -10001.
                if (!sessionController.isEnabled) {
                    untrustedClock = true; return null
                }
            }
        }
        Logger2.debug(">>>>>>> ==================================")
        Logger2.debug("url: {$url}")
        Logger2.debug(">>>>>>> ==================================")
        val client: OkHttpClient?
        var response: Response? = null
        var request: Request? = null
        // Checked before any signing or network work is done.
        if (cancelled) return null
        try {
            val body = buildBody()
            val host = extractHost(url!!)
            if (signingKey.isEmpty()) {
                Logger2.error("cannot sign request: no private key supplied: Must call startup(): url " + url!!)
                notRegistered = true
                return null
            }
            // The signature covers method, host (with port when explicit), the unsigned URL, the
            // body (empty when null) and the Base64 of the key, newline-separated. A verifier has
            // to join the same parts in this order.
            val signable = listOf(
                "POST\n", host, "\n", url!!, "\n", body ?: "", "\n", Base64.encodeToString(signingKey.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            )
            val sig = SdkSettings.hmacSha256Parts(signingKey, signable)
            // Appended after signing, so the signature never covers its own query parameter.
            url += "?sig=$sig"
            val builder = OkHttpClient.Builder().connectTimeout(30000L, TimeUnit.MILLISECONDS).readTimeout(30000L, TimeUnit.MILLISECONDS)
            val socketFactory = SdkSettings.getSslSocketFactory()
            // The custom SSL socket factory is installed only when both the factory and its trust
            // manager are available.
            if (socketFactory != null) {
                val tm = SdkSettings.getTrustManager()
                if (tm != null) {
                    builder.sslSocketFactory(socketFactory,tm)
                }
            }
            SdkSettings.configureBuilder(builder)
            SdkSettings.asBuilder(builder)
            client = builder.build()
            Logger2.debug(">>>>>>> ==================================")
            val headers = Headers.Builder().add("User-Agent", "VirtuosoBackplane " + "client/foo/bar")
            if (host != null) {
                headers.add("Host", host)
            }
            headers.add("Content-Type", "application/json")
            val pairs = headers.build()
            val requestBuilder = Request.Builder().headers(pairs)
            requestBuilder.url(url!!)
            // With a null body no post() is set, so OkHttp's Request.Builder keeps its default GET
            // method.
            if (body != null) {
                requestBuilder.post(RequestBody.create("application/json".toMediaTypeOrNull(), body))
                Logger2.debug("sending [$url]:$body")
            }
            request = requestBuilder.build()
            Logger2.debug(">>>>>>> ==================================")
            Logger2.debug(request!!.headers.toString())
            Logger2.debug(">>>>>>> ==================================")
            // Wall time and monotonic time are sampled together so adjustedTime can be derived
            // from the elapsed difference.
            requestTime = System.currentTimeMillis()
            requestNano = SystemClock.elapsedRealtime()
            response = client!!.newCall(request!!).execute()
            responseNano = SystemClock.elapsedRealtime()
            adjustedTime = requestTime + (responseNano - requestNano)
            if (response != null) {
                if (response.code != 200) {
                    // peekBody reads a copy of the body, so the original can still be consumed
                    // later.
                    Logger2.error("FAILURE: " + response.code + " : " + response.peekBody(Long.MAX_VALUE))
                    // A 401 is swapped for a synthetic response with a JSON error body (code -3).
                    // The real one is closed because it is no longer returned.
                    if(response.code == 401)
                    {
                        val spb = Response.Builder()
                        spb.protocol(Protocol.HTTP_1_1)
                        spb.request(request)
                        spb.code(response.code)
                        spb.message("Unauthorized")
                        spb.body(ResponseBody.create("application/json".toMediaTypeOrNull(), ServerErrorResponse.toJsonString(ServerErrorResponse.createError(-3, "{failure for $path  [ unauthorised. Correct Keys for signing?]", response.code))))
                        response.close()
                        response = spb.build()
                    }
                } else {
                    succeeded = true
                }
            }
        } catch (ex: Exception) {
            // The exception text and stack frames go into the synthetic 598 body. If the failure
            // happens before request is built, response stays null and sendRequest reports a null
            // response instead.
            val strBuild = StringBuilder()
            strBuild.append(ex::class.java.name + "\r\n")
            strBuild.append(ex.message + "\r\n")
            for (i in ex.stackTrace) {
                strBuild.append(i.className + "." + i.methodName + " (" + i.fileName + ":" + i.lineNumber + ")\r\n")
            }
            if (request != null) {
                val spb = Response.Builder()
                spb.protocol(Protocol.HTTP_1_1)
                spb.request(request)
                spb.code(598)
                spb.message("Internal SDK Error")
                spb.body(ResponseBody.create("application/json".toMediaTypeOrNull(), ServerErrorResponse.toJsonString(ServerErrorResponse.createError(-10000, "{internal failure for $path  details [ $strBuild ]", 598))))
                response = spb.build()
            }
            Logger2.logException(ex)
        }
        return response
    }

    /**
     * Always returns a ServerResponse. On failure the code is 598 with error -10001 for an
     * untrusted clock or -10000 otherwise, a 401 maps to -12, and other codes map to -10000.
     */
    fun sendRequest(context: Context): ServerResponse {

        var code = 0
        var responseString: String? = null
        var payload: ServerErrorPayload? = null
        var error: ServerErrorResponse? = null
        // Tags this thread's socket traffic so TrafficStats attributes it to that tag.
        TrafficStats.setThreadStatsTag(-301989884)

        val response = postRequest(context)
        if (response == null) {
            if (untrustedClock) {
                code = 598
                error = ServerErrorResponse.createError(-10001, "untrusted clock prevented  $path", code)
                Logger2.debug("request for $path skipped for untrusted clock")
            } else {
                code = 598
                error = ServerErrorResponse.createError(-10000, "null response for  $path", code)
                if (cancelled)
                    Logger2.debug("request for $path cancelled")
                else if (notRegistered)
                    Logger2.debug("request for $path skipped as not yet registered")
                else
                    Logger2.debug("FAILURE null response from $path")
            }
        } else {
            code = response.code
            when (code) {
                200 -> {
                    // The signature header is read before the body is consumed.
                    val sig = response.header("x-sig")
                    responseString = response.body?.string()!!
                    Logger2.debug("responseString for $path: $responseString")
                    // The signable here uses the url field, which already carries the ?sig= query,
                    // with "https" replaced by "http". That replaced value is also written back
                    // into url. On a missing or mismatched header, payload stays null and error is
                    // -12, while succeeded remains true from postRequest.
                    if (url != null && url!!.isNotEmpty()) {
                        // verify the server's signature over the response
                        val signable = listOf(
                            "POST\n", extractHost(url!!), "\n", url!!.replace("https", "http").also { url = it }, "\n", responseString, "\n", Base64.encodeToString(signingKey.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                        )
                        val rsig = SdkSettings.hmacSha256Parts(signingKey, signable)
                        if (sig != null && sig == rsig) {
                            error = ServerErrorResponse.parseResponse(responseString)
                            payload = error?.responseData
                            payload?.status = code
                        } else {
                            error = ServerErrorResponse.createError(-12, "unauthorized", code)
                        }
                    }
                }
                // This also catches the synthetic 401 that postRequest builds.
                401 -> {
                    error = ServerErrorResponse.createError(-12, "Unauthorized", code)
                }
                else -> {
                    error = ServerErrorResponse.createError(-10000, "\"unknown api failure for $path" + "\"", code)
                    val body = response!!.body
                    if (body != null) {
                        val failure = body!!.string()
                        Logger2.warn("FAILURE $failure")
                    }
                }
            }
            // Closes the body. In the 200 and default branches it has already been read with
            // string().
            response.body?.close()
        }

        // The flags let callers tell a cancelled, unregistered or untrusted-clock outcome apart
        // from a server failure.
        return ServerResponse(response, responseString, untrustedClock, cancelled, notRegistered, succeeded, error, requestTime, adjustedTime, responseNano)
    }

    abstract fun buildBody(): String?
    abstract val path: String

    protected fun buildUrl(context: Context): String? {
        var base = SdkSettings.getManifestHelper().backplaneUrl
        var url: String? = null
        if (base.isEmpty()) {
            Logger2.warn("Backplane url not found in manifest")
        } else {
            if (!base.endsWith("/")) {
                base += "/"
            }
            val relative = path
            // a path with a leading slash has all of its slashes removed
            url = base + if (relative.startsWith("/")) relative.replace("/", "") else relative
        }
        return url
    }


    companion object {
        private val statsAdapter = lazy { Moshi.Builder().build().adapter(StatsTrackingPayload::class.java) }

        private fun extractHost(baseUrl: String): String {
            val parsed = URL(baseUrl)
            var host = parsed.host
            val port = parsed.port
            if (port > -1) host += ":$port"

            Logger2.info(">>>>>>> ================================== getHost: $host")
            return host
        }
    }

}
