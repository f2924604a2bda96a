/*
 * Shows a confirmation dialog that, on OK, opens the URL passed to newInstance with an ACTION_VIEW
 * intent; Cancel just dismisses it.
 */
package app.zenralix.entitlement

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.dialog.BaseDialogFragment
import app.resources15.StringResources

class XfinityRedirectDialog : BaseDialogFragment() {

    companion object Factory {
        fun newInstance(url: String): XfinityRedirectDialog {
            return XfinityRedirectDialog().apply {
                // Kept in the fragment arguments under "args_url", which the positive button reads
                // back, so the URL survives the fragment being recreated.
                arguments = bundleOf("args_url" to url)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(ResourceStrings.getString(StringResources.xfinity_redirect_alert_title))
            .setMessage(ResourceStrings.getString(StringResources.xfinity_redirect_alert_message_android))
            .setNegativeButton(android.R.string.cancel) { dialog, which ->
                dialog.dismiss()
            }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(arguments?.getString("args_url")))
                // The system chooses which app handles the view intent, and the dialog is
                // dismissed afterwards.
                startActivity(intent)
                dialog.dismiss()
            }
            .create()
    }


}
