/*
 * Converts a network FenvaRenPanel into a DomainFenvaRenPanel in the same way as
 * FenvaRenPanelMapper, except that members hold only the mapped domain items.
 */
package fenvaren

import app.domain.DomainPaginationView
import app.fenvaren.DomainFenvaRenPanel
import com.privoza.delta.network.model.shared.FenvaRenPanel
import javax.inject.Inject
import providers.AbstractItemMapper
import providers.PaginationViewMapper

class FenvaRenPlainMapper @Inject constructor(
    private val domainAbstractItemMapper: AbstractItemMapper,
    private val domainPaginationViewMapper: PaginationViewMapper
) {
    fun map(incoming: FenvaRenPanel): DomainFenvaRenPanel {
        return DomainFenvaRenPanel(
            incoming.refId,
            incoming.itemsPerPage,
            incoming.totalItems,
            members = incoming.members.map {  domainAbstractItemMapper.map(it) },
            paginationView = incoming.paginationView?.let { domainPaginationViewMapper.map(it) }
                ?: DomainPaginationView.empty
        )
    }
}
