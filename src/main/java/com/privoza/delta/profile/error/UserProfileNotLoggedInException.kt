/*
 * Reports that no user is logged in, as an IllegalStateException whose message getter always
 * returns one fixed text.
 */
package com.privoza.delta.profile.error

private const val ERROR_MESSAGE_NOT_LOGGED_IN = "User is not logged in by the ProfileManager"

/**
 * When a user is anonymous
 */
class UserProfileNotLoggedInException : IllegalStateException() {
    override val message: String?
        get() = ERROR_MESSAGE_NOT_LOGGED_IN
}
