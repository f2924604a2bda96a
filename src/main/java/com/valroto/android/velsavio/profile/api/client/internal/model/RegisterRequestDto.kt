package com.valroto.android.velsavio.profile.api.client.internal.model

import serialization.JsonKey

/**
 * Request body for registration. Each field is written under the JSON key in its annotation, so
 * renaming a property is safe but changing a key string changes the wire format. Every field is
 * nullable; the property stationId is sent as "stationID".
 */
data class RegisterRequestDto(
    @field:JsonKey("email") val email: String?,
    @field:JsonKey("password") val password: String?,
    @field:JsonKey("newsLetter") val newsLetter: Boolean?,
    @field:JsonKey("firstName") val firstName: String?,
    @field:JsonKey("lastName") val lastName: String?,
    @field:JsonKey("gender") val gender: String?,
    @field:JsonKey("displayName") val displayName: String?,
    @field:JsonKey("politicalViews") val politicalViews: String?,
    @field:JsonKey("foxNewsNewsletter") val foxNewsNewsletter: Boolean?,
    @field:JsonKey("householdIncome") val householdIncome: String?,
    @field:JsonKey("birthdate") val birthdate: String?,
    @field:JsonKey("facebookToken") val facebookToken: String?,
    @field:JsonKey("deviceId") val deviceId: String?,
    @field:JsonKey("loginType") val loginType: String?,
    @field:JsonKey("regCode") val regCode: String?,
    @field:JsonKey("recaptchaToken") val recaptchaToken: String?,
    @field:JsonKey("migrateData") val migrateData: Boolean?,
    @field:JsonKey("stationID") val stationId: String?
)
