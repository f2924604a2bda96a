package com.privoza.delta.modeladaptation.home.authstatus

/**
 * Ignores every argument and always reports Unlocked, so no item is ever gated by entitlement.
 */
object EmptyPlayabilityStateSelector : PlayabilityStateSelector {

    override fun selectCollectionItemPlayabilityState(
        isUserAuthEntitled: Boolean?,
        playerUrl: String?,
        videoType: String
    ): PlayabilityState = PlayabilityState.Unlocked
}
