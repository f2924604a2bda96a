/*
 * Sealed set of call-to-action targets: either an activity class with an optional panel argument,
 * or a deprecated navigation action id with arguments and an optional video item.
 */
package com.privoza.delta.utilities.deeplink

import android.app.Activity
import android.os.Bundle
import com.privoza.delta.network.model.shared.item.VideoItem

sealed class CtaInfo {

    data class NavigationCtaInfo(
            val activityClass: Class<out Activity>? = null,
            val panelArg: String? = null
    ) : CtaInfo()

    @Deprecated("Alpha nav code will be removed")
    data class AlphaNavigationCtaInfo(
            val navigationAction: Int,
            val arguments: Bundle?,
            val videoItem: VideoItem? = null
    ) : CtaInfo()
}
