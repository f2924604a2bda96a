/*
 * Holds one search result's item, thumbnail address, alt text and mapped badge.
 */
package app.search.model

import com.privoza.delta.entity.foxModels.DomainAbstractItem
import app.ui.style.Badger

data class SearchUiData(
    val items: DomainAbstractItem,
    val thumbNailUrl: String,
    val thumbNailAltText: String,
    val badger: Badger
)
