/*
 * Picks a series' display video from the show's latest episode when the show asks for latest-first
 * order, as one link in a chain of evaluators. A match returns that episode tagged SHOWCASE_ORDER.
 * Otherwise the show and panels go to the link set by setNextChain, or EMPTY_EVALUATION is
 * returned when none was set.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain

import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.EvaluationMode
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.SeriesDisplayItemVideoEvaluationChain
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

class ShowOrderSeriesEvaluationChain : SeriesDisplayItemVideoEvaluationChain {

    private var seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain? = null

    override fun setNextChain(seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain) {
        this.seriesDisplayItemVideoEvaluationChain = seriesDisplayItemVideoEvaluationChain
    }

    override fun process(showItem: ShowItem, panels: Panels?): Pair<VideoItem, EvaluationMode> {
        val latestItem = showItem.latest
        // The order check is case-sensitive and false for a null order, so "Latest" falls through
        // to the next link, and so does a missing latest episode.
        if (showItem.showcaseOrder?.equals(SHOWCASE_ORDER_LATEST) == true && latestItem != null) {
            return Pair(latestItem, EvaluationMode.SHOWCASE_ORDER)
        }

        seriesDisplayItemVideoEvaluationChain?.let {
            return it.process(showItem, panels)
        } ?: run {
            return SeriesDisplayItemVideoEvaluationChain.EMPTY_EVALUATION
        }
    }
}
