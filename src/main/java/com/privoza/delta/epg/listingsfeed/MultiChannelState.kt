/*
 * Three objects describing none, one or multiple channels.
 */
package com.privoza.delta.epg.listingsfeed

sealed class MultiChannelState {
    object None : MultiChannelState()
    object One : MultiChannelState()
    object Multiple : MultiChannelState()
}
