/*
 * Wraps exactly one SearchResult as a network item kept from shrinking.
 */
package com.valroto.data.dcg.response.entity

import androidx.annotation.Keep

import com.privoza.delta.network.model.shared.item.AbstractItem

@Keep
data class SearchIndividualResponse(
        val result: SearchResult
) : AbstractItem()
