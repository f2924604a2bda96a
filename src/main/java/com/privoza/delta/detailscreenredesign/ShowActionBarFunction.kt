/*
 * Wraps the fragment's showActionBar method as a function object, forwarding each visibility flag.
 */
package com.privoza.delta.detailscreenredesign

class ShowActionBarFunction(private val fragment: DetailScreenFragment) : (Boolean) -> Unit {

    override fun invoke(showActionBar: Boolean) {
        fragment.showActionBar(showActionBar)
    }
}
