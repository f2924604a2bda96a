package com.privoza.delta.analytics.metrics.optimizely.entites

/**
 * The variation of an A/B test the app runs in, by its value, such as "original".
 */
data class ABVariation(val value: String)
