/*
 * Describes a screen panel as a DomainAbstractItem, with its ids, headline, types, metadata and an
 * untyped, mutable full-panel slot.
 */
package domain.screenpanel

import com.privoza.delta.entity.foxModels.DomainAbstractItem

data class DomainBareScreenPanel(
    override val id: String,
    override val type: String,

    val screenPanelId: String,
    val headline: String,

    val collectionType: String,
    var entireScreenPanel: Any?,

    val panelType: String,

    val meta: DomainBareScreenPanelMeta
) : DomainAbstractItem
