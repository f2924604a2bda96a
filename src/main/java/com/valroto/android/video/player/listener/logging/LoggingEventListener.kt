/*
 * Sends player log requests and load and playback errors to DataDog. onLogToDataDog and the two
 * load-error callbacks run synchronously: they build a LoggingUtils record carrying the host app's
 * version name and pass it to the DataDogLogger made from the API key. onPlaybackError instead
 * launches a coroutine that runs DatadogLoggingUseCaseImpl with the key, the event and the
 * environment type. Each callback catches any Exception and only writes it to the Android log.
 * Parceling depends on writeToParcel and the private Parcel constructor keeping the same field
 * order.
 */
package com.valroto.android.video.player.listener.logging

import android.content.Context
import android.content.pm.PackageManager
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.valroto.android.video.player.DataDogEventLogger
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.initializer.EnvironmentType
import com.valroto.android.video.player.listener.logging.usecases.DatadogLoggingUseCase
import com.valroto.android.video.player.listener.logging.usecases.DatadogLoggingUseCaseImpl
import com.valroto.android.video.player.listener.logging.utils.DataDogLoggingUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Parcelable so it can travel in a Bundle or Intent. The DataDog API key and the environment type
 * both survive parceling.
 */
class LoggingEventListener : ParcelableEventListener, DataDogEventLogger {

    /**
     * Only onPlaybackError sends this; after unparceling it is UNKNOWN when the stored name was
     * null.
     */
    private var environmentType: EnvironmentType
    /**
     * Nullable because Parcel.readString can return null; a null key makes onPlaybackError do
     * nothing, while the synchronous paths still build their logger from it.
     */
    private val dataDogApiKey: String?
    private val logger: Logger

