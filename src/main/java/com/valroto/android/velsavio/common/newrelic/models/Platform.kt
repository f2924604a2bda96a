/*
 * Pairs each platform constant with the string kept in its platform property.
 */
package com.valroto.android.velsavio.common.newrelic.models

enum class Platform(val platform: String) {
    ANDROID("Android"),
    FIREOS("FireOS")
}
