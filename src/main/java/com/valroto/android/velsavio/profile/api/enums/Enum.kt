package com.valroto.android.velsavio.profile.api.enums

class Enum {

    /**
     * The backend environment a request is sent to; the client picks each endpoint's URL from it.
     */
    enum class Environment {
        PRODUCTION, STAGING, TESTING, DEVELOPMENT, UAT
    }

    /**
     * The operating system reported in an XID event: Fire OS on Amazon Fire TV models, Android
     * otherwise.
     */
    enum class OperatingSystem {
        ANDROID_OS, FIRE_OS
    }

    /**
     * The device type reported in an XID event when the request names none.
     */
    enum class Platform {
        ANDROID, FIRE_TV
    }
}
