/*
 * Models one search result for display: the sealed base holds the image asset, network logo asset,
 * badge text and title, and three data-class variants add their own fields. The past-event variant
 * keeps its aired date private and exposes it only through getAiredDate, while the episode variant
 * adds a subtitle asset.
 */
package com.privoza.delta.modeladaptation.search

import com.privoza.delta.modeladaptation.detailscreen.model.AssetType

sealed class SearchItemResultType(
    open val imageUrlAsset: AssetType,
    open val networkLogoAsset: AssetType,
    open val badgeText: String,
    open val searchTitle: String
) {

    data class PastEventSearchResultItem(
        override val imageUrlAsset: AssetType = AssetType.NoAsset,
        override val networkLogoAsset: AssetType = AssetType.NoAsset,
        override val badgeText: String = "",
        override val searchTitle: String = "",
        private val airedDate: AssetType = AssetType.NoAsset
    ) : SearchItemResultType(imageUrlAsset, networkLogoAsset, badgeText, searchTitle) {

        /**
         * A non-empty text date with a non-empty prefix becomes prefix, space, date, so "Aired"
         * and "May 4" give "Aired May 4"; with a null or empty prefix the date returns unchanged.
         * An empty text date, or any asset that is neither text nor error, yields NoAsset; an
         * error asset passes through.
         */
        fun getAiredDate(prefix : String?) :AssetType {
            return if (airedDate is AssetType.TextAsset) {
                 if (prefix != null && prefix.isNotEmpty() && airedDate.title.isNotEmpty()) {
                     AssetType.TextAsset("$prefix ${airedDate.title}")
                } else if (airedDate.title.isNotEmpty()) {
                     airedDate
                } else {
                     AssetType.NoAsset
                 }
            } else if (airedDate is AssetType.ErrorOnAsset) {
                airedDate
            } else {
                AssetType.NoAsset
            }
        }

        companion object {
            /**
             * Every field at its default: NoAsset assets and empty strings.
             */
            val EMPTY = PastEventSearchResultItem()
        }
    }

    data class GenericSearchResultItem(
        override val imageUrlAsset: AssetType = AssetType.NoAsset,
        override val networkLogoAsset: AssetType = AssetType.NoAsset,
        override val badgeText: String = "",
        override val searchTitle: String = "",
    ) : SearchItemResultType(imageUrlAsset, networkLogoAsset, badgeText, searchTitle) {

        companion object {
            val EMPTY = GenericSearchResultItem()
        }
    }

    data class EpisodeSearchResultItem(
        override val imageUrlAsset: AssetType = AssetType.NoAsset,
        override val networkLogoAsset: AssetType = AssetType.NoAsset,
        override val badgeText: String = "",
        override val searchTitle: String = "",
        val searchSubTitle: AssetType = AssetType.NoAsset,
    ) : SearchItemResultType(imageUrlAsset, networkLogoAsset, badgeText, searchTitle) {

        companion object {
            val EMPTY = EpisodeSearchResultItem()
        }
    }

}
