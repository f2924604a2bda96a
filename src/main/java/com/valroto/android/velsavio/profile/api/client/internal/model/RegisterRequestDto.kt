/*
 * Holds an account registration request as a Gson-mapped data class; each property is read from or
 * written to the JSON key named in its annotation, and the class neither checks nor fills in
 * values.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class RegisterRequestDto(
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("password") val password: String?,
    @field:SerializedName("newsLetter") val newsLetter: Boolean?,
    @field:SerializedName("firstName") val firstName: String?,
    @field:SerializedName("lastName") val lastName: String?,
    @field:SerializedName("gender") val gender: String?,
    @field:SerializedName("displayName") val displayName: String?,
    @field:SerializedName("politicalViews") val politicalViews: String?,
    @field:SerializedName("foxNewsNewsletter") val foxNewsNewsletter: Boolean?,
    @field:SerializedName("householdIncome") val householdIncome: String?,
    @field:SerializedName("birthdate") val birthdate: String?,
    @field:SerializedName("facebookToken") val facebookToken: String?,
    @field:SerializedName("deviceId") val deviceId: String?,
    @field:SerializedName("loginType") val loginType: String?,
    @field:SerializedName("regCode") val regCode: String?,
    @field:SerializedName("recaptchaToken") val recaptchaToken: String?,
    @field:SerializedName("migrateData") val migrateData: Boolean?,
    @field:SerializedName("stationID") val stationId: String?
)
