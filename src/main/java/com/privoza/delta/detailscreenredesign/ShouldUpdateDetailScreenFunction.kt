/*
 * Wraps the fragment's shouldUpdateDetailScreen check as a function object evaluated on each call.
 */
package com.privoza.delta.detailscreenredesign

class ShouldUpdateDetailScreenFunction(private val fragment: DetailScreenFragment) : () -> Boolean {

    override fun invoke(): Boolean = fragment.shouldUpdateDetailScreen()
}
