/*
 * Preference key under which the privacy status ordinal is stored.
 */
@file:JvmName("LocalyticsPrivacyStorageKt")

package com.privoza.delta.analytics.localytics

internal const val PREF_KEY_LOCALYTICS_PRIVACY_STATUS = "PREF_KEY_LOCALYTICS_PRIVACY_STATUS"
