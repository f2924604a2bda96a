/*
 * Series-shaped favorite that passes its shared fields to FavoriteableItem positionally, with id
 * placed before imageUrlString. It keeps network logo, series type and show code only here.
 * portraitBackgroundUrl defaults to empty.
 */
package com.privoza.delta.modeladaptation.favorites.model

data class FavoriteableSeriesItem(
    override val referenceId: String,
    override val referenceType: String?,
    override val name: String?,
    override val imageUrlString: String?,
    override val favoriteableEntitlements: List<FavoriteItem>?,
    override val id: String?,
    val networkLogoUrlString: String?,
    val seriesType: String?,
    override val network: String?,
    val showCode: String?,
    override val portraitBackgroundUrl: String? = "",
) : FavoriteableItem(
    referenceId,
    referenceType,
    name,
    id,
    imageUrlString,
    favoriteableEntitlements,
    network,
    portraitBackgroundUrl
)
