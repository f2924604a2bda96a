/*
 * Sorts items into Unknown, Series or Category by matching a reference type string against RefType
 * without regard to case. Each lookup builds a new instance with no equals override. Two results
 * are therefore == only when they are the same object, so checks rely on is or index.
 */
package com.privoza.delta.modeladaptation.favorites.model

import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.ShowItem
import logging.Logger

sealed class FavoriteableItemType(
    val index: Int
) {

    class Unknown : FavoriteableItemType(0)
    class Series : FavoriteableItemType(1)
    class Category : FavoriteableItemType(2)

    enum class RefType(val value: String) {
        UNKNOWN("Unknown"),
        SERIES("Series"),
        CATEGORY("Category");

        companion object {
            @JvmStatic
            fun from(type: String = ""): RefType = values().firstOrNull { it.value.equals(type, ignoreCase = true) } ?: UNKNOWN
        }
    }

    companion object {
        @JvmStatic
        fun getFavoriteableItemType(item: AbstractItem?): FavoriteableItemType {
            // Every branch reads refType, so a null item passes null on and ends as Unknown.
            return when (item) {
                is ShowItem -> getFavoriteableItemType(item.refType)
                is CategoryItem -> getFavoriteableItemType(item.refType)
                else -> getFavoriteableItemType(item?.refType)
            }
        }

        @JvmStatic
        fun getFavoriteableItemType(refType: String?): FavoriteableItemType {
            val type = RefType.from(refType ?: "")
            return when (type) {
                RefType.SERIES -> Series()
                RefType.CATEGORY -> Category()
                else -> {
                    // Null refType, unmatched text and the literal "Unknown" all reach this branch
                    // and are logged.
                    Logger.log("Unknown ref favoriteableItemType: $refType.")
                    Unknown()
                }
            }
        }
    }
}
