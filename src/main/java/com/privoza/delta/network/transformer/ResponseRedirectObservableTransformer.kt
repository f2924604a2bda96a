/*
 * Turns a stream of Retrofit responses into their bodies, falling back to a blocking request to a
 * second URL when a response fails the given filters or the upstream errors. Each response that
 * passes every filter causes a server-available local broadcast. A failing response causes a
 * server-unavailable broadcast and is turned into an error. onErrorReturn catches that error, or
 * any upstream error, and replaces it with the fallback result, after which the stream completes.
 * Every failure in the fallback request yields defaultErrorType instead of an error.
 */
package com.privoza.delta.network.transformer

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.error.InvalidResponseException
import com.privoza.delta.configuration.OkHttpClientBuilder
import com.privoza.delta.network.receiver.ServerUnavailableBroadcastReceiver
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.Response

import timber.log.Timber

class ResponseRedirectObservableTransformer<T>(
    context: Context,
    private val parser: JsonParser,
    private val urlToRedirectTo: String,
    private val headers: Map<String, String>?,
    private val convertedTypeClass: Class<T>,
    private val responseFilters: List<Predicate<Response<T>>>,
    private val defaultErrorType: T
) : ObservableTransformer<Response<T>, T> {

    /**
     * Used for both the read and connect timeouts of the fallback client.
     */
    private val timeoutSeconds: Long = 60

    /**
     * Only the application context is kept; it is used to send the local broadcasts from the
     * filter.
     */
    private val appContext: Context = context.applicationContext

    override fun apply(upstream: Observable<Response<T>>): Observable<T> {
        // Both the filter's broadcasts and the fallback network call run on the io scheduler.
        return upstream.observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .filter { response ->
                // Execute custom filters that were sent as an argument.
                val filteredOut = !responseFilters.all { it.test(response) }
                // An empty filter list makes all() true, so such a response always counts as
                // passing.
                if (filteredOut) {
                    val intent = Intent(ServerUnavailableBroadcastReceiver.INTENT_SERVER_UNAVAILABLE)
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)

                    // The filter never returns false: a rejected response reaches onErrorReturn as
                    // this exception instead of being dropped.
                    throw InvalidResponseException("Didn't pass the filters")
                }

                val intent = Intent(ServerUnavailableBroadcastReceiver.INTENT_SERVER_AVAILABLE)
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)

                true
            }.onErrorReturn { // May be InvalidResponseException or any other exception (eg IOException, RuntimeException, etc).
                // The fallback request runs synchronously here, and its parsed value is wrapped so
                // the next step can treat it like an upstream response.
                Response.success(getDataFromNewRequest())
            }.flatMap { response ->
                try {
                    // RxJava 2 just() throws on a null item, so a null body lands in the catch and
                    // becomes defaultErrorType.
                    Observable.just(response.body())

                } catch (throwable: Throwable) {
                    Timber.w(throwable, "Caught when obtaining the response body.")
                    Observable.just(defaultErrorType)
                }
            }
    }

    /**
     * Exposes the same filter list given to the constructor.
     */
    fun getResponseFilters(): List<Predicate<Response<T>>> {
        return responseFilters
    }

    private fun getDataFromNewRequest(): T {
        // Add the headers to the request.
        val builder = Request.Builder()

        // A null or empty header map skips this block; header() replaces any earlier value for the
        // same name.
        if ((headers?.size ?: 0) > 0) {
            headers?.keys?.forEach { headerKey ->
                headers[headerKey]?.let { headerValue ->
                    builder.header(headerKey, headerValue)
                }
            }
        }

        val url = URL(urlToRedirectTo)
        // Returns null for schemes OkHttp cannot use, such as anything other than http or https,
        // giving defaultErrorType.
        val urlObject = url.toHttpUrlOrNull()
        urlObject ?: return defaultErrorType
        builder.url(urlObject)

        val request: Request
        try {
            request = builder.build()
        } catch (ise: IllegalStateException) {
            // Thrown when the request has no url.
            Timber.w(ise, "Caught when building the request.")
            return defaultErrorType
        }

        // The shared builder's settings are kept, with only the two timeouts set to
        // timeoutSeconds.
        val client: OkHttpClient = OkHttpClientBuilder.build()
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS).build()

        val newResponse: okhttp3.Response
        try {
            // The HTTP status is not checked, so an error response's body is still parsed.
            newResponse = client.newCall(request).execute() // Don't sent to be executed on another thread, since this request is executed on RxJava Schedulers.io() already.
        } catch (ioe: IOException) {
            Timber.w(ioe, "Caught when executing the request.")
            return defaultErrorType
        }

        // A parser result of null yields defaultErrorType.
        return newResponse.body?.let { responseBody ->
                try {
                    parser.fromJson(responseBody, convertedTypeClass) ?: defaultErrorType

                } catch (jse: JsonSyntaxException) {
                    Timber.w(jse, "Caught when converting using JsonParser")
                    defaultErrorType
                } catch (jio: JsonIOException) {
                    Timber.w(jio, "Caught when converting using JsonParser")
                    defaultErrorType
                } catch (e: Error) {
                    Timber.w(e, "Caught when instantiating the reader")
                    defaultErrorType
                }
            } ?: let {
            Timber.w("The response body is null.")
            return defaultErrorType
        }
    }
}
