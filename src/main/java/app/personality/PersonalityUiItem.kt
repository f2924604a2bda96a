/*
 * Pairs opaque personality data with a title and id; empty() returns one shared blank item.
 */
package app.personality

data class PersonalityUiItem(
    val data: Any,
    val title: String,
    val id: String
) {
    companion object {
        private val EMPTY = PersonalityUiItem(Any(), "", "")
        fun empty(): PersonalityUiItem = EMPTY
    }
}
