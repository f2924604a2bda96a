/*
 * A dialog fragment shows a telemetry id and a campaign id: newInstance stores both in the
 * arguments Bundle, and onCreateDialog reads them back and hosts CustomerDialogScreen in a
 * ComposeView inside an AlertDialog, dismissing itself when the screen's callback fires.
 */
package myaccount.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.ui.platform.ComposeView
import app.theme.NationTheme

/**
 * Customer Dialog to show customer information.
 */
class CustomerDialog : AppCompatDialogFragment() {

  companion object {
    private const val EXTRA_TELEMETRY = "telemetry_id"
    private const val EXTRA_BRAZE_ID = "foxCampaignId"

    @JvmStatic
    fun newInstance(foxCampaignId: String, telemetryId: String?): CustomerDialog {
      val fragment = CustomerDialog()
      val args = Bundle()
      args.putString(EXTRA_TELEMETRY, telemetryId)
      args.putString(EXTRA_BRAZE_ID, foxCampaignId)
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // A null telemetryId stored by newInstance comes back as an empty string, because getString
    // returns the default for a null value as well as for a missing key.
    val telemetryId = requireArguments().getString(EXTRA_TELEMETRY, "")
    val foxCampaignId = requireArguments().getString(EXTRA_BRAZE_ID, "")
    return AlertDialog.Builder(requireActivity()).setView(ComposeView(requireContext()).apply {
      setContent {
        NationTheme.applyNationTheme {
          CustomerDialogScreen(telemetryId, foxCampaignId) {
            dismiss()
          }
        }
      }
    })
        .create()
  }
}
