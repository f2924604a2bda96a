package com.valroto.android.velsavio.profile.api.model

/**
 * An object representing account information.
 *
 * @param email Email address of the profile.
 * @param password Password of the profile.
 * @param userType Type of user.
 * @param deviceId Device id.
 * @param facebookToken Token received from Facebook.
 * @param googleToken Token received from Google.
 * @param isTermsOfServiceAgreementNeeded Whether the user needs to confirm the terms of service.
 * @param receipts List of the user's receipts.
 *
 */
data class AccountInfo(
    val email: String? = null,
    val password: String? = null,
    val userType: String? = null,
    val deviceId: String? = null,
    val facebookToken: String? = null,
    val googleToken: String? = null,
    val isTermsOfServiceAgreementNeeded: Boolean? = null,
    val receipts: List<Receipt>? = null
)
