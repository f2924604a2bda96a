/*
 * Wraps a registration code and its headers for a validation call. The request is built by
 * chaining Builder setters and then calling create(), which runs the private constructor. The reg
 * code is required, and create() throws IllegalArgumentException without it. Headers default to
 * the Builder's empty map and are passed on as that same instance.
 */
package com.valroto.android.velsavio.profile.api.requests

class ValidateRegCodeRequest private constructor(builder: Builder) {
    val regCode: String

    val headers: HashMap<String, String>

    init {
        regCode = builder.getRegCode() ?: throw IllegalArgumentException(
            "reg code must be set for a proper request to be formed."
        )
        headers = builder.getHeaders()
    }

    /**
     * Only the reg code is printed; headers are left out.
     */
    override fun toString(): String {
        return "ValidateRegCodeRequest {" +
                "regCode='" + regCode + '\'' +
                '}'
    }

    class Builder {

        private var regCodeValue: String? = null

        /**
         * Each Builder starts with its own empty map, so headers are never null.
         */
        private var headersValue: HashMap<String, String> = HashMap()

        fun setRegCode(regCode: String) = apply { regCodeValue = regCode }

        fun setHeaders(headers: HashMap<String, String>) = apply { headersValue = headers }

        internal fun getRegCode(): String? = regCodeValue

        internal fun getHeaders(): HashMap<String, String> = headersValue

        @Throws(IllegalArgumentException::class)
        fun create(): ValidateRegCodeRequest = ValidateRegCodeRequest(this)

    }
}
