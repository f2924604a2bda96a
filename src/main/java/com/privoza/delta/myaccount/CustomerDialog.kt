/*
 * newInstance packs both ids into the fragment arguments. onCreateDialog reads them back and
 * renders CustomerDialogScreen inside a ComposeView, which is set as the alert's only view and
 * themed through AppCompatTheme.
 */
package com.privoza.delta.myaccount

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.google.accompanist.appcompattheme.AppCompatTheme
import kotlin.jvm.JvmStatic

/**
 * A dialog that shows the customer id and the telemetry id to the user.
 */
class CustomerDialog : AppCompatDialogFragment() {

    companion object {

        @JvmStatic
        fun newInstance(customerId: String?, telemetryId: String?): CustomerDialog? {
            val fragment = CustomerDialog()

            val args = Bundle()
            args.putString(CUSTOMER_ID_KEY, customerId)
            args.putString(TELEMETRY_ID_KEY, telemetryId)
            fragment.arguments = args

            return fragment
        }

        private const val CUSTOMER_ID_KEY = "customer_id"
        private const val TELEMETRY_ID_KEY = "telemetry_id"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when no arguments were set; a null id stored by newInstance
        // becomes an empty string here.
        val customerId = requireArguments().getString(CUSTOMER_ID_KEY) ?: ""
        val telemetryId = requireArguments().getString(TELEMETRY_ID_KEY) ?: ""

        val builder = AlertDialog.Builder(requireActivity())

        val rootView = ComposeView(requireContext()).apply {
            setContent {
                AppCompatTheme {
                    // The customer id is passed as debugId, and the screen's dismiss action closes
                    // this fragment.
                    CustomerDialogScreen(
                        debugId = customerId,
                        telemetryId = telemetryId,
                        onDismissClick = remember(this@CustomerDialog) { { dismiss() } }
                    )
                }
            }
        }
        builder.setView(rootView)
        return builder.create()
    }
}
