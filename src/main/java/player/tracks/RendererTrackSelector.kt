/*
 * Finds the first renderer that has track groups and whose player-reported type is 2, remembers
 * its index, and then overrides its selection to include every track of each group.
 * findVideoRendererIndex scans the DefaultTrackSelector's mapped track info, stores the match in
 * rendererIndex, and calls selectAllTracks, which commits one parameter update per group through
 * applySelectionOverride.
 */
package player.tracks

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal class RendererTrackSelector constructor(
    private val trackSelector: DefaultTrackSelector,
    private val player: ExoPlayer
) {

    /**
     * Stays -1 while no mapped track info exists or nothing matches, so each call rescans; after a
     * match the stored index is returned without rescanning.
     */
    private var rendererIndex = -1

    fun findVideoRendererIndex(): Int {
        val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = trackSelector.currentMappedTrackInfo
        if (mappedTrackInfo != null && rendererIndex == -1) {
            var videoRendererIndex: Int
            for (i in 0 until mappedTrackInfo.rendererCount) {
                // Despite its name this is the renderer's number of track groups; renderers with
                // none are skipped.
                val type: Int = mappedTrackInfo.getTrackGroups(i).length
                if (type != 0) {
                    videoRendererIndex = player.getRendererType(i)
                    // Only the first renderer for which the player reports type 2 is taken.
                    if (videoRendererIndex == 2) {
                        rendererIndex = i
                        selectAllTracks(mappedTrackInfo)
                        break
                    }
                }
            }
        }
        return rendererIndex
    }

    /**
     * Needs rendererIndex already set.
     */
    private fun selectAllTracks(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo) {
        val rendererTrackGroups: TrackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
        for (groupIndex in 0 until rendererTrackGroups.length) {
            // For a group of 3 tracks, the override built below lists track indices 0, 1 and 2.
            val trackGroups: TrackGroup = rendererTrackGroups.get(groupIndex)
            // All tracks of the group are applied as one override and committed immediately, one
            // commit per group.
            val selectionOverride = DefaultTrackSelector.SelectionOverride(groupIndex, *IntArray(trackGroups.length) { it })
            applySelectionOverride(selectionOverride, rendererTrackGroups)
        }
    }

    private fun applySelectionOverride(
        selectionOverride: DefaultTrackSelector.SelectionOverride,
        trackGroups: TrackGroupArray
    ) {
        // Starts from the current parameters so other settings carry over, and re-enables the
        // renderer.
        val parametersBuilder: DefaultTrackSelector.Parameters.Builder = trackSelector.buildUponParameters()
        parametersBuilder.setRendererDisabled(rendererIndex, false)
        parametersBuilder.setSelectionOverride(rendererIndex, trackGroups, selectionOverride)
        trackSelector.setParameters(parametersBuilder)
    }
}
