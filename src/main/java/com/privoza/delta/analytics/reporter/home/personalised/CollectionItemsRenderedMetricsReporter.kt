/*
 * Contract for reporting which collections the home screen rendered, along with recommendation
 * ids.
 */
package com.privoza.delta.analytics.reporter.home.personalised

interface CollectionItemsRenderedMetricsReporter {
    fun onTrackCollectionItems(flattenedCollections: String, homeMetadata: HomeMetadata)
}
