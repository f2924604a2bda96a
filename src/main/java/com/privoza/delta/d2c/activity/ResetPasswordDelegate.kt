/*
 * Handles the outcome of a password reset for the hosting activity. On success it shows a long
 * toast and then navigates back. On failure it shows an error dialog kept under one fragment tag,
 * so repeated errors reuse it. The activity and fragment manager are read once from the
 * activity-scoped node at construction.
 */
package com.privoza.delta.d2c.activity

import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.onboarding.ResetPasswordListener

import javax.inject.Inject

@ActivityScope
class ResetPasswordDelegate @Inject constructor(node: ActivityNode) : ResetPasswordListener {

    private val fragmentManager: FragmentManager = node.fragmentManager
    private val activity: FragmentActivity = node.activity

    /**
     * The toast text is looked up by key, with the resource string passed as the second argument,
     * and back navigation is skipped if the activity is already finishing.
     */
    override fun onPasswordReset(email: String) {
        // fire a toast about password reset
        Toast.makeText(activity, CommonStringsProvider.getString("resetPassword_instructionToast", R.string.reset_password_instruction_toast), Toast.LENGTH_LONG).show()
        // back pressed
        if(!activity.isFinishing)activity.onBackPressed()
    }

    override fun onPasswordResetError(errorMessage: String) {
        // This lookup tag must match the tag passed to show, or each error would add another
        // dialog.
        val errorDialogFragment = fragmentManager.findFragmentByTag("ErrorDialogFragment") as ErrorDialogFragment?
        if (null == errorDialogFragment) {
            val fragment = ErrorDialogFragment.newInstance(errorMessage, activity.getString(android.R.string.ok), false)
            fragment.setOnDismissListener {

            }
            fragment.show(fragmentManager, "ErrorDialogFragment")
        } else {
            val dialog = errorDialogFragment.dialog
            // Reshown only when it is not already added or visible; the earlier message is kept,
            // not replaced by the new one.
            if (!errorDialogFragment.isAdded && (dialog == null || !dialog.isShowing)) {
                errorDialogFragment.show(fragmentManager, "ErrorDialogFragment")
            }
        }
    }

}
