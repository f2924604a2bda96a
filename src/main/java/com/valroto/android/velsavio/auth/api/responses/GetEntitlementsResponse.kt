/*
 * Maps string keys to EntitlementsItem values and is empty only when the map has no entries.
 */
package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import java.util.HashMap

data class GetEntitlementsResponse(
        val entitlements: HashMap<String, EntitlementsItem> = HashMap()
) : EmptyStateInfo {

    /**
     * A map holding one EntitlementsItem.EMPTY value still has size one, so this returns false.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = GetEntitlementsResponse()
    }
}
