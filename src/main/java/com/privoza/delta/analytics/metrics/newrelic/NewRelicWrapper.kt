/*
 * Implements NewRelicProvider by calling the New Relic Android agent's static API directly. init
 * must configure and start the agent before the other calls are useful. The map-taking methods
 * pass mutable copies and add site-location details to breadcrumbs and handled exceptions.
 */
package com.privoza.delta.analytics.metrics.newrelic

import android.content.Context
import com.privoza.delta.configuration.DcgEnvironment
import com.newrelic.agent.android.NewRelic

object NewRelicWrapper : NewRelicProvider {

    override fun init(context: Context, newRelicKey: String, env: DcgEnvironment) {
        // Builds the agent configuration; nothing runs until start.
        val relic = NewRelic.withApplicationToken(newRelicKey)
        // Debug environments enable logging with an explicit level; all other environments turn
        // logging off.
        if (env.isDebugLoggingEnabled) {
            relic.withLoggingEnabled(true).withLogLevel(2)
        } else {
            relic.withLoggingEnabled(false)
        }
        // Called last, after logging has been configured.
        relic.start(context)
    }

    override fun setAttribute(key: String, value: String): Boolean {
        return NewRelic.setAttribute(key, value)
    }

    override fun setAttribute(key: String, value: Boolean): Boolean {
        return NewRelic.setAttribute(key, value)
    }

    override fun removeAttribute(key: String): Boolean {
        return NewRelic.removeAttribute(key)
    }

    override fun removeAllAttributes(): Boolean {
        return NewRelic.removeAllAttributes()
    }

    override fun trackEvent(type: String, name: String, properties: Map<String, Any>): Boolean {
        return NewRelic.recordCustomEvent(type, name, properties.toMutableMap())
    }

    override fun recordBreadcrumb(siteLocation: String, attributes: Map<String, Any>): Boolean {
        val map = attributes.toMutableMap()
        // Added after copying, so it replaces any caller entry named "site-location".
        map["site-location"] = siteLocation
        return NewRelic.recordBreadcrumb(siteLocation, map)
    }

    override fun recordHandledException(throwable: Throwable, siteLocation: String, errorMessage: String): Boolean {
        // The agent call takes an Exception, so any other Throwable, such as an Error, is wrapped
        // as the cause of a new Exception. Only the two fixed attributes are attached.
        return NewRelic.recordHandledException(throwable as? Exception ?: Exception(throwable), mapOf(
                "site-location" to siteLocation,
                "user-error-message" to errorMessage
        ))
    }

}
