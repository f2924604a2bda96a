package com.valroto.android.velsavio.profile.api.client.internal.model

import serialization.JsonKey

/**
 * Second registration body. It carries the same keys as RegisterRequestDto plus "picture" and
 * "profileComplete". Every field is nullable, and stationId is still serialized as "stationID", so
 * server key spelling rests on the annotations rather than property names.
 */
data class RegisterRequestDtoV2(
    @field:JsonKey("email")
    val email: String?,
    @field:JsonKey("password")
    val password: String?,
    @field:JsonKey("newsLetter")
    val newsLetter: Boolean?,
    @field:JsonKey("firstName")
    val firstName: String?,
    @field:JsonKey("lastName")
    val lastName: String?,
    @field:JsonKey("gender")
    val gender: String?,
    @field:JsonKey("displayName")
    val displayName: String?,
    @field:JsonKey("politicalViews")
    val politicalViews: String?,
    @field:JsonKey("foxNewsNewsletter")
    val foxNewsNewsletter: Boolean?,
    @field:JsonKey("householdIncome")
    val householdIncome: String?,
    @field:JsonKey("picture")
    val picture: String?,
    @field:JsonKey("profileComplete")
    val profileComplete: Boolean?,
    @field:JsonKey("recaptchaToken")
    val recaptchaToken: String?,
    @field:JsonKey("birthdate")
    val birthdate: String?,
    @field:JsonKey("facebookToken")
    val facebookToken: String?,
    @field:JsonKey("deviceId")
    val deviceId: String?,
    @field:JsonKey("loginType")
    val loginType: String?,
    @field:JsonKey("regCode")
    val regCode: String?,
    @field:JsonKey("migrateData")
    val migrateData: Boolean?,
    @field:JsonKey("stationID")
    val stationId: String?
)
