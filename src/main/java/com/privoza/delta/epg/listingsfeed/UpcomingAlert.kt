/*
 * Pairs a title with a message as an immutable value with structural equality.
 */
package com.privoza.delta.epg.listingsfeed

data class UpcomingAlert(val title: String, val message: String)
