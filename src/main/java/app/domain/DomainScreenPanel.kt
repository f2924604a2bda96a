/*
 * Describes one screen panel with headline, name, type, custom views and items; EMPTY uses empty
 * strings plus the defaults.
 */
package app.domain

import com.privoza.delta.entity.foxModels.DomainCustomView

data class DomainScreenPanel(
    val headline: String,
    val id: String,
    val name: String,
    val panelType: String,
    val customViews: List<DomainCustomView> = emptyList(),
    val items: DomainItems = DomainItems.EMPTY
) {
    companion object {
        val EMPTY = DomainScreenPanel("", "", "", "")
    }
}
