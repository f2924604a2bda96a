package com.privoza.delta.home.showcase.viewmodel

import android.net.Uri

sealed class Headline {

    /**
     * Holds both logo variants so the view can choose one by device type.
     */
    class RedesignedImage(
        val logo: Uri,
        val logoCenter: Uri,
        val contentDescription: String
    ) : Headline()

    /**
     * A logo image; the content description is read out in its place.
     */
    class Image(val url: Uri, val contentDescription: String) : Headline()

    /**
     * Text may be null.
     */
    class Text(val text: String?) : Headline()
}
