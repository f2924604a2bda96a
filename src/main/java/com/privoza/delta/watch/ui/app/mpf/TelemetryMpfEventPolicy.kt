/*
 * Sends every error from the view model's error stream to telemetry as a verbose event, using the
 * error type's name as the event type and the error message as the event name. The attributes
 * start with the error's event, form, message and code. When the exception carries media, media
 * descriptors and tracking properties are added. apply returns the subscription, so events flow
 * only until the caller disposes it.
 */
package com.privoza.delta.watch.ui.app.mpf

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.policies.Policy
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import com.valroto.android.video.player.args.StreamMedia
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class TelemetryMpfEventPolicy @Inject constructor(
    private val viewModel: MpfWatchViewModel,
    private val telemetryProvider: TelemetryProvider
) : Policy {

    override fun apply(): Disposable {
        return viewModel.errors.subscribe { exception ->
                telemetryProvider.trackEvent(
                    verbosity = VelsaVioVerbosity.VERBOSE,
                    eventType = exception.errorType.name,
                    eventName = exception.errorMessage,
                    eventAttributes = getPlaybackLoadErrorAttributes(exception)
                )
            }
    }

    /**
     * Example: an exception whose streamMedia is null yields exactly the four base keys.
     */
    private fun getPlaybackLoadErrorAttributes(exception: StreamMediaException): Map<String, Any> {
        val attributes: MutableMap<String, Any> = mutableMapOf(
            Pair("exceptionEventType", exception.errorType.event),
            Pair("exceptionType", exception.errorType.form),
            Pair("exceptionMessage", exception.errorMessage),
            Pair("customErrorCode", exception.errorCode)
        )
        exception.streamMedia?.let { streamMedia ->
            populateMediaAttributes(attributes, streamMedia)
        }

        return attributes
    }

    private fun populateMediaAttributes(attributes: MutableMap<String, Any>, streamMedia: StreamMedia) {
        attributes["mediaType"] = if (streamMedia.isAudioOnly) SESSION_AUDIO_ONLY_TRUE else SESSION_AUDIO_ONLY_FALSE
        // A missing string field is stored as an empty string, so each of these keys is present
        // whenever its parent object exists.
        attributes["mediaContentType"] = streamMedia.releaseType ?: ""
        // Only clip and digitalExclusive count as short-form. Any other non-null type, including
        // an unknown one, is long-form. A null type adds no mediaContentLengthFormat key.
        streamMedia.videoType?.let {
            attributes["mediaContentLengthFormat"] =
                if (it == VideoType.CLIP.value
                    || it == VideoType.DIGITAL_EXCLUSIVE.value
                ) SESSION_CONTENT_LENGTH_FORMAT_SHORT
                else SESSION_CONTENT_LENGTH_FORMAT_LONG
        }
        // The property keys appear only when both trackingData and its properties are non-null.
        streamMedia.trackingData?.let { streamTrackingData ->
            streamTrackingData.properties?.let { properties ->
                attributes["mediaFeed"] = properties.assetName ?: ""
                // authRequired is stored as it is, with no fallback like the string fields next to
                // it.
                attributes["mediaAuthRequired"] = properties.authRequired
                attributes["mediaAssetCategory"] = properties.contentType ?: ""
                attributes["mediaNetwork"] = properties.network ?: ""
                attributes["mediaUid"] = properties.uid ?: ""
                // Each additional field is copied under its telemetry key only if present; for
                // example, a "seriesName" entry becomes mediaProgram, and an absent one adds no
                // key.
                properties.additionalFields?.let { additionalFields ->
                    populateAdditionalAttribute(attributes, "mediaContentLength", additionalFields, ATTR_DURATION)
                    populateAdditionalAttribute(attributes, "mediaHdrSupport", additionalFields, ATTR_HDR_SUPPORT)
                    populateAdditionalAttribute(attributes, "mediaProgramType", additionalFields, ATTR_PROGRAM_TYPE)
                    populateAdditionalAttribute(attributes, "mediaProgram", additionalFields, ATTR_SERIES_NAME)
                    populateAdditionalAttribute(attributes, "mediaTitle", additionalFields, ATTR_TITLE)
                }
            }
        }
    }

    private fun populateAdditionalAttribute(
        attributes: MutableMap<String, Any>,
        attributeKey: String,
        source: Map<String, Any>,
        sourceKey: String
    ) {
        // A missing or null source value is skipped, so the map never receives a null.
        source[sourceKey]?.let { sourceValue ->
            attributes[attributeKey] = sourceValue
        }
    }

    /**
     * Keys read from additionalFields, and the fixed strings written for mediaType and
     * mediaContentLengthFormat.
     */
    companion object {
        private const val ATTR_DURATION
                = "duration"

        private const val ATTR_HDR_SUPPORT
                = "hdrSupport"

        private const val ATTR_PROGRAM_TYPE
                = "programType"

        private const val ATTR_SERIES_NAME
                = "seriesName"

        private const val ATTR_TITLE
                = "title"

        private const val SESSION_AUDIO_ONLY_TRUE
                = "audio"

        private const val SESSION_AUDIO_ONLY_FALSE
                = "video"

        private const val SESSION_CONTENT_LENGTH_FORMAT_SHORT
                = "short-form"

        private const val SESSION_CONTENT_LENGTH_FORMAT_LONG
                = "long-form"
    }
}
