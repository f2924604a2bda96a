package com.privoza.delta.analytics.metrics.newrelic

import android.content.Context
import com.privoza.delta.configuration.DcgEnvironment

/**
 * Provides methods to send/receive data to NewRelic
 */
interface NewRelicProvider {

    /**
     * @param context the current context
     * @param newRelicKey the New Relic key
     * @param env the Dcg environment we are running
     */
    fun init(context: Context, newRelicKey: String, env: DcgEnvironment)

    /**
     * Sets a custom attribute
     * @param key key of the attribute
     * @param value string attribute
     * @return Is attribute set
     */
    fun setAttribute(key: String, value: String): Boolean

    /**
     * Sets a custom attribute
     * @param key key of the attribute
     * @param value boolean attribute
     * @return Is attribute set
     */
    fun setAttribute(key: String, value: Boolean): Boolean

    /**
     * Remove a custom attribute
     * @param key key of the attribute
     * @return Is attribute removed
     */
    fun removeAttribute(key: String): Boolean

    /**
     * Removes all attributes for the current session.
     */
    fun removeAllAttributes(): Boolean

    /**
     *
     * Track a custom event and its attributes in New Relic.
     *
     * @param type - The type of the event to be tracked
     * @param name - The name of the user action to be tracked
     * @param properties -Optional - The action's attributes, in key/value pairs.
     * @return Is event sent to New Relic.
     */
    fun trackEvent(type: String, name: String, properties: Map<String, Any> = emptyMap()): Boolean

    /**
     * 	Use this method to record breadcrumbs.
     * @param siteLocation - The location of your application where breadcrumb is defined
     * @param attributes - The breadcrumb's attributes, in key/value pairs.
     * @return Is breadcrumb sent to New Relic.
     */
    fun recordBreadcrumb(siteLocation: String, attributes: Map<String, Any>): Boolean

    /**
     * Reports an error that is handled within the application.
     * @param throwable - A throwable or subtype of throwable to be recorded
     * @param siteLocation - The location of your application where the error occurred
     * @param errorMessage - User-defined error message
     * @return Is handled error sent to New Relic.
     */
    fun recordHandledException(throwable: Throwable, siteLocation: String, errorMessage: String): Boolean
}
