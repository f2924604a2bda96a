package com.privoza.delta.common.delegate.data

const val VIEW_TYPE_GENERIC: Int = 0

interface ViewTypeDelegate {

    /**
     * This ViewType must be a unique view-type of your Adapter
     */
    fun viewType(): Int

}
