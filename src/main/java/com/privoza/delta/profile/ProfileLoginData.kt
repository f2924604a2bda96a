/*
 * Holds the signed-in profile's login token and personal fields, read and written by Gson under
 * the listed JSON keys, and answers the ProfileAccount questions from them. Every instance counts
 * as logged in, while registration depends only on accountType and MVPD sign-in only on userType.
 * Version 2 is the current format, and upgrade and copyPersonalInfoFrom return modified copies
 * rather than changing this one.
 */
package com.privoza.delta.profile

import app.util6.joinNonEmpty
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Constructor defaults give an anonymous account with blank fields, a zero expiration date and
 * version 2.
 */
data class ProfileLoginData(

    @SerializedName("profileId")
    override val profileId: String = "",

    @SerializedName("accessToken")
    val accessToken: String = "",

    @SerializedName("tokenExpiration")
    val tokenExpiration: Date = Date(0),

    @SerializedName("accountType")
    override val accountType: String = "anonymous",

    @SerializedName("userType")
    override val userType: String = "",

    @SerializedName("email")
    override val email: String = "",

    @SerializedName("firstName")
    override val firstName: String = "",

    @SerializedName("lastName")
    override val lastName: String = "",

    @SerializedName("newsLetter")
    override val newsLetter: Boolean = false,

    @SerializedName("version")
    val version: Int = 2
) : ProfileAccount() {

    override val displayName: String
        get() {
            // An email of only spaces counts as missing, so it falls back to the first and last
            // names.
            return if (email.isNotBlank()) {
                email
            } else {
                joinNonEmpty(" ", firstName, lastName)
            }
        }

    override val isRegistered: Boolean
        get() {
            // The match is exact and case-sensitive, so "Identity" or "anonymous" is not
            // registered.
            return "identity" == accountType || "subscription" == accountType
        }

    override val allowResumeBookmarks: Boolean
        get() {
            return true
        }

    override val isMvpdAuthenticated: Boolean
        get() {
            return "mvpd" == userType
        }

    /**
     * Only the version is restamped, with no other field changed, and a copy is returned even when
     * already current.
     */
    override fun upgrade(): ProfileAccount = copy(version = 2)

    override val isCurrentVersion: Boolean get() {
        return version == 2
    }

    /**
     * Only the email and names are taken from the other account, while the token, id and types
     * stay this instance's.
     */
    override fun copyPersonalInfoFrom(profileAccount: ProfileAccount): ProfileAccount {
        return copy(
            email = profileAccount.email,
            firstName = profileAccount.firstName,
            lastName = profileAccount.lastName
        )
    }

    override val isLoggedIn: Boolean
        get() = true
}
