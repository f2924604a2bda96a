/*
 * Holds a fixed client id object for each preset environment, while Custom carries whatever id
 * string it is constructed with.
 */
package com.valroto.android.velsavio.profile.api.client

sealed class VenuClientId private constructor(val id: String) {
    object Production : VenuClientId("YOUR_PRODUCTION_CLIENT_ID")

    object Stage : VenuClientId("YOUR_STAGE_CLIENT_ID")

    object Development : VenuClientId("YOUR_DEVELOPMENT_CLIENT_ID")

    class Custom(private val clientId: String) : VenuClientId(clientId)
}
