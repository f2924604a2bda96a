package com.privoza.delta.configuration.models

import serialization.Json

data class WelmeTecConfig(@field:Json("title") val title: String = "",
                                                   @field:Json("links") val links: List<Help> = listOf()) {

    companion object {

        /**
         * One shared instance with an empty title and no links, exposed to Java as a static
         * getter.
         */
        @JvmStatic
        val emptyInstance = WelmeTecConfig()

    }
}
