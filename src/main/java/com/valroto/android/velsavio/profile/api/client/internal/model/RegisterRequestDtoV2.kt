/*
 * Holds a registration request with the same keys as RegisterRequestDto plus "picture" and
 * "profileComplete", mapped by Gson through the annotated backing fields; the class only stores
 * values.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys by annotation name, not by declaration order, so recaptchaToken sitting
 * between profileComplete and birthdate changes nothing in the mapping. All properties are
 * nullable: keys missing from incoming JSON read back as null, and a Gson instance left at its
 * defaults leaves null properties out when writing. The property stationId maps to the key
 * "stationID".
 */
data class RegisterRequestDtoV2(
    @field:SerializedName("email")
    val email: String?,
    @field:SerializedName("password")
    val password: String?,
    @field:SerializedName("newsLetter")
    val newsLetter: Boolean?,
    @field:SerializedName("firstName")
    val firstName: String?,
    @field:SerializedName("lastName")
    val lastName: String?,
    @field:SerializedName("gender")
    val gender: String?,
    @field:SerializedName("displayName")
    val displayName: String?,
    @field:SerializedName("politicalViews")
    val politicalViews: String?,
    @field:SerializedName("foxNewsNewsletter")
    val foxNewsNewsletter: Boolean?,
    @field:SerializedName("householdIncome")
    val householdIncome: String?,
    @field:SerializedName("picture")
    val picture: String?,
    @field:SerializedName("profileComplete")
    val profileComplete: Boolean?,
    @field:SerializedName("recaptchaToken")
    val recaptchaToken: String?,
    @field:SerializedName("birthdate")
    val birthdate: String?,
    @field:SerializedName("facebookToken")
    val facebookToken: String?,
    @field:SerializedName("deviceId")
    val deviceId: String?,
    @field:SerializedName("loginType")
    val loginType: String?,
    @field:SerializedName("regCode")
    val regCode: String?,
    @field:SerializedName("migrateData")
    val migrateData: Boolean?,
    @field:SerializedName("stationID")
    val stationId: String?
)
