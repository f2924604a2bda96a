/*
 * Single-method callback that binds a network image URL and a network id.
 */
package com.privoza.delta.home.showcase.view

import com.privoza.delta.authentication.entitlement.TvNetworkId

fun interface NetworkLogoBinder {

    fun bind(networkImageUrl: String?, tvNetworkId: TvNetworkId)
}
