/*
 * Maps the single-letter period codes to units; from returns null for an unknown code, including
 * when called with the default argument.
 */
package com.privoza.delta.d2c.util

enum class PeriodUnit(val value: String) {
    Year("Y"),
    Month("M"),
    Day("D"),
    Week("W");

    companion object {
        @JvmStatic
        fun from(value: String = ""): PeriodUnit? {
            return values().firstOrNull { it.value == value }
        }
    }
}
