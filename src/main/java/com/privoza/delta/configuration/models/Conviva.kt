package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for the configuration used to configure the Conviva plugin.
 * @property account the primary key for the Conviva configuration.
 *
 * @property touchstone the Touchstone data to track from Conviva.
 */
data class Conviva(
    val account: String? = null,
    val touchstone: Touchstone? = null,
    @SerializedName("CUSTOMER_KEY")
    val customerKey: String? = null,
) {
    companion object {
        /**
         * Unlike the all-null defaults of the constructor, empty uses blank strings and an empty
         * Touchstone, so fields are non-null.
         */
        fun empty(): Conviva = Conviva(account = "", touchstone = Touchstone.empty(), customerKey = "")
    }
}
