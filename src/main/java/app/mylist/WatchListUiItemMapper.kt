/*
 * Builds WatchListUiItem values, either field by field with empty-string defaults or by copying
 * each matching field from a WatchListEntry.
 */
package app.mylist

import app.mylist.model.WatchListEntry

/**
 * Any argument left out becomes an empty string, never null, because every field is non-null.
 */
fun create(
    id: String = "",
    refId: String = "",
    seriesType: String = "",
    imageUrl: String = "",
    detailScreenUrl: String = "",
    name: String = "",
) = WatchListUiItem(
    id = id,
    refId = refId,
    seriesType = seriesType,
    imageUrl = imageUrl,
    detailScreenUrl = detailScreenUrl,
    name = name,
)

/**
 * Keeps the order, one item per entry; an empty list gives an empty list.
 */
fun List<WatchListEntry>.toWatchListUiItems(): List<WatchListUiItem> = map { it.toWatchListUiItem() }

fun WatchListEntry.toWatchListUiItem(): WatchListUiItem = WatchListUiItem(
    id = id,
    refId = refId,
    seriesType = seriesType,
    imageUrl = imageUrl,
    detailScreenUrl = detailScreenUrl,
    name = name,
)
