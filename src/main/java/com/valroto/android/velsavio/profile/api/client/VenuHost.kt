/*
 * Lists the known host names as objects, and Custom accepts any other host string.
 */
package com.valroto.android.velsavio.profile.api.client

sealed class VenuHost private constructor(val host: String) {
    object Id : VenuHost("id")

    object Ent : VenuHost("ent")

    object Xid : VenuHost("xid")

    class Custom(host: String) : VenuHost(host)
}
