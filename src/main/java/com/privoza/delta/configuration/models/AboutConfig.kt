package com.privoza.delta.configuration.models

import jk0.c_2
import kotlin.jvm.JvmStatic

/**
 * Every field has a default, so a parse with missing keys still yields a usable object.
 */
data class AboutConfig(
    @c_2("title")
    val title: String = "",

    @c_2("links")
    val links: List<Help> = emptyList()
) {
    /**
     * Shared instance with an empty title and no links.
     */
    companion object {
        @JvmStatic
        val emptyInstance = AboutConfig()
    }
}
