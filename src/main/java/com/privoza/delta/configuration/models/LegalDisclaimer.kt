/*
 * Gson-bound record of a legal disclaimer's id, title and URL, with every field defaulting to
 * null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class LegalDisclaimer(@field:SerializedName("id") var id: String? = null,
                           @field:SerializedName("title") var title: String? = null,
                           @field:SerializedName("url") var url: String? = null) {

    companion object {

        /**
         * Known id values that callers can compare with a disclaimer's id.
         */
        const val LEGAL_DISCLAIMER_ID_PROFILE_SIGN_UP = "profilesignupdisclaimer"

        const val LEGAL_DISCLAIMER_ID_PROFILE_SIGN_IN = "profilesignindisclaimer"

    }

}
