/*
 * Bundles a content request and a domain item; the private imageUrl still counts in equality.
 */
package app.detail3

import app.domain.DomainShowItem
import itemcontent.ItemContentRequest

data class DetailScreenUiItem(
    private val imageUrl: String,
    val itemContentRequest: ItemContentRequest,
    val domainShowItem: DomainShowItem
)
