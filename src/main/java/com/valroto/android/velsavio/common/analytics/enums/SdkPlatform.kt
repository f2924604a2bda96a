/*
 * Single-value platform enum whose toString yields its backing string, ANDROID.
 */
package com.valroto.android.velsavio.common.analytics.enums

enum class SdkPlatform(private val value: String) {
    ANDROID("ANDROID");

    override fun toString(): String {
        return value
    }
}
