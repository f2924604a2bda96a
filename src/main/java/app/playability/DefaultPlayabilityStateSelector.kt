package app.playability

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.resources13.AuthManager
import analytics.core.VideoType2
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.authentication.torlerio.TorleRioFacade

/**
 * Selects the playability state of a collection item from the TVE feature flag,
 * the authentication state, the preview pass state, the premium flag,
 * the provider id and the video type.
 */
class DefaultPlayabilityStateSelector(
    private val featureFlagReader: FeatureFlagReader,
    private val authManager: AuthManager,
    private val torleRioFacade: TorleRioFacade,
) : PlayabilityStateSelector {

    override fun selectCollectionItemPlayabilityState(
        isPremium: Boolean?,
        whiteProviderId: String?,
        videoType: String,
    ): PlayabilityState {
        val isTveEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
        val isLoggedIn = authManager.isInitialized
        // Locked only when the item is not known premium, no preview pass is active and the user
        // is not logged in; a null isPremium counts as not premium.
        val isLocked = isPremium != true && torleRioFacade.isTorleRioActive().not() && isLoggedIn.not()
        return when {
            // Without a provider id, locked items are LockedAndNonPlayable and all others fall
            // through to NonPlayable.
            whiteProviderId.isNullOrBlank() && isLocked -> PlayabilityState.LockedAndNonPlayable
            whiteProviderId.isNullOrBlank().not() -> {
                when {
                    // Branch order matters: the TVE check wins before the clip check, so a
                    // non-premium clip with TVE off still needs login.
                    isPremium == false && isTveEnabled.not() -> PlayabilityState.Limited
                    videoType == VideoType2.CLIP.label -> PlayabilityState.Unlocked
                    // A locked item with a provider id is reported as Locked; moving this below
                    // the login check would change results only for logged-in users, who are never
                    // locked.
                    isLocked -> PlayabilityState.Locked
                    isPremium == false && isLoggedIn -> PlayabilityState.Limited
                    else -> PlayabilityState.Unlocked
                }
            }
            else -> PlayabilityState.NonPlayable
        }
    }
}
