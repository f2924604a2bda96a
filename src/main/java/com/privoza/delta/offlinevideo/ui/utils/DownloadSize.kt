/*
 * Pairs a numeric download size with its display unit text.
 */
package com.privoza.delta.offlinevideo.ui.utils

data class DownloadSize(
    val size: Float,
    val unit: String
)
