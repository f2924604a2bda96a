/*
 * Picks a series' display video from a continue-watching panel, as one link in a chain of
 * evaluators. process returns the first video of that panel tagged CONTINUE_WATCHING. When there
 * is none, it passes the same show and panels to the link set by setNextChain, or returns
 * EMPTY_EVALUATION if no link was set.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain

import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.EvaluationMode
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.SeriesDisplayItemVideoEvaluationChain
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

class ContinueWatchingSeriesEvaluationChain : SeriesDisplayItemVideoEvaluationChain {

    /**
     * While this is null, process ends the chain here.
     */
    var seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain? = null

    /**
     * Matches the panel type ignoring case, so "ContinueWatching" also counts. Null or empty
     * panels, no such panel, or no VideoItem in it all give VideoItem.EMPTY.
     */
    private fun getVideoItemFromPanels(panels: Panels?): VideoItem {
        return if (panels == null || panels.members.isNullOrEmpty()) {
            VideoItem.EMPTY
        } else panels.members.firstOrNull { panel: ScreenPanel -> panel.panelType.equals(PANEL_TYPE_CONTINUE_WATCHING, ignoreCase = true) }?.items?.members?.filterIsInstance<VideoItem>()?.firstOrNull() ?: VideoItem.EMPTY
    }

    override fun setNextChain(seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain) {
        this.seriesDisplayItemVideoEvaluationChain = seriesDisplayItemVideoEvaluationChain
    }

    override fun process(showItem: ShowItem, panels: Panels?): Pair<VideoItem, EvaluationMode> {
        val videoItem = getVideoItemFromPanels(panels)
        if (videoItem != VideoItem.EMPTY) {
            return Pair(videoItem, EvaluationMode.CONTINUE_WATCHING)
        }

        seriesDisplayItemVideoEvaluationChain?.let {
            return it.process(showItem, panels)
        } ?: run {
            return SeriesDisplayItemVideoEvaluationChain.EMPTY_EVALUATION
        }
    }
}
