/*
 * Builds favoriteable models from network screen data: ScreenPanel and Items members become series
 * or category entries, while a single ShowItem, search Member or CategoryDetailsScreen maps to one
 * item. Per-item entitlements come from FavoriteItemAdapter, which turns network favoritable items
 * into FavoriteItem pairs. The private helpers append into a list owned by adapt(Items?), so the
 * result keeps member order. It can also reduce FavoriteableItems back to pairs of id and
 * reference type.
 */
package com.privoza.delta.modeladaptation.favorites.adapter

import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableCategoryItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteablePersonalityItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.ShowItem

class FavoriteableItemAdapter {

    /**
     * Shared converter with no fields, so it keeps no data between calls.
     */
    private val favoriteItemAdapter = FavoriteItemAdapter()

    /**
     * Appends instead of returning so that adapt(Items?) can collect into one list; entitlements
     * stay null when categoryItem.favoritableItems is null.
     */
    private fun adaptCategoryItem(categoryItem: CategoryItem, adaptedFavoriteableItems: ArrayList<FavoriteableItem>) {
        val favorites = favoriteItemAdapter.adaptFavoritableItems(categoryItem.favoritableItems)
        // Image links are resolved through two getItemImages calls; a missing markPoster becomes
        // an empty string, but seriesList, network and the other fields pass through as given.
        val adaptedFavoriteableItem = FavoriteableCategoryItem(
            categoryItem.refId,
            categoryItem.refType,
            categoryItem.name,
            categoryItem.id,
            categoryItem.getItemImages().seriesList,
            favorites,
            categoryItem.network,
            categoryItem.getItemImages().markPoster ?: ""
        )
        adaptedFavoriteableItems.add(adaptedFavoriteableItem)
    }

    /**
     * Same append pattern as adaptCategoryItem, but for shows, adding the network logo, series
     * type and show code.
     */
    private fun adaptShowItem(showItem: ShowItem, adaptedFavoriteableItems: ArrayList<FavoriteableItem>) {
        val favorites = favoriteItemAdapter.adaptFavoritableItems(showItem.favoritableItems)
        val adaptedFavoriteableItem = FavoriteableSeriesItem(
            showItem.refId,
            showItem.refType,
            showItem.name,
            showItem.getItemImages().seriesList,
            favorites,
            showItem.id,
            showItem.networkLogo,
            showItem.seriesType,
            showItem.network,
            showItem.showCode,
            showItem.getItemImages().markPoster ?: ""
        )
        adaptedFavoriteableItems.add(adaptedFavoriteableItem)
    }

    /**
     * A null panel, or a panel with null items, gives an empty list, never null.
     */
    fun adapt(screenPanel: ScreenPanel?): List<FavoriteableItem> {
        return adapt(screenPanel?.items)
    }

    /**
     * Differs from the ShowItem mapping: the image is videoList, and the entitlements are a single
     * FavoriteItem that pairs the member id with its seriesType, not its refType. Each missing
     * string becomes empty.
     */
    fun adaptSeriesMember(member: Member): FavoriteableSeriesItem {
        return FavoriteableSeriesItem(
            referenceId = member.refId ?: "",
            referenceType = member.refType ?: "",
            name = member.name ?: "",
            seriesType = member.seriesType ?: "",
            imageUrlString = member.getItemImages().videoList ?: "",
            id = member.id ?: "",
            favoriteableEntitlements = listOf(FavoriteItem(member.id, member.seriesType)),
            networkLogoUrlString = member.networkLogo ?: "",
            network = member.network ?: "",
            showCode = member.showCode ?: "",
            portraitBackgroundUrl = member.getItemImages().markPoster ?: ""
        )
    }

    fun adapt(items: Items?): List<FavoriteableItem> {
        val adaptedFavoriteableItems = ArrayList<FavoriteableItem>()
        val members = items?.members ?: emptyList()
        // Members that are neither ShowItem nor CategoryItem are skipped silently; for example,
        // members of types show, other and category give two results, in that order.
        members.forEach { item ->
            when (item) {
                is ShowItem -> adaptShowItem(item, adaptedFavoriteableItems)
                is CategoryItem -> adaptCategoryItem(item, adaptedFavoriteableItems)
            }
        }
        return adaptedFavoriteableItems
    }

    /**
     * Goes the other way and keeps only id and referenceType, so names and images are lost.
     */
    fun adapt(favoritableItems: List<FavoriteableItem>): List<FavoriteItem> {
        return favoritableItems.map { FavoriteItem(it.id, it.referenceType) }
    }

    /**
     * A null show still yields an item whose strings are all empty and whose entitlement list is
     * empty, unlike adaptShowItem, where entitlements may be null.
     */
    fun adapt(showItem: ShowItem?): FavoriteableSeriesItem {
        return FavoriteableSeriesItem(
            referenceId = showItem?.refId ?: "",
            referenceType = showItem?.refType ?: "",
            name = showItem?.name ?: "",
            seriesType = showItem?.seriesType ?: "",
            imageUrlString = showItem?.getItemImages()?.seriesList ?: "",
            id = showItem?.id ?: "",
            favoriteableEntitlements = favoriteItemAdapter.adaptFavoritableItems(showItem?.favoritableItems) ?: emptyList(),
            networkLogoUrlString = showItem?.networkLogo ?: "",
            network = showItem?.network ?: "",
            showCode = showItem?.showCode ?: "",
            portraitBackgroundUrl = showItem?.getItemImages()?.markPoster ?: ""
        )
    }

    /**
     * The id of the screen is placed in id; only refId falls back to an empty string, while
     * refType and name pass through as given.
     */
    fun adapt(personalityDetailsScreen: CategoryDetailsScreen): FavoriteableItem {
        return FavoriteablePersonalityItem(
            referenceId = personalityDetailsScreen.refId ?: "",
            referenceType = personalityDetailsScreen.refType,
            name = personalityDetailsScreen.name,
            id = personalityDetailsScreen.id
        )
    }
}
