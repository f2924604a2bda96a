package com.privoza.delta.datamanager

/**
 * Ids and shared preference keys for the D2C screen repository.
 */
private val TERMS_AND_CONDITION_ID = "terms"
private val PRIVACY_POLICY_ID = "privacypolicy"
private val SHARED_PREFS_HAS_SUBSCRIPTION = "PREFS_HAS_SUB"
private val SHARED_PREFS_HAS_MVPD_SUBSCRIPTION = "PREFS_HAS_MVPD_SUB"
