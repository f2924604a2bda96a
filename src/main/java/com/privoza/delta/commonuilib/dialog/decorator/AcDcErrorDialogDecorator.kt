/*
 * Builds an error AlertDialog whose title and body come from a DalreRo. A negative button runs
 * dismissAction, and a positive retry button is added only when retryAction is a real action. Both
 * actions are compared by identity with ErrorDialogFragment.EMPTY_ACTION, so passing that sentinel
 * disables them. The dialog reads no bundle arguments, which is why requiredArgumentKeys returns
 * an empty list.
 */
package com.privoza.delta.commonuilib.dialog.decorator

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.helper.ErrorDialogUtil
import com.privoza.delta.network.dalrero.DalreRo
import app.ui.instrumentation.ViewInstrumentation

/**
 * Error dialog built from an [DalreRo] with dismiss and optional retry actions.
 */
class AcDcErrorDialogDecorator(
    private val dalreRo: DalreRo,
    private val dismissAction: () -> Unit,
    private val retryAction: () -> Unit,
    private val isCanceledOnTouchOutside: Boolean = false,
    private var positiveLabel: String,
    private var negativeLabel: String
) : ErrorDialogDecorator {

    override fun buildDialog(context: Context, arguments: Bundle?): AlertDialog {
        val builder = AlertDialog.Builder(context)
        // An empty label falls back to the shared retry or dismiss string. The field itself is
        // overwritten, so later builds keep the fallback.
        if (positiveLabel.isEmpty()) positiveLabel = ResourceStrings.getString(R.string.global_retry)
        if (negativeLabel.isEmpty()) negativeLabel = ResourceStrings.getString(R.string.global_dismiss)
        // When ErrorDialogUtil reports the title as the default error message, the title is
        // treated as a format string and the app name is filled in.
        val title = when (ErrorDialogUtil.isDefaultErrorMessage(context, dalreRo.dialogTitle)) {
            true -> String.format(dalreRo.dialogTitle, context.getString(R.string.app_name))
            else -> dalreRo.dialogTitle
        }
        builder.setTitle(title)
        builder.setMessage(dalreRo.dialogBody)
        builder.setNegativeButton(negativeLabel) { dialog, which ->
            ViewInstrumentation.onDialogClick(dialog, which)
            when {
                dismissAction === ErrorDialogFragment.EMPTY_ACTION -> { /* do nothing */
                }
                else -> dismissAction()
            }
        }
        if (retryAction !== ErrorDialogFragment.EMPTY_ACTION) builder.setPositiveButton(positiveLabel) { dialog, which ->
            ViewInstrumentation.onDialogClick(dialog, which)
            retryAction()
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        return dialog
    }

    override fun requiredArgumentKeys(): List<String> = emptyList()
}
