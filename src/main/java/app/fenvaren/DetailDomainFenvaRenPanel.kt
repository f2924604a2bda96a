package app.fenvaren

import app.domain.DomainPaginationView

/**
 * Same shape as DomainFenvaRenPanel, but its members are DetailDomainPanelMember items.
 */
internal data class DetailDomainFenvaRenPanel(
    val id: String,
    val itemsPerPage: Int,
    val totalItems: Int,
    val headline: String = "",
    val members: List<DetailDomainPanelMember> = emptyList(),
    val paginationView: DomainPaginationView,
)
