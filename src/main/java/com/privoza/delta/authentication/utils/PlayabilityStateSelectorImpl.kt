/*
 * Picks how a collection item is presented by combining the TVE feature flag, the auth manager's
 * sign-in state, TorleRio availability, the item's entitlement flag, its player URL and its video
 * type. The first matching rule wins.
 */
package com.privoza.delta.authentication.utils

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemType

import javax.inject.Inject

class PlayabilityStateSelectorImpl @Inject constructor(private val featureFlagReader: FeatureFlagReader,
                                                       private val authManager: AuthManager,
                                                       private val torleRioFacade: TorleRioFacade): PlayabilityStateSelector {
    override fun selectCollectionItemPlayabilityState(
            isUserAuthEntitled: Boolean?,
            playerUrl: String?,
            videoType: String
    ): PlayabilityState {
        val isTveEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
        val isAuthenticated = authManager.isUserAuthenticated()
        val isUserEntitled = isUserAuthEntitled == true
        // Locked only when none of entitlement, TorleRio availability or sign-in holds. A null
        // isUserAuthEntitled counts as not entitled here.
        val isLocked = !(isUserEntitled || torleRioFacade.isTorleRioAvailable || isAuthenticated)
        // isNullOrBlank treats null, empty and whitespace-only URLs as unplayable.
        val isVideoUnplayable = playerUrl.isNullOrBlank()

        // Branch order decides the result. For example, entitled false, TVE off and a URL present
        // gives Limited even for a clip, because that branch comes before the clip check. With TVE
        // on, a clip with a URL is Unlocked even when locked.
        return when {
            isVideoUnplayable && isLocked -> PlayabilityState.LockedAndNonPlayable
            isVideoUnplayable -> PlayabilityState.NonPlayable
            isUserAuthEntitled == false && !isTveEnabled -> PlayabilityState.Limited
            videoType == CollectionItemType.VideoType.CLIP.value -> PlayabilityState.Unlocked
            isLocked -> PlayabilityState.Locked
            // For example, signed in with TVE on and entitled false gives Limited, while entitled
            // null falls through to Unlocked.
            isUserAuthEntitled == false && isAuthenticated -> PlayabilityState.Limited
            else -> PlayabilityState.Unlocked
        }
    }
}
