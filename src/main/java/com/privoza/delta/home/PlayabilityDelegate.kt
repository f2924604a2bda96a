/*
 * Exposes an item's current playability state, which may be locked.
 */
package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

interface PlayabilityDelegate {
    val playabilityState: PlayabilityState
}
