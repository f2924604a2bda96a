/*
 * Shows an adapted error as an AppCompat alert dialog whose message has tappable links and an
 * appended error code, with buttons wired to listeners. The Builder collects the context, screen,
 * listeners and button overrides. build() passes the Builder itself to the private constructor,
 * and the interactor reads every setting through it. Each handleError call first closes any open
 * dialog, then asks ErrorAware to adapt the throwable for the configured screen; if that yields
 * null, the default popup callback is tried instead. The alertDialog field is the only mutable
 * state, cleared by dismiss and on onDestroy.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ui.instrumentation.ViewInstrumentation
import app.util6.linkifyText
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.configuration.models.ErrorItem
import screen.ErrorScreen

class PopupViewInteractor private constructor(
    private val builder: Builder
) : ErrorInteractor(builder.lifecycle) {

    private var alertDialog: AlertDialog? = null

    private fun handleDefaultPopup(error: Throwable): Boolean {
        // With no callback set, the safe call yields null and the elvis returns false, telling
        // handleError the error went unhandled.
        builder.defaultPopupCallback?.invoke(error) ?: return false
        return true
    }

    private fun setupButtons(dialogBuilder: AlertDialog.Builder, errorItem: ErrorItem) {
        // A null or blank label adds no button.
        errorItem.positiveButton?.let { posBtn ->
            if (posBtn.isNotBlank()) {
                // Case-insensitive, so "Retry" or "RETRY" fires the retry listener right after the
                // positive one; any other label fires only the positive listener.
                val isRetry = posBtn.equals("retry", true)
                dialogBuilder.setPositiveButton(posBtn) { dialog, which ->
                    ViewInstrumentation.onDialogClick(dialog, which)
                    builder.positiveActionListener?.invoke()
                    if (isRetry) builder.retryActionListener?.invoke()
                }
            }
        }

        errorItem.negativeButton?.let { ne ->
            if (ne.isNotBlank()) {
                dialogBuilder.setNegativeButton(ne) { dialog, which ->
                    ViewInstrumentation.onDialogClick(dialog, which)
                    builder.negativeActionListener?.invoke()
                }
            }
        }
    }

    override fun dismiss() {
        alertDialog?.let {
            if (it.isShowing) it.dismiss()
        }

        // Cleared even when the dialog was already hidden, so repeated dismiss calls do nothing
        // and no stale dialog stays referenced.
        alertDialog = null
    }

    override suspend fun handleError(throwable: Throwable?): Boolean {
        // Closing first makes a new error replace the previous dialog instead of stacking another
        // on top.
        dismiss()

        // If this is null no dialog is built; handleError then returns false for a null throwable,
        // else whether a default popup callback ran.
        val error = ErrorAware.instance.adaptError(throwable, builder.screen)

        error?.let {
            val color = ContextCompat.getColor(builder.context, R.color.cornflower_blue)

            // A null message becomes empty text but still gets the suffix, so code 42 gives " -
            // (Code: 42)"; link taps go to openUrlInBrowser.
            val spannableText = (it.message ?: "").linkifyText(
                ::openUrlInBrowser,
                color
            ) { text ->
                text.append(" - (Code: ${error.code})")
            }

            val dialogBuilder = AlertDialog.Builder(
                builder.context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert
            ).apply {
                setTitle(it.title)
                setMessage(spannableText)
            }.setCancelable(builder.dismissible)

            // Check for custom buttons first, then use default behavior
            builder.customButtons?.let { btns ->
                setupButtons(dialogBuilder, it.copy(positiveButton = btns.positive, negativeButton = btns.negative))
            } ?: run {
                // Reached only when customButtons is null; otherwise both labels come from
                // CustomButtons, and a null field there drops that button even if the error item
                // had one.
                setupButtons(dialogBuilder, it)
            }

            // The message TextView exists only once show() has built the dialog, and the link
            // spans react to taps only after LinkMovementMethod is set.
            alertDialog = dialogBuilder.show().apply {
                val messageTextView = findViewById<TextView>(android.R.id.message)
                messageTextView?.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // true when the error was shown in a popup or passed to the default popup callback
        return !(error == null && (throwable == null || !handleDefaultPopup(throwable)))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Closing here keeps the dialog from outliving the destroyed owner.
        dismiss()
        super.onDestroy(owner)
    }

    private fun openUrlInBrowser(link: String) {
        val binding: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        builder.context.startActivity(binding)
    }

    /**
     * Properties have private setters, so they change only through the chainable methods below,
     * each returning this.
     */
    open class Builder(
        internal val context: Context,
        lifecycle: Lifecycle
    ) : ViewBuilder(lifecycle) {

        var defaultPopupCallback: ((Throwable) -> Unit)? = null
            private set

        var negativeActionListener: (() -> Unit)? = null
            private set

        var positiveActionListener: (() -> Unit)? = null
            private set

        var retryActionListener: (() -> Unit)? = null
            private set

        /**
         * Defaults: ErrorScreen.Default, and a dialog the user can cancel.
         */
        var screen: ErrorScreen = ErrorScreen.Default
            private set

        var dismissible: Boolean = true
            private set

        var customButtons: CustomButtons? = null
            private set

        fun setCustomButton(buttons: CustomButtons): Builder {
            this.customButtons = buttons
            return this
        }

        fun setDefaultPopupCallback(listener: (Throwable) -> Unit): Builder {
            this.defaultPopupCallback = listener
            return this
        }

        fun setDismissible(dismissible: Boolean): Builder {
            this.dismissible = dismissible
            return this
        }

        fun setNegativeActionListener(listener: () -> Unit): Builder {
            this.negativeActionListener = listener
            return this
        }

        fun setPositiveActionListener(listener: () -> Unit): Builder {
            this.positiveActionListener = listener
            return this
        }

        fun setRetryActionListener(listener: () -> Unit): Builder {
            this.retryActionListener = listener
            return this
        }

        fun setScreen(screen: ErrorScreen): Builder {
            this.screen = screen
            return this
        }

        override fun build(): PopupViewInteractor {
            return PopupViewInteractor(this)
        }
    }

    data class CustomButtons (
        val positive: String? = null,
        val negative: String? = null
    )
}
