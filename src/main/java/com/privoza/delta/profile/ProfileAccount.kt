/*
 * Sealed base for account states, so its subclasses must sit in this package and module, with
 * NoAccount as the signed-out case. upgrade and copyPersonalInfoFrom both return an account, and
 * NoAccount returns itself from each.
 */
package com.privoza.delta.profile

sealed class ProfileAccount {
    abstract val isLoggedIn: Boolean
    abstract val allowResumeBookmarks: Boolean
    abstract val isRegistered: Boolean
    abstract val isMvpdAuthenticated: Boolean
    abstract val profileId: String
    abstract val accountType: String
    abstract val userType: String
    abstract val email: String
    abstract val firstName: String
    abstract val lastName: String
    abstract val displayName: String
    abstract val newsLetter: Boolean
    abstract val isCurrentVersion: Boolean
    abstract fun upgrade(): ProfileAccount

    abstract fun copyPersonalInfoFrom(profileAccount: ProfileAccount): ProfileAccount

}

/**
 * UserResponse.toProfileAccount falls back to ACCOUNT_TYPE_ANONYMOUS when the response carries no
 * account type.
 */
internal const val ACCOUNT_TYPE_ANONYMOUS = "anonymous"
internal const val ACCOUNT_TYPE_IDENTITY = "identity"
internal const val ACCOUNT_TYPE_SUBSCRIPTION = "subscription"
internal const val USER_TYPE_MVPD = "mvpd"
private const val CURRENT_VERSION = 2
