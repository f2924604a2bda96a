package com.privoza.delta.common

import strings.StringResolver

interface StringProvider : StringResolver {
    companion object {
        /**
         * Name of the preferences that hold the texts received from outside, which win over the
         * bundled ones.
         */
        const val PREFERENCES = ".externalStrings"

        /**
         * Must be set through install before first read; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var impl: StringProvider

        @JvmStatic
        fun install(provider: StringProvider) {
            impl = provider
        }
    }
}
