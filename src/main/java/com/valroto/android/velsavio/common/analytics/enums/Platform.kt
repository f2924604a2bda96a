package com.valroto.android.velsavio.common.analytics.enums

/**
 * toString returns the platform name that is reported, "Android" or "FireOS".
 */
enum class Platform(private val value: String) {
    ANDROID("Android"),
    FIREOS("FireOS");

    override fun toString(): String {
        return value
    }
}
