/*
 * Callback that binds an optional metadata string; NO_OP ignores it.
 */
package com.privoza.delta.home.showcase.view

fun interface MetadataBinder {

    fun bind(metadata: String?)

    companion object {
        val NO_OP: MetadataBinder = MetadataBinder { }
    }
}
