/*
 * Either a percentage to show as progress, or Invalid for none.
 */
package com.privoza.delta.watch.ui.app.endcard

sealed class WatchedPercent {

    object Invalid : WatchedPercent()

    data class Valid(val percent: Int) : WatchedPercent()
}
