/*
 * Tells whether access comes from a user subscription, an MVPD subscription, or neither.
 */
package com.privoza.delta.datamanager

sealed class CurrentSubscriptionState {
    object UserSubscription : CurrentSubscriptionState()
    object MvpdSubscription : CurrentSubscriptionState()
    object None : CurrentSubscriptionState()
}
