/*
 * Declares one step of a chain that picks a VideoItem for a ShowItem, given optional premium
 * entitlement panels, and reports the EvaluationMode behind that choice. Steps are linked through
 * setNextChain. EMPTY_EVALUATION pairs VideoItem.EMPTY with EvaluationMode.NONE as a ready-made
 * empty result.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation

import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

import kotlin.Pair

interface SeriesDisplayItemVideoEvaluationChain {

    companion object {
        val EMPTY_EVALUATION = Pair(VideoItem.EMPTY, EvaluationMode.NONE)
    }

    fun process(showItem: ShowItem, premiumEntitlement: Panels?) : Pair<VideoItem, EvaluationMode>
    fun setNextChain(seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain)
}
