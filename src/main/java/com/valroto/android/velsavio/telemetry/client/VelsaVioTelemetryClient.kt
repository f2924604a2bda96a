/*
 * Builds one Datadog SDK instance when the object is constructed and routes the telemetry
 * interface's calls to it. Logs, tags and attributes go through an optional Datadog Logger, errors
 * and attributes go to the RUM monitor, and consent and user info go to the SDK itself. Most calls
 * that reach the SDK pass through doIfInitialized, which runs them only when the tracker is
 * DataDog and the SDK instance is live; otherwise it logs a warning and the call returns false or
 * does nothing. The logger is shared state: disableFeature moves it into disabledLogger and
 * enableFeature puts it back, so logger-based calls skip silently in between. The event-tracking
 * update methods are not gated; they change the stored configuration and forward to the optional
 * AnalyticsClient.
 */
package com.valroto.android.velsavio.telemetry.client

import android.content.Context
import android.util.Log

import com.datadog.android.Datadog
import com.datadog.android.api.SdkCore
import com.datadog.android.log.Logger
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.trace.AndroidTracer
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration

import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.telemetry.adapters.adapt
import com.valroto.android.velsavio.telemetry.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.telemetry.configuration.TelemetryTrackingConfiguration
import com.valroto.android.velsavio.telemetry.enums.Enum
import com.valroto.android.velsavio.telemetry.enums.Tracker
import com.valroto.android.velsavio.telemetry.interfaces.VelsaVioEventListener
import com.valroto.android.velsavio.telemetry.models.DatadogTrackingConsent
import com.valroto.android.velsavio.telemetry.models.VelsaVioHttpTransaction

import io.opentracing.util.GlobalTracer

import java.util.Date

import okhttp3.OkHttpClient

/**
 * Constructing this class initializes the SDK right away, so construction throws unless
 * clientConfiguration carries both Datadog credentials and a Datadog configuration.
 */
