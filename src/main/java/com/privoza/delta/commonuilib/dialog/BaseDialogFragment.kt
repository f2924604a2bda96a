/*
 * Base DialogFragment that lets a caller observe dismissal: setOnDismiss stores one listener and
 * replaces any earlier one, and onDismiss calls it after the framework's own dismissal handling.
 */
package com.privoza.delta.commonuilib.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {
    private var onDismissListener: OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    fun setOnDismiss(onDismissListener: OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    interface OnDismissListener {
        fun onDismiss(dialog: DialogInterface)
    }
}
