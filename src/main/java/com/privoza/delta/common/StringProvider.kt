package com.privoza.delta.common

import strings.StringResolver

interface StringProvider : StringResolver {
    companion object {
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
