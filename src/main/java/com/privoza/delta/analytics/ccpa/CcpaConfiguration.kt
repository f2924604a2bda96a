/*
 * Carries the options CcpaRepo reads: whether to persist the privacy string, and the value to
 * report when it does not.
 */
package com.privoza.delta.analytics.ccpa

data class CcpaConfiguration(
    val url: String = CcpaRepository.CCPA_EMPTY_STRING,
    val showCcpaLink: Boolean = false,
    val showCcpaScreen: Boolean = false,
    val trackingUrl: String = CcpaRepository.CCPA_EMPTY_STRING,
    val shouldSaveLocally: Boolean = CcpaRepository.CCPA_DEFAULT_LOCAL_STORAGE_ENABLED,
    val defaultCcpaValue: String = CcpaRepository.CCPA_EMPTY_STRING
)
