/*
 * Supplies the video layer with a preconfigured OkHttp client and the device's advertising ID. The
 * constructor builds the client once. getAdvertisingInfoObservable resolves the ID through Google
 * Play services and wraps it in a Single, yielding an empty string whenever the ID is unavailable
 * or ad tracking is limited. VideoDataSourceException carries a numeric error type and the failing
 * URL for playback data errors.
 */
package com.privoza.delta.videoplayer;

import android.content.Context;

import androidx.annotation.NonNull;

import com.privoza.delta.configuration.OkHttpClientBuilder;
import com.privoza.delta.network.DefaultUserAgentProvider;
import com.privoza.delta.network.NetworkManagerImpl;
import com.privoza.delta.network.UserAgentInterceptor;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import io.reactivex.Single;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class VideoContentDataSource {

    private Context context;
    private OkHttpClient okHttpClient;

    public VideoContentDataSource(Context context) {
        // Only the application context is kept, which outlives any Activity passed in.
        this.context = context.getApplicationContext();
        OkHttpClient.Builder okBuilder = OkHttpClientBuilder.build();
        // A network interceptor sets the user agent on every request sent over the wire, and
        // 600-second connect and read timeouts and an HTTP cache apply to all calls.
        okBuilder.addNetworkInterceptor(new UserAgentInterceptor(new DefaultUserAgentProvider(context)))
                .connectTimeout(600, TimeUnit.SECONDS)
                .readTimeout(600, TimeUnit.SECONDS)
                .cache(NetworkManagerImpl.createHttpCache(context.getApplicationContext()));
        okHttpClient = okBuilder.build();
    }

    public Single<String> getAdvertisingInfoObservable() {
        Single<String> observable;
        try {
            // Single.just evaluates its argument at once, so the blocking Play services lookup
            // runs on the calling thread, not at subscription.
            observable = Single.just(getAdvertisingId());
        } catch (Exception e) {
            // This catches failures that getAdvertisingId does not handle, such as the
            // IllegalStateException the lookup throws on the main thread, or Single.just rejecting
            // a null ID.
            observable = Single.just("");
        }
        return observable;
    }

    private String getAdvertisingId() {
        String advertisingId = "";

        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            Timber.d("Checking Advertising rules. isLimitAdTrackingEnabled() = %s", idInfo.isLimitAdTrackingEnabled());
            Timber.d("Checking Advertising rules. adid = %s", idInfo.getId());
            // When the user limits ad tracking, the ID is withheld and the empty string is
            // returned.
            if (!idInfo.isLimitAdTrackingEnabled()) {
                advertisingId = idInfo.getId();
            }
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            Timber.tag("GAdvertising").w(e, "Error getting Advertising Id");
        }

        Timber.d("Google Advertising Id: %s", advertisingId);
        return advertisingId;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static class VideoDataSourceException extends Exception {
        public static final int ERROR_EMPTY_PREPLAY_URL = 400;
        static final int ERROR_TYPE_UNKNOWN = 100;
        static final int ERROR_TYPE_AUTHN = 200;
        static final int ERROR_TYPE_AUTHN_NO_PROVIDER = 201;
        static final int ERROR_TYPE_AUTHZ = 300;

        /**
         * With source retention, the annotation only marks which ints are error types and has no
         * runtime effect.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ErrorType {
        }

        private final int errorType;
        private final String errorUrl;

        public static final class Builder {
            @ErrorType
            private int errorType;
            private String message;
            private String errorUrl;

            public Builder() {
            }

            /**
             * If type is never called, errorType stays 0, which matches none of the constants.
             */
            public Builder type(@ErrorType int val) {
                errorType = val;
                return this;
            }

            public Builder message(@NonNull String val) {
                message = val;
                return this;
            }

            public VideoDataSourceException build() {
                return new VideoDataSourceException(this);
            }
        }

        private VideoDataSourceException(Builder builder) {
            this(builder.errorType, builder.errorUrl, builder.message, null);
        }

        /**
         * Defaults the type to ERROR_TYPE_UNKNOWN (100).
         */
        public VideoDataSourceException(String url, String message, Throwable cause) {
            this(ERROR_TYPE_UNKNOWN, url, message, cause);
        }

        public VideoDataSourceException(@ErrorType int errorType, String url, String message, Throwable cause) {
            super(message, cause);
            this.errorType = errorType;
            this.errorUrl = url;
        }

        String getErrorUrl() {
            return errorUrl;
        }

        public int getErrorType() {
            return errorType;
        }
    }
}
