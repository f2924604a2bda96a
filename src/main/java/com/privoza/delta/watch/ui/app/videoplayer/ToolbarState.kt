/*
 * Holds toolbar title, subtitle and visibility, defaulting to no text and shown.
 */
package com.privoza.delta.watch.ui.app.videoplayer

data class ToolbarState(
    val title: CharSequence? = null,
    val subTitle: CharSequence? = null,
    val visible: Boolean = true
)
