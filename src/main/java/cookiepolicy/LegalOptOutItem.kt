/*
 * Models the rows of the legal opt-out list as either plain Text or a Toggle that wraps a Text and
 * reads and writes its opted-out state through the given functions.
 */
package cookiepolicy

sealed class LegalOptOutItem(val viewType: Int, private val key: String) {

    data class Text constructor(
        val id: String,
        val title: String,
        val body: String
    ) : LegalOptOutItem(VIEW_TYPE_TEXT, id)

    data class Toggle constructor(
        val text: Text,
        val hasOptedOut: () -> Boolean,
        val setOptedOut: (Boolean) -> Unit
    ) : LegalOptOutItem(VIEW_TYPE_TOGGLE, text.id)

    companion object {
        const val VIEW_TYPE_TEXT = 1
        const val VIEW_TYPE_TOGGLE = 2
    }

}
