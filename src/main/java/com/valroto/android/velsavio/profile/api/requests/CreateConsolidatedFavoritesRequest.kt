/*
 * Holds a favorites request that carries either a list of ConsolidatedFavorites or a single
 * favoriteId/favoriteType pair, together with required domains. The Builder collects values
 * through chaining setters. create() runs the init block, which checks the combination and throws
 * IllegalArgumentException on a mismatch. Optional strings such as contentId and orderUse become
 * empty strings when unset.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.model.ConsolidatedFavorites

class CreateConsolidatedFavoritesRequest private constructor(builder: Builder) {
  val contentId: String = builder.contentId ?: ""
  val favorites: List<ConsolidatedFavorites>
  val favoriteOrder: Int = builder.favoriteOrder
  val favoriteType: String
  val favoriteId: String
  val isFullList: Boolean = builder.isFullList
  val domains: List<String>
  val orderUse: String
  val headers: HashMap<String, String> = builder.headers

  init {
    // Rejects mixing the two forms: a non-empty id or type together with a non-empty list fails,
    // e.g. favoriteId "42" plus one list entry. An empty list with neither id nor type passes this
    // check.
    if (!(builder.favoriteType.isNullOrEmpty() && builder.favoriteId.isNullOrEmpty())
        && builder.favorites.isNotEmpty()) {
      throw IllegalArgumentException("Malformed request. Do not try to form a request while setting " +
        "favoriteId/favoriteType and also adding a list of favorites.")
    }
    favorites = builder.favorites
    // With no list, an id alone is not enough: id "42" with a null or empty type throws. The ?: ""
    // fallback treats null and empty alike.
    if (builder.favorites.isEmpty() && (builder.favoriteId ?: "").isNotEmpty()
        && (builder.favoriteType ?: "").isEmpty()) {
      throw IllegalArgumentException("favoriteType must be set for a proper request to be formed e.g.series, ect.")
    }
    favoriteType = builder.favoriteType ?: ""
    // The mirror case: a type given without an id throws, so in single-favorite form both must be
    // non-empty or both empty.
    if (builder.favorites.isEmpty() && (builder.favoriteType ?: "").isNotEmpty()
        && (builder.favoriteId ?: "").isEmpty()) {
      throw IllegalArgumentException("favoriteType must be set for a proper request to be formed.")
    }
    favoriteId = builder.favoriteId ?: ""
    // Domains are required in every form; an empty list throws even when favorites are present.
    domains = if (builder.domains.isEmpty()) {
      throw IllegalArgumentException("domain must be set for a proper request to be formed e.g.Entertainment, Sports, Business, legacyV2, ect.")
    } else {
      builder.domains
    }
    orderUse = builder.orderUse ?: ""
  }

  class Builder {
    internal var contentId: String? = null
    internal var favorites: List<ConsolidatedFavorites> = mutableListOf()
    /**
     * Stays 0 unless set, as does isFullList with false, since neither is nullable or checked.
     */
    internal var favoriteOrder = 0
    internal var favoriteType: String? = null
    internal var favoriteId: String? = null
    internal var isFullList = false
    internal var domains: List<String> = mutableListOf()
    internal var orderUse: String? = null
    internal var headers = HashMap<String, String>()

    fun filterByContentId(contentId: String) =
      apply { this.contentId = contentId }
    fun setFavorites(favorites: List<ConsolidatedFavorites>) =
      apply { this.favorites = favorites }
    fun setFavoriteOrder(favoriteOrder: Int) =
      apply { this.favoriteOrder = favoriteOrder }
    fun setFavoriteType(favoriteType: String) =
      apply { this.favoriteType = favoriteType }
    fun setFavoriteId(favoriteId: String) =
      apply { this.favoriteId = favoriteId }
    fun setIsFullList(isFullList: Boolean) =
      apply { this.isFullList = isFullList }
    fun setDomains(domains: List<String>) =
      apply { this.domains = domains }
    fun setOrderUse(orderUse: String) =
      apply { this.orderUse = orderUse }
    fun setHeaders(headers: HashMap<String, String>) =
      apply { this.headers = headers }

    fun create() = CreateConsolidatedFavoritesRequest(this)
  }

  override fun toString() =
    "CreateConsolidatedFavoritesRequest {" +
      "contentId='$contentId', " +
      "favorites='$favorites', " +
      "favoriteOrder='$favoriteOrder', " +
      "favoriteType='$favoriteType', " +
      "favoriteId='$favoriteId', " +
      "isFullList='$isFullList', " +
      "domains='$domains', " +
      "orderUse='$orderUse'" +
      "}"
}
