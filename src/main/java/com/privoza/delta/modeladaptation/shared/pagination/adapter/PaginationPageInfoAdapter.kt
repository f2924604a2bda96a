/*
 * Maps a network PaginationView onto PaginationPageInfo, renaming first, next and last to
 * firstPage, nextPage and lastPage.
 */
package com.privoza.delta.modeladaptation.shared.pagination.adapter

import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.network.model.shared.PaginationView

class PaginationPageInfoAdapter {

    /**
     * A null input yields null, not PaginationPageInfo.empty(), so callers must handle null.
     */
    fun adapt(paginationView: PaginationView?): PaginationPageInfo? {
        return paginationView?.let { PaginationPageInfo(
            refId = it.refId,
            refType = it.refType,
            firstPage = it.first,
            nextPage = it.next,
            lastPage = it.last
        )
        }
    }
}
