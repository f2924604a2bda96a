/*
 * Holds the preference key string for the notifications settings dialog flag.
 */
package com.privoza.delta.onboarding.redesign.favorites

private const val PREFERENCE_HAS_SHOWN_NOTIFICATIONS_SETTINGS_DIALOG =
    "PREFERENCE_HAS_SHOWN_NOTIFICATIONS_SETTINGS_DIALOG"
