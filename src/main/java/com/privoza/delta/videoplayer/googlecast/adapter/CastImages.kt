/*
 * Holds one optional image URI per Cast screen slot. Every slot defaults to null, so CastImages()
 * means no images.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import android.net.Uri

data class CastImages(
    val routeControllerDialogBackground: Uri? = null,
    val notificationThumbnail: Uri? = null,
    val miniControllerThumbnail: Uri? = null,
    val lockScreenBackground: Uri? = null,
    val expandedControllerBackground: Uri? = null
)