public class VelsaVioTelemetryClient internal constructor(
    private val context: Context,
    internal var clientConfiguration: TelemetryTrackingConfiguration = TelemetryTrackingConfiguration(),
    internal val tracker: Tracker,
    internal var eventTrackingConfiguration: EventTrackingConfiguration,
    internal var analyticsClient: AnalyticsClient? = null,
) : VelsaVioTelemetryInterface {

    /**
     * Set only after Datadog.initialize returns a non-null instance; isInitialized checks this
     * lateinit before using it, so gated calls made before a failed setup log a warning instead of
     * throwing UninitializedPropertyAccessException.
     */
    lateinit var datadogSDK: SdkCore

    /**
     * Stays null when logsEnabled is false and while a feature is disabled; every use goes through
     * ?., so logging, tag and attribute calls then do nothing but still report true.
     */
    private var logger: Logger? = null

    /**
     * Holds the logger taken away by disableFeature so enableFeature can restore the same
     * instance.
     */
    private var disabledLogger: Logger? = null

    private var velsaVioEventListener: VelsaVioEventListener? = null

    /**
     * Gate for SDK work: the action runs only if tracker is Tracker.DataDog and isInitialized() is
     * true. Callers set their result flag inside the action, so a skipped action leaves them
     * returning false.
     */
    private fun doIfInitialized(analytics: Enum.AnalyticTools, action: () -> Unit) {
        if (tracker == Tracker.DataDog && isInitialized()) {
            action()
        } else {
            Log.w(
                "Telemetry SDK",
                "Failed to perform action. The initialized analytics service and Tracker (Tracker.DataDog) you have configured does not match the method you are calling. Make sure that you are calling methods supported by Datadog."
            )
        }
    }

    /**
     * The logger fields are declared above this block; Kotlin runs property initializers and init
     * blocks in source order, so the loggers assigned here are not reset to null afterwards.
     */
    init {
        initializeDatadogTracker()
    }


    private fun initializeDatadogTracker() {
        // Get DatadogCredentials and DatadogConfiguration.
        val datadogCredentials = clientConfiguration.datadogCredentials ?: throw RuntimeException("Failed to initialize `VelsaVioTelemetryTrackingConfiguration`. You need to initialize `DatadogCredentials`. @see com.valroto.android.velsavio.telemetry.models.DatadogCredentials")
        // Both checks throw before any SDK call, so a missing credentials or configuration object
        // leaves nothing half-initialized.
        val datadogConfiguration = clientConfiguration.datadogConfiguration ?: throw RuntimeException("Failed to initialize `VelsaVioTelemetryTrackingConfiguration`. You need to initialize `DatadogConfiguration`. @see com.valroto.android.velsavio.telemetry.models.DatadogConfiguration.")

        // Initialize Datadog.
        val sdkInstanceName = datadogConfiguration.sdkInstanceName
        val applicationContext = context.applicationContext
        // The named instance lets several SDK cores coexist; the same sdkInstanceName is looked up
        // again in isInitialized. The adapt overloads convert the local configuration, credentials
        // and consent models into SDK types.
        val datadogSDK = Datadog.initialize(
            sdkInstanceName,
            applicationContext,
            adapt(datadogConfiguration, datadogCredentials),
            adapt(clientConfiguration.datadogTrackingConsent)
        )

        // Datadog.initialize returns null when it cannot create the instance; that is turned into
        // an exception so the object never exists without an SDK.
        if (datadogSDK == null) {
            throw IllegalArgumentException("Failed to initialize Datadog.")
        }

        // The local val shadows the property, so the explicit this is what stores the instance for
        // every later call.
        this.datadogSDK = datadogSDK

        // Register Datadog Logs.
        if (datadogConfiguration.logsEnabled) {
            // The Logs feature is enabled on this same instance before a Logger is built against
            // it; with logsEnabled false the logger stays null.
            Logs.enable(
                LogsConfiguration.Builder().build(),
                this.datadogSDK
            )

            // Initialize Datadog Logger.
            val datadogLoggerConfiguration = clientConfiguration.datadogLoggerConfiguration
            val loggerBuilder = Logger.Builder(this.datadogSDK)

            // Name and service are set only when configured; otherwise the builder keeps its own
            // defaults.
            datadogLoggerConfiguration.loggerName?.let { loggerBuilder.setName(it) }
            datadogLoggerConfiguration.serviceName?.let { loggerBuilder.setService(it) }
            this.logger = loggerBuilder
                .setBundleWithRumEnabled(datadogLoggerConfiguration.bundleWithRumEnabled)
                .setBundleWithTraceEnabled(datadogLoggerConfiguration.bundleWithTraceEnabled)
                .setLogcatLogsEnabled(datadogLoggerConfiguration.logcatLogsEnabled)
                .setRemoteSampleRate(datadogLoggerConfiguration.sampleRate)
                .setNetworkInfoEnabled(datadogLoggerConfiguration.networkInfoEnabled)
                .build()
        }

        // Registry Datadog Trace.
        if (datadogConfiguration.tracesEnabled) {
            // The tracer is registered only if no global tracer exists yet; if one is already
            // registered, it stays in place and this one is not installed.
            Trace.enable(
                TraceConfiguration.Builder().build(),
                this.datadogSDK
            )
            // Register the tracer globally.
            GlobalTracer.registerIfAbsent(
                AndroidTracer.Builder(this.datadogSDK)
                    .build()
            )
        }

        // Register Datadog Rum.
        if (datadogConfiguration.rumEnabled) {
            // RUM needs the rumApplicationId from the credentials; the session sample rate comes
            // from the configuration.
            Rum.enable(
                RumConfiguration.Builder(
                    datadogCredentials.rumApplicationId
                )
                    .setSessionSampleRate(datadogConfiguration.sampleRumSessions)
                    .build(),
                this.datadogSDK
            )
        }
    }


    /**
     * Merges into one map in a fixed order: caller attributes first, then the transaction's own
     * fields, then params. A later key overwrites an earlier one, so attributes {"url": "a"} with
     * transaction url "b" logs url "b", and a params entry "url" would win over both.
     */
    private fun trackHttpTransaction(
        velsaVioHttpTransaction: VelsaVioHttpTransaction,
        attributes: Map<String, Any> = mutableMapOf(),
    ) {
        val map = HashMap<String, Any>()
        if (attributes.isNotEmpty()) {
            map.putAll(attributes)
        }
        if (velsaVioHttpTransaction.url.isNotEmpty()) {
            map["url"] = velsaVioHttpTransaction.url
        }
        if (velsaVioHttpTransaction.httpMethod.isNotEmpty()) {
            map["http_method"] = velsaVioHttpTransaction.httpMethod
        }
        // Zero means unset here, so a real start time, status code or byte count of 0 is left out
        // of the map instead of logged.
        if (velsaVioHttpTransaction.startTimeMs != 0L) {
            map["start_time_ms"] = velsaVioHttpTransaction.startTimeMs
        }
        if (velsaVioHttpTransaction.endTimeMs != 0L) {
            map["end_time_ms"] = velsaVioHttpTransaction.endTimeMs
        }
        if ((velsaVioHttpTransaction.message ?: "").isNotEmpty()) {
            map["message"] = velsaVioHttpTransaction.message.toString()
        }
        if (velsaVioHttpTransaction.statusCode != 0) {
            map["status_code"] = velsaVioHttpTransaction.statusCode
        }
        if (velsaVioHttpTransaction.bytesSent != 0L) {
            map["bytes_sent"] = velsaVioHttpTransaction.bytesSent
        }
        if (velsaVioHttpTransaction.bytesReceived != 0L) {
            map["bytes_received"] = velsaVioHttpTransaction.bytesReceived
        }
        if ((velsaVioHttpTransaction.responseBody ?: "").isNotEmpty()) {
            map["response_body"] = velsaVioHttpTransaction.responseBody.toString()
        }
        if (velsaVioHttpTransaction.params.isNotEmpty()) {
            map.putAll(velsaVioHttpTransaction.params)
        }

        // The transaction's verbosity picks the log level; a null message is logged as an empty
        // string while the fields still travel as attributes.
        logger?.log(
            adapt(velsaVioHttpTransaction.verbosity),
            velsaVioHttpTransaction.message ?: "",
            null,
            map
        )
    }

    /**
     * Sends a metric as a log line whose message is the metric name, with every argument as an
     * attribute; the unit enums go in as objects, not strings.
     */
    private fun trackRecordMetric(
        verbosity: Enum.VelsaVioVerbosity,
        name: String,
        category: String,
        count: Int,
        totalValue: Double,
        exclusiveValue: Double,
        countUnit: Enum.VelsaVioMetricUnit,
        valueUnit: Enum.VelsaVioMetricUnit,
    ) {
        val map = HashMap<String, Any>()

        map["name"] = name
        map["category"] = category
        map["count"] = count
        map["total_value"] = totalValue
        map["exclusive_value"] = exclusiveValue
        map["count_unit"] = countUnit
        map["value_unit"] = valueUnit

        logger?.log(
            adapt(verbosity),
            name,
            null,
            map
        )
    }

    // Common methods.

    public override fun setUserId(
        id: String?,
        name: String?,
        email: String?,
        extraInfo: Map<String, Any>
    ): Boolean {
        var result = false
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            // Inside apply, this is the SdkCore, so the last argument binds the user info to this
            // client's instance, not the default one.
            this.datadogSDK.apply {
                Datadog.setUserInfo(
                    id,
                    name,
                    email,
                    extraInfo,
                    this
                )
            }
            result = true
        }
        return result
    }

    public override fun noticeHttpTransaction(httpTransaction: VelsaVioHttpTransaction) {
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            this.trackHttpTransaction(httpTransaction)
        }
    }

    /**
     * Same path as noticeHttpTransaction, except that the caller's attributes are merged in first
     * and can be overwritten by transaction fields or params.
     */
    public override fun noticeHttpTransactionFailure(
        httpTransaction: VelsaVioHttpTransaction,
        attributes: Map<String, Any>,
    ) {
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            this.trackHttpTransaction(httpTransaction, attributes)
        }
    }

    public override fun recordHandledException(
        exception: Exception,
        siteLocation: String?,
        errorMessage: String?,
        attributes: Map<String, Any>,
    ): Boolean {
        var result = false
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            // Caller attributes are added last, so a caller key "site-location" replaces the
            // siteLocation argument. Null or empty siteLocation and errorMessage are left out.
            val attributesMap = mutableMapOf<String, Any>().apply {
                if (!siteLocation.isNullOrEmpty()) put("site-location", siteLocation)
                if (!errorMessage.isNullOrEmpty()) put("user-error-message", errorMessage)
                putAll(attributes)
            }

            // Reported to RUM, not the logger, so it works even while the logger is disabled; a
            // null errorMessage becomes an empty message.
            GlobalRumMonitor.get(datadogSDK).addError(
                errorMessage ?: "",
                RumErrorSource.SOURCE,
                exception,
                attributesMap
            )

            result = true
        }
        return result
    }

    public override fun recordMetric(
        verbosity: Enum.VelsaVioVerbosity,
        name: String,
        category: String,
        count: Int,
        totalValue: Double,
        exclusiveValue: Double,
        countUnit: Enum.VelsaVioMetricUnit,
        valueUnit: Enum.VelsaVioMetricUnit,
    ) {
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            this.trackRecordMetric(
                verbosity, name, category, count, totalValue, exclusiveValue, countUnit, valueUnit
            )
        }
    }

    public override fun recordScreen(
        verbosity: Enum.VelsaVioVerbosity,
        siteLocation: String,
        attributes: Map<String, Any>,
    ): Boolean {
        var result = false

        // Built before the gate, and here site-location is put after the caller attributes, so the
        // argument wins over a caller key of the same name.
        val attributesMap = attributes.toMutableMap().apply {
            put("site-location", siteLocation)
        }

        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            logger?.log(
                adapt(verbosity),
                siteLocation,
                null,
                attributesMap
            )
            result = true
        }

        return result
    }

    public override fun addAttribute(key: String, value: Any): Boolean {
        var result = false
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            // Logger.addAttribute is overloaded per type, and each branch smart-casts value to
            // pick the matching overload. A value of any other type, such as a List, skips the
            // logger.
            when (value) {
                is String -> {
                    logger?.addAttribute(key, value)
                }
                is Boolean -> {
                    logger?.addAttribute(key, value)
                }
                is Int -> {
                    logger?.addAttribute(key, value)
                }
                is Long -> {
                    logger?.addAttribute(key, value)
                }
                is Float -> {
                    logger?.addAttribute(key, value)
                }
                is Double -> {
                    logger?.addAttribute(key, value)
                }
                is Date -> {
                    logger?.addAttribute(key, value)
                }
                is com.google.gson.JsonObject -> {
                    logger?.addAttribute(key, value)
                }
                is com.google.gson.JsonArray -> {
                    logger?.addAttribute(key, value)
                }
            }
            // RUM gets the attribute for every value type, including those the logger branches
            // skip.
            GlobalRumMonitor.get(datadogSDK).addAttribute(key, value)
            result = true
        }
        return result
    }

    /**
     * Only the logger attribute is removed; an attribute added to RUM by addAttribute remains
     * there.
     */
    public override fun removeAttribute(key: String): Boolean {
        var result = false
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            logger?.removeAttribute(key)
            result = true
        }
        return result
    }

    public override fun addTagKey(key: String, value: String?) {
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            // A tag without a value is added as the key alone.
            if (value == null) {
                logger?.addTag(key)
            } else {
                logger?.addTag(key, value)
            }
        }
    }

    public override fun removeTag(tag: String) {
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            logger?.removeTag(tag)
        }
    }

    public override fun removeTagsWithKey(key: String) {
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            logger?.removeTagsWithKey(key)
        }
    }

    public override fun incrementAttribute(name: String, value: Double): Boolean {
        var result = false
        return result
    }

    public override fun trackEvent(
        verbosity: Enum.VelsaVioVerbosity,
        eventType: String,
        eventName: String?,
        attributes: Map<String, Any>,
    ): Boolean {
        var result = false
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            // eventType becomes the log message; a non-null eventName is stored as event_name and
            // replaces a caller attribute with that key.
            logger?.log(
                adapt(verbosity),
                eventType,
                null,
                attributes.toMutableMap().apply { eventName?.let { put("event_name", it) } }
            )
            result = true
        }
        return result
    }

    public override fun getCurrentSessionId(): String {
        // NOTE: not implemented!
        return ""
    }

    public override fun getTrackingConfiguration(): TelemetryTrackingConfiguration {
        return this.clientConfiguration
    }

    public override fun getEventTrackingConfiguration(): EventTrackingConfiguration {
        return this.eventTrackingConfiguration
    }

    public override fun isInitialized(): Boolean {
        // Checks the lateinit first, then asks the SDK whether the named instance is still
        // initialized; a null name refers to the SDK's default instance.
        return if (!this::datadogSDK.isInitialized) {
            false
        } else {
            val sdkName = this.clientConfiguration.datadogConfiguration?.sdkInstanceName
            Datadog.isInitialized(sdkName)
        }
    }

    /**
     * Not gated, so it works under any tracker: the shared configuration object is changed in
     * place and the new value is forwarded when an AnalyticsClient is set.
     */
    public override fun updateEventLoggingPercentage(percent: Float) {
        this.eventTrackingConfiguration.apply {
            eventLoggingPercentage = percent
        }
        this.analyticsClient?.updateEventLoggingPercentage(percent)
    }

    public override fun updateApplicationId(applicationId: String) {
        this.eventTrackingConfiguration.apply {
            this.applicationId = applicationId
        }
        this.analyticsClient?.updateApplicationId(applicationId)
    }

    public override fun updateSessionId(sessionId: String) {
        this.eventTrackingConfiguration.apply {
            this.sessionId = sessionId
        }
        this.analyticsClient?.updateSessionId(sessionId)
    }

    /**
     * Replaces the configuration object, but only its eventLogging value is forwarded to the
     * AnalyticsClient.
     */
    public override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        this.eventTrackingConfiguration = eventTrackingConfiguration
        this.analyticsClient?.updateEventLogging(eventTrackingConfiguration.eventLogging)
    }

    public override fun updateTrackingConsent(trackingConsent: DatadogTrackingConsent) {
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            // Each branch records the choice in clientConfiguration and applies the matching SDK
            // consent, so the stored value matches what the SDK was told.
            when (trackingConsent) {
                is DatadogTrackingConsent.GRANTED -> {
                    clientConfiguration.datadogTrackingConsent =
                        DatadogTrackingConsent.GRANTED
                    Datadog.setTrackingConsent(
                        TrackingConsent.GRANTED,
                        this.datadogSDK
                    )
                }
                is DatadogTrackingConsent.NOT_GRANTED -> {
                    clientConfiguration.datadogTrackingConsent =
                        DatadogTrackingConsent.NOT_GRANTED
                    Datadog.setTrackingConsent(
                        TrackingConsent.NOT_GRANTED,
                        this.datadogSDK
                    )
                }
                is DatadogTrackingConsent.PENDING -> {
                    clientConfiguration.datadogTrackingConsent =
                        DatadogTrackingConsent.PENDING
                    Datadog.setTrackingConsent(
                        TrackingConsent.PENDING,
                        this.datadogSDK
                    )
                }
            }
        }
    }

    public override fun changeTrackingProvider(telemetryTrackingConfiguration: TelemetryTrackingConfiguration) {
    }

    public override fun removeAllAttributes(): Boolean {
        var result = false
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            // Clears the data held by this SDK instance; logger attributes and tags are not
            // touched here.
            Datadog.clearAllData(this.datadogSDK)
            result = true
        }
        return result
    }

    /**
     * Throws only when the gate passes; with an uninitialized SDK it just logs the warning.
     */
    public override fun crashNow(message: String) {
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            throw RuntimeException(message)
        }
    }

    // Telemetry specific methods.

    public override fun setInteractionName(interactionName: String) {
        // NOTE: NOT IMPLEMENTED
    }

    public override fun startInteraction(context: Context, actionName: String): String {
        // NOTE: NOT IMPLEMENTED
        return ""
    }

    public override fun endInteraction(id: String) {
        // NOTE: NOT IMPLEMENTED
    }

    public override fun startMethodTrace(actionName: String) {
        // NOTE: NOT IMPLEMENTED
    }

    public override fun endMethodTrace() {
        // NOTE: NOT IMPLEMENTED
    }

    // Helper:

    public override fun disableFeature(featureFlag: Enum.VelsaVioFeatureFlag) {
        // featureFlag is not consulted: any flag revokes consent and takes the logger away.
        when (tracker) {
            Tracker.DataDog -> {
                this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
                    Datadog.setTrackingConsent(TrackingConsent.NOT_GRANTED, this.datadogSDK)
                    // If the logger is already null, the saved one is kept. Disabling twice then
                    // enabling still restores the original logger instead of null.
                    this.disabledLogger = this.logger ?: this.disabledLogger
                    this.logger = null
                }
            }
        }
    }

    public override fun enableFeature(featureFlag: Enum.VelsaVioFeatureFlag) {
        // Restores consent to GRANTED and restores the logger that disableFeature
        // cleared. The featureFlag argument is not consulted.
        this.doIfInitialized(Enum.AnalyticTools.DATADOG) {
            Datadog.setTrackingConsent(
                TrackingConsent.GRANTED,
                this.datadogSDK
            )
            this.disabledLogger?.let { this.logger = it }
        }
    }

    /**
     * The interceptor is added to the given builder, or to a new builder when none is passed; this
     * path does not check isInitialized.
     */
    public override fun getOkHttpClientBuilder(builder: OkHttpClient.Builder?): OkHttpClient.Builder {
        return builder?.addInterceptor(DatadogInterceptor())
            ?: OkHttpClient.Builder().addInterceptor(DatadogInterceptor())
    }

    public override fun setEventListener(eventListener: VelsaVioEventListener) {
        // NOTE: not implemented
    }

    public override fun setMaxEventBufferTime(maxBufferTimeInSec: Int) {
        // NOTE: not implemented
    }

    public override fun setMaxEventPoolSize(maxSize: Int) {
        // NOTE: not implemented
    }

    public override fun unregisterEventListener() {
        // NOTE: not implemented
    }
}
