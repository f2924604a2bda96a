/*
 * Immutable value describing a collection: its title, types, url and upcoming flag are required,
 * while the three page-recs ids default to null and may be omitted.
 */
package com.privoza.delta.detailscreenredesign.model

data class DetailScreenMetadata(val collectionTitle: String,
                                val collectionType: String,
                                val seriesType: String,
                                val url: String,
                                val isUpcomingCollection: Boolean,
                                val pageRecsSourceId: String? = null,
                                val pageRecsConfigurationId: String? = null,
                                val pageRecsResultSetId: String? = null)
