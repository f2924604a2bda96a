package com.valroto.android.velsavio.profile.api.requests

/**
 * An internal network request object for representing the data structure and parameters for setting a profile flag.
 */
class ProfileFlagRequest private constructor(builder: Builder) {

    /**
     * The profile flag value. This field is required.
     */
    var fi: Boolean
    /**
     * Holds the builder's map as given, so later changes to that map by the caller show through
     * here.
     */
    val headers: Map<String, String>

    init {
        // Throws at create() when setProfileFlag was never called, so an unset flag cannot
        // silently become false.
        fi = builder.fi
                ?: throw IllegalArgumentException("fi is required!")
        headers = builder.headers
    }

    /**
     * Allows you to create a [ProfileFlagRequest.Builder] object from the current [ProfileFlagRequest].
     *
     * @return builder object
     */
    fun toSetProfileFlag(): Builder {
        // Returns a fresh builder carrying the current flag and headers, so one field can be
        // changed and a new request created.
        return Builder()
                .setProfileFlag(fi)
                .setHeaders(headers)
    }

    class Builder {
        fun setProfileFlag(fi: Boolean): Builder {
            this.fi = fi
            return this
        }

        internal var fi: Boolean? = null
        internal var headers: Map<String, String> = mapOf()

        fun setHeaders(headers: Map<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): ProfileFlagRequest {
            return ProfileFlagRequest(this)
        }
    }
}
