/*
 * Dialog text, cancel flag and optional cause, each with a default.
 */
package com.privoza.delta.watch.ui.app.videoplayer

data class DialogInfo(
    val title: String = "",
    val message: String = "",
    val buttonLabel: String = "",
    val cancelable: Boolean = true,
    val error: Throwable? = null
)
