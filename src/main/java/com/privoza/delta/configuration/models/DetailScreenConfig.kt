package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * Every field is nullable with a default, so missing keys fall back unless parsed explicitly as
 * null.
 */
data class DetailScreenConfig(
    @c_2("actionableItems")
    val actionableItems: Map<String?, ActionableItem?>? = emptyMap(),
    @c_2("templates")
    val templates: Map<String?, Template?>? = emptyMap(),
    @c_2("enabled")
    val enabled: Boolean? = false,
    @c_2("toastDurationInSeconds")
    val toastDurationInSeconds: Long? = DEFAULT_TOAST_DURATION_IN_SECONDS
) {
    companion object {
        /**
         * JvmField exposes empty as a plain static field for Java callers.
         */
        @JvmField
        val empty = DetailScreenConfig()
    }
}
