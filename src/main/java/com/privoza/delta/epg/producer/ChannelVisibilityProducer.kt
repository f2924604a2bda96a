/*
 * Watches a RecyclerView's scrolling and publishes the set of channel ids for the listings
 * currently on screen to a Subject. Starting adds one scroll listener that reads the first and
 * last visible positions and passes them to produceVisibleChannelIds. That method drops unresolved
 * positions and repeats of the previous range before emitting. The previous positions are kept
 * between calls, and items must line up with adapter positions.
 */
package com.privoza.delta.epg.producer

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.modeladaptation.epg.model.Listing

import io.reactivex.subjects.Subject

import java.util.HashSet

@StabilityInferred(parameters = 0)
class ChannelVisibilityProducer(private val recyclerView: RecyclerView,
                                private val items: List<Listing>,
                                private val consumer: Subject<Set<String>>) {

    /**
     * Non-null once started; its presence makes a later start call return early.
     */
    private var gridChannelVisibilityOnScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * -1 equals NO_POSITION, so the first real range never matches and is always emitted.
     */
    private var prevFirstVisiblePosition = -1
    private var prevLastVisiblePosition = -1

    fun startProducingChannelVisibilityEvents() {
        var gridChannelVisibilityOnScrollListener = gridChannelVisibilityOnScrollListener
        if (gridChannelVisibilityOnScrollListener != null) return

        gridChannelVisibilityOnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                // GridLayoutManager extends LinearLayoutManager and passes this check; other
                // layout managers produce no events.
                if (layoutManager is LinearLayoutManager) {
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    produceVisibleChannelIds(firstVisiblePosition, lastVisiblePosition)
                }
            }
        }
        this.gridChannelVisibilityOnScrollListener = gridChannelVisibilityOnScrollListener
        recyclerView.addOnScrollListener(gridChannelVisibilityOnScrollListener)
    }

    fun stopProducingChannelVisibilityEvents() {
        val gridChannelVisibilityOnScrollListener = gridChannelVisibilityOnScrollListener
        if (gridChannelVisibilityOnScrollListener != null) {
            recyclerView.removeOnScrollListener(gridChannelVisibilityOnScrollListener)
        }
    }

    @VisibleForTesting
    fun produceVisibleChannelIds(firstVisiblePosition: Int, lastVisiblePosition: Int) {
        // NO_POSITION comes back when no item is laid out, such as with an empty list, so nothing
        // is emitted.
        if (RecyclerView.NO_POSITION == firstVisiblePosition || RecyclerView.NO_POSITION == lastVisiblePosition) {
            return
        }

        // Skips only when both edges are unchanged, so a scroll that moves one edge still produces
        // an event.
        if (prevFirstVisiblePosition == firstVisiblePosition && prevLastVisiblePosition == lastVisiblePosition) {
            return
        }

        prevFirstVisiblePosition = firstVisiblePosition
        prevLastVisiblePosition = lastVisiblePosition

        // A set collapses duplicates, so several listings on one channel give one id.
        val visibleChannelIds = HashSet<String>()
        // The range is inclusive, so 3..7 reads five listings; each position must be a valid index
        // into items or this throws.
        for (i in firstVisiblePosition..lastVisiblePosition) {
            val channelId = items[i].channelId
            // "-1" marks listings without a real channel
            if ("-1" != channelId) {
                visibleChannelIds.add(channelId)
            }
        }

        // The set is emitted even when empty, if every visible listing is marked "-1".
        consumer.onNext(visibleChannelIds)
    }
}
