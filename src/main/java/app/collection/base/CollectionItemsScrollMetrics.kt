/*
 * Pairs a collection's id with its scroll metrics, which may be null.
 */
package app.collection.base

import com.privoza.delta.commonuilib.extension.ScrollMetrics

data class CollectionItemsScrollMetrics(val id: String, val scrollMetrics: ScrollMetrics?)
