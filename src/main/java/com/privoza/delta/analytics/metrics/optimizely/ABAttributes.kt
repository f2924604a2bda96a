/*
 * Contract for building attribute maps, either per experiment or from caller-supplied params.
 */
package com.privoza.delta.analytics.metrics.optimizely

interface ABAttributes {

    fun getAttributes(experiment: OptimizelyABExperiment): Map<String, Any?>

    fun getAttributes(params: Map<String, Any?> = emptyMap()): Map<String, Any?>
}
