package com.privoza.delta.modeladaptation.home.authstatus

import com.privoza.delta.configuration.featureflags.DcgFeatureFlags
import com.privoza.delta.modeladaptation.home.model.CollectionItemType

class PlayabilityStateSelectorFactory(private val tveEnabled: Boolean = DcgFeatureFlags.getFlag("tveEnabled")) {
    /**
     * @param isUserAuthEntitled Denotes if the user is entitled to the asset. Can be null.
     * @param isMvpdAuthenticated Denotes if the user is MVPD authenticated. Can be null.
     * @param playerUrl The url to a piece of content.
     * @param videoType The type of the video.
     */
    fun collectionItemPlayabilityStateSelector(
        isUserAuthEntitled: Boolean? = false,
        isMvpdAuthenticated: Boolean? = false,
        playerUrl: String?,
        videoType: String = CollectionItemType.VideoType.UNKNOWN.value
    ): PlayabilityState {
        // Order matters: a blank URL wins over every auth check, and clips unlock before the
        // locked checks.
        return when {
            // Only explicit false counts here; a null entitlement or MVPD flag falls through to
            // NonPlayable.
            playerUrl.isNullOrBlank() && isUserAuthEntitled == false && isMvpdAuthenticated == false -> PlayabilityState.LockedAndNonPlayable
            playerUrl.isNullOrBlank() -> PlayabilityState.NonPlayable
            // With TVE disabled an unentitled user is always Limited, even for clips.
            isUserAuthEntitled == false && tveEnabled.not() -> PlayabilityState.Limited
            videoType == CollectionItemType.VideoType.CLIP.value -> PlayabilityState.Unlocked
            isUserAuthEntitled == false && isMvpdAuthenticated == false -> PlayabilityState.Locked
            // A null MVPD flag counts as false, so an unentitled user with unknown MVPD status
            // reaches Unlocked.
            isUserAuthEntitled == false && isMvpdAuthenticated ?: false -> PlayabilityState.Limited
            else -> PlayabilityState.Unlocked
        }
    }
}
