/*
 * Fills an EPG fragment component builder with the video frame placeholder and the error retry
 * views.
 */
package epg.injection

import app.player.di.IndexedPlaceholder
import app.resources15.ViewIds
import com.privoza.delta.commonuilib.inject.ErrorRetryModule

fun EpgFragmentComponent.EpgFragmentComponentBuilder.buildEpgComponent(): EpgFragmentComponent {
    return withFeature(IndexedPlaceholder(ViewIds.video_frame_epg))
        .withRetryModule(ErrorRetryModule(ViewIds.epg_error_delegate_views))
        .build()
}
