/*
 * Collects ad-start context metadata as string pairs in the HashMap that the class itself extends.
 * buildContextMetadata calls addToMetadata for seven keys in turn, and each branch computes one
 * value from Data, the build version or a feature flag and writes it with put, so the returned
 * object is the filled map. Null inputs are replaced by fixed placeholder strings rather than left
 * out, and for the advertiser an empty string is replaced as well.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.meta

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader

private const val KEY_AD_TYPE = "video.adtype"
private const val KEY_ADVERTISER = "video.advertiser"
private const val KEY_AD_POD_POSITION = "video.adpodposition"
private const val KEY_AD_POD_IN_POSITION = "video.adpodinposition"
private const val KEY_BUILD_VERSION = "page.buildVersion"
private const val KEY_AUTHENTICATION_STATE = "page.authentication_state"
private const val KEY_AD_TITLE = "video.adtitle"

private const val VALUE_AD_TYPE_TRUE_X = "truex"
private const val VALUE_AD_TYPE_STANDARD = "standard"
private const val VALUE_AD_BREAK_IN_POSITION = "%s:ad_%s"

private const val VALUE_AUTHENTICATED = "authenticated"
private const val VALUE_NOT_AUTHENTICATED = "not authenticated"

private const val VALUE_DEFAULT_AD_TITLE = "no ad title"
private const val VALUE_DEFAULT_ADVERTISER = "no advertiser name"
private const val VALUE_DEFAULT_AD_POD_POSITION = "no adpodposition"
private const val VALUE_DEFAULT_AD_POD_IN_POSITION = "no adpodinposition"

class AdStartContextMetadata(val data: Data) : HashMap<String, String>() {

    fun buildContextMetadata(): AdStartContextMetadata {
        addToMetadata(KEY_AD_TITLE)
        addToMetadata(KEY_AD_TYPE)
        addToMetadata(KEY_ADVERTISER)
        addToMetadata(KEY_AD_POD_POSITION)
        addToMetadata(KEY_AD_POD_IN_POSITION)
        addToMetadata(KEY_BUILD_VERSION)
        addToMetadata(KEY_AUTHENTICATION_STATE)
        return this
    }

    /**
     * Each branch returns put's result, which is the value that key held before, or null. An
     * unrecognised key writes nothing and returns null.
     */
    private fun addToMetadata(key: String): String? {
        return when (key) {
            KEY_AD_TITLE -> {
                // Only null falls back to the default here; an empty title is stored unchanged,
                // whereas an empty advertiser is replaced.
                data.adTitle
                        .let { put(KEY_AD_TITLE, it ?: VALUE_DEFAULT_AD_TITLE) }
            }
            KEY_AD_TYPE -> {
                (if (data.adBreakHasTrueX)
                    VALUE_AD_TYPE_TRUE_X
                else
                    VALUE_AD_TYPE_STANDARD
                        ).let { put(KEY_AD_TYPE, it) }
            }
            KEY_ADVERTISER -> {
                data.adAdvertiser
                        ?.takeIf { it.isNotEmpty() }
                        .let { put(KEY_ADVERTISER, it ?: VALUE_DEFAULT_ADVERTISER) }
            }
            KEY_AD_POD_POSITION -> {
                data.adPodPosition
                        .let { put(KEY_AD_POD_POSITION, it ?: VALUE_DEFAULT_AD_POD_POSITION) }
            }
            KEY_AD_POD_IN_POSITION -> {
                // Both pod position and position in pod must be non-null: pod position "2" with
                // in-pod position 3 gives "2:ad_3". If either is null, the "no adpodinposition"
                // default is stored instead.
                data.adPodPosition
                        ?.takeIf { data.adPositionInPod != null }
                        ?.let { String.format(VALUE_AD_BREAK_IN_POSITION, it, data.adPositionInPod) }
                        .let { put(KEY_AD_POD_IN_POSITION, it ?: VALUE_DEFAULT_AD_POD_IN_POSITION) }
            }
            KEY_BUILD_VERSION -> {
                put(KEY_BUILD_VERSION, AnalyticsHelper.getBuildVersion())
            }
            KEY_AUTHENTICATION_STATE -> {
                // "authenticated" is reported only when the ENABLE_TVE flag is on and the auth
                // manager reports authenticated. With the flag off, the value is "not
                // authenticated" whatever the auth state is.
                val authState = if (StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE))
                    when (data.authManagerIsAuthenticated) {
                        true -> VALUE_AUTHENTICATED
                        false -> VALUE_NOT_AUTHENTICATED
                    }
                else
                    VALUE_NOT_AUTHENTICATED
                put(KEY_AUTHENTICATION_STATE, authState)
            }
            else -> null
        }
    }
}
