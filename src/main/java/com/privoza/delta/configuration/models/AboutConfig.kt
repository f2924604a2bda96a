/*
 * Gson model of a titled list of Help links; both fields default to empty, and emptyInstance
 * exposes that default as a static for Java callers.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

data class AboutConfig(
    @SerializedName("title")
    val title: String = "",

    @SerializedName("links")
    val links: List<Help> = emptyList()
) {
    companion object {
        @JvmStatic
        val emptyInstance = AboutConfig()
    }
}
