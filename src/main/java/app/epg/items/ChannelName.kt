/*
 * Pairs a network's call sign with its display name, compared by value.
 */
package app.epg.items

data class ChannelName(val networkCallSign: String, val networkName: String)
