/*
 * Gson-bound title and list of Help links, with an empty shared default.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class WelmeTecConfig(@field:SerializedName("title") val title: String = "",
                                                   @field:SerializedName("links") val links: List<Help> = listOf()) {

    companion object {

        /**
         * One shared all-default instance, which Java can reach through a static getter.
         */
        @JvmStatic
        val emptyInstance = WelmeTecConfig()

    }
}
