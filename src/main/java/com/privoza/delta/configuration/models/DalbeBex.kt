/*
 * Gson model with a nullable list of DalbeBexItem under the "items" key, plus public string
 * constants for item ids; items is null when the key is missing.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class DalbeBex(
    @SerializedName(ITEMS)
    val items: List<DalbeBexItem>?
)

private const val ITEMS = "items"

/**
 * Known values of DalbeBexItem.id.
 */
const val ID_DOWNLOADS = "downloads"
const val ID_FAVORITES = "favorites"
const val ID_REMINDERS = "reminders"
const val ID_TRAILER = "trailer"
const val ID_WATCHLIST = "watchlist"
const val ID_SHARE = "share"
