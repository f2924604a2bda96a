/*
 * Lets a host react to show clicks and requests to start searching.
 */
package com.privoza.delta.findscreen

import com.privoza.delta.datamanager.events.AbstractItemClickedEvent

interface SearchActionCallback {
    fun onShowItemClicked(event: AbstractItemClickedEvent)

    fun onSearchingRequested()
}
