package com.valroto.android.velsavio.telemetry.client

import android.content.Context
import com.valroto.android.velsavio.telemetry.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.telemetry.configuration.TelemetryTrackingConfiguration
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioFeatureFlag
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioMetricUnit
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import com.valroto.android.velsavio.telemetry.interfaces.VelsaVioEventListener
import com.valroto.android.velsavio.telemetry.models.DatadogTrackingConsent
import com.valroto.android.velsavio.telemetry.models.VelsaVioHttpTransaction

/**
 * Public telemetry contract. It extends TelemetryOkHttpClientInterface, so every implementation
 * must also supply an OkHttp builder.
 */
interface VelsaVioTelemetryInterface : TelemetryOkHttpClientInterface {
    /**
     * Checks if Telemetry has been initialized properly
     * @return True if Telemetry was initialized properly
     */
    fun isInitialized(): Boolean

    /**
     * Updates the tracking consent regarding the collection of data
     * @param trackingConsent new consent
     */
    fun updateTrackingConsent(trackingConsent: DatadogTrackingConsent)

    /**
     * Forces a crash with the given message.
     * @param message the message for the exception
     */
    fun crashNow(message: String)

    /**
     * Changes the tracking provider
     * @param telemetryTrackingConfiguration the configuration data for the tracking provider
     */
    fun changeTrackingProvider(telemetryTrackingConfiguration: TelemetryTrackingConfiguration)

    /******************** Feature Flags ********************/

    /**
     * Enables a feature, if present
     * @param featureFlag the feature to enable
     */
    fun enableFeature(featureFlag: VelsaVioFeatureFlag)

    /**
     * Disables a feature, if present
     * @param featureFlag the feature to disable
     */
    fun disableFeature(featureFlag: VelsaVioFeatureFlag)

    /******************** Logging ********************/

    /**
     * Records an event
     * @param verbosity The verbosity to be used to record this message
     * @param eventType the type of event
     * @param eventName the name of the event
     * @param attributes a map of key-value pairs of event attributes
     */
    fun trackEvent(
        verbosity: VelsaVioVerbosity = VelsaVioVerbosity.VERBOSE,
        eventType: String,
        eventName: String? = null,
        attributes: Map<String, Any> = emptyMap(),
    ): Boolean

    /******************** Monitoring ********************/

    /**
     * Records a screen view.
     * @param verbosity The verbosity to be used to record this message
     * @param siteLocation The name of the activity or fragment.
     * @param attributes a map of key-value pairs of screen attributes
     */
    fun recordScreen(
        verbosity: VelsaVioVerbosity = VelsaVioVerbosity.VERBOSE,
        siteLocation: String,
        attributes: Map<String, Any> = emptyMap(),
    ): Boolean

    /******************** Custom Tracing ********************/

    /**
     * Starts a method trace.
     * @param actionName the name of the action to begin tracking
     */
    fun startMethodTrace(
        actionName: String,
    )

    /**
     * Stops the current active method trace.
     */
    fun endMethodTrace(
    )

    /******************** Analytics ********************/

    /**
     * Attaches a string tag to tag the current interaction. Can be used to filter sessions.
     * @param key the identifying Tag
     * @param value the value to be stored in the tag
     */
    fun addTagKey(
        key: String,
        value: String?,
    )

    /**
     * Removes a tag from a session. When removing a tag, you have to pass the value, as there can be multiple tags with the same key.
     * @param tag the Tag to remove
     */
    fun removeTag(
        tag: String,
    )

    /**
     * Removes all Tags associated with the passed key.
     * @param key the key of the tags to be removed
     */
    fun removeTagsWithKey(
        key: String,
    )

    /**
     * Starts an interaction for an interaction meter
     * @param context the context
     * @param actionName the passed action if the interaction name is null
     */
    fun startInteraction(
        context: Context,
        actionName: String,
    ): String

    /**
     * Stops an interaction for an interaction meter
     * @param id the id of the interaction
     */
    fun endInteraction(
        id: String,
    )

    /**
     * Sets the name of the current interaction
     * @param interactionName the interaction name
     */
    fun setInteractionName(
        interactionName: String,
    )

    /**
     * Returns the current session id
     * @return the current session id
     */
    fun getCurrentSessionId(): String

    /**
     * Sets a custom attribute on the current session.
     * @param key Attribute key.
     * @param value Attribute value.
     * @return True, if the value was added, false if there was an error. If the value of attribute exists, the existing value is overwritten.
     */
    fun addAttribute(
        key: String,
        value: Any,
    ): Boolean

