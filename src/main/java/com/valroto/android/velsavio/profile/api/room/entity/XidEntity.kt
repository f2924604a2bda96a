/*
 * Holds a numeric id paired with an optional xid string.
 */
package com.valroto.android.velsavio.profile.api.room.entity

data class XidEntity(
        var id: Long = 0L,
        var xid: String? = null
)
