package com.valroto.android.velsavio.profile.api.enums

class Enum {

    /**
     * The backend environment a request is sent to; the client picks each endpoint's URL from it.
     */
    enum class Environment {
        PRODUCTION, STAGING, TESTING, DEVELOPMENT, UAT
    }
}
