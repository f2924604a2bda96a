package iap.ui

import android.content.DialogInterface
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.callbacks4.StringCallbacks
import app.di6.AppNode
import app.resources9.StringIds
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment

/**
 * Error and reset-password callbacks for the test flow, using the node's fragment manager and
 * activity.
 */
class IapTestResultHandler(node: AppNode) : StringCallbacks {

    private val fragmentManager: FragmentManager = node.fragmentManager()
    private val activity = node.activity()

    override fun onPrimary(errorMessage: String) {
        // The tag lookup keeps repeated errors from stacking dialogs; an existing fragment is
        // shown again only when it is not added and its dialog is absent or hidden.
        val dialogFragment = fragmentManager.findFragmentByTag("ErrorDialogFragment") as ErrorDialogFragment?

        if (dialogFragment == null) {
            val errorDialog = ErrorDialogFragment.newInstance(errorMessage, activity.getString(android.R.string.ok), false)
            errorDialog.setOnDismissListener { di -> onDialogDismissed(di) }
            errorDialog.show(fragmentManager, "ErrorDialogFragment")
        } else {
            val dialog = dialogFragment.dialog
            if (!dialogFragment.isAdded && (dialog == null || !dialog.isShowing)) {
                dialogFragment.show(fragmentManager, "ErrorDialogFragment")
            }
        }
    }

    override fun onSecondary(email: String) {
        Toast.makeText(activity, ResourceStrings.delegate("resetPassword_instructionToast", StringIds.reset_password_instruction_toast), Toast.LENGTH_LONG).show()
        // Going back while the activity is already finishing would act on a closing screen.
        if (!activity.isFinishing) {
            activity.onBackPressed()
        }
    }

    // Nothing to do when the error dialog is dismissed.
    private fun onDialogDismissed(di: DialogInterface) {

    }
}
