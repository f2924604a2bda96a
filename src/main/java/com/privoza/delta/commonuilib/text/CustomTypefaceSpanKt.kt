/*
 * Defines the negative horizontal skew used to fake italic on text paints.
 */
@file:JvmName("CustomTypefaceSpanKt")

package com.privoza.delta.commonuilib.text

internal const val ITALIC_TEXT_SKEW_X = -0.25f
