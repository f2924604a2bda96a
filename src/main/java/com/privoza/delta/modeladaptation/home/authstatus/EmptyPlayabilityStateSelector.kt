package com.privoza.delta.modeladaptation.home.authstatus

import layout.PlayabilityState

/**
 * Ignores every argument and always reports Playable, so no item is ever gated by entitlement.
 */
object EmptyPlayabilityStateSelector : PlayabilityStateSelector {

    override fun selectCollectionItemPlayabilityState(
        isUserAuthEntitled: Boolean?,
        playerUrl: String?,
        videoType: String
    ): PlayabilityState = PlayabilityState.Playable
}
