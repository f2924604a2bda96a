/*
 * Mode returned with a video by the series evaluation chain; NONE marks the empty result.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation

enum class EvaluationMode {
    CONTINUE_WATCHING, SHOWCASE_ORDER, OLDEST_EPISODE, NONE
}
