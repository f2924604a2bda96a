/*
 * Shows an alert dialog with one button, where the title, message and button label come from the
 * fragment's arguments that newInstance sets. Pressing the button only dismisses the dialog.
 * Because the text lives in the arguments and not in fields, Android restores it when it recreates
 * the fragment.
 */
package com.privoza.delta.d2c.onboarding.login

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class ErrorDialogFragment : DialogFragment() {

    companion object {

        val TITLE_ARGS = "title_args"
        val BODY_ARGS = "body_args"
        val ACTION_ARGS = "action_args"

        fun newInstance(title: String, body: String, action: String): ErrorDialogFragment {
            val fragment = ErrorDialogFragment()
            val bundle = Bundle()
            bundle.putString(TITLE_ARGS, title)
            bundle.putString(BODY_ARGS, body)
            bundle.putString(ACTION_ARGS, action)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! throws if the fragment is not attached to an activity when the dialog is built.
        val builder = AlertDialog.Builder(activity!!, R.style.Theme_AppCompat_Light_Dialog_Alert)

        // Any key that is missing from the arguments reads as null.
        val title = arguments?.getString(TITLE_ARGS)
        val body = arguments?.getString(BODY_ARGS)
        val action = arguments?.getString(ACTION_ARGS)

        builder.setTitle(title)
                .setMessage(body)
                .setNeutralButton(action) { _, _ ->
                    dismiss()
                }

        return builder.create()
    }

}
