/*
 * Decorates another NewRelicProvider by forwarding every call unchanged, except trackEvent, which
 * merges shared profile and location attributes into each event. The values come from
 * AnalyticsDataProvider at call time, so each event reflects the current login and provider state,
 * not the state at construction.
 */
package com.privoza.delta.analytics.metrics.newrelic

import android.content.Context
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import app.util6.filterNonNullValues
import com.privoza.delta.configuration.DcgEnvironment
import javax.inject.Inject

class NewRelicDecorator @Inject constructor(private val newRelicProvider: NewRelicProvider, private val dataProvider: AnalyticsDataProvider) : NewRelicProvider {
    override fun init(context: Context, newRelicKey: String, env: DcgEnvironment) {
        newRelicProvider.init(context, newRelicKey, env)
    }

    override fun setAttribute(key: String, value: String): Boolean {
        return newRelicProvider.setAttribute(key, value)
    }

    override fun setAttribute(key: String, value: Boolean): Boolean {
        return newRelicProvider.setAttribute(key, value)
    }

    override fun removeAttribute(key: String): Boolean {
        return newRelicProvider.removeAttribute(key)
    }

    override fun removeAllAttributes(): Boolean {
        return newRelicProvider.removeAllAttributes()
    }

    /**
     * Copies the caller map, then merges the entries kept by filterNonNullValues, so those shared
     * keys replace caller values. For example, a caller passing eventName "X" with name "LAUNCH"
     * reports eventName "LAUNCH".
     */
    override fun trackEvent(type: String, name: String, properties: Map<String, Any>): Boolean {
        val map = properties.toMutableMap()

        map.putAll(mapOf(
            NewRelicConstants.Attribute.EVENT_NAME to name,
            NewRelicConstants.Attribute.DMA to dataProvider.metroCode,
            NewRelicConstants.Attribute.MVPD to dataProvider.providerId,
            NewRelicConstants.Attribute.USER_ID to dataProvider.userProfileId,
            NewRelicConstants.Attribute.PROFILE_AUTHENTICATED_STATUS to dataProvider.isUserLoggedIn
        ).filterNonNullValues())

        // Sends the merged map, not the original properties.
        return newRelicProvider.trackEvent(type, name, map)
    }

    override fun recordBreadcrumb(siteLocation: String, attributes: Map<String, Any>): Boolean {
        // Passes a mutable copy, so changes made further down do not touch the caller's map.
        return newRelicProvider.recordBreadcrumb(siteLocation, attributes.toMutableMap())
    }

    override fun recordHandledException(throwable: Throwable, siteLocation: String, errorMessage: String): Boolean {
        return newRelicProvider.recordHandledException(throwable, siteLocation, errorMessage)
    }
}
