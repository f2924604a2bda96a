/*
 * Mutable metrics record where every field is nullable and defaults to null, so callers can create
 * it empty and fill fields later. The generated equals and hashCode cover all eight fields,
 * including the contents of the tag list.
 */
package com.privoza.delta.analytics.model

import java.util.ArrayList

data class DetailPageContentSectionMetricsData(
    var collectionTitle: String? = null,
    var collectionType: String? = null,
    var detailPageType: String? = null,
    var detailPageTitle: String? = null,
    var menuItemTitle: String? = null,
    var playListLength: String? = null,
    var categoryType: String? = null,
    var categoryTags: ArrayList<String>? = null
) {
    /**
     * The six-argument form sets category type and tags to null, the same as their defaults.
     */
    constructor(
        collectionTitle: String?,
        collectionType: String?,
        detailPageType: String?,
        detailPageTitle: String?,
        menuItemTitle: String?,
        playListLength: String?
    ) : this(
        collectionTitle,
        collectionType,
        detailPageType,
        detailPageTitle,
        menuItemTitle,
        playListLength,
        null,
        null
    )
}
