package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable so one DTO covers partial updates; wire keys follow SerializedName, e.g.
 * "newsLetter" and "foxNewsNewsletter" are separate booleans, and birthdate is sent as a string.
 */
internal data class UpdateRequestDto(
    @SerializedName(value = "password")
    val password: String?,
    @SerializedName(value = "newPassword")
    val newPassword: String?,
    @SerializedName(value = "newsLetter")
    val newsLetter: Boolean?,
    @SerializedName(value = "firstName")
    val firstName: String?,
    @SerializedName(value = "lastName")
    val lastName: String?,
    @SerializedName(value = "email")
    val email: String?,
    @SerializedName(value = "displayName")
    val displayName: String?,
    @SerializedName(value = "politicalViews")
    val politicalViews: String?,
    @SerializedName(value = "foxNewsNewsletter")
    val foxNewsNewsletter: Boolean?,
    @SerializedName(value = "householdIncome")
    val householdIncome: String?,
    @SerializedName(value = "gender")
    val gender: String?,
    @SerializedName(value = "birthdate")
    val birthdate: String?
)
