/*
 * Immutable discovery login settings: optional intent, whether sign-in requires IAP, and a block
 * list of strings.
 */
package login2

import android.content.Intent

data class FrontDoorDiscoveryConfiguration(
    val discoveryLoginIntent: Intent?,
    val discoverySignInRequiresIAP: Boolean,
    val activityPromptDisplayBlockList: List<String>,
) {
    companion object {
        private val EMPTY = FrontDoorDiscoveryConfiguration(null, false, listOf())
    }
}
