/*
 * Exposes the TvNetworkId that each implementer must supply.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.authentication.entitlement.TvNetworkId

interface TvNetworkIdDelegate {
    val tvNetworkId: TvNetworkId
}
