/*
 * Holds an integer navigation action with an optional argument Bundle and an optional video item,
 * which defaults to null.
 */
package com.privoza.delta.utilities.deeplink

import android.os.Bundle
import com.privoza.delta.network.model.shared.item.VideoItem

data class NavigationCtaInfo(
    val navigationAction: Int,
    val arguments: Bundle?,
    val videoItem: VideoItem? = null
)
