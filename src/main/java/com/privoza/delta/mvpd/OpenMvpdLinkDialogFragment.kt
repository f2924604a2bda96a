/*
 * Shows a confirmation alert before the app opens a provider link. The URL travels in the
 * fragment's arguments under ARGS_URL. OK opens it with an ACTION_VIEW intent, while Cancel only
 * dismisses.
 */
package com.privoza.delta.mvpd

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.dialog.BaseDialogFragment
import com.privoza.delta.dcgdelta.R

class OpenMvpdLinkDialogFragment: BaseDialogFragment() {

    companion object {

        const val ARGS_URL = "args_url"
        const val TAG = "OpenMvpdLinkDialogFragment"

        /**
         * Keeping the URL in arguments lets it survive fragment re-creation, because
         * onCreateDialog reads it back from there rather than from a field.
         */
        fun newInstance(url: String) = OpenMvpdLinkDialogFragment().apply {
            arguments = bundleOf(
                ARGS_URL to url
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return AlertDialog.Builder(requireContext())
            .setTitle(CommonStringsProvider.getString(R.string.xfinity_redirect_alert_title))
            .setMessage(CommonStringsProvider.getString(R.string.xfinity_redirect_alert_message_android))
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(arguments?.getString(ARGS_URL))
                // The link is launched before the dialog is dismissed, while the fragment is still
                // attached to its host.
                startActivity(intent)
                dialog.dismiss()
            }
            .create()
    }


}
