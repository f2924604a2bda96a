/*
 * Pairs a preplay response model with the HttpUrl stored alongside it.
 */
package playback.preplay

import com.privoza.delta.videoplayer.model.vdms.PreplayResponse
import okhttp3.HttpUrl

data class CompletedPreplayResponse(
    val preplayUrl: HttpUrl,
    val preplayResponse: PreplayResponse
)
