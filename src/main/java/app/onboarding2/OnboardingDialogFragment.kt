package app.onboarding2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.resources15.StringResources
import app.resources15.StyleIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.dialog.BaseDialogFragment
import logging.Logger2

/**
 * Generic DialogFragment class to be used across app so all share uses the same theme.
 *
 */
class OnboardingDialogFragment : BaseDialogFragment() {

    private var listener: OnboardingDialogListener? = null

    interface OnboardingDialogListener {
        fun onPositiveButtonClicked(requestCode: Int?)
        fun onNegativeButtonClicked(requestCode: Int?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host activity does not implement the listener, and clicks then only
        // dismiss.
        listener = activity as? OnboardingDialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null) {
            Logger2.appLogger.i("There was an issue getting the context to present dialog")
        }
        val title = arguments?.getString(ARGS_TITLE) ?: ""
        val message = arguments?.getString(ARGS_MESSAGE) ?: ResourceStrings.getString(StringResources.msg_error_generic)
        val buttonText = arguments?.getString(ARGS_BUTTON_TEXT) ?: ResourceStrings.getString(android.R.string.ok)
        // A missing flag means not cancelable, matching the buildArguments default.
        val isCancelable = arguments?.getBoolean(ARGS_IS_CANCELABLE) ?: false
        val negativeButton = arguments?.getString(ARGS_NEGATIVE_BUTTON)
        // Request code is null unless the key was stored, since buildArguments only puts it when
        // non-null; getInt alone would turn a missing code into 0.
        val requestCode = arguments?.takeIf { it.containsKey(ARGS_REQUEST_CODE) }?.getInt(ARGS_REQUEST_CODE)
        val builder =
            AlertDialog.Builder(requireContext(), StyleIds.OnboardingDialogTheme)
                .setTitle(title)
                .e(message)
                .b(isCancelable)


        // build proper dialog depending if there is a positive and negative button or just one button.
        negativeButton?.let {

            // if the user sets the negative button name, present the dialog with two buttons and two functions
            builder.f(it) { dialog, which -> onSecondButtonClicked(requestCode, dialog, which) }
            // With a negative label set, the negative-labelled button reports negative and the button
            // labelled buttonText reports positive.
            builder.j(buttonText) { dialog, which -> onFirstButtonClicked(requestCode, dialog, which) }
        }
            ?: run {

                // only present a positive button (first button in dialogs) if no negative button is given
                builder.j(buttonText) { dialog, which -> onSingleButtonClicked(requestCode, dialog, which) }
            }

        // Outside-touch dismissal follows the same flag as back-button cancel, so both are allowed
        // or both blocked.
        return builder.create().apply {
            setCanceledOnTouchOutside(isCancelable)
        }
    }

    /**
     * A target fragment takes priority; the activity listener is only told when no target fragment
     * is set.
     */
    private fun onFirstButtonClicked(requestCode: Int?, dialog: DialogInterface, which: Int) {
        ViewInstrumentation.onDialogClick(dialog, which)

        // will reset the onActivityResult with positive click if fragment, otherwise communicate to Activity
        targetFragment?.onActivityResult(targetRequestCode, RESULT_BUTTON_POSITIVE, null)
            ?: listener?.onPositiveButtonClicked(requestCode)
        dialog.dismiss()
    }

    private fun onSecondButtonClicked(requestCode: Int?, dialog: DialogInterface, which: Int) {
        ViewInstrumentation.onDialogClick(dialog, which)
        // will reset the onActivityResult with negative click if fragment, otherwise communicate to Activity
        targetFragment?.onActivityResult(targetRequestCode, RESULT_BUTTON_NEGATIVE, null)
            ?: listener?.onNegativeButtonClicked(requestCode)
        dialog.dismiss()
    }

    /**
     * A lone button reports the negative result, not the positive one, to the target fragment or
     * listener.
     */
    private fun onSingleButtonClicked(requestCode: Int?, dialog: DialogInterface, which: Int) {
        ViewInstrumentation.onDialogClick(dialog, which)
        // will reset the onActivityResult with negative click if fragment, otherwise communicate to Activity
        targetFragment?.onActivityResult(targetRequestCode, RESULT_BUTTON_NEGATIVE, null)
            ?: listener?.onNegativeButtonClicked(requestCode)
        dialog.dismiss()
    }

    /**
     * Generic factory class for Creating a OnboardingDialogFragment
     */
    companion object OnboardingDialogFactory {

        private const val RESULT_BUTTON_NEGATIVE = 101
        private const val RESULT_BUTTON_POSITIVE = 102
        private const val ARGS_TITLE = "args_title"
        private const val ARGS_MESSAGE = "args_message"
        private const val ARGS_BUTTON_TEXT = "args_button_text"
        private const val ARGS_NEGATIVE_BUTTON = "args_negative_button"
        private const val ARGS_IS_CANCELABLE = "args_is_cancelable"
        private const val ARGS_REQUEST_CODE = "args_request_code"

        /**
         * Generic builder for a dialog with two buttons or one button.
         * Default Vals added for cases were isCancelable and negative button aren't used.
         *
         * @param title title of dialog
         * @param message message of dialog
         * @param buttonText button that defaults to positive if negative button is set
         * @param isCancelable optional param to make cancelable
         * @param negativeButton optional param to make a negative button
         * @param requestCode optional param to identify what dialog is being opened for.
         *                    can be attached to views as tags
         * Note: this isn't default to 0 so as to have the ability populate a null value into
         * [OnboardingDialogListener] for null checking
         */
        fun buildArguments(
            title: String,
            message: String,
            buttonText: String,
            isCancelable: Boolean = false,
            negativeButton: String? = null,
            requestCode: Int? = null
        ): Bundle {
            val args = Bundle()
            args.putString(ARGS_TITLE, title)
            args.putString(ARGS_MESSAGE, message)
            args.putString(ARGS_BUTTON_TEXT, buttonText)
            // A null negative label is stored as null, which onCreateDialog reads as the
            // one-button layout.
            args.putString(ARGS_NEGATIVE_BUTTON, negativeButton)
            args.putBoolean(ARGS_IS_CANCELABLE, isCancelable)
            // Left out entirely when null so the dialog can hand null, not 0, to the listener.
            requestCode?.let { args.putInt(ARGS_REQUEST_CODE, it) }
            return args
        }

        /**
         * Create a OnboardingDialogFragment with values passed in through a [Bundle] object.
         *
         * @param bundle the [Bundle] to use for the values present in the fragment
         */
        @JvmStatic
        fun createFragment(bundle: Bundle): OnboardingDialogFragment {
            return OnboardingDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}