    constructor(dataDogApiKey: String, environmentType: EnvironmentType) : super() {
        this.dataDogApiKey = dataDogApiKey
        this.environmentType = environmentType
        logger = DataDogLogger(dataDogApiKey)
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them: the API key, then the environment type.
     */
    private constructor(parcel: Parcel) : super() {
        dataDogApiKey = parcel.readString()
        // A name that matches no EnvironmentType constant makes valueOf throw here, so the
        // listener is not created.
        environmentType = parcel.readString()?.let { EnvironmentType.valueOf(it) } ?: EnvironmentType.UNKNOWN
        logger = DataDogLogger(dataDogApiKey)
    }

    override fun onLogToDataDog(context: Context, streamMedia: StreamMedia, details: String) {
        try {
            val contentInfo = createContentInfo(context, streamMedia, details)
            // No debug logger accompanies a plain log request, unlike the error callbacks.
            logger.logEvent(contentInfo, null)
        } catch (exception: Exception) {
            Log.w("DataDog", "LoggingEventListener::onLogToDataDog -> There was an issue attempting to log DataDog data")
        }
    }

    override fun onPlaybackLoadError(errorEvent: ErrorEvent) {
        try {
            // Any error containing "SEL", for example "xSELy", is tagged "selector" and everything
            // else "preplay". A null error or streamMedia throws NullPointerException, which the
            // catch below absorbs, so nothing is logged.
            val tag = if (errorEvent.error!!.contains("SEL")) "selector" else "preplay"
            val contentInfo = createContentInfo(errorEvent.context, errorEvent.streamMedia!!, tag, errorEvent.error!!, null)
            logger.logEvent(contentInfo, errorEvent.debugLogger)
            Log.d("DataDog","Error: ${errorEvent.error}")
        } catch (exception: Exception) {
            Log.w("DataDog", "LoggingEventListener::onPlaybackLoadError -> There was an issue attempting to log DataDog data")
        }
    }

    override fun onMetadataLoadError(errorEvent: ErrorEvent) {
        try {
            // Metadata failures always use the fixed tag "api" and no error details.
            val contentInfo = createContentInfo(errorEvent.context, errorEvent.streamMedia!!, "api", errorEvent.error!!, null)
            logger.logEvent(contentInfo, errorEvent.debugLogger)
            Log.d("DataDog","Metadata Load Error: ${errorEvent.error}")
        } catch (exception: Exception) {
            Log.w("DataDog", "LoggingEventListener::onMetadataLoadError -> There was an issue attempting to log DataDog data")
        }
    }

    override fun onPlaybackError(errorEvent: ErrorEvent) {
        try {
            dataDogApiKey?.let { datadogApiKey ->
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        // A failure returned by execute goes to onFailure, while a thrown one
                        // reaches the catch below; both produce the same error log.
                        DatadogLoggingUseCaseImpl().execute(
                            DatadogLoggingUseCase.Input(
                                datadogApiKey,
                                errorEvent,
                                environmentType
                            )
                        ).onSuccess {
                            DataDogLoggingUtils.logDebug("Datadog logging successful || Error: ${errorEvent.error}")
                        }.onFailure {
                            DataDogLoggingUtils.logError("Datadog logging failed || ${it.stackTraceToString()}")
                        }
                    } catch (exception: Exception) {
                        DataDogLoggingUtils.logError("Datadog logging failed || ${exception.stackTraceToString()}")
                    }
                }
            }
        } catch (exception: Exception) {
            DataDogLoggingUtils.logError("Datadog logging failed || ${exception.stackTraceToString()}")
        }
    }

    /**
     * Falls back to "n/a" as the version name when the package manager is missing, versionName is
     * null, or the package cannot be found.
     */
    private fun createContentInfo(
        context: Context,
        streamMedia: StreamMedia,
        details: String
    ): LoggingUtils {
        // Stays "n/a" when there is no package manager or the lookup throws NameNotFoundException.
        var versionName = "n/a"
        try {
            // Without applicationInfo the lookup runs on the name "n/a", which normally throws
            // NameNotFoundException and leaves the default.
            val packageName = context.applicationInfo?.packageName ?: "n/a"
            if (context.packageManager != null) {
                versionName = context.packageManager.getPackageInfo(packageName, 0).versionName ?: "n/a"
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            Log.e("DataDog", "LoggingEventListener::createContentInfo(Context, StreamMedia, String) -> There was an issue attempting to create the content info")
        }
        return LoggingUtils(versionName, streamMedia, details)
    }

    private fun createContentInfo(
            context: Context,
            streamMedia: StreamMedia,
            tag: String,
            error: String,
            errorDetails: String?
    ): LoggingUtils {
        val versionName = try {
            val packageName = context.applicationInfo?.packageName ?: "n/a"
            // Works like the other overload: a missing package manager, a null versionName or a
            // failed lookup all give "n/a".
            context.packageManager?.let { packageManager -> packageManager.getPackageInfo(packageName, 0).versionName ?: "n/a" } ?: "n/a"
        } catch (exception: PackageManager.NameNotFoundException) {
            Log.e("DataDog", "LoggingEventListener::createContentInfo(Context, StreamMedia, boolean, String) -> There was an issue attempting to create the content info")
            "n/a"
        }
        // This overload keeps tag, error and errorDetails separate, while the other one passes a
        // single details string.
        return LoggingUtils(versionName, streamMedia, tag, error, errorDetails)
    }

    override fun describeContents(): Int {
        // The parcel holds only two strings and no file descriptors, so there are no special
        // contents to flag.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order must match the Parcel constructor: the key first, then the environment name.
        parcel.writeString(dataDogApiKey)
        parcel.writeString(environmentType.name)
    }


    /**
     * Android locates a Parcelable's creator through the static field named CREATOR, so the
     * companion must keep this name.
     */
    companion object CREATOR : Parcelable.Creator<LoggingEventListener> {
        override fun createFromParcel(parcel: Parcel): LoggingEventListener {
            return LoggingEventListener(parcel)
        }

        override fun newArray(size: Int): Array<LoggingEventListener?> {
            return arrayOfNulls(size)
        }
    }
}
