/*
 * Turns a stream URL into an ExoPlayer MediaSource: a StreamMedia that carries a DRM license gets
 * a DASH source with Widevine protection, and any other gets an HLS source. The same data source
 * factory serves both paths.
 */
package com.valroto.android.video.player;

import android.net.Uri;

import com.valroto.android.video.player.args.StreamMedia;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.UUID;

public final class FoxMediaSource {

    private FoxMediaSource() {
    }

    public static MediaSource BuildMediaSource(DataSource.Factory dataSourceFactory, StreamMedia media, String url) {
        BaseMediaSource mediaSource;
        // A non-null license alone selects the DASH branch; the URL itself is not examined.
        if (media.getDRMLicense() != null) {

            // Assertions.checkNotNull fails fast if the platform gives no UUID for "widevine",
            // instead of building an item with a null scheme.
            UUID uuid = Assertions.checkNotNull(Util.getDrmUuid("widevine"));
            MediaItem.Builder builder =  new MediaItem.Builder();
            builder.setUri(Uri.parse(url));
            builder.setDrmUuid(uuid);
            builder.setDrmLicenseUri(media.getDRMLicense());
            builder.setDrmMultiSession(true);
            // The MPD mime type marks the item as DASH, matching the DashMediaSource built below.
            builder.setMimeType(MimeTypes.APPLICATION_MPD);

            MediaItem mediaItem = builder.build();
            MediaItem.DrmConfiguration drmConfiguration = Assertions.checkNotNull(mediaItem.localConfiguration).drmConfiguration;
            mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

        } else {
            // With chunkless preparation off, the HLS source loads media chunks while preparing so
            // it can learn the stream formats, instead of relying on playlist attributes alone.
            HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(false);

            mediaSource = hlsMediaSourceFactory.createMediaSource(
                    new MediaItem.Builder()
                            .setUri(Uri.parse(url))
                            .build());

        }

        return mediaSource;

    }
}
