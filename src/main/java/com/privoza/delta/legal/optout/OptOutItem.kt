/*
 * Models the two row kinds of the opt-out list; viewType picks the row layout, and a Toggle reuses
 * its Text's id.
 */
package com.privoza.delta.legal.optout

// View types: 1 for text rows, 2 for toggle rows
sealed class OptOutItem(
    val viewType: Int,
    open val id: String
) {

    data class Text(
        override val id: String,
        val title: String,
        val body: String
    ) : OptOutItem(1, id)

    data class Toggle(
        val text: Text,
        val hasOptedOut: () -> Boolean,
        val setOptedOut: (Boolean) -> Unit
    ) : OptOutItem(2, text.id)

}
