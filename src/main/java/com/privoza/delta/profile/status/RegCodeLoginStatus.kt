/*
 * Login outcome: Success with mvpdId and apiKey defaulting to empty strings, or Error holding the
 * failure.
 */
package com.privoza.delta.profile.status

sealed class RegCodeLoginStatus {
    data class Success(val mvpdId: String = "", val apiKey: String = ""): RegCodeLoginStatus()
    data class Error(val error: Throwable): RegCodeLoginStatus()
}
