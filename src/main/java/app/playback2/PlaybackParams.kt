/*
 * Bundles playback inputs: only authorizationState is required, and the rest default to
 * createDefault settings, Default selection and null.
 */
package app.playback2

import android.os.Bundle
import app.resources5.DurationConstants
import preview.pass.status.TorleRioStatus

class PlaybackParams(
    val authorizationState: TorleRioStatus,
    val playerSettings: DurationConstants = DurationConstants.createDefault(),
    val epgVideoPlaybackSelectionType: EpgVideoPlaybackSelectionType = EpgVideoPlaybackSelectionType.Default,
    val sourceId: String? = null,
    val extras: Bundle? = null
)
