/*
 * Wraps PlaybackPolicy tab sources as TabItem values.
 */
package app.model

interface TabItem {
    data class Personalities(val personalitiesTab: PlaybackPolicy.PersonalitiesTabSource) : TabItem
    data class Season(val seasonTab: PlaybackPolicy.SeasonTabSource) : TabItem
    object NoTab : TabItem

    companion object {
        /**
         * Only personalities and season policies produce a tab. Any other PlaybackPolicy falls
         * back to NoTab.
         */
        fun toTabItem(tab: PlaybackPolicy): TabItem = when (tab) {
            is PlaybackPolicy.PersonalitiesTabSource -> Personalities(tab)
            is PlaybackPolicy.SeasonTabSource -> Season(tab)
            else -> NoTab
        }
    }
}
