/*
 * Lets callers store the ComScore partner id and push the privacy opt-out state.
 */
package com.privoza.delta.analytics.metrics.comscore

interface ComscoreWrapper {
    fun setPrivacyOptOut()
    fun setC2Id(c2Id: String)
}
