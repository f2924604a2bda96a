package com.privoza.delta.videoplayer.mpf

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import io.reactivex.SingleEmitter

/**
 * Internal class that will forward the loader callbacks to the emitter.
 *
 * @param emitter the emitter the com.valroto.android.video.player.loaders.MediaMetadataLoader.OnMediaMetadataLoadCompleteListener callbacks should push through.
 */
internal class MetadataCallbackAdapter(private val emitter: SingleEmitter<StreamMedia>)
    : MediaMetadataLoader.OnMediaMetadataLoadCompleteListener {

    override fun onMediaMetadataLoadSuccess(streamMedia: StreamMedia) {
        emitter.onSuccess(streamMedia)
    }

    override fun onMediaMetadataLoadFailure(errorCode: Int, errorDescription: String, isFatal: Boolean, throwable: Throwable?) {
        if (isFatal) {
            val error = throwable ?: MpfPlayerException(errorDescription)
            emitter.onError(error)
        }
    }

}
