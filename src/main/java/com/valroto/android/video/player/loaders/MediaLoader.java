package com.valroto.android.video.player.loaders;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * Fetches the metadata of one media item, by its id or by its full address, and reports the
 * {@link StreamMedia} built from it to the listener.
 */
public interface MediaLoader {

    void loadMediaById(@NonNull StreamMedia.MediaType mediaType, @NonNull String mediaId,
                       @NonNull MediaMetadataLoader.OnMediaMetadataLoadCompleteListener listener)
            throws IllegalArgumentException;

    void loadMediaByUrl(@NonNull String mediaUrl,
                        @NonNull MediaMetadataLoader.OnMediaMetadataLoadCompleteListener listener)
            throws IllegalArgumentException;
}
