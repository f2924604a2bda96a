/*
 * Carries several SearchResult entries, defaulting to an empty list.
 */
package com.valroto.data.dcg.response.entity

import androidx.annotation.Keep

import com.privoza.delta.network.model.shared.item.AbstractItem

@Keep
data class SearchResponse(
        val results: List<SearchResult> = emptyList()
) : AbstractItem()
