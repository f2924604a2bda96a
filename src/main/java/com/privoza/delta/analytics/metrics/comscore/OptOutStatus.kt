/*
 * Pairs each opt-out state with the string sent as its ComScore label.
 */
package com.privoza.delta.analytics.metrics.comscore

enum class OptOutStatus(val ccpaValue: String) {
    INITIAL(""), NOTICE_PROVIDED("1"), OPTED_OUT("0")
}
