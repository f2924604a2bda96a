/*
 * Gives screen-size flags and image dimensions used for cast imagery.
 */
package com.privoza.delta.videoplayer.googlecast.repository

interface ImageSizeInfoProvider {
    val isSmallScreen: Boolean
    val fullScreenWidth: Int
    val routeDialogBgWidth: Int
    val notificationThumbHeight: Int
    val miniThumbHeight: Int
}
