package app.domain

data class DomainItems(
        /** The number of items to be shown per page **/
        val itemsPerPage: Int,
        /** The total amount of items **/
        val totalItems: Int,
        val id: String,
        val members: List<DomainMember> = emptyList(),
        val paginationView: DomainPaginationView = DomainPaginationView.EMPTY
) {
    /**
     * Equality is structural, so any instance holding the defaults of EMPTY counts as empty, not
     * only the shared object itself.
     */
    val isEmpty: Boolean get() = this == EMPTY

    companion object {
        /**
         * Zero items per page, zero total, empty id, no members, empty pagination.
         */
        val EMPTY = DomainItems(0, 0, "")
    }
}
