/*
 * Abstracts the static Localytics SDK calls the app uses behind an interface so that callers can
 * be given a substitute implementation. These cover the install ID, custom dimensions, profile
 * attributes, the call-to-action listener and opening or closing a session.
 */
package com.privoza.delta.analytics.metrics.localytics

import com.localytics.androidx.CallToActionListener
import com.localytics.androidx.Localytics.ProfileScope

interface LocalyticsCore {
    fun getInstallId(): String
    fun setCustomDimension(dimension: Int, value: String)
    fun setProfileAttribute(attributeName: String, attributeValue: String, profileScope: ProfileScope)
    fun setProfileAttribute(attributeName: String, attributeValue: Long, profileScope: ProfileScope)
    /**
     * Set-valued attributes: add and remove operate on members of a set stored under
     * attributeName.
     */
    fun addProfileAttributesToSet(attributeName: String, attributeValues: Array<String>, profileScope: ProfileScope)
    fun removeProfileAttributesFromSet(attributeName: String, attributeValues: Array<String>, profileScope: ProfileScope)
    fun incrementProfileAttribute(attributeName: String, incrementValue: Long, profileScope: ProfileScope)
    fun deleteProfileAttribute(attributeName: String, profileScope: ProfileScope)
    fun setCallToActionListener(listener: CallToActionListener)
    fun closeSession()
    fun openSession()
}
