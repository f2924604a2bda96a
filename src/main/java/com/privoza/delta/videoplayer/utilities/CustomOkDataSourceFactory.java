/*
 * Creates CustomOkDataSource instances under ExoPlayer's HttpDataSource factory contract. The four
 * constructors all chain into the last one, which fills an omitted listener or cache control with
 * null. createDataSourceInternal copies the stored settings into every data source it builds,
 * together with the default request properties that the base factory supplies.
 */
package com.privoza.delta.videoplayer.utilities;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import okhttp3.CacheControl;
import okhttp3.Call;

public final class CustomOkDataSourceFactory extends HttpDataSource.BaseFactory {

    private final Call.Factory callFactory;
    @Nullable
    private final String userAgent;
    @Nullable
    private final TransferListener listener;
    @Nullable
    private final CacheControl cacheControl;
    private final boolean enableLimitingTsSegmentRequestsFeature;
    /**
     * Kept in seconds. CustomOkDataSource converts it to nanoseconds, and C.TIME_UNSET selects its
     * 4 second default instead.
     */
    private final long timeToWaitFortTsSegmentRequestsToCompleteInSeconds;

    public CustomOkDataSourceFactory(
            Call.Factory callFactory,
            @Nullable String userAgent,
            boolean enableLimitingTsSegmentRequestsFeature,
            long timeToWaitFortTsSegmentRequestsToCompleteInSeconds) {
        this(callFactory, userAgent, null, null, enableLimitingTsSegmentRequestsFeature, timeToWaitFortTsSegmentRequestsToCompleteInSeconds);
    }

    /**
     * This overload and the next have the same parameter count and differ only in the third type.
     * A literal null in that position is therefore ambiguous and must be cast to CacheControl or
     * TransferListener.
     */
    public CustomOkDataSourceFactory(
            Call.Factory callFactory,
            @Nullable String userAgent,
            @Nullable CacheControl cacheControl,
            boolean enableLimitingTsSegmentRequestsFeature,
            long timeToWaitFortTsSegmentRequestsToCompleteInSeconds) {
        this(callFactory, userAgent, null, cacheControl, enableLimitingTsSegmentRequestsFeature, timeToWaitFortTsSegmentRequestsToCompleteInSeconds);
    }

    public CustomOkDataSourceFactory(
            Call.Factory callFactory,
            @Nullable String userAgent,
            @Nullable TransferListener listener,
            boolean enableLimitingTsSegmentRequestsFeature,
            long timeToWaitFortTsSegmentRequestsToCompleteInSeconds) {
        this(callFactory, userAgent, listener, null, enableLimitingTsSegmentRequestsFeature, timeToWaitFortTsSegmentRequestsToCompleteInSeconds);
    }

    public CustomOkDataSourceFactory(
            Call.Factory callFactory,
            @Nullable String userAgent,
            @Nullable TransferListener listener,
            @Nullable CacheControl cacheControl,
            boolean enableLimitingTsSegmentRequestsFeature,
            long timeToWaitFortTsSegmentRequestsToCompleteInSeconds) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.listener = listener;
        this.cacheControl = cacheControl;
        this.enableLimitingTsSegmentRequestsFeature = enableLimitingTsSegmentRequestsFeature;
        this.timeToWaitFortTsSegmentRequestsToCompleteInSeconds = timeToWaitFortTsSegmentRequestsToCompleteInSeconds;
    }

    @Override
    protected CustomOkDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        // The null content type predicate means open() accepts any response content type,
        // including a missing one, which it reads as an empty string.
        CustomOkDataSource dataSource =
                new CustomOkDataSource(
                        callFactory,
                        userAgent,
                        /* contentTypePredicate= */ null,
                        cacheControl,
                        defaultRequestProperties,
                        this.enableLimitingTsSegmentRequestsFeature,
                        this.timeToWaitFortTsSegmentRequestsToCompleteInSeconds);
        // A listener is registered only when one was given, and the same listener object is
        // attached to every data source this factory creates.
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }
}
