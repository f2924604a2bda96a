package com.privoza.delta.configuration.models

import serialization.Json

data class LegalDisclaimer(@field:Json("id") var id: String? = null,
                           @field:Json("title") var title: String? = null,
                           @field:Json("url") var url: String? = null) {

    companion object {

        /**
         * Ids used to pick the profile sign-up and sign-in disclaimers out of a list by id.
         */
        const val LEGAL_DISCLAIMER_ID_PROFILE_SIGN_UP = "profilesignupdisclaimer"

        const val LEGAL_DISCLAIMER_ID_PROFILE_SIGN_IN = "profilesignindisclaimer"

    }

}
