/*
 * Describes one help link by id, title and URL. Each field is nullable and bound to the JSON key
 * of the same name.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Help(@SerializedName("id") var id: String? = null,
                @SerializedName("title") var title: String? = null,
                @SerializedName("url") var url: String? = null) {
    /**
     * Fixed id strings that can be compared with the id field.
     */
    companion object {

        const val HELP_ID_CLOSED_CAPTIONING = "closedcaptioning"
        const val HELP_ID_COOKIE_POLICY = "cookiepolicy"
        const val HELP_ID_PRIVACY_POLICY = "privacypolicy"
        const val HELP_ID_TERMS = "terms"
    }
}
