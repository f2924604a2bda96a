/*
 * Gson request body for a device's registration code, carrying the MVPD selection, linking state
 * and screen versions. Every field is nullable.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class AccountRegCodeRequestDto(
    @SerializedName("deviceID")
    val deviceId: String?,
    @SerializedName("isRegister")
    val isRegister: Boolean?,
    @SerializedName("isMvpd")
    val isMvpd: Boolean?,
    @SerializedName("selectedMvpdId")
    val mvpdId: String?,
    @SerializedName("linkedMvpd")
    val linkedMvpd: String?,
    @SerializedName("unlinkedMvpd")
    val unlinkedMvpd: String?,
    @SerializedName("linkingStatus")
    val linkingStatus: String?,
    @SerializedName("firstScreenVersion")
    val firstScreenVersion: String?,
    @SerializedName("secondScreenVersion")
    val secondScreenVersion: String?,
)
