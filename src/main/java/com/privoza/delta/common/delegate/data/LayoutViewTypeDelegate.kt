/*
 * Uses the layout resource id itself as the adapter view type.
 */
package com.privoza.delta.common.delegate.data

import androidx.annotation.LayoutRes

class LayoutViewTypeDelegate (@LayoutRes val layout: Int) : ViewTypeDelegate {

    override fun viewType(): Int {
        return layout
    }

}
