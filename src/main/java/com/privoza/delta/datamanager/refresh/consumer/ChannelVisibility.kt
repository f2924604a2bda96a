/*
 * Pairs a channel id, which may be null, with whether that channel is visible.
 */
package com.privoza.delta.datamanager.refresh.consumer

data class ChannelVisibility(val channelId: String?, val visible: Boolean)
