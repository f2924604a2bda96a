/*
 * Constants for collapsed and expanded heights and a 0 to 180 degree rotation, private to this
 * file.
 */
@file:JvmName("VideoInfoViewKt")

package com.privoza.delta.watch.ui.app.mpf.info

import androidx.constraintlayout.widget.ConstraintLayout

private const val HEIGHT_COLLAPSED = 0

private const val HEIGHT_EXPANDED = ConstraintLayout.LayoutParams.WRAP_CONTENT

private const val ROTATION_DEGREES_START = 0f

private const val ROTATION_DEGREES_END = 180f
