/*
 * Describes one signed-in device; DeviceLimitReachedError carries a list of these.
 */
package app.subscription

data class DeviceLimitReachedItem(
    val deviceName: String,
    val lastSignIn: String,
    val platform: String,
    val sessionId: String,
)
