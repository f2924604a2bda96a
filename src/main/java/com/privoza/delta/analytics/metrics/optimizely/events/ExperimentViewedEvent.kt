/*
 * Builds a Segment "Experiment Viewed" event from an Optimizely experiment and variation. Ids and
 * keys go under fixed property names, and each attribute gets an "attribute_" prefix, so "country"
 * becomes "attribute_country". The properties are filled once, in the superclass constructor call.
 */
package com.privoza.delta.analytics.metrics.optimizely.events

import com.optimizely.ab.config.Experiment
import com.optimizely.ab.config.Variation
import com.segment.analytics.Properties

data class ExperimentViewedEvent(
        private val experiment: Experiment,
        private val variation: Variation,
        private val attributes: Map<String, *>
) : AbHelperEvent.SegmentEvent(NAME,
        Properties().apply {
            put(EXPERIMENT_ID, experiment.id)
            /**
             * The name properties carry the experiment and variation keys.
             */
            put(EXPERIMENT_NAME, experiment.key)
            put(VARIATION_ID, variation.id)
            put(VARIATION_NAME, variation.key)
            attributes.forEach { (key, value) ->
                put("attribute_$key", value)
            }
        }
) {
    companion object {
        private const val NAME = "Experiment Viewed"
        private const val EXPERIMENT_ID = "experiment_id"
        private const val EXPERIMENT_NAME = "experiment_name"
        private const val VARIATION_ID = "variation_id"
        private const val VARIATION_NAME = "variation_name"
    }
}
