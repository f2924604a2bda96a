/*
 * Holds a logo URL (empty by default) and a visibility flag, default true.
 */
package com.privoza.delta.commonuilib.mvpd

data class MvpdLogoConfiguration(
    val url: String = "",
    val isVisible: Boolean = true
)
