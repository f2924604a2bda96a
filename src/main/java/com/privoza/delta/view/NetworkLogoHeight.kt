package com.privoza.delta.view

import android.content.res.Resources
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.dcgdelta.R

/**
 * The height, in pixels, at which a network's logo is shown and fetched. The resources hold one
 * network logo height, so every network's logo gets it.
 */
fun generateNetworkLogoHeightByNetworkId(resources: Resources, tvNetworkId: TvNetworkId): Int =
    resources.getDimensionPixelSize(R.dimen.network_logo_height)
