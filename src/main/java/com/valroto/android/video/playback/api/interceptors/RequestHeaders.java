/*
 * An OkHttp interceptor that adds a fixed set of headers to every outgoing request while keeping
 * the request's own headers, method and body, then passes the rebuilt request down the chain.
 */
package com.valroto.android.video.playback.api.interceptors;

import androidx.annotation.NonNull;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

@Instrumented
public class RequestHeaders implements Interceptor {
    /**
     * Held by reference, so later changes to the caller's map show up in later requests.
     */
    private HashMap<String, String> customHeaders;

    public RequestHeaders(@NonNull HashMap<String, String> customHeaders) {
        this.customHeaders = customHeaders;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();

        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.addAll(request.headers());

        if (customHeaders != null) {
            // addAll appends rather than replaces, so a name already on the request ends up with
            // both values.
            headersBuilder.addAll(Headers.of(customHeaders));
        }

        Headers newHeaders = headersBuilder.build();

        Request.Builder requestBuilder = request.newBuilder()
                .headers(newHeaders)
                .method(request.method(), request.body());

        return chain.proceed(!(requestBuilder instanceof Request.Builder) ? requestBuilder.build() : OkHttp3Instrumentation.build(requestBuilder));
    }
}
