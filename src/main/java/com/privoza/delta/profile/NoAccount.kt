/*
 * Null-object account for the signed-out state: every text property is empty, every flag is false
 * except isCurrentVersion, and upgrade and copyPersonalInfoFrom return this same object, so
 * callers can read it like any account. ProfileAccountInteractorImpl publishes it on logout and
 * clearProfile.
 */
package com.privoza.delta.profile

internal object NoAccount : ProfileAccount() {
    override val displayName: String
        get() = ""
    override val isLoggedIn: Boolean
        get() = false
    override val allowResumeBookmarks: Boolean
        get() = false
    override val isRegistered: Boolean
        get() = false
    override val isMvpdAuthenticated: Boolean
        get() = false
    override val profileId: String
        get() = ""
    override val accountType: String
        get() = ""
    override val userType: String
        get() = ""
    override val email: String
        get() = ""
    override val firstName: String
        get() = ""
    override val lastName: String
        get() = ""
    override val newsLetter: Boolean
        get() = false
    override val isCurrentVersion: Boolean = true

    override fun copyPersonalInfoFrom(profileAccount: ProfileAccount): ProfileAccount = this

    override fun upgrade(): ProfileAccount = this
}
