// Stand-in for ExoPlayer's extension-cronet (com.google.android.exoplayer2.ext.cronet), which the registry does not
// serve. Its Factory makes HTTP data sources with the caller's user agent, connect and read timeouts and transfer
// listener (a bandwidth meter), handing each request on to ExoPlayer's DefaultHttpDataSource: the media loads over
// the platform's HttpURLConnection (and the process's default cookie handler), not over the given Cronet engine,
// whose cache and protocol settings therefore do not apply.
package com.google.android.exoplayer2.ext.cronet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import org.chromium.net.CronetEngine;

import java.util.concurrent.Executor;

public final class CronetDataSource {

    private CronetDataSource() {
    }

    public static final class Factory implements DataSource.Factory {

        private final DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();

        /**
         * The engine and executor are accepted as the extension takes them; requests do not go through them here.
         */
        public Factory(@NonNull CronetEngine cronetEngine, @NonNull Executor executor) {
        }

        @NonNull
        public Factory setUserAgent(@Nullable String userAgent) {
            httpFactory.setUserAgent(userAgent);
            return this;
        }

        @NonNull
        public Factory setConnectionTimeoutMs(int connectTimeoutMs) {
            httpFactory.setConnectTimeoutMs(connectTimeoutMs);
            return this;
        }

        @NonNull
        public Factory setReadTimeoutMs(int readTimeoutMs) {
            httpFactory.setReadTimeoutMs(readTimeoutMs);
            return this;
        }

        @NonNull
        public Factory setTransferListener(@Nullable TransferListener transferListener) {
            httpFactory.setTransferListener(transferListener);
            return this;
        }

        @NonNull
        @Override
        public HttpDataSource createDataSource() {
            return httpFactory.createDataSource();
        }
    }
}
