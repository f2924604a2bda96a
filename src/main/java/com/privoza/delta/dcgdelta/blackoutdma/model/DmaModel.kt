/*
 * Gson-mapped payload: the @id, @context and @type JSON keys bind to plain properties beside the
 * member list.
 */
package com.privoza.delta.dcgdelta.blackoutdma.model

import com.google.gson.annotations.SerializedName

data class DmaModel(

    @SerializedName("@id")
    val id: String,

    @SerializedName("@context")
    val context: String,

    @SerializedName("@type")
    val type: String,

    val member: List<Member>
)
