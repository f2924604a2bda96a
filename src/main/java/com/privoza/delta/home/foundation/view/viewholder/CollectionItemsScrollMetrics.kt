/*
 * Pairs a string id with its optional, nullable ScrollMetrics record.
 */
package com.privoza.delta.home.foundation.view.viewholder

import com.privoza.delta.commonuilib.extension.ScrollMetrics

data class CollectionItemsScrollMetrics(val id: String, val scrollMetrics: ScrollMetrics?)
