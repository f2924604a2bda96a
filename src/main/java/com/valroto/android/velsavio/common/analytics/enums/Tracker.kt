/*
 * Names analytics destinations; toString gives the lowercase string that the gateway compares
 * tracker arguments against.
 */
package com.valroto.android.velsavio.common.analytics.enums

enum class Tracker(private val value: String) {
    DATADOG("datadog"),
    NEW_RELIC("new_relic"),
    FES("fes");

    override fun toString(): String {
        return value
    }
}
