/*
 * Loads a build-time settings record from a classpath resource once and exposes its values as
 * read-only fields, falling back to defaults when the resource is missing or unreadable. Every
 * field below is computed from appDataProto when the object is initialized, so the resource is
 * read at that moment rather than when a single field is first used.
 */
package app.tracking

import app.config.ConfigLogLevel
import app.logging4.LogLevel
import app.logging4.Logger2
import io.heap.autocapture.proto.BuildtimeDataProtos.AppData
import io.heap.core.Options
import java.io.IOException
import java.net.URI

object BuildtimeAppData {

    /**
     * The return@lazy sits inside use, so the stream is closed on success; a missing resource or
     * an IOException is logged and falls through to AppData.n() as the default record.
     */
    private val appDataProto: AppData by lazy {
        val inputStream = javaClass.getResourceAsStream("/com/heapanalytics/android/config/heap_app_data.pbtxt")
        if (inputStream != null) {
            inputStream.use {
                try {
                    return@lazy AppData.t(it)
                } catch (e: IOException) {
                    Logger2.error("Failed to load app data injected during Gradle build.")
                }
            }
        } else {
            Logger2.error("Could not find app data file. Was the Heap Gradle plugin applied?")
        }
        Logger2.error("Heap could not load app data. Using default app data settings.")
        AppData.n()
    }

    val autoInitEnabled: Boolean = appDataProto.j()
    val autoInitEnvId: String? = appDataProto.k().k().takeIf { it.isNotEmpty() }
    /**
     * An empty string means no override, so the URI from a fresh Options instance is used; a
     * non-empty but malformed value makes URI.create throw during object initialization.
     */
    private val baseUri: URI = appDataProto.l().k().takeIf { it.isNotEmpty() }?.let { URI.create(appDataProto.l().k()) } ?: Options().a()
    /**
     * Any value outside the six listed levels maps to INFO.
     */
    val logLevel: LogLevel = when (appDataProto.q()) {
        ConfigLogLevel.NONE -> LogLevel.NONE
        ConfigLogLevel.ERROR -> LogLevel.ERROR
        ConfigLogLevel.WARN -> LogLevel.WARN
        ConfigLogLevel.INFO -> LogLevel.INFO
        ConfigLogLevel.DEBUG -> LogLevel.DEBUG
        ConfigLogLevel.TRACE -> LogLevel.TRACE
        else -> LogLevel.INFO
    }
    private val uploadInterval: Double = if (appDataProto.s()) appDataProto.r().k() else Options().e()
    val captureAdvertiserId: Boolean = appDataProto.m()
    val disableTextCapture: Boolean = appDataProto.o()
    private val extPropEnabled: Boolean = appDataProto.p()

    override fun toString(): String {
        Logger2.debug("raw proto = ${appDataProto}")

        return "BuildtimeAppData(" +
                "autoInitEnabled = $autoInitEnabled; " +
                "autoInitEnvId = $autoInitEnvId; " +
                "baseUri = $baseUri; " +
                "logLevel = $logLevel; " +
                "uploadInterval = $uploadInterval; " +
                "captureAdvertiserId = $captureAdvertiserId; " +
                "disableTextCapture = $disableTextCapture; " +
                "extPropEnabled = $extPropEnabled" +
                ")"
    }
}
