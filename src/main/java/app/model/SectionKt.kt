/*
 * Converts detail sections from the UI layer into app Section values and reads display data back
 * from them. toSection builds each Section variant from its DetailSection counterpart. For Season
 * and Personality it also fills a list and a keyed map that hold the same converted item objects,
 * and it picks a selected item. The other functions branch over every Section variant, and for
 * Season they defer to the selected item.
 */
package app.model

import app.personality.PersonalityUiItem
import app.personality.toPersonalityItem
import personality.ui.DetailSection

/**
 * Only Season and Personality can be true. Season counts distinct keys in seasonMap, while
 * Personality counts every entry in its list.
 */
fun Section.hasMultipleItems(): Boolean {
    return when (this) {
        is Section.Header -> false
        is Section.Personality -> this.personalityShows.size > 1
        is Section.Season -> this.seasonMap.size > 1
        is Section.About -> false
        is Section.Clips -> false
        is Section.FenvaRen -> false
    }
}

/**
 * Season reports its selected season's length and Clips reports its own length. Every other
 * variant reports 0.
 */
fun Section.getLength(): Int {

    return when (this) {
        is Section.Header -> {
            0
        }

        is Section.Personality -> {
            0
        }

        is Section.Season -> {
            this.selected.length
        }

        is Section.About -> {
            0
        }

        is Section.Clips -> {
            this.length
        }

        is Section.FenvaRen -> {
            0
        }
    }
}

/**
 * Season and Personality return the selected item's title, so the result follows the current
 * selection.
 */
fun Section.getTitle(): String {

    return when (this) {
        is Section.About -> {
            this.title
        }

        is Section.Header -> {
            this.title
        }

        is Section.Season -> {
            this.selected.title
        }

        is Section.Clips -> {
            this.title
        }

        is Section.FenvaRen -> {
            this.title
        }

        is Section.Personality -> {
            this.selected.title
        }
    }

}

fun DetailSection.toSection(): Section {

    return when (this) {
        is DetailSection.About -> {
            Section.About(
                title = this.title,
                content = this.content
            )
        }

        is DetailSection.Season -> {

            val seasonNoToShow = this.showcaseSeasons.seasonNo

            // Indexing seasons[0] throws on an empty list, so a Season section needs at least one
            // season.
            val firstAvailableSeason = this.seasons[0].seasonNo

            val seasonsList = mutableListOf<SeasonItem>()

            // associate keeps the last item for a repeated seasonNo, while seasonsList keeps every
            // item. For example, seasons numbered 1, 1, 2 give a list of 3 and a map of 2.
            val seasonMap = this.seasons.associate { season ->

                val item = season.toSeasonItem()

                seasonsList.add(item)

                season.seasonNo to item

            }

            // Falls back to the first season when the showcased one is missing
            val selectedSeason = seasonMap[seasonNoToShow]
                ?: seasonMap[firstAvailableSeason]!!

            Section.Season(
                seasonsList = seasonsList,
                panel = this.panel,
                options = this.options,
                seasonMap = seasonMap,
                selected = selectedSeason
            )
        }

        is DetailSection.Clips -> {
            Section.Clips(
                title = this.title,
                url = this.url,
                panel = this.panel,
                length = this.length
            )
        }

        is DetailSection.FenvaRen -> {
            Section.FenvaRen(
                title = this.title,
                panel = this.panel
            )
        }

        is DetailSection.Personality -> {

            val personalityShowList = mutableListOf<PersonalityUiItem>()

            // Keyed by show.id, so a repeated id keeps only the last show in the map while the
            // list keeps all of them.
            val personalityShowMap = this.personalityShows.associate { show ->

                val item = show.toPersonalityItem()

                personalityShowList.add(item)

                show.id to item
            }

            // first() throws when there are no shows. The selected item is the same object as the
            // first list entry.
            Section.Personality(
                personalityShows = personalityShowList,
                personalityShowsMap = personalityShowMap,
                selected = personalityShowList.first()
            )
        }
    }

}
