/*
 * Closed set of three live states: currently live, future live, not playable.
 */
package com.privoza.delta.modeladaptation.epg.model

sealed class LivePlayability {

    object CurrentlyLive : LivePlayability()

    object FutureLive : LivePlayability()

    object NotLivePlayable : LivePlayability()

}
