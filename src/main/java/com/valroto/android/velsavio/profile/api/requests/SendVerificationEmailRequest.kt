/*
 * Holds the inputs of a send-verification-email call, a station id and headers, built through the
 * nested Builder. The builder has no required values, so create() always yields a request; a
 * missing station id becomes "". The headers map is handed over by reference, shared between
 * builder and request.
 */
package com.valroto.android.velsavio.profile.api.requests

/**
 * Request model for performing a Email Send Action.
 */
class SendVerificationEmailRequest {

    val stationId: String

    val headers: HashMap<String, String>

    private constructor(builder: Builder) {
        // Both null and never-set end up as "", since the setter accepts null and the constructor
        // defaults it.
        stationId = builder.stationId ?: ""
        headers = builder.headers
    }

    /**
     * Builder for [SendVerificationEmailRequest].
     *
     * Not thread safe.
     */
    class Builder {
        internal var stationId: String? = null
            private set

        /**
         * A fresh empty map per builder, so a request built without setHeaders still has usable,
         * empty headers.
         */
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        /**
         * Instantiate a [SendVerificationEmailRequest].
         */
        fun create(): SendVerificationEmailRequest {
            return SendVerificationEmailRequest(this)
        }

        /**
         * Sets the headers.
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        /**
         * Sets the stationId value
         */
        fun setStationId(stationId: String?): Builder {
            this.stationId = stationId
            return this
        }
    }

    override fun toString(): String {
        // Labels the output EmailSendRequest, not the class name, so log searches must use that
        // label.
        return "EmailSendRequest {" + "stationId='$stationId'" + "}"
    }
}
