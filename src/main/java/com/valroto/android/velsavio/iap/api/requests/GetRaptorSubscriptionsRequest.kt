package com.valroto.android.velsavio.iap.api.requests

import com.valroto.android.velsavio.iap.api.enums.Enum

/**
 * Asks for the user's Raptor subscriptions in one environment, which picks the host the request
 * goes to. Built only through Builder.create(); the environment defaults to PROD.
 */
class GetRaptorSubscriptionsRequest private constructor(builder: Builder) {

    val environment: Enum.Environment
    val headers: HashMap<String, String>

    init {
        environment = builder.environment
        headers = builder.headers
    }

    class Builder {
        internal var environment: Enum.Environment = Enum.Environment.PROD
        internal var headers: HashMap<String, String> = hashMapOf()

        fun setEnvironment(environment: Enum.Environment) = apply { this.environment = environment }

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = GetRaptorSubscriptionsRequest(this)
    }
}
