package com.privoza.delta.watch.ui.app.mpf

/**
 * An interface that defines a view as being "dismissable".
 */
interface MpfDismissibleView {

    /**
     * To be called when the view is being dismissed.
     */
    fun dismiss()
}
