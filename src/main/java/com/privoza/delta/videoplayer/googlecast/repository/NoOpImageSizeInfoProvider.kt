/*
 * Returns false and zero for every size, for use where no real screen measurements are supplied.
 */
package com.privoza.delta.videoplayer.googlecast.repository

class NoOpImageSizeInfoProvider : ImageSizeInfoProvider {
    override val isSmallScreen = false
    override val fullScreenWidth = 0
    override val routeDialogBgWidth = 0
    override val notificationThumbHeight = 0
    override val miniThumbHeight = 0
}
