/*
 * Tells whether EPG playback came from the user's own pick or from an automatic default choice;
 * EpgViewModel turns the default case into autoplay.
 */
package com.privoza.delta.epg.viewmodel

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class EpgVideoPlaybackSelectionType {

    @StabilityInferred(parameters = 0)
    object UserEpgVideoSelection : EpgVideoPlaybackSelectionType()

    @StabilityInferred(parameters = 0)
    object DefaultEpgVideoSelection : EpgVideoPlaybackSelectionType()
}
