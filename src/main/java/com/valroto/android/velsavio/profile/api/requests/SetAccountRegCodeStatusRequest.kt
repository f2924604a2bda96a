package com.valroto.android.velsavio.profile.api.requests

/**
 * Request model for performing a set account regCode status Action.
 */
class SetAccountRegCodeStatusRequest {

    val regCode: String
    val state: String
    val loginType: String
    val firstScreenVersion: String
    val secondScreenVersion: String

    val headers: HashMap<String, String>

    private constructor(builder: Builder) {
        // regCode is the only field checked; create() throws IllegalArgumentException when it is
        // unset.
        regCode = builder.regCode ?: throw IllegalArgumentException(
            "regCode must be set for a proper request to be formed."
        )
        // An unset state is stored as an empty string.
        state = builder.state.orEmpty()
        // The same applies here and to both screen versions: unset values become empty strings.
        loginType = builder.loginType.orEmpty()
        firstScreenVersion = builder.firstScreenVersion.orEmpty()
        secondScreenVersion = builder.secondScreenVersion.orEmpty()
        // The builder's map is stored as-is, so later changes to it are seen by this request.
        headers = builder.headers
    }

    /**
     * Builder for [SetAccountRegCodeStatusRequest].
     *
     * Not thread safe.
     */
    class Builder {
        internal var regCode: String? = null
            private set
        internal var state: String? = null
            private set
        internal var loginType: String? = null
            private set
        internal var firstScreenVersion: String? = null
            private set
        internal var secondScreenVersion: String? = null
            private set

        /**
         * A fresh empty map per builder keeps headers non-null when setHeaders is not called.
         */
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        /**
         * Instantiate a [SetAccountRegCodeStatusRequest].
         */
        fun create(): SetAccountRegCodeStatusRequest {
            return SetAccountRegCodeStatusRequest(this)
        }

        /**
         * Sets the firstScreenVersion value
         */
        fun setFirstScreenVersion(firstScreenVersion: String): Builder {
            this.firstScreenVersion = firstScreenVersion
            return this
        }

        /**
         * Sets the headers.
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            // This replaces any map set earlier instead of merging with it.
            this.headers = headers
            return this
        }

        /**
         * Sets the loginType value
         */
        fun setLoginType(loginType: String): Builder {
            this.loginType = loginType
            return this
        }

        /**
         * Sets the regCode value
         */
        fun setRegCode(regCode: String): Builder {
            this.regCode = regCode
            return this
        }

        /**
         * Sets the secondScreenVersion value
         */
        fun setSecondScreenVersion(secondScreenVersion: String): Builder {
            this.secondScreenVersion = secondScreenVersion
            return this
        }

        /**
         * Sets the state value
         */
        fun setState(state: String): Builder {
            this.state = state
            return this
        }
    }

    override fun toString(): String {
        return "SetAccountRegCodeStatusRequest {" +
            "regCode='$regCode', " +
            "state='$state', " +
            "loginType='$loginType', " +
            "firstScreenVersion='$firstScreenVersion', " +
            "secondScreenVersion='$secondScreenVersion'" +
            "}"
    }
}
