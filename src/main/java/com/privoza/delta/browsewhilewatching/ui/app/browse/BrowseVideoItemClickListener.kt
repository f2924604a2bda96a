/*
 * Callback that a browse video row invokes when its thumbnail is tapped, passing the view, the
 * collection metadata and the item.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse

import android.view.View

import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata

interface BrowseVideoItemClickListener {
    fun onThumbnailClicked(view: View, collectionItemMetadata: CollectionItemMetadata, videoItem: BrowseVideoItem)
}
