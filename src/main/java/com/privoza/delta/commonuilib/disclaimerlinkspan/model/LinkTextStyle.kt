/*
 * Link text style: an underline flag with an optional colour and typeface, both null by default.
 */
package com.privoza.delta.commonuilib.disclaimerlinkspan.model

import android.graphics.Typeface

data class LinkTextStyle(
    val isUnderlineText: Boolean,
    val color: Int? = null,
    val typeface: Typeface? = null)
