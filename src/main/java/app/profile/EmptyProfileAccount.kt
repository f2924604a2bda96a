/*
 * Singleton placeholder account. Every text property is empty and every flag is false, including
 * isValid. Merging returns this same object and ignores the other account. The display name is an
 * empty string, not null.
 */
package app.profile

import com.privoza.delta.profile.ProfileAccount

internal object EmptyProfileAccount : ProfileAccount() {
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

    override val isMvpd: Boolean
        get() = false

    override val isValid: Boolean
        get() = false

    override val isIdentityOrSubscription: Boolean
        get() = false

    override fun mergeWith(profileAccount: ProfileAccount): ProfileAccount {
        return this
    }

    override fun getDisplayName(): String? {
        return ""
    }

}
