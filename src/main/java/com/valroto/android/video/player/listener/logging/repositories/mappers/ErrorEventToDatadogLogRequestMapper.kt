/*
 * Converts a player ErrorEvent into a Datadog log request. map is the only entry point. It gathers
 * tags from the stream's tracking properties, the app's package info, Android Build fields and the
 * environment. It then adds a message built by getErrorInfoProperties from the event's throwable.
 * The object holds no state, so calls are independent of each other.
 */
package com.valroto.android.video.player.listener.logging.repositories.mappers

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.initializer.EnvironmentType
import com.valroto.android.video.player.listener.logging.dtos.network.request.DatadogLogRequestDto
import com.valroto.android.video.player.listener.logging.entities.AnalyticsLoggingProperties
import com.valroto.android.video.player.listener.logging.entities.ErrorInfoProperties
import com.valroto.android.video.player.listener.logging.utils.nullIfBlank
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource

internal object ErrorEventToDatadogLogRequestMapper {

    // Keeps only the version part before the "-" build suffix
    private fun getFormattedPlayerVersion(): String {
        val playerVersion = "5.9.29.1-release"
        val endString: String =
            playerVersion.substring(0, playerVersion.indexOf("-", 0, false))

        return "APF $endString"
    }

    private fun getErrorInfoProperties(errorEvent: ErrorEvent): ErrorInfoProperties {
        // With no throwable, only the event's error text is kept, with no stack trace or request
        // URL.
        val throwable = errorEvent.throwable ?: return ErrorInfoProperties(
            message = errorEvent.error
        )

        return try {
            if (throwable is PlaybackException) {
                val innerCause = throwable.cause

                // The error code is read only when the cause is an HttpDataSourceException; otherwise it
                // stays null.
                val errorCode = (innerCause as? HttpDataSource.HttpDataSourceException)?.dataSpec?.uri?.toString()

                val errorMessageFromCause = innerCause?.stackTraceToString()?.nullIfBlank()
                // Prefers the cause's stack trace. A missing or blank one falls back to the
                // PlaybackException's own trace.
                val errorInfo = errorMessageFromCause ?: throwable.stackTraceToString()
                ErrorInfoProperties(
                    requestUrl = errorCode,
                    exceptionStackTrace = errorInfo,
                    message = errorEvent.error
                )
            } else {
                // Non-playback throwables use the same cause-first fallback but never carry a
                // request URL.
                ErrorInfoProperties(
                    exceptionStackTrace = throwable.cause?.stackTraceToString()?.nullIfBlank()
                        ?: throwable.stackTraceToString(),
                    message = errorEvent.error
                )
            }
        } catch (exception: Exception) {
            // If building the properties throws, this exception's trace replaces the event's own
            // trace.
            ErrorInfoProperties(
                exceptionStackTrace = exception.stackTraceToString(),
                message = errorEvent.error
            )
        }
    }

    internal fun map(environmentType: EnvironmentType, errorEvent: ErrorEvent): DatadogLogRequestDto {
        val streamMedia = errorEvent.streamMedia
        val trackingData = streamMedia?.trackingData
        val trackingProperties = trackingData?.properties

        // appVersion stays null when the package name is null or the package lookup fails. The
        // failure is only logged.
        var appVersion: String? = null
        try {
            errorEvent.context.applicationInfo.packageName?.let { pkName ->
                appVersion = errorEvent.context.packageManager.getPackageInfo(pkName, 0).versionName
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            Log.e("DataDog", "Couldn't get appVersion info for datadog")
        }


        // liveRestart wins over live, so isLiveRestart true with isLive true gives "liveRestart".
        // Null or false flags give "vod".
        val assetPlaybackMode =
            if (streamMedia?.isLiveRestart == true) "liveRestart" else if (trackingProperties?.isLive == true) "live" else "vod"

        val formattedPlayerVersion = getFormattedPlayerVersion()

        // logType is "video" when the error text contains "Manifest" or "Segment"
        // (case-sensitive), otherwise "player". A null error counts as empty. isPip and retry
        // become the string "null" when streamMedia is null.
        val datadogTags: AnalyticsLoggingProperties = AnalyticsLoggingProperties(
            env = environmentType.type,
            appName = trackingProperties?.appName,
            appVersion = appVersion,
            platform = trackingProperties?.platform,
            playerVersion = formattedPlayerVersion,
            assetName = trackingProperties?.assetName,
            streamType = assetPlaybackMode,
            cdn =   trackingProperties?.cdn,
            pipeline = trackingProperties?.muxSubPropertyId,
            viewerId = trackingProperties?.muxViewerUserId,
            deviceName = Build.DEVICE,
            deviceModel = Build.MODEL,
            os = if (Build.BRAND == "amazon") "FireTV" else "Android",
            osv = Build.VERSION.RELEASE,
            drm = trackingProperties?.drm,
            region = trackingProperties?.region,
            logType = if ( errorEvent.error.orEmpty().contains("Manifest") || errorEvent.error.orEmpty().contains("Segment")) "video" else "player",
            epgListing = streamMedia?.id,
            sessionId = trackingProperties?.sessionID,
        isPip = streamMedia?.isPIPMode.toString(),
        contentType = trackingProperties?.contentType,
        retry = streamMedia?.isRetry.toString()
        )
        // The service name is always "err". Tag and message formatting are left to the entities'
        // datadogTags and datadogErrorMessage.
        val datadogRequestDto = DatadogLogRequestDto(
            ddTags = datadogTags.datadogTags,
            message = getErrorInfoProperties(errorEvent).datadogErrorMessage,
            service = "err"
        )

        return datadogRequestDto
    }
}
