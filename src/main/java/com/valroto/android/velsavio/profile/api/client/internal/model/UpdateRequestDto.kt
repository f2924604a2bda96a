package com.valroto.android.velsavio.profile.api.client.internal.model

import json.JsonKey

/**
 * Every field is nullable so one DTO covers partial updates; wire keys follow JsonKey, e.g.
 * "newsLetter" and "foxNewsNewsletter" are separate booleans, and birthdate is sent as a string.
 */
internal data class UpdateRequestDto(
    @JsonKey(value = "password")
    val password: String?,
    @JsonKey(value = "newPassword")
    val newPassword: String?,
    @JsonKey(value = "newsLetter")
    val newsLetter: Boolean?,
    @JsonKey(value = "firstName")
    val firstName: String?,
    @JsonKey(value = "lastName")
    val lastName: String?,
    @JsonKey(value = "email")
    val email: String?,
    @JsonKey(value = "displayName")
    val displayName: String?,
    @JsonKey(value = "politicalViews")
    val politicalViews: String?,
    @JsonKey(value = "foxNewsNewsletter")
    val foxNewsNewsletter: Boolean?,
    @JsonKey(value = "householdIncome")
    val householdIncome: String?,
    @JsonKey(value = "gender")
    val gender: String?,
    @JsonKey(value = "birthdate")
    val birthdate: String?
)
