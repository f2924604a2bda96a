package com.privoza.delta.debug.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.ui.platform.ComposeView
import com.privoza.delta.utilities.restartApp
import com.google.accompanist.appcompattheme.AppCompatTheme

/**
 * The view model is passed through the private constructor rather than the arguments bundle, so it
 * is not restored if the system recreates this fragment through the public no-arg constructor; a
 * recreated dialog closes itself. Create instances only via newInstance.
 */
class ZenveLiaUIDialog private constructor(
    private val hiddenDebugViewModel: HiddenDebugViewModel?
) : AppCompatDialogFragment() {

    constructor() : this(null)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val hiddenDebugViewModel = hiddenDebugViewModel
            ?: return super.onCreateDialog(savedInstanceState).also { showsDialog = false; dismissAllowingStateLoss() }
        val builder = AlertDialog.Builder(requireActivity())

        // Create the content using ComposeView
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                AppCompatTheme {
                    ZenveLiaScreen(
                        hiddenDebugViewModel,
                        {
                            // The restart callback runs later from the Compose screen, so
                            // requireActivity throws if the fragment has been detached by then.
                            requireActivity().let {
                                // Only an AppCompatActivity host is restarted; any other host
                                // ignores the request.
                                if (it is AppCompatActivity) {
                                    it.restartApp()
                                }
                            }
                        }
                    )
                }
            }
        }

        // Set the Compose view as the dialog content
        builder.setView(composeView)

        // Build the dialog
        return builder.create()
    }

    companion object {
        @JvmStatic
        fun newInstance(hiddenDebugViewModel: HiddenDebugViewModel): ZenveLiaUIDialog {
            return ZenveLiaUIDialog(hiddenDebugViewModel)
        }

        /**
         * Tag to pass to show() so the dialog can be found again through the fragment manager.
         */
        const val TAG = "ZenveLiaUIDialog"
    }
}
