/*
 * Builds an alert dialog whose title, message and single neutral button label come from the
 * fragment arguments set by newInstance, and the button dismisses it. Keeping the strings in
 * arguments lets them survive fragment recreation, since the system restores arguments but calls
 * only the no-argument constructor.
 */
package com.privoza.delta.d2c.onboarding.login

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.instrumentation.ViewInstrumentation

class InfoDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertBuilder: AlertDialog.Builder =
            AlertDialog.Builder(activity!!, R.style.Theme_AppCompat_Light_Dialog_Alert)
        val title = arguments?.getString(titleArgKey)
        val body = arguments?.getString(bodyArgKey)
        val action = arguments?.getString(actionArgKey)

        return alertBuilder.setTitle(title)
            .setMessage(body).setNeutralButton(action, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                ViewInstrumentation.onDialogClick(dialog, which)
                dismiss()
            }
        }).create()
    }

    companion object {
        val titleArgKey = "title_args"
        val bodyArgKey = "body_args"
        val actionArgKey = "action_args"
        /**
         * Use this instead of the constructor so that all three strings are stored under the keys
         * that onCreateDialog reads back.
         */
        fun newInstance(title: String, body: String, action: String): InfoDialogFragment {
            val infoDialogFragment = InfoDialogFragment()
            val args = Bundle()
            args.putString(titleArgKey, title)
            args.putString(bodyArgKey, body)
            args.putString(actionArgKey, action)
            infoDialogFragment.arguments = args
            return infoDialogFragment
        }
    }
}
