/*
 * Picks a series' display video from the show's oldest episode, as one link in a chain of
 * evaluators. process returns that episode tagged OLDEST_EPISODE whenever it is present. Otherwise
 * it passes the unchanged show and panels to the link set by setNextChain, or returns
 * EMPTY_EVALUATION when none was set.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain

import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.EvaluationMode
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.SeriesDisplayItemVideoEvaluationChain
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

class OldestEpisodeSeriesEvaluationChain : SeriesDisplayItemVideoEvaluationChain {

    /**
     * Only setNextChain sets this; while it is null, this is the last link.
     */
    private var seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain? = null

    override fun setNextChain(seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain) {
        this.seriesDisplayItemVideoEvaluationChain = seriesDisplayItemVideoEvaluationChain
    }

    override fun process(showItem: ShowItem, panels: Panels?): Pair<VideoItem, EvaluationMode> {
        val oldestEpisodeItem = showItem.oldestEpisode
        // The panels are not read here; they are only passed on.
        if (oldestEpisodeItem != null) {
            return Pair(oldestEpisodeItem, EvaluationMode.OLDEST_EPISODE)
        }
        seriesDisplayItemVideoEvaluationChain?.let {
            return it.process(showItem, panels)
        } ?: run {
            return SeriesDisplayItemVideoEvaluationChain.EMPTY_EVALUATION
        }
    }
}
