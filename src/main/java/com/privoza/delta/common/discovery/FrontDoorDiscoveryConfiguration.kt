/*
 * Bundles an optional login intent, a sign-in flag and a list of activity classes; DISABLED
 * supplies a null intent, false and an empty list.
 */
package com.privoza.delta.common.discovery

import android.app.Activity
import android.content.Intent

data class FrontDoorDiscoveryConfiguration(
        val discoveryLoginIntent: Intent?,
        val discoverySignInRequiresIAP: Boolean,
        val activityPromptDisplayBlockList: List<Class<out Activity>>
) {
    companion object {
        val DISABLED = FrontDoorDiscoveryConfiguration(null, false, emptyList())
    }
}
