/*
 * Routes each open to one of two delegates: URIs accepted by NumberUtils.isHttpUri go to a lazily
 * created CacheDataSink, and all others go to the default source. The chosen delegate is held as
 * activeSource, and read and getResponseHeaders forward to it until close clears it. Registered
 * listeners are kept in a list so that the sink, which may be created later, still receives every
 * one of them. Each open must be followed by close before the next open.
 */
package app.datasource;

import android.content.Context;

import androidx.appcompat.app.a0_2;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import upstream.CacheDataSink;
import upstream.DataSource;
import upstream.DataSourceException;
import upstream.DataSpec;
import upstream.TransferListener;

import util.Assertions;
import util.NumberUtils;

public final class CachingDataSource implements DataSource {
    private DataSource activeSource;
    private DataSource cacheSink;
    private final Context appContext;
    private final DataSource defaultSource;
    private final List listeners;

    public CachingDataSource(Context context, boolean z) {
        // Uses a user agent built from the context with "virtuososdk", and 8000 for both int
        // parameters.
        this(context, NumberUtils.getUserAgent(context, "virtuososdk"), 8000, 8000, z);
    }

    public CachingDataSource(Context context, String str, int i, int i2, boolean z) {
        this(context, new DefaultHttpDataSource(str, i, i2, z, null));
    }

    public CachingDataSource(Context context, DataSource dataSource) {
        this.appContext = context.getApplicationContext();
        // A null delegate fails here at construction rather than on the first open.
        this.defaultSource = (DataSource) Assertions.checkNotNull(dataSource);
        this.listeners = new ArrayList();
    }

    private void attachListener(DataSource source, TransferListener listener) {
        if (source != null) source.addTransferListener(listener);
    }

    private void notifyInitialized(DataSource source) {
        for (int i = 0; i < listeners.size(); i++) {
            a0_2.a(listeners.get(i));
            source.addTransferListener((TransferListener) listeners.get(i));
        }
    }

    /**
     * The sink is built at most once. On creation it is given every listener registered so far.
     */
    private DataSource getCacheSink() {
        if (cacheSink == null) {
            cacheSink = new CacheDataSink();
            notifyInitialized(cacheSink);
        }
        return cacheSink;
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        Assertions.checkNotNull(listener);
        // The default source receives the listener at once. The list keeps it for a sink that does
        // not exist yet, and an existing sink gets it on the next line, so the sink receives each
        // listener exactly once.
        defaultSource.addTransferListener(listener);
        listeners.add(listener);
        attachListener(cacheSink, listener);
    }

    @Override
    public void close() throws CacheDataSink.CacheDataSinkException, DataSourceException {
        if (activeSource != null) {
            try {
                activeSource.close();
            } finally {
                // Clearing in finally means a close that throws still leaves the data source ready
                // for a new open.
                activeSource = null;
            }
        }
    }

    @Override
    public Map getResponseHeaders() {
        return this.activeSource == null ? Collections.emptyMap() : this.activeSource.getResponseHeaders();
    }

    @Override
    public long open(DataSpec dataSpec) throws CacheDataSink.CacheDataSinkException {
        boolean z = true;
        if (this.activeSource != null) {
            z = false;
        }
        // Fails if a source is still active, so a second open without close is rejected.
        Assertions.checkState(z);
        dataSpec.uri.getScheme();
        if (NumberUtils.isHttpUri(dataSpec.uri)) {
            this.activeSource = getCacheSink();
        } else {
            this.activeSource = this.defaultSource;
        }
        // Returns whatever the chosen delegate's open returns.
        return this.activeSource.open(dataSpec);
    }

    @Override
    public int read(byte[] bArr, int i, int i2) throws EOFException, InterruptedIOException, CacheDataSink.CacheDataSinkException, DataSourceException {
        // Calling read before open or after close fails the null check.
        return ((DataSource) Assertions.checkNotNull(this.activeSource)).read(bArr, i, i2);
    }
}
