/*
 * Receives the previews configuration of a tapped preview collection item.
 */
package com.privoza.delta.home.previews

interface PreviewCollectionItemClickListener {
    fun onPreviewCollectionItemClicked(previewsConfiguration: PreviewsConfiguration)
}
