/*
 * Groups title, message, prompt and error-label texts read by Gson; each is null when its key is
 * missing.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class StringsModel(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("ctaPrompt") val ctaPrompt: String?,
    @SerializedName("errorLabel") val errorLabel: String?
)
