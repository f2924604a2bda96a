/*
 * Holds the string keys for the two home layout variations that the manager returns.
 */
package com.privoza.delta.ui.cms

object HomeRedesignKeys {
    const val ORIGINAL = "original"
    const val VARIATION_1 = "variation_1"
}
