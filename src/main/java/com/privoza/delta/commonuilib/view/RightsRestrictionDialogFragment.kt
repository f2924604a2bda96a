/*
 * Shows a full-screen dialog with restriction title and detail text and a cancel button that
 * closes it. The view binding is inflated in onCreateView, filled in onActivityCreated once the
 * view exists, and cleared in onDestroyView, so it holds views only between those calls.
 */
package com.privoza.delta.commonuilib.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.databinding.FragmentRightsRestrictionBinding
import com.privoza.delta.commonuilib.dialog.BaseDialogFragment
import app.ui.instrumentation.ViewInstrumentation

class RightsRestrictionDialogFragment : BaseDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): RightsRestrictionDialogFragment {
            return RightsRestrictionDialogFragment()
        }
    }

    private var _binding: FragmentRightsRestrictionBinding? = null
    /**
     * Throws if read outside the view's lifetime, so onActivityCreated reads the nullable field
     * instead.
     */
    private val binding get() = _binding!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        _binding?.textRightsTitle?.let {
            ViewInstrumentation.setTextAndInstrumentContentDescription(it, ResourceStrings.getString(R.string.nfl_restrictedMessage_subText))
        }
        _binding?.textRightsDesc?.let {
            ViewInstrumentation.setTextAndInstrumentContentDescription(it, ResourceStrings.getString(R.string.nfl_restrictedMessage_detailText))
        }
        _binding?.buttonCancel?.setOnClickListener { view ->
            ViewInstrumentation.onViewClick(view)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because it has no effect once the dialog has been created.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullscreenTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRightsRestrictionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding views that have been destroyed.
        _binding = null
    }
}
