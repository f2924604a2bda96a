/*
 * Pairs the text shown for a quality in the closed spinner with the text in its drop-down list.
 */
package com.privoza.delta.adapter

internal data class Quality(val displayValue: String, val dropDownValue: String)
