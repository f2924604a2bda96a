/*
 * Declares the string keys under which these flags and overrides are stored in preferences.
 */
package com.privoza.delta.common.constants

const val PREF_ONBOARDING_DONE = "PREF_ONBOARDING_DONE"
const val PREF_FOX_ENVIRONMENT_OVERRIDE = "FoxEnvironmentOverride"
const val PREF_SPLASH_SKIPPED = "PREF_SPLASH_SKIPPED"
