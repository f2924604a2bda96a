/*
 * Central string keys naming features and their variables. OptimizelyABExperiment pairs
 * MLP_FEATURE_KEY with MLP_SIGNUP_CTA and HOME_SCREEN_FEATURE_KEY with HOME_SCREEN_URL.
 */
package com.privoza.delta.analytics.metrics.optimizely

object OptimizelyKeys {
    const val IS_TELEMETRY_DATADOG_ENABLED = "datadog_telemetry_enabled"
    const val MLP_FEATURE_KEY = "mlp"
    const val MLP_SIGNUP_CTA = "sign_up_cta"
    /**
     * The feature key is home_screen_url, while its variable HOME_SCREEN_URL is screen_url; the
     * two must stay distinct.
     */
    const val HOME_SCREEN_FEATURE_KEY = "home_screen_url"
    const val HOME_SCREEN_URL = "screen_url"
    const val SEARCH_CONFIGURATION = "search_configuration"
    const val NUMBER_OF_CHAR_TO_EXECUTE_SEARCH = "number_of_characters_to_execute_search"
    const val EVENT_COUNTDOWN_FLAG = "event_countdown_banner"
    const val HOME_REDESIGN = "home_redesign"
    const val HOME_REDESIGN_CURRENT_VARIATION = "home_redesign_current_variation"
}
