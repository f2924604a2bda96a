package app.ui2

/**
 * Search text plus a forced flag; EMPTY is one shared instance, exposed to Java as a static field.
 */
data class SearchQueryEvent(
    val searchText: String = "",
    val isForced: Boolean = false
) {
    companion object {
        @JvmField
        val EMPTY = SearchQueryEvent("")
    }
}
