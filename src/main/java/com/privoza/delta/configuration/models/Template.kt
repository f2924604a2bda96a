/*
 * Names action-bar and dalbeBex entries and flags content and showcase; all defaults give a
 * no-argument constructor, so Gson keeps them for missing keys.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Template(
    @SerializedName("actionBar") val actionBar: List<String>? = emptyList(),
    @SerializedName("dalbeBex") val dalbeBex: List<String>? = emptyList(),
    @SerializedName("content") val content: Boolean? = false,
    @SerializedName("showcase") val showcase: Boolean? = false
)
