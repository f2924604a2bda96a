/*
 * Reports each error emitted by the watch view model's errors stream as a New Relic event named
 * after the error type's name. For each error it first builds an attribute map from the
 * exception's own fields. When stream media is attached, it then adds the media kind, a short-form
 * or long-form label, and tracking-property attributes. The map passes through filterNonNullValues
 * before it is tracked. apply starts the subscription and returns its Disposable, which the caller
 * must keep in order to stop reporting.
 */
package com.privoza.delta.watch.ui.app.mpf

import app.util6.filterNonNullValues
import com.privoza.delta.analytics.metrics.newrelic.NewRelicProvider
import com.privoza.delta.common.policies.Policy
import com.valroto.android.video.player.args.StreamMedia
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class NewRelicMpfEventPolicy @Inject constructor(
    private val viewModel: MpfWatchViewModel,
    private val newRelicProvider: NewRelicProvider
) : Policy {

    override fun apply(): Disposable =
        viewModel.errors
            .subscribe {
                val map: Map<String, Any?> = getPlaybackLoadErrorAttributes(it)
                newRelicProvider.trackEvent(it.errorType.name, it.errorMessage, map.filterNonNullValues())
            }

    private fun getPlaybackLoadErrorAttributes(exception: StreamMediaException): Map<String, Any?> {
        val map: MutableMap<String, Any?> = mutableMapOf(
            "exceptionEventType" to exception.errorType.event,
            "exceptionType" to exception.errorType.form,
            "exceptionMessage" to exception.errorMessage,
            "customErrorCode" to exception.errorCode
        )

        exception.streamMedia?.let {
            populateMediaAttributes(map, it)
        }
        return map
    }

    private fun populateMediaAttributes(attributes: MutableMap<String, Any?>, streamMedia: StreamMedia) {
        attributes["mediaType"] = if (streamMedia.isAudioOnly)
            SESSION_AUDIO_ONLY_TRUE else SESSION_AUDIO_ONLY_FALSE

        // A missing release type, feed, asset category, network or uid is stored as an empty
        // string rather than null, so these keys are present whenever their enclosing object
        // exists.
        attributes["mediaContentType"] = streamMedia.releaseType ?: ""
        streamMedia.videoType?.let {
            // Only the CLIP and DIGITAL_EXCLUSIVE values count as short-form; any other non-null
            // video type is long-form, and a null video type leaves this key out entirely.
            attributes["mediaContentLengthFormat"] =
                if (it == VideoType.CLIP.value || it == VideoType.DIGITAL_EXCLUSIVE.value) {
                    SESSION_CONTENT_LENGTH_FORMAT_SHORT
                } else {
                    SESSION_CONTENT_LENGTH_FORMAT_LONG
                }
        }
        streamMedia.trackingData?.let {
            it.properties?.let { properties ->
                attributes["mediaFeed"] = properties.assetName ?: ""
                attributes["mediaAuthRequired"] = properties.authRequired
                attributes["mediaAssetCategory"] = properties.contentType ?: ""
                attributes["mediaNetwork"] = properties.network ?: ""
                attributes["mediaUid"] = properties.uid ?: ""

                // The additional fields are copied only when present, so absent entries stay out
                // of the map instead of being blanked.
                properties.additionalFields?.let { fields ->
                    populateAdditionalAttribute(attributes, "mediaContentLength", fields, ATTR_DURATION)
                    populateAdditionalAttribute(attributes, "mediaHdrSupport", fields, ATTR_HDR_SUPPORT)
                    populateAdditionalAttribute(attributes, "mediaProgramType", fields, ATTR_PROGRAM_TYPE)
                    populateAdditionalAttribute(attributes, "mediaProgram", fields, ATTR_SERIES_NAME)
                    populateAdditionalAttribute(attributes, "mediaTitle", fields, ATTR_TITLE)
                }
            }
        }
    }

    /**
     * Copies source[sourceKey] under attributeKey only when that value is non-null; otherwise any
     * existing entry under attributeKey is left unchanged.
     */
    private fun populateAdditionalAttribute(attributes: MutableMap<String, Any?>, attributeKey: String, source: Map<String, Any?>, sourceKey: String) {
        source.get(sourceKey)?.let {
            attributes[attributeKey] = it
        }
    }

    companion object {
        private const val ATTR_DURATION = "duration"
        private const val ATTR_HDR_SUPPORT = "hdrSupport"
        private const val ATTR_PROGRAM_TYPE = "programType"
        private const val ATTR_SERIES_NAME = "seriesName"
        private const val ATTR_TITLE = "title"
        private const val SESSION_AUDIO_ONLY_TRUE = "audio"
        private const val SESSION_AUDIO_ONLY_FALSE = "video"
        private const val SESSION_CONTENT_LENGTH_FORMAT_SHORT = "short-form"
        private const val SESSION_CONTENT_LENGTH_FORMAT_LONG = "long-form"
    }
}
