package com.valroto.android.video.player.analytics;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

/**
 * Turns a player error into the message the player shows. The first element of the pair is the
 * error code of the exception, the second the message.
 */
public class FoxPlayerErrorMessageProvider implements ErrorMessageProvider<PlaybackException> {

    @NonNull
    @Override
    public Pair<Integer, String> getErrorMessage(@NonNull PlaybackException e) {
        String errorString = e.getMessage() != null ? e.getMessage() : e.getErrorCodeName();
        if (e instanceof ExoPlaybackException
                && ((ExoPlaybackException) e).type == ExoPlaybackException.TYPE_RENDERER) {
            final Exception cause = ((ExoPlaybackException) e).getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures: without a decoder the message
                // tells whether querying failed, a secure decoder is missing or there is no
                // decoder for the mime type at all.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                if (decoderInitializationException.codecInfo == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = "Unable to query device decoders";
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString = "This device does not provide a secure decoder for "
                                + decoderInitializationException.mimeType;
                    } else {
                        errorString = "This device does not provide a decoder for "
                                + decoderInitializationException.mimeType;
                    }
                } else {
                    errorString = "Unable to instantiate decoder " + decoderInitializationException.codecInfo.name;
                }
            }
        }
        return Pair.create(e.errorCode, errorString);
    }
}
