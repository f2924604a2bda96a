package player.tracks

import md0.v_2
import nf0.a0_2
import nf0.m_2
import se0.e1_2
import se0.g1_2

internal class RendererTrackSelector constructor(
    private val trackSelector: m_2,
    private val player: v_2
) {

    /**
     * -1 means no match yet. Once a renderer is found, the index is cached and the track overrides
     * are applied only once.
     */
    private var rendererIndex = -1

    fun findVideoRendererIndex(): Int {
        val mappedTrackInfo: a0_2.a_2? = trackSelector.o()
        // With null track info, returns the cached value unchanged, which is -1 before any match.
        if (mappedTrackInfo != null && rendererIndex == -1) {
            var videoRendererIndex: Int
            for (i in 0 until mappedTrackInfo.d()) {
                val type: Int = mappedTrackInfo.g(i).a
                // Entries with a zero value are skipped without querying the player.
                if (type != 0) {
                    videoRendererIndex = player.getRendererType(i)
                    // Only the first renderer for which the player reports type 3 is taken.
                    if (videoRendererIndex == 3) {
                        rendererIndex = i
                        selectAllTracks(mappedTrackInfo)
                        break
                    }
                }
            }
        }
        return rendererIndex
    }

    private fun selectAllTracks(mappedTrackInfo: a0_2.a_2) {
        val rendererTrackGroups: g1_2 = mappedTrackInfo.g(rendererIndex)
        for (groupIndex in 0 until rendererTrackGroups.a) {
            val trackGroups: e1_2 = rendererTrackGroups.c(groupIndex)
            for (trackIndex in 0 until trackGroups.a) {
                // Each track is applied as its own override and committed immediately, one commit
                // per track.
                val selectionOverride = m_2.e_2(groupIndex, trackIndex)
                applySelectionOverride(selectionOverride, rendererTrackGroups)
            }
        }
    }

    private fun applySelectionOverride(
        selectionOverride: m_2.e_2,
        trackGroups: g1_2
    ) {
        val parametersBuilder: m_2.d_2.a_2 = trackSelector.G()
        parametersBuilder.A0(rendererIndex, false)
        parametersBuilder.B0(rendererIndex, trackGroups, selectionOverride)
        trackSelector.h0(parametersBuilder)
    }
}
