package com.privoza.delta.network.model.search

import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.PaginationView
import jk0.c_2

/**
 * Defaults let a response missing "member" or "view" deserialize to an empty list and
 * PaginationView.EMPTY instead of null.
 */
class PaginatedShelfSearchResponse(
    @field:c_2("member")
    val members: List<Member> = emptyList(),
    @field:c_2("view")
    val paginationInfo: PaginationView = PaginationView.EMPTY)
    :
    AbstractScreen()
