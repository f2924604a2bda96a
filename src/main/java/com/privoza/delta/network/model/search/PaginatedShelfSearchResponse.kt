/*
 * A screen response whose JSON member list and view pagination map onto members and
 * paginationInfo. These fall back to an empty list and PaginationView.EMPTY when absent.
 */
package com.privoza.delta.network.model.search

import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.PaginationView
import com.google.gson.annotations.SerializedName

class PaginatedShelfSearchResponse(
    @field:SerializedName("member")
    val members: List<Member> = emptyList(),
    @field:SerializedName("view")
    val paginationInfo: PaginationView = PaginationView.EMPTY)
    :
    AbstractScreen()
