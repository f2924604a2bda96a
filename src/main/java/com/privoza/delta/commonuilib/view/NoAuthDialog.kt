/*
 * Builds an alert dialog for a missing-entitlement error. Its message and button label depend on
 * one feature flag, read through the profile component of the fragment's context. Confirming
 * dismisses the dialog and calls the target fragment's onActivityResult with RESULT_OK and the
 * host activity's intent. All wording is chosen before the builder is filled in.
 */
package com.privoza.delta.commonuilib.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.R
import com.privoza.delta.inject.profileComponent
import com.privoza.delta.featureflag.FeatureFlagKey
import app.ui.instrumentation.ViewInstrumentation

/**
 * Error dialog for missing entitlements; reports back to the target fragment when dismissed.
 */
class NoAuthDialog : DialogFragment() {
    companion object {
        const val TAG = "NO_AUTH_ERROR_DIALOG"

        @JvmStatic
        fun instance() = NoAuthDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // Falls back to treating the flag as enabled when there is no context, so the entitlement
        // wording is the default.
        val featureFlagReader = this.context?.profileComponent?.getFeatureFlagReader()
        val isTveEnabled = featureFlagReader?.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ?: true

        val title = getString(R.string.error_no_entitlements_title)
        val message = ResourceStrings.getString(if (isTveEnabled) R.string.auth_noEntitlements else R.string.auth_playbackNoD2CAuthZMessage)
        // The title always comes from getString. The message, and the button text when the flag is
        // off, come from ResourceStrings instead.
        val buttonText = if (isTveEnabled) getString(R.string.ok) else ResourceStrings.getString(R.string.global_dismiss)
        builder.apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(buttonText) { dialog, which ->
                ViewInstrumentation.onDialogClick(dialog, which)
                dialog.dismiss()
                // Nothing is reported when no target fragment was set. The intent is null if the
                // fragment is no longer attached to an activity.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, activity?.intent)
            }
        }

        return builder.create()
    }
}
