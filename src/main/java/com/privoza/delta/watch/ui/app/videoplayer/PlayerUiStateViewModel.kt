package com.privoza.delta.watch.ui.app.videoplayer

import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

/**
 * Formats insets for logging; a null receiver yields "null" because toString runs on the null
 * result of the safe call.
 */
fun WindowInsetsCompat?.asString(): String = this?.run {
    "stable(t $stableInsetTop, l $stableInsetLeft, r $stableInsetRight, b $stableInsetBottom), " +
            "system(t $systemWindowInsetTop, l $systemWindowInsetLeft, r $systemWindowInsetRight, b $systemWindowInsetBottom), " +
            "hasInsets = ${this.hasInsets()}, hasStableInsets = ${this.hasStableInsets()}, " +
            "hasSystemWindowInsets = ${this.hasSystemWindowInsets()}, isConsumed = ${this.isConsumed()}"
}.toString()

/**
 * Same format as the WindowInsetsCompat version, so framework and compat insets log identically
 * and can be compared.
 */
fun WindowInsets?.asString(): String = this?.run {
    "stable(t $stableInsetTop, l $stableInsetLeft, r $stableInsetRight, b $stableInsetBottom), " +
            "system(t $systemWindowInsetTop, l $systemWindowInsetLeft, r $systemWindowInsetRight, b $systemWindowInsetBottom), " +
            "hasInsets = ${this.hasInsets()}, hasStableInsets = ${this.hasStableInsets()}, " +
            "hasSystemWindowInsets = ${this.hasSystemWindowInsets()}, isConsumed = ${this.isConsumed()}"
}.toString()
