/*
 * Carries only an environment for a popular-suggestions request. The Builder starts at PRODUCTION,
 * so create() never fails, and setEnvironment only overrides that default.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.enums.Enum

class GetRaptorPopularSuggestionsRequest private constructor(builder: Builder) {

    val environment = builder.environment

    class Builder {

        internal var environment: Enum.Environment = Enum.Environment.PRODUCTION

        fun setEnvironment(environment: Enum.Environment): Builder = this.apply { this.environment = environment }

        fun create(): GetRaptorPopularSuggestionsRequest = GetRaptorPopularSuggestionsRequest(this)
    }
}
