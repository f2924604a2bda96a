/*
 * A bottom-sheet dialog fragment that inflates the discovery login prompt layout. In onCreate it
 * builds a CtvDiscoveryPrompt presenter from an injected fragment component and registers the
 * component's modules as observers of this fragment's lifecycle. Cancelling the sheet, including
 * by a tap outside it, is reported to the presenter through onCtaSelected. Because presenter is
 * lateinit, that call depends on onCreate having run first.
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

class DiscoveryLoginPromptDialog : BottomSheetDialogFragment() {

    companion object {
        fun create(): DiscoveryLoginPromptDialog {
            return DiscoveryLoginPromptDialog()
        }
    }

    private lateinit var presenter: CtvDiscoveryPrompt

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancellation uses the presenter's call-to-action handler rather than a separate dismiss
        // path.
        presenter.onCtaSelected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentComponent = requireContext().component.discoveryLoginPromptBuilder().fragment(this).build()
        presenter = fragmentComponent.component
        fragmentComponent.modules.forEach(lifecycle::addObserver)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar).apply {
        // Makes a tap outside the sheet cancel it, which reaches onCancel above.
        setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discovery_login_prompt, container)
    }
}
