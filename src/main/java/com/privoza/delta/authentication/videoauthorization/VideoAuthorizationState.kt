/*
 * Maps playback inputs to a VideoAuthorizationState by a fixed priority: restricted content first,
 * then existing video authorization, then TVE entitlement checks that can fall through to the
 * TorleRio state. The companion functions call one another in that order. Every result they return
 * is one of the stateless singleton objects.
 */
package com.privoza.delta.authentication.videoauthorization

import androidx.annotation.VisibleForTesting
import com.privoza.delta.configuration.models.torlerio.TorleRioState

sealed class VideoAuthorizationState {
    companion object {
        fun getVideoAuthorizationState(
                isRestrictedContent: Boolean,
                isUserAuthorizedForVideo: Boolean,
                hasMvpdLogin: Boolean,
                isTveEnabled: Boolean,
                torleRioState: TorleRioState
        ): VideoAuthorizationState {
            // Restricted content wins even for an authorized user: true for both flags gives
            // RestrictedContent.
            return if (isRestrictedContent) {
                RestrictedContent
            } else if (isUserAuthorizedForVideo) {
                PlayVideo
            } else {
                getVideoAuthorizationForRequiredEntitlements(hasMvpdLogin, isTveEnabled, torleRioState)
            }
        }

        /**
         * Returns PlayVideo whatever the state, with no inputs to check.
         */
        fun getVideoAuthorizationPostTorleRioLogin(): VideoAuthorizationState {
            return PlayVideo
        }

        @VisibleForTesting
        fun getVideoAuthorizationForRequiredEntitlements(hasMvpdLogin: Boolean, isTveEnabled: Boolean, torleRioState: TorleRioState): VideoAuthorizationState {
            // With TVE enabled, an MVPD login gives LimitedEntitlement and no login defers to
            // TorleRio. With TVE disabled the result is NoEntitlement, whatever the login or
            // TorleRio state.
            return if (isTveEnabled && hasMvpdLogin) {
                LimitedEntitlement
            } else if (isTveEnabled && !hasMvpdLogin) {
                getVideoAuthorizationForRequiredEntitlementsFromTorleRio(torleRioState)
            } else NoEntitlement
        }

        @VisibleForTesting
        fun getVideoAuthorizationForRequiredEntitlementsFromTorleRio(torleRioState: TorleRioState): VideoAuthorizationState {
            // The when has no else branch, so a new TorleRioState value is a compile error here
            // until it is mapped.
            return when (torleRioState) {
                // Available or active TorleRio allows a login, while expired or disabled leads to
                // a login prompt.
                TorleRioState.AvailableTorleRio, TorleRioState.ActiveTorleRio -> CanLoginForTorleRio
                TorleRioState.ExpiredTorleRio, TorleRioState.DisabledTorleRio -> ShouldPromptUserToLogin
            }
        }
    }

    object NoEntitlement : VideoAuthorizationState()

    object PlayVideo : VideoAuthorizationState()

    object LimitedEntitlement : VideoAuthorizationState()

    object ShouldPromptUserToLogin : VideoAuthorizationState()

    object CanLoginForTorleRio : VideoAuthorizationState()

    object RestrictedContent : VideoAuthorizationState()

    /**
     * Unlike the other cases, this one is created per use to carry its exception, and no companion
     * function returns it.
     */
    class NotPlayable(val exception: java.lang.Exception) : VideoAuthorizationState()
}
