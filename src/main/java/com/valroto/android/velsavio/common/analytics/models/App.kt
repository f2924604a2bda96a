/*
 * Describes the app for Gson serialization; every field is nullable and defaults to null, and Gson
 * leaves null fields out by default.
 */
package com.valroto.android.velsavio.common.analytics.models

import com.google.gson.annotations.SerializedName

data class App(
    @SerializedName("build")
    val build: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("namespace")
    val namespace: String? = null,

    @SerializedName("version")
    val version: String? = null,
)
