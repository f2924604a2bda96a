package com.briridor.exoplayer;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Routes each request by URI: local file URIs go to a lazily created file source, everything else
 * goes to the upstream source. Only one underlying source is open at a time.
 */
public final class DefaultDataSource implements DataSource {

    /**
     * Every listener ever added is kept here so the file source, created later, receives the same
     * listeners as the upstream source.
     */
    private final List<TransferListener> transferListeners;
    private final DataSource upstreamSource;
    /** {@link DataSource} for local files, created on first use. */
    @Nullable private DataSource fileSource;
    @Nullable private DataSource currentSource;

    /**
     * Constructs a DefaultDataSource.
     *
     * @param context Context.
     * @param allowCrossProtocolRedirects True if cross-protocol redirects are allowed. False
     *     otherwise.
     */
    public DefaultDataSource(Context context, boolean allowCrossProtocolRedirects) {
        // Defaults to 8000 ms for both the connect and the read timeout.
        this(context, Util.getUserAgent(context, "virtuososdk"), 8000, 8000, allowCrossProtocolRedirects);
    }

    /**
     * Constructs a DefaultDataSource.
     *
     * @param context Context.
     * @param userAgent The User-Agent string that should be used when requesting remote data.
     * @param allowCrossProtocolRedirects True if cross-protocol redirects are allowed. False
     *     otherwise.
     */
    public DefaultDataSource(
            Context context, String userAgent, boolean allowCrossProtocolRedirects) {
        this(context, userAgent, 8000, 8000, allowCrossProtocolRedirects);
    }

    /**
     * Constructs a DefaultDataSource.
     *
     * @param context Context.
     * @param userAgent The User-Agent string that should be used when requesting remote data.
     * @param connectTimeoutMillis The connection timeout that should be used when requesting remote
     *     data, in milliseconds.
     * @param readTimeoutMillis The read timeout that should be used when requesting remote data, in
     *     milliseconds.
     * @param allowCrossProtocolRedirects True if cross-protocol redirects are allowed. False
     *     otherwise.
     */
    public DefaultDataSource(
            Context context,
            String userAgent,
            int connectTimeoutMillis,
            int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        this(
                context,
                new DefaultHttpDataSource(
                        userAgent,
                        connectTimeoutMillis,
                        readTimeoutMillis,
                        allowCrossProtocolRedirects,
                        /* defaultRequestProperties= */ null));
    }

    /**
     * Constructs a DefaultDataSource. Non-file requests will be delegated to {@code
     * baseDataSource}.
     *
     * @param context Context.
     * @param baseDataSource The {@link DataSource} to use for non-file requests.
     */
    public DefaultDataSource(Context context, DataSource baseDataSource) {
        // The returned context is discarded, so nothing from the context is held by this instance.
        context.getApplicationContext();
        this.upstreamSource = Assertions.checkNotNull(baseDataSource);
        transferListeners = new ArrayList<>();
    }

    /**
     * Created on first use; listeners added before creation are attached here, and listeners added
     * afterwards are attached by addTransferListener.
     */
    private DataSource getFileSource() {
        if (fileSource == null) {
            fileSource = new FileDataSource();
            addTransferListeners(fileSource);
        }
        return fileSource;
    }

    private void addTransferListeners(DataSource dataSource) {
        for (int i = 0; i < transferListeners.size(); i++) {
            dataSource.addTransferListener(transferListeners.get(i));
        }
    }

    private void addListenerIfPresent(@Nullable DataSource dataSource, TransferListener listener) {
        if (dataSource != null) {
            dataSource.addTransferListener(listener);
        }
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        Assertions.checkNotNull(transferListener);
        // The upstream source gets the listener at once; the file source gets it now only if it
        // already exists.
        upstreamSource.addTransferListener(transferListener);
        transferListeners.add(transferListener);
        addListenerIfPresent(fileSource, transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Calling open twice without close fails this check, because the first opened source would
        // otherwise be replaced and never closed.
        Assertions.checkState(currentSource == null);
        // Choose the correct source for the URI.
        dataSpec.uri.getScheme();
        // Any URI that is not a local file, including one with a null scheme if isLocalFileUri
        // rejects it, falls through to the upstream source.
        if (Util.isLocalFileUri(dataSpec.uri)) {
            currentSource = getFileSource();
        } else {
            currentSource = upstreamSource;
        }
        // Open the source and return.
        return currentSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        // Throws if called before open or after close.
        return Assertions.checkNotNull(currentSource).read(buffer, offset, readLength);
    }

    @Override
    @Nullable
    public Uri getUri() {
        // Returns null when nothing is open, so the URI is only meaningful between open and close.
        return currentSource == null ? null : currentSource.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // Returns an empty map rather than null when no source is open.
        return currentSource == null ? Collections.emptyMap() : currentSource.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        if (currentSource != null) {
            try {
                currentSource.close();
            } finally {
                // Cleared in finally so a failed close still lets the next open pass its state
                // check.
                currentSource = null;
            }
        }
    }
}
