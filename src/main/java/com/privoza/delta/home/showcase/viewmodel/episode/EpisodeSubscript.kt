/*
 * Builds an episode's subscript text: only the metadata label on phones, and the label followed by
 * the description on tablets.
 */
package com.privoza.delta.home.showcase.viewmodel.episode

import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem

class EpisodeSubscript(private val item: EpisodeCollectionItem) : SubscriptDelegate {
    override fun getSubscript(isTablet: Boolean): String =
        if (isTablet) {
            // listOfNotNull drops a null description, but metadata is never null, so it is always
            // listed, even when empty.
            listOfNotNull(metadata, item.description).joinToString("\n")
        } else {
            metadata
        }

    private val metadata: String
        get() {
            val metadataBuilder = StringBuilder()
            if ((item.seasonNumber ?: 0) > 0) {
                metadataBuilder.append("S${item.seasonNumber}")
            }
            if ((item.episodeNumber ?: 0) > 0) {
                // Separators go in only after earlier text, so season 1, episode 3, name "Finale"
                // gives "S1 • E3 - Finale", and without a season it gives "E3 - Finale".
                if (metadataBuilder.isNotBlank()) {
                    metadataBuilder.append(" • ")
                }
                metadataBuilder.append("E${item.episodeNumber}")
            }
            if (item.episodeName != null) {
                if (metadataBuilder.isNotBlank()) {
                    metadataBuilder.append(" - ")
                }
                metadataBuilder.append(item.episodeName)
            }
            return metadataBuilder.toString()
        }
}
