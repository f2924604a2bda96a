/*
 * Forwards every click to the decorator's toggle, whichever view was clicked.
 */
package com.privoza.delta.watch.ui.app.videoinfo

import android.view.View

internal class VideoInfoExpandableClickListener(private val decorator: VideoInfoExpandableViewDecorator) : View.OnClickListener {
    override fun onClick(v: View?) {
        decorator.toggle()
    }
}
