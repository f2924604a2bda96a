/*
 * Holds the nullable fields shared by collection items, with an empty-string or null default for
 * each, and derives a type and an accessibility label from them. The type is worked out again from
 * the current field values on every read. The label is picked from several text fields in a fixed
 * order of priority. Metadata is mutable state that any code can read but only subclasses can
 * assign.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.model.shared.HouseIDLinked
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import java.util.Date

/**
 * Base class for collection items, carrying a [CollectionItemMetadata].
 */
abstract class CollectionItem(
        open val refId: String? = "",
        open val refType: String? = "",
        open val seriesType: String? = "",
        open val videoType: String? = "",
        open val promoType: String? = "",
        open val itemImages: ItemImages? = ItemImages(),
        open val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
        open val network: String? = "",
        open val networkLogoUrl: String? = "",
        open val contentBadgeLabel: String? = "",
        open val collectionType: String? = "",
        open val detailScreenUrl: String? = "",
        open val title: String? = "",
        open val startDate: Date? = Date(),
        open val description: String? = "",
        open val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
        open var categoryType: String? = "",
        open val showCode: String? = "",
        open val seriesName: String? = "",
        open val uId: String? = "",
        open val guId: String? = "",
        open val recommendationId: String? = "",
        open val startDateOffsetMillis: Long? = 0L,
        open val audioOnly: Boolean = false,
        open val id: String? = "",
        open val houseIDLinked: List<HouseIDLinked>? = null,
        open val showcaseSquare: String? = null,
        open val name: String? = null,
        open val headline: String? = null,
        open val accessibilityText: String? = null
) {
        /*
         * Metadata attached to the collection item; only subclasses may replace it.
         */
        var collectionItemMetadata: CollectionItemMetadata? = CollectionItemMetadata()
            /**
             * Each item starts with its own new metadata instance, so no two items share one by
             * default.
             */
            protected set

        /**
         * The type is not cached: each read calls getCollectionItemType, so a subclass's
         * overridden fields are used. Null strings are passed as empty strings, and a null offset
         * is passed as 0L.
         */
        val collectionItemType: CollectionItemType
                get() = CollectionItemType.getCollectionItemType(
                        refType.orEmpty(),
                        seriesType.orEmpty(),
                        videoType.orEmpty(),
                        promoType.orEmpty(),
                        collectionType.orEmpty(),
                        startDate,
                        startDateOffsetMillis ?: 0L,
                        houseIDLinked
                )

        /**
         * First non-empty of: accessibilityText, altTextFiltered, headline, name; otherwise an empty string.
         */
        fun resolveAccessibilityText(altTextFiltered: String?): String {
                // takeIf treats an empty string like null, so it falls through to the next choice.
                // For example, with accessibilityText "", altTextFiltered null and headline "Top
                // Picks", the result is "Top Picks". A string of only spaces is not empty and is
                // returned as is.
                return accessibilityText?.takeIf { it.isNotEmpty() }
                        ?: altTextFiltered?.takeIf { it.isNotEmpty() }
                        ?: headline?.takeIf { it.isNotEmpty() }
                        ?: name?.takeIf { it.isNotEmpty() }
                        ?: ""
        }
}
