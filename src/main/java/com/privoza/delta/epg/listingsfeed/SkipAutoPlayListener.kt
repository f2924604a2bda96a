/*
 * Callback through which a caller tells the listings feed whether to skip autoplay.
 */
package com.privoza.delta.epg.listingsfeed

interface SkipAutoPlayListener {
    fun setShouldSkipAutoPlay(shouldSkipAutoPlay: Boolean)
}
