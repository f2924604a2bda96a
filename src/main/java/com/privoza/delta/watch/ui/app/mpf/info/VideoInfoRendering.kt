/*
 * Holds the display values for the video info view, plus whether it may collapse.
 */
package com.privoza.delta.watch.ui.app.mpf.info

import com.privoza.delta.watch.ui.app.videoinfo.GoToButtonInfo

data class VideoInfoRendering(
    val title: String?,
    val subtitle: String?,
    val metadata: String?,
    val description: String?,
    val goToButtonInfo: GoToButtonInfo?,
    val collapsible: Boolean
)
