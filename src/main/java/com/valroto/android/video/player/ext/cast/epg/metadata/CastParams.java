/*
 * Collects a receipt string and four parameter objects, then converts them in one call into a
 * ParcelableStreamCastParams that is returned as a StreamCastParams. Each nested object is
 * converted by its own method, and the results are passed in the same order as the constructor
 * arguments.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParams;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;

/**
 * Cast params that are converted into {@link StreamCastParams}.
 */
public class CastParams {
    private String iapReceipt;
    private CastParamsSource source;
    private CastParamsUtagData utag_data;
    private CastParamsAds ads;
    private final CastParamsHeartbeat castHeartbeat;

    public CastParams(
            final String iapReceipt,
            final CastParamsSource source,
            final CastParamsUtagData utag_data,
            final CastParamsAds ads,
            @NonNull final CastParamsHeartbeat castHeartbeat) {
        this.iapReceipt = iapReceipt;
        this.source = source;
        this.utag_data = utag_data;
        this.ads = ads;
        this.castHeartbeat = castHeartbeat;
    }

    /**
     * This method dereferences source, utag_data, ads and castHeartbeat. A null passed for any of
     * them to the constructor therefore throws a NullPointerException here, not at construction.
     * iapReceipt is passed through unchanged.
     */
    public StreamCastParams toStreamCastParams() {
        return new ParcelableStreamCastParams(
                iapReceipt,
                source.toStreamCastParamsSource(),
                utag_data.toStreamCastParamsUtagData(),
                ads.toStreamCastParamsAds(),
                castHeartbeat.toStreamCastParamsHeartbeat()
        );
    }
}
