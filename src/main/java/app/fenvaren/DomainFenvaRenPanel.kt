/*
 * Holds one paged panel: id, page size, item total, optional headline, showcase members and
 * pagination view.
 */
package app.fenvaren

import app.domain.DomainPaginationView

internal data class DomainFenvaRenPanel(
    val id: String,
    val itemsPerPage: Int,
    val totalItems: Int,
    val headline: String = "",
    val members: List<DomainShowcaseMember> = emptyList(),
    val paginationView: DomainPaginationView,
)
