/*
 * Bottom-sheet dialog for the discovery login prompt, built like the confirmation prompt. onCreate
 * builds the fragment-scoped subcomponent, keeps the presenter and registers the contributed
 * lifecycle observers. A cancel is passed on to the presenter.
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

class DiscoveryLoginPromptFragment : BottomSheetDialogFragment() {

    /**
     * This is set in onCreate, and onCancel relies on that having run, or the lateinit access
     * throws.
     */
    private lateinit var presenter: DiscoveryLoginPromptPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val component = context.getAppComponent()
            .discoveryLoginPromptComponent
            .fragment(this)
            .build()
        presenter = component.loginPromptPresenter
        component.lifecycleObservers.forEach { lifecycle.addObserver(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discovery_login_prompt, container)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelling with an outside tap ends in onCancel, which forwards to the presenter.
        return BottomSheetDialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.onCancel()
    }

    companion object {
        /**
         * This is a hard-coded fully qualified class name, so keep it in step if the class moves
         * or is renamed.
         */
        const val QUALIFIED_NAME = "com.privoza.delta.discovery.prompt.DiscoveryLoginPromptFragment"

        fun newInstance() = DiscoveryLoginPromptFragment()
    }
}
