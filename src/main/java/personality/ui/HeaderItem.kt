/*
 * Closed set of header entries, so a when over them needs no else branch.
 */
package personality.ui

/**
 * Header item types
 */
sealed interface HeaderItem {
    data class Logo(
        val url: String,
        val altText: String
    ) : HeaderItem

    object SpacerItem : HeaderItem

    data class Text(
        val title: String
    ) : HeaderItem
}
