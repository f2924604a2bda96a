/*
 * Holds the data for a reg code login: a builder collects a reg code, a register flag and headers,
 * and create passes the builder to the private constructor, which copies them into read-only
 * properties. Only the reg code is required, an unset register flag becomes false and headers
 * default to an empty map, so create is where missing input fails.
 */
package com.valroto.android.velsavio.profile.api.requests

import java.util.HashMap

/**
 * Request to login for the Reg Code flow
 */
class LoginRegCodeRequest private constructor(builder: Builder) {
    val regCode: String
    val isRegister: Boolean
    val headers: HashMap<String, String>

    init {
        // Throws IllegalArgumentException from create when setRegCode was never called.
        this.regCode = builder.regCode
                ?: throw IllegalArgumentException("reg code must be set for a proper request to be formed.")
        this.isRegister = builder.isRegister ?: false
        this.headers = builder.headers
    }

    override fun toString(): String {
        return "LoginRegCodeRequest {" +
                "regCode='" + this.regCode + '\''.toString() +
                ", isRegister='" + this.isRegister + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        internal var regCode: String? = null
            private set
        internal var isRegister: Boolean? = null
            private set
        internal var headers = HashMap<String, String>()
            private set

        fun setRegCode(regCode: String): Builder {
            this.regCode = regCode
            return this
        }

        fun setIsRegister(isRegister: Boolean): Builder {
            this.isRegister = isRegister
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): LoginRegCodeRequest {
            return LoginRegCodeRequest(this)
        }
    }
}
