/*
 * A More button entry that also carries category, collection and detail-screen values, with
 * comparisons that chain through DownloadButtonItem to DownloadItem.
 */
package com.privoza.delta.offlinevideo.ui.model

/**
 * Represents a More button item in the offline download list.
 */
class DownloadMoreItem(buttonLabel: String,
                       val categoryType: String?,
                       val collectionType: String?,
                       val collectionTitle: String?,
                       var detailScreenUrl: String?
) : DownloadButtonItem(buttonLabel) {
    override fun areItemsTheSame(other: DownloadItem): Boolean {
        // The id is the button label, so two More items both labelled "More" count as the same
        // item.
        return other is DownloadMoreItem && super.areItemsTheSame(other)
    }

    override fun areContentsTheSame(other: DownloadItem): Boolean {
        // The label, id, title and data are compared further up the chain through super.
        return other is DownloadMoreItem &&
                categoryType == other.categoryType &&
                collectionTitle == other.collectionTitle &&
                detailScreenUrl == other.detailScreenUrl &&
                super.areContentsTheSame(other)
    }
}
