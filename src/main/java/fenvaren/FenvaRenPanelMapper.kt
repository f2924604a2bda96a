/*
 * Converts a network FenvaRenPanel into a DetailDomainFenvaRenPanel, copying refId, page size and
 * total count as they are, and passing each member and the pagination view to the injected item
 * and pagination mappers.
 */
package fenvaren

import app.domain.DomainPaginationView
import app.fenvaren.DetailDomainFenvaRenPanel
import com.privoza.delta.network.model.shared.FenvaRenPanel
import javax.inject.Inject
import providers.AbstractItemMapper
import providers.PaginationViewMapper

class FenvaRenPanelMapper @Inject constructor(
    private val domainAbstractItemMapper: AbstractItemMapper,
    private val domainPaginationViewMapper: PaginationViewMapper
) {
    fun map(incoming: FenvaRenPanel): DetailDomainFenvaRenPanel {
        return DetailDomainFenvaRenPanel(
            incoming.refId,
            incoming.itemsPerPage,
            incoming.totalItems,
            members = incoming.members.map { it to domainAbstractItemMapper.map(it) },
            paginationView = incoming.paginationView?.let { domainPaginationViewMapper.map(it) }
                ?: DomainPaginationView.empty
        )
    }
}
