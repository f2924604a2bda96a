package com.privoza.delta.epg.listingsfeed.viewholders

/**
 * Lets rows and adapters close the enclosing dialog without holding a reference to it.
 */
interface Dismissable {
    fun onDismissDialog()
}
