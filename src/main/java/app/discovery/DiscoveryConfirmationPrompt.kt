/*
 * A bottom-sheet dialog fragment that inflates the discovery confirmation layout. In onCreate it
 * gets its ConfirmationViewDelegate from an injected fragment component and registers that
 * component's modules as lifecycle observers. Cancelling the sheet, including by tapping outside
 * it, resets the login state to Idle through the delegate. Because viewDelegate is lateinit,
 * onCancel depends on onCreate having run first.
 */
package app.discovery

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privoza.delta.inject.component
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import prompts.R

class DiscoveryConfirmationPrompt : BottomSheetDialogFragment() {

    companion object {
        fun create(): DiscoveryConfirmationPrompt {
            return DiscoveryConfirmationPrompt()
        }
    }

    private lateinit var viewDelegate: ConfirmationViewDelegate

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewDelegate.hideConfirmation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentComponent = requireContext().component.discoveryConfirmationPromptBuilder().fragment(this).build()
        viewDelegate = fragmentComponent.component
        // Registering the modules as observers lets them react to this fragment's lifecycle events
        // without further wiring here.
        fragmentComponent.modules.forEach(lifecycle::addObserver)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar).apply {
        // Makes a tap outside the sheet cancel it, which routes through onCancel.
        setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discovery_confirmation_prompt, container)
    }

}
