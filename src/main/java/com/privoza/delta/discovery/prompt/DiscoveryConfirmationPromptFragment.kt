/*
 * Bottom-sheet dialog that shows the discovery confirmation prompt. onCreate builds the fragment's
 * subcomponent, keeps the view delegate and registers the contributed observers on the lifecycle,
 * so the delegate's work follows the fragment's lifecycle. Cancelling the dialog is forwarded to
 * the same delegate instance.
 */
package com.privoza.delta.discovery.prompt

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DiscoveryConfirmationPromptFragment : BottomSheetDialogFragment() {

    /**
     * This is set in onCreate, and onCancel depends on that having run, or the lateinit access
     * throws.
     */
    private lateinit var viewDelegate: DiscoveryConfirmationPromptViewDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val component = context.getAppComponent()
            .discoveryConfirmationPromptComponent
            .fragment(this)
            .build()
        viewDelegate = component.discoveryConfirmationPromptViewDelegate
        val lifecycleObservers = component.lifecycleObservers
        // When an observer is added during onCreate, it is first brought up to the current
        // lifecycle state and then follows later transitions.
        lifecycleObservers.forEach { lifecycle.addObserver(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discovery_confirmation_prompt, container)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar).apply {
            // Tapping outside cancels the sheet, which reaches onCancel below and resets the login
            // state to Idle.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewDelegate.onCancel()
    }

    companion object {
        /**
         * This is hard-coded to the class's fully qualified name, so moving or renaming the class
         * means updating it.
         */
        const val QUALIFIED_NAME = "com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptFragment"

        fun newInstance() = DiscoveryConfirmationPromptFragment()
    }
}
