/*
 * Holds an item type, page size, total count, sub-members and a view, and reports emptiness
 * through EmptyStateInfo.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.screenpanel

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.View

data class SimplifiedItems(
    var type: String? = null,
    var itemsPerPage: Int? = null,
    var totalItems: Int? = null,
    var subMembers: List<SimplifiedSubMember>? = null,
    var view: View? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = SimplifiedItems()
    }

    override fun isEmpty(): Boolean {
        // Data-class equality compares all five properties, so this is true only when every one of
        // them is null.
        return this == EMPTY
    }
}
