/*
 * Holds the enabled flag, title and link for a learn-more button, with Gson mapping each field to
 * a JSON key.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class LearnMoreButton(
    @field:SerializedName(NAME_ENABLED) val enabled: Boolean = false,
    @field:SerializedName(NAME_TITLE) val title: String?,
    @field:SerializedName(NAME_URL) val url: String?
)
