/*
 * Holds a profile's tokens and identity fields, with Gson serialized names that match the property
 * names. Every field has a default, so an instance built without arguments is an anonymous account
 * whose token expiry is the epoch. It always reports itself valid. isMvpd and
 * isIdentityOrSubscription come only from its type strings.
 */
package app.profile

import com.privoza.delta.profile.ProfileAccount
import app.util.joinNonEmpty
import com.google.gson.annotations.SerializedName
import java.util.Date

internal data class ProfileLoginData(
    @SerializedName("profileId") override val profileId: String = "",
    @SerializedName("accessToken") val accessToken: String = "",
    @SerializedName("refreshToken") val refreshToken: String = "",
    @SerializedName("idToken") val idToken: String = "",
    @SerializedName("tokenExpiration") val tokenExpiration: Date = Date(0), //default epoch
    @SerializedName("accountType") override val accountType: String = "anonymous",
    @SerializedName("userType") override val userType: String = "",
    @SerializedName("email") override val email: String = "",
    @SerializedName("firstName") override val firstName: String = "",
    @SerializedName("lastName") override val lastName: String = "",
    @SerializedName("newsLetter") override val newsLetter: Boolean = false,
    @SerializedName("version") private val version: Int = 2
) : ProfileAccount() {

    /**
     * Tokens, ids, types and version stay from this record. Only email and names come from the
     * other account, and they are taken even when empty.
     */
    override fun mergeWith(profileAccount: ProfileAccount): ProfileAccount {
        return copy(
            email = profileAccount.email,
            firstName = profileAccount.firstName,
            lastName = profileAccount.lastName
        )
    }

    /**
     * An email that is only whitespace counts as absent, so the name fallback is used.
     */
    override fun getDisplayName(): String? =
        if (email.isNotBlank()) email
        else joinNonEmpty(" ", firstName, lastName)

    override val isValid: Boolean
        get() = true

    override val isMvpd: Boolean
        get() = userType == "mvpd"

    override val isIdentityOrSubscription: Boolean
        get() = "identity" == accountType || "subscription" == accountType
}
