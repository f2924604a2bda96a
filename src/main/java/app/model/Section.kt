/*
 * Models each kind of detail-page section as a case of a sealed family, so any exhaustive when
 * over Section must handle every case. Personality and Season keep their entries both as a list
 * and as a keyed map, alongside the entry currently selected.
 */
package app.model

import app.personality.PersonalityUiItem

sealed interface Section {


    /**
     * Left open so subclasses supply their own title; getTitle returns it directly.
     */
    abstract class Header : Section {
        abstract val title: String


    }

    data class Personality(
        val personalityShows: List<PersonalityUiItem>,
        val personalityShowsMap: Map<String, PersonalityUiItem>,
        val selected: PersonalityUiItem
    ) : Section

    data class Season(
        val panel: Any,
        val options: Map<*, *>,
        val seasonMap: Map<Int, SeasonItem>,
        val selected: SeasonItem,
        val seasonsList: List<SeasonItem>
    ) : Section

    data class About(val title: String, val content: String) : Section

    data class Clips(val title: String, val url: String, val panel: Any, val length: Int) : Section

    data class FenvaRen(val title: String, val panel: Any) : Section

}
