package com.privoza.delta.commonuilib.dialog.decorator

import android.content.Context
import android.os.Bundle
import androidx.appcompat.R as AppCompatR
import androidx.appcompat.app.AlertDialog
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.R
import app.ui.instrumentation.ViewInstrumentation

/**
 * Default implementation of [ErrorDialogDecorator].
 *
 * Uses args:
 * - [ARGS_TITLE]
 * - [ARGS_MESSAGE]
 * - [ARGS_BUTTON_TEXT]
 * - [ARGS_IS_CANCELABLE_ON_TOUCH]
 * - [ARGS_USE_LIGHT_STYLE]
 *
 */
class DefaultErrorDialogDecorator(private val stringProvider: StringProvider) : ErrorDialogDecorator {

    companion object {
        const val ARGS_TITLE = "args_title"
        const val ARGS_MESSAGE = "args_message"
        const val ARGS_BUTTON_TEXT = "args_button_text"
        const val ARGS_IS_CANCELABLE_ON_TOUCH = "args_is_cancelable_on_touch_outside"
        const val ARGS_USE_LIGHT_STYLE = "args_use_light_style"

        /**
         * Helper for the composing [Bundle] with all required arguments
         *
         * @param title Dialog title
         * @param message Display message
         * @param buttonText Button label
         * @param isCancelableOnTouchOutside Flag for enabling canceling by touching outside of the dialog
         * @param useLightStyle Display dialog within the light theme
         */
        fun getDecoratorBundle(
            title: String,
            message: String,
            buttonText: String,
            isCancelableOnTouchOutside: Boolean = false,
            useLightStyle: Boolean
        ): Bundle =
            Bundle().apply {
                putString(ARGS_TITLE, title)
                putString(ARGS_MESSAGE, message)
                putString(ARGS_BUTTON_TEXT, buttonText)
                putBoolean(ARGS_IS_CANCELABLE_ON_TOUCH, isCancelableOnTouchOutside)
                putBoolean(ARGS_USE_LIGHT_STYLE, useLightStyle)
            }
    }

    /**
     * This is a var and internal, so the required keys can be replaced within the module and
     * requiredArgumentKeys follows the change.
     */
    internal var requiredArgs: Array<String> = arrayOf(
        ARGS_TITLE,
        ARGS_MESSAGE,
        ARGS_BUTTON_TEXT,
        ARGS_IS_CANCELABLE_ON_TOUCH,
        ARGS_USE_LIGHT_STYLE
    )

    override fun buildDialog(context: Context, arguments: Bundle?): AlertDialog {
        // A missing bundle or key gives an empty title, not a resource default.
        val title = arguments?.getString(ARGS_TITLE) ?: "" // Title falls back to empty
        // Fallback message and button text when not provided
        val errorMessage = arguments?.getString(ARGS_MESSAGE) ?: stringProvider.getString(R.string.msg_error_generic)
        val buttonText = arguments?.getString(ARGS_BUTTON_TEXT) ?: stringProvider.getString(R.string.global_dismiss)
        // getBoolean already returns false for a missing key, so the elvis only handles a null
        // bundle.
        val cancelableOnTouchOutside = arguments?.getBoolean(ARGS_IS_CANCELABLE_ON_TOUCH) ?: false
        val useLightStyle = arguments?.getBoolean(ARGS_USE_LIGHT_STYLE) ?: false
        // Light style selects the AppCompat light alert theme; otherwise the context's default
        // dialog theme is used.
        val builder = when (useLightStyle) {
            true -> AlertDialog.Builder(context, AppCompatR.style.Theme_AppCompat_Light_Dialog_Alert)
            false -> AlertDialog.Builder(context)
        }
        builder.setTitle(title)
        builder.setMessage(errorMessage)
        builder.setNeutralButton(buttonText) { dialog, which ->
            ViewInstrumentation.onDialogClick(dialog, which)
            dialog.dismiss()
        }
        // The same flag drives both back-press cancelability and touch-outside cancel, so one
        // cannot be enabled without the other.
        builder.setCancelable(cancelableOnTouchOutside)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside)
        return dialog
    }

    /**
     * A fresh list is built on each call from the current array, so later changes to requiredArgs
     * are reflected.
     */
    override fun requiredArgumentKeys(): List<String> = listOf(*requiredArgs)
}
