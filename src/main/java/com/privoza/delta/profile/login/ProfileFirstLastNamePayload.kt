/*
 * Gson-mapped first and last names, each defaulting to an empty string when not given.
 */
package com.privoza.delta.profile.login

import com.google.gson.annotations.SerializedName

internal data class ProfileFirstLastNamePayload(
    @SerializedName("firstName") val firstName: String = "",
    @SerializedName("lastName") val lastName: String = ""
)
