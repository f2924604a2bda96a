/*
 * Shows an alert dialog for onboarding, built entirely from a Bundle of title, message, button
 * texts, cancelable flag and request code. Callers build that Bundle with getBundle and pass it to
 * newInstance. A button click goes to the target fragment's onActivityResult when one is set.
 * Otherwise it goes to the host activity through OnboardingDialogListener, and the dialog then
 * dismisses itself.
 */
package com.privoza.delta.onboarding.redesign

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.dialog.BaseDialogFragment
import com.privoza.delta.dcgdelta.R

import timber.log.Timber

const val ONBOARDING_DIALOG_TAG = "ONBOARDING_DIALOG_TAG"
/**
 * These are sent as the resultCode to a target fragment's onActivityResult, so that fragment can
 * tell which button was pressed.
 */
const val POSITIVE_BUTTON_CLICK = 101
const val NEGATIVE_BUTTON_CLICK = 102

/**
 * Bundle keys shared by getBundle and onCreateDialog, which must stay in sync.
 */
private const val ARGS_TITLE = "args_title"
private const val ARGS_MESSAGE = "args_message"
private const val ARGS_POSITIVE_BUTTON_TEXT = "args_button_text"
private const val ARGS_NEGATIVE_BUTTON_TEXT = "args_negative_button"
private const val ARGS_IS_CANCELABLE = "args_is_cancelable"
private const val ARGS_REQUEST_CODE = "args_request_code"

/**
 * Used to manage dialog Fragment in Onboarding context.
 */
class OnboardingDialogFragment : BaseDialogFragment() {

    /**
     * @property dialogListener listener for handling button clicks of this dialog.
     */
    private var dialogListener: OnboardingDialogListener? = null

    /**
     * Implemented by the host activity to receive clicks when no target fragment is set. The
     * request code is the one stored in the arguments.
     */
    interface OnboardingDialogListener {
        fun onDialogPositiveButtonClicked(requestCode: Int?)
        fun onDialogNegativeButtonClicked(requestCode: Int?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is the host activity only when it implements the interface. Otherwise it is
        // null, and clicks reach only a target fragment, if one is set.
        dialogListener = activity as? OnboardingDialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        if (context == null) {
            Timber.e("There was an issue getting the context to present dialog")
        }

        // Defaults when keys are missing: an empty title, a generic error message and the platform
        // OK label.
        val title = arguments?.getString(ARGS_TITLE) ?: ""
        val message = arguments?.getString(ARGS_MESSAGE) ?: CommonStringsProvider.getString(
            R.string.msg_error_generic
        )

        val buttonText = arguments?.getString(ARGS_POSITIVE_BUTTON_TEXT) ?: CommonStringsProvider.getString(
            android.R.string.ok
        )

        // The cancelable flag applies both to setCancelable and to cancel-on-touch-outside below.
        val isCancelable = arguments?.getBoolean(ARGS_IS_CANCELABLE) ?: false
        val negativeButtonText = arguments?.getString(ARGS_NEGATIVE_BUTTON_TEXT)
        // Bundle.getInt gives 0 when the key is absent, so listeners see 0 rather than null unless
        // the arguments are null.
        val requestCode: Int? = arguments?.getInt(ARGS_REQUEST_CODE)

        val theme = R.style.OnboardingDialogTheme
        val builder = AlertDialog.Builder(requireContext(), theme)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCancelable)

        // A negative text gives two buttons. Without one, run adds only the positive button. The
        // two positive handlers behave the same way.
        negativeButtonText?.let {
            builder.setNegativeButton(it) { dialog, _ ->
                targetFragment?.let { fragment ->
                    fragment.onActivityResult(targetRequestCode, NEGATIVE_BUTTON_CLICK, null)
                } ?: dialogListener?.onDialogNegativeButtonClicked(requestCode)
                dialog.dismiss()
            }

            builder.setPositiveButton(buttonText) { dialog, _ ->
                targetFragment?.let { fragment ->
                    fragment.onActivityResult(targetRequestCode, POSITIVE_BUTTON_CLICK, null)
                } ?: dialogListener?.onDialogPositiveButtonClicked(requestCode)
                dialog.dismiss()
            }

        } ?: run {
            builder.setPositiveButton(buttonText) { dialog, _ ->
                targetFragment?.let { fragment ->
                    fragment.onActivityResult(targetRequestCode, POSITIVE_BUTTON_CLICK, null)
                } ?: dialogListener?.onDialogPositiveButtonClicked(requestCode)
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        // Touching outside the dialog closes it only when the dialog is cancelable.
        dialog.setCanceledOnTouchOutside(isCancelable)
        return dialog
    }

    companion object {
        /**
         * Creates a new instance of [OnboardingDialogFragment] with the provided [Bundle]
         *
         * @param bundle the bundle containing the fragment's args
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): OnboardingDialogFragment =
            OnboardingDialogFragment().apply { arguments = bundle }

        /**
         * A convenience function for building a [Bundle] to pass into [newInstance]
         */
        fun getBundle(
            title: String?,
            message: String?,
            positiveButtonText: String?,
            isCancelable: Boolean = false,
            negativeButtonText: String? = null,
            requestCode: Int? = null
        ): Bundle = Bundle().apply {
            putString(ARGS_TITLE, title)
            putString(ARGS_MESSAGE, message)
            putString(ARGS_POSITIVE_BUTTON_TEXT, positiveButtonText)
            putString(ARGS_NEGATIVE_BUTTON_TEXT, negativeButtonText)
            putBoolean(ARGS_IS_CANCELABLE, isCancelable)
            // The request code is stored only when given, so a missing one reads back as 0 in
            // onCreateDialog.
            requestCode?.let { putInt(ARGS_REQUEST_CODE, it) }
        }
    }
}
