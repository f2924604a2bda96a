/*
 * Holds everything needed to show one episode, with read-only properties: display texts, image and
 * alt text, badge, download state, domain item and a raw source object.
 */
package app.episode

import com.privoza.delta.entity.foxModels.DomainAbstractItem
import app.mapping.DownloadState
import app.ui.style.Badger

data class Episode(
    val id: String,
    val title: String,
    val subTitle: String,
    val description: String,
    val imageUrl: String,
    val imageAltText: String,
    val badger: Badger,
    val domainAbstractItem: DomainAbstractItem,
    val downloadStatus: DownloadState,
    val rawAbstractItem: Any
)
