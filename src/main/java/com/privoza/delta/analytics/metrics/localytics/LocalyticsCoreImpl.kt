/*
 * Implements LocalyticsCore as a stateless singleton; each method forwards its arguments unchanged
 * to the matching static Localytics call, so behaviour, threading and failures are exactly the
 * SDK's.
 */
package com.privoza.delta.analytics.metrics.localytics

import com.localytics.androidx.CallToActionListener
import com.localytics.androidx.Localytics
import com.localytics.androidx.Localytics.ProfileScope

/**
 * Because this is an object there is one shared instance; it holds no state, and all state lives
 * inside the Localytics SDK.
 */
object LocalyticsCoreImpl : LocalyticsCore {

    override fun setCustomDimension(dimension: Int, value: String) {
        Localytics.setCustomDimension(dimension, value)
    }

    override fun setProfileAttribute(attributeName: String, attributeValue: String, profileScope: ProfileScope) {
        Localytics.setProfileAttribute(attributeName, attributeValue, profileScope)
    }

    /**
     * Kotlin picks this overload for Long values, sending a numeric attribute rather than a
     * string.
     */
    override fun setProfileAttribute(attributeName: String, attributeValue: Long, profileScope: ProfileScope) {
        Localytics.setProfileAttribute(attributeName, attributeValue, profileScope)
    }

    override fun addProfileAttributesToSet(attributeName: String, attributeValues: Array<String>, profileScope: ProfileScope) {
        Localytics.addProfileAttributesToSet(attributeName, attributeValues, profileScope)
    }

    override fun removeProfileAttributesFromSet(attributeName: String, attributeValues: Array<String>, profileScope: ProfileScope) {
        Localytics.removeProfileAttributesFromSet(attributeName, attributeValues, profileScope)
    }

    override fun incrementProfileAttribute(attributeName: String, incrementValue: Long, profileScope: ProfileScope) {
        Localytics.incrementProfileAttribute(attributeName, incrementValue, profileScope)
    }

    override fun deleteProfileAttribute(attributeName: String, profileScope: ProfileScope) {
        Localytics.deleteProfileAttribute(attributeName, profileScope)
    }

    /**
     * The install ID is fetched from the SDK on every call; it is not cached here.
     */
    override fun getInstallId(): String {
        return Localytics.getInstallId()
    }

    override fun setCallToActionListener(listener: CallToActionListener) {
        Localytics.setCallToActionListener(listener)
    }

    /**
     * Close and open only forward; no check that a session is currently open is done here.
     */
    override fun closeSession() {
        Localytics.closeSession()
    }

    override fun openSession() {
        Localytics.openSession()
    }
}
