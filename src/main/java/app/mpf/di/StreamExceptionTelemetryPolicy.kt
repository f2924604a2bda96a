/*
 * Subscribes to the view model's playback errors and logs each one as a verbose telemetry event
 * named after its error type, with the error message and an attribute map. The map always holds
 * the four exception entries. Media entries are added only when the exception carries stream
 * media, and tracking and additional-field entries only when each nested level is non-null.
 */
package app.mpf.di

import com.privoza.delta.common.policies.Policy
import com.valroto.android.video.player.args.StreamMedia
import loglevel.LogLevel
import telemetry.TelemetryProvider

class StreamExceptionTelemetryPolicy(
    private val viewModel: MpfWatchViewModel,
    private val telemetryProvider: TelemetryProvider
) : Policy {

    /**
     * Keys of the attribute map sent with every logged playback error.
     */
    companion object {
        internal const val EXCEPTION_EVENT_TYPE_KEY = "exceptionEventType"
        internal const val EXCEPTION_TYPE_KEY = "exceptionType"
        internal const val EXCEPTION_MESSAGE_KEY = "exceptionMessage"

        internal const val CUSTOM_ERROR_CODE_KEY = "customErrorCode"

        internal const val MEDIA_TYPE_KEY = "mediaType"
        internal const val MEDIA_CONTENT_TYPE_KEY = "mediaContentType"
        internal const val MEDIA_CONTENT_LENGTH_FORMAT_KEY = "mediaContentLengthFormat"
        internal const val MEDIA_FEED_KEY = "mediaFeed"
        internal const val MEDIA_AUTH_REQUIRED_KEY = "mediaAuthRequired"
        internal const val MEDIA_ASSET_CATEGORY_KEY = "mediaAssetCategory"
        internal const val MEDIA_NETWORK_KEY = "mediaNetwork"
        internal const val MEDIA_UID_KEY = "mediaUid"
        internal const val MEDIA_CONTENT_LENGTH_KEY = "mediaContentLength"
        internal const val MEDIA_HDR_SUPPORT_KEY = "mediaHdrSupport"
        internal const val MEDIA_PROGRAM_TYPE_KEY = "mediaProgramType"
        internal const val MEDIA_PROGRAM_KEY = "mediaProgram"
        internal const val MEDIA_TITLE_KEY = "mediaTitle"
    }

    /**
     * Returns whatever subscribe returns, so the caller owns the subscription's lifetime.
     */
    override fun apply() =
        viewModel.playbackErrors.subscribe { streamException ->
            val exceptionAttributes = collectExceptionAttributes(streamException)
            telemetryProvider.log(
                LogLevel.VERBOSE,
                streamException.errorType.name,
                streamException.errorMessage,
                exceptionAttributes
            )
        }

    private fun collectExceptionAttributes(streamException: StreamPlaybackException): MutableMap<String, Any?> {
        val exceptionAttributes = mutableMapOf<String, Any?>(
            EXCEPTION_EVENT_TYPE_KEY to streamException.errorType.eventType,
            EXCEPTION_TYPE_KEY to streamException.errorType.type,
            EXCEPTION_MESSAGE_KEY to streamException.errorMessage,

            CUSTOM_ERROR_CODE_KEY to streamException.position
        )

        streamException.streamMedia?.let {
            addMediaAttributes(exceptionAttributes, it)
        }
        return exceptionAttributes
    }

    private fun addMediaAttributes(
        exceptionAttributes: MutableMap<String, Any?>,
        streamMedia: StreamMedia
    ) {
        exceptionAttributes[MEDIA_TYPE_KEY] = if (streamMedia.isAudioOnly) "audio" else "video"
        // A null release type is written as an empty string rather than left out.
        exceptionAttributes[MEDIA_CONTENT_TYPE_KEY] = streamMedia.releaseType ?: ""

        streamMedia.videoType?.let {
            // A videoType equal to the API name of CLIP or DIGITAL_EXCLUSIVE gives "short-form",
            // and any other non-null value gives "long-form". A null videoType leaves the key
            // absent.
            exceptionAttributes[MEDIA_CONTENT_LENGTH_FORMAT_KEY] =
                if (it == ContentType.CLIP.apiName || it == ContentType.DIGITAL_EXCLUSIVE.apiName) {
                    "short-form"
                } else "long-form"
        }
        streamMedia.trackingData?.let {
            // Null string properties become empty strings, while authRequired is stored as it is.
            it.properties?.run {
                exceptionAttributes[MEDIA_FEED_KEY] = assetName ?: ""
                exceptionAttributes[MEDIA_AUTH_REQUIRED_KEY] = authRequired
                exceptionAttributes[MEDIA_ASSET_CATEGORY_KEY] = contentType ?: ""
                exceptionAttributes[MEDIA_NETWORK_KEY] = network ?: ""
                exceptionAttributes[MEDIA_UID_KEY] = uid ?: ""
                // For example, fields holding "duration" to 120 and no "title" add
                // mediaContentLength = 120 and no mediaTitle key.
                additionalFields?.run {
                    copyIfPresent(exceptionAttributes, MEDIA_CONTENT_LENGTH_KEY, this, "duration")
                    copyIfPresent(exceptionAttributes, MEDIA_HDR_SUPPORT_KEY, this, "hdrSupport")
                    copyIfPresent(exceptionAttributes, MEDIA_PROGRAM_TYPE_KEY, this, "programType")
                    copyIfPresent(exceptionAttributes, MEDIA_PROGRAM_KEY, this, "seriesName")
                    copyIfPresent(exceptionAttributes, MEDIA_TITLE_KEY, this, "title")
                }
            }
        }
    }

    private fun copyIfPresent(
        exceptionAttributes: MutableMap<String, Any?>,
        key: String,
        additionalFields: Map<String, Any?>,
        originKey: String
    ) {
        // A missing or null source value leaves the key unset instead of writing null.
        additionalFields[originKey]?.let { exceptionAttributes[key] = it }
    }
}
