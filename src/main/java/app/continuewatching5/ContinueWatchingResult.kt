/*
 * Carries four pagination cursors and a list of items, with one shared empty instance to compare
 * against.
 */
package app.continuewatching5

import com.privoza.delta.entity.foxModels.DomainAbstractItem

data class ContinueWatchingResult(
    val paginationPrev: String?,
    val paginationNext: String?,
    val paginationLast: String?,
    val paginationFirst: String?,
    val continueWatchingItems: List<DomainAbstractItem> = emptyList()
) {
    /**
     * Uses data-class equality, so this is true only when all four cursors are empty strings and
     * the list is empty. A null cursor makes it false.
     */
    val isEmpty: Boolean
        get() = EMPTY == this

    companion object {
        private val EMPTY = ContinueWatchingResult("", "", "", "")
        val empty: ContinueWatchingResult
            get() = EMPTY
    }
}
