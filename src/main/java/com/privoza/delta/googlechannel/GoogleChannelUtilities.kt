/*
 * Declares the contract for turning screen panels into home-screen collection items, narrowing
 * those to items with playback progress, and building a watch deeplink Uri from a host and a
 * parameter string.
 */
package com.privoza.delta.googlechannel

import android.net.Uri
import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.network.model.shared.ScreenPanel

interface GoogleChannelUtilities {

    fun filterHomeItems(collectionItemsAdapter: CollectionItemsAdapter, panels: List<ScreenPanel>): List<CollectionItem>

    fun filterForInProgress(collectionItemsAdapter: CollectionItemsAdapter, panels: List<ScreenPanel>): List<CollectionItem>

    fun constructDeeplink(host: String, uriParams: String): Uri

}
