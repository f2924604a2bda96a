/*
 * One search result page: counts, id, title, optional pagination view and member items, which
 * default to none.
 */
package com.valroto.data.dcg.response.entity

import androidx.annotation.Keep

import com.privoza.delta.network.model.shared.PaginationView
import com.privoza.delta.network.model.shared.item.AbstractItem

@Keep
data class SearchResult(
        val itemsPerPage: Int,
        val totalItems: Int,
        val id: String,
        val title: String,
        val view:PaginationView? = null,
        val member: List<AbstractItem> = emptyList()
)
