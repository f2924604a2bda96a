/*
 * Localytics privacy states, persisted by storage as their ordinals.
 */
package com.privoza.delta.analytics.localytics

enum class PrivacyStatus {
    UNKNOWN,
    OPT_OUT,
    OPT_IN
}