    /**
     * Sets an increment attribute on the current session.
     * @param name name to use for the value
     * @param value increment attribute value
     * @return True, if the value was added, false if there was an error. If the value exists, the existing value is incremented.
     */
    fun incrementAttribute(
        name: String,
        value: Double,
    ): Boolean

    /**
     * Remove an attribute from a session
     * @param key the identifying Tag
     */
    fun removeAttribute(
        key: String,
    ): Boolean {
        // This default reports success without removing anything. Implementations must override it
        // to actually remove the attribute.
        return true
    }

    /**
     * Remove all attribute from a session
     */
    fun removeAllAttributes(
    ): Boolean

    /**
     * Sets the Maximum Size of the Event Pool to avoid exceeding memory limits.
     * @param maxSize the maximum size of the pool
     */
    fun setMaxEventPoolSize(
        maxSize: Int,
    )

    /**
     * Sets the Maximum Time an Event Pool will hold events
     * @param maxBufferTimeInSec how long to wait before events are flushed.
     */
    fun setMaxEventBufferTime(
        maxBufferTimeInSec: Int,
    )

    /**
     * Sets an event listener
     * @param eventListener the event handler to use
     */
    fun setEventListener(
        eventListener: VelsaVioEventListener,
    )

    /**
     * Unregisters an event listener
     */
    fun unregisterEventListener()

    /**
     * Records an HTTP transaction
     * @param httpTransaction the HTTP Transaction that was processed
     */
    fun noticeHttpTransaction(
        httpTransaction: VelsaVioHttpTransaction,
    )

    /**
     * Records a failed HTTP transaction
     * @param httpTransaction the HTTP Transaction that was processed
     * @param attributes a map of key-value pairs of failure attributes
     */
    fun noticeHttpTransactionFailure(
        httpTransaction: VelsaVioHttpTransaction,
        attributes: Map<String, Any> = emptyMap(),
    )

    /**
     * Adds counts, amounts, and values to a metric that gets accumulated over a period of time.
     *
     * @param verbosity The verbosity to be used to record this message
     * @param name to use for this measure
     * @param category to use for this measure
     * @param count how much to increment the measure by
     * @param totalValue what value to set on the measure
     * @param exclusiveValue how exclusive the measure value is
     * @param countUnit the units of the counter to use for reporting
     * @param valueUnit the units of the value to use for reporting
     */
    fun recordMetric(
        verbosity: VelsaVioVerbosity = VelsaVioVerbosity.VERBOSE,
        name: String,
        category: String,
        count: Int,
        totalValue: Double,
        exclusiveValue: Double,
        countUnit: VelsaVioMetricUnit,
        valueUnit: VelsaVioMetricUnit,
    )

    /******************** Error Tracking ********************/

    /**
     * Records handled exceptions
     * @param exception the exception that occurred
     * @param siteLocation the location to record exception for
     * @param errorMessage Custom error message to associate to this exception
     * @param attributes a map of key-value pairs of exception attributes
     */
    fun recordHandledException(
        exception: Exception,
        siteLocation: String? = null,
        errorMessage: String? = null,
        attributes: Map<String, Any> = emptyMap(),
    ): Boolean

    /**
     * Sets the user identity; the default implementation does nothing and returns true.
     */
    fun setUserId(
        id: String?,
        name: String? = null,
        email: String? = null,
        extraInfo: Map<String, Any> = emptyMap(),
    ): Boolean = true

    /******************** Configuration ********************/

    /**
     * Returns the tracking configuration the client was initialized with
     * @return the tracking configuration
     */
    fun getTrackingConfiguration(): TelemetryTrackingConfiguration

    /**
     * Returns the event tracking configuration
     * @return the event tracking configuration
     */
    fun getEventTrackingConfiguration(): EventTrackingConfiguration

    /**
     * Updates the percentage of events logged
     * @param percent the percentage of events logged
     */
    fun updateEventLoggingPercentage(percent: Float)

    /**
     * Updates the application id sent with events
     * @param applicationId the application id
     */
    fun updateApplicationId(applicationId: String)

    /**
     * Updates the session id sent with events
     * @param sessionId the session id
     */
    fun updateSessionId(sessionId: String)

    /**
     * Replaces the event tracking configuration
     * @param eventTrackingConfiguration the new event tracking configuration
     */
    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)
}
