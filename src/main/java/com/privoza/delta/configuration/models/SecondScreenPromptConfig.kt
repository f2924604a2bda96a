/*
 * Second screen prompt timings in seconds, read from JSON keys that lack the suffix; each defaults
 * to 5, and defaultInstance can be reached statically from Java.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class SecondScreenPromptConfig(
    @SerializedName("dismissHandleAppearanceTime")
    val dismissHandleAppearanceTimeInSeconds: Int = 5,
    @SerializedName("autoDismissTime")
    val autoDismissTimeInSeconds: Int = 5) {
    companion object {
        @JvmStatic
        val defaultInstance = SecondScreenPromptConfig()
    }
}
