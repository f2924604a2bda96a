/*
 * One member entry of the payload, bound by Gson through its property names.
 */
package com.privoza.delta.dcgdelta.blackoutdma.model

data class Member(

    val id: String,

    val city: String,

    val state: String,

    val country: String,

    val metroCode: Int,

    val timeZone: String
)
