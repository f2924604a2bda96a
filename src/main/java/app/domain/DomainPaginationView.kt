/*
 * Holds a list's pagination links; each link is optional and stays null when absent.
 */
package app.domain

data class DomainPaginationView(
        val id: String,
        val next: String? = null,
        val previous: String? = null,
        val last: String? = null
) {
    companion object {
        val EMPTY = DomainPaginationView("")
    }
}
