/*
 * Defines a single SDK platform whose string value equals its constant name.
 */
package com.valroto.android.velsavio.common.newrelic.models

enum class SdkPlatform(val sdkPlatform: String) {
    ANDROID("ANDROID")
}
