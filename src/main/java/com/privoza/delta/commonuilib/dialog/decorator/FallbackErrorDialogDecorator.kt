/*
 * Builds a last-resort error dialog with no title, so the generic message alone explains the
 * error. The dialog is created but not shown, and showing it is left to the caller. Its one
 * button, labelled with the dismiss string, records the click through instrumentation and then
 * closes the dialog.
 */
package com.privoza.delta.commonuilib.dialog.decorator

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.R
import app.ui.instrumentation.ViewInstrumentation

/**
 * Fallback implementation of [ErrorDialogDecorator].
 *
 * Ignores the arguments and uses a generic error message
 * and a dismiss button.
 */
class FallbackErrorDialogDecorator(private val stringProvider: StringProvider) : ErrorDialogDecorator {
    override fun buildDialog(context: Context, arguments: Bundle?): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(stringProvider.getString(R.string.msg_error_generic))
            .setNegativeButton(stringProvider.getString(R.string.global_dismiss)) { dialog, which ->
                ViewInstrumentation.onDialogClick(dialog, which)
                dialog.dismiss()
            }
            .create()

    /**
     * No keys are required because buildDialog never reads the bundle.
     */
    override fun requiredArgumentKeys(): List<String> = emptyList()
}
