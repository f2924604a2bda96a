/*
 * Finds the first renderer that handles text and has tracks, then enables it and sets selection
 * overrides on the track selector. The index found is cached in rendererIndex, so the search and
 * the overrides run at most once per instance. Later calls return the cached index. A call returns
 * -1 while there is no mapped track info or no matching renderer.
 */
package com.privoza.delta.videoplayer.utilities

import com.google.android.exoplayer2.C.TRACK_TYPE_TEXT
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

private const val DEFAULT_RENDERER_INDEX = -1

class SubtitlesUtils(private val trackSelector: DefaultTrackSelector, private val player: ExoPlayer) {

    /**
     * Holds -1 until a text renderer is found, and nothing here resets it afterwards.
     */
    private var rendererIndex = DEFAULT_RENDERER_INDEX

    // Finds the first text renderer with tracks, applies overrides for it once, and returns its index.
    fun setTextTrackOverrideForSelector(): Int {
        // Null mapped info skips the search and returns the cached value. For example, with
        // renderers video, audio and text, the first call returns 2, and each later call skips the
        // search and returns 2.
        trackSelector.currentMappedTrackInfo?.run {
            if (rendererIndex == DEFAULT_RENDERER_INDEX) {
                var selectorIndex = DEFAULT_RENDERER_INDEX
                (0 until rendererCount).firstOrNull {
                    getTrackGroups(it).length != 0 && player.getRendererType(it) == TRACK_TYPE_TEXT
                }?.let {
                    rendererIndex = it
                    selectorIndex = rendererIndex
                    initiateTrackSelectorOverride(this)
                }
                return selectorIndex
            }
        }
        return rendererIndex
    }

    /**
     * Each track gets its own parameter update. For the same renderer and group array, each update
     * replaces the previous override, so the override left in effect is for the last track of the
     * last group; groups of 2 and 3 tracks end at group 1, track 2.
     */
    private fun initiateTrackSelectorOverride(trackInfo: MappingTrackSelector.MappedTrackInfo) {
        val trackGroups: TrackGroupArray = trackInfo.getTrackGroups(rendererIndex)
        for (groupIndex in 0 until trackGroups.length) {
            val trackGroup: TrackGroup = trackGroups[groupIndex]
            for (trackIndex in 0 until trackGroup.length) {
                val pair = Pair(groupIndex, trackIndex)
                overrideTrackSelector(
                        SelectionOverride(pair.first, pair.second),
                        trackGroups)
            }
        }
    }

    private fun overrideTrackSelector(override: SelectionOverride, trackGroups: TrackGroupArray) {
        // buildUponParameters starts from the current parameters, so settings for other renderers
        // are kept.
        with(trackSelector.buildUponParameters()) {
            setRendererDisabled(rendererIndex, false)
            setSelectionOverride(rendererIndex, trackGroups, override)
            trackSelector.setParameters(this)
        }
    }
}
