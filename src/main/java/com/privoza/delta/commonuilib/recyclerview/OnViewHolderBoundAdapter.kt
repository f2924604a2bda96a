/*
 * Lets callers register and unregister bind callbacks with an adapter.
 */
package com.privoza.delta.commonuilib.recyclerview

interface OnViewHolderBoundAdapter {
    fun addOnBindViewHolderListener(listener: OnBindViewHolderListener)
    fun removeOnBindViewHolderListener(listener: OnBindViewHolderListener)
}
