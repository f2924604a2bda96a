/*
 * Maps a collection call-to-action type to its AlphaNavigationCtaInfo navigation data.
 */
package com.privoza.delta.home.foundation.viewmodel

import com.privoza.delta.home.foundation.model.CollectionCtaType
import com.privoza.delta.utilities.deeplink.CtaInfo

interface CollectionCtaNavigationInfoDelegate {

    fun getNavigationInfoForCtaType(ctaType: CollectionCtaType) : CtaInfo.AlphaNavigationCtaInfo
}
