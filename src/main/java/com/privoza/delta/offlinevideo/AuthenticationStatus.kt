/*
 * Lists the states an offline video authentication check can report.
 */
package com.privoza.delta.offlinevideo

enum class AuthenticationStatus {
    UNKNOWN,
    NOT_AUTHENTICATED,
    AUTHENTICATED,
    EXPIRED,
    INVALID
}
