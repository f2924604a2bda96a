/*
 * Supplies the generic view type for items that have no specific layout.
 */
package com.privoza.delta.common.delegate.data

class DefaultViewTypeDelegate: ViewTypeDelegate {

    override fun viewType(): Int {
        return VIEW_TYPE_GENERIC
    }

}
