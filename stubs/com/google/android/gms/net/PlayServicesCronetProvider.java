// Stand-in for Google Play services' Cronet provider (com.google.android.gms.net.PlayServicesCronetProvider), which a
// device with Play services supplies and CronetEngine.Builder(Context) looks up by this name. Its engine has no
// network stack of its own: openConnection opens the platform's URLConnection, and the Cronet request APIs (URL
// requests, bidirectional streams, net logs) are not supported. The player's data sources load over ExoPlayer's
// HTTP data source (stubs/com/google/android/exoplayer2/ext/cronet) and do not use the engine.
package com.google.android.gms.net;

import android.content.Context;

import org.chromium.net.BidirectionalStream;
import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;
import org.chromium.net.ExperimentalBidirectionalStream;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.ICronetEngineBuilder;
import org.chromium.net.UrlRequest;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.Executor;

public class PlayServicesCronetProvider extends CronetProvider {

    private static final String VERSION = "113.5672.61";

    public PlayServicesCronetProvider(Context context) {
        super(context);
    }

    @Override
    public CronetEngine.Builder createBuilder() {
        return new CronetEngine.Builder(new Builder());
    }

    @Override
    public String getName() {
        return "Google-Play-Services-Cronet-Provider";
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /** Keeps the user agent; the protocol, cache and pinning settings have nothing to apply to. */
    private static final class Builder extends ICronetEngineBuilder {
        private String userAgent = System.getProperty("http.agent", "Cronet/" + VERSION);

        @Override public ICronetEngineBuilder addPublicKeyPins(String host, Set<byte[]> pins, boolean subdomains, Date expiration) { return this; }
        @Override public ICronetEngineBuilder addQuicHint(String host, int port, int alternatePort) { return this; }
        @Override public ICronetEngineBuilder enableHttp2(boolean value) { return this; }
        @Override public ICronetEngineBuilder enableHttpCache(int cacheMode, long maxSize) { return this; }
        @Override public ICronetEngineBuilder enablePublicKeyPinningBypassForLocalTrustAnchors(boolean value) { return this; }
        @Override public ICronetEngineBuilder enableQuic(boolean value) { return this; }
        @Override public ICronetEngineBuilder enableSdch(boolean value) { return this; }
        @Override public ICronetEngineBuilder setExperimentalOptions(String options) { return this; }
        @Override public ICronetEngineBuilder setLibraryLoader(CronetEngine.Builder.LibraryLoader loader) { return this; }
        @Override public ICronetEngineBuilder setStoragePath(String path) { return this; }

        @Override
        public ICronetEngineBuilder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @Override
        public String getDefaultUserAgent() {
            return userAgent;
        }

        @Override
        public ExperimentalCronetEngine build() {
            return new Engine(userAgent);
        }
    }

    private static final class Engine extends ExperimentalCronetEngine {
        private final String userAgent;

        Engine(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public String getVersionString() {
            return "Cronet/" + VERSION;
        }

        @Override
        public void shutdown() { }

        @Override
        public void startNetLogToFile(String fileName, boolean logAll) {
            throw new UnsupportedOperationException("no net log here");
        }

        @Override
        public void stopNetLog() { }

        @Override
        public byte[] getGlobalMetricsDeltas() {
            return new byte[0];
        }

        @Override
        public URLConnection openConnection(URL url) throws java.io.IOException {
            URLConnection connection = url.openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            return connection;
        }

        @Override
        public URLStreamHandlerFactory createURLStreamHandlerFactory() {
            // The library's factory gives Cronet-backed handlers for http and https, while this
            // one answers null for every protocol.
            return protocol -> null; // the platform's own handlers
        }

        @Override
        public ExperimentalUrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
            throw new UnsupportedOperationException("no Cronet URL requests here");
        }

        @Override
        public ExperimentalBidirectionalStream.Builder newBidirectionalStreamBuilder(String url, BidirectionalStream.Callback callback, Executor executor) {
            throw new UnsupportedOperationException("no Cronet bidirectional streams here");
        }
    }
}
