/*
 * One signed-in device, listed when the account's device limit is reached.
 */
package auth.mvpd

data class DeviceLimitItem(val deviceName: String, val lastSignIn: String, val platform: String, val sessionId: String)
