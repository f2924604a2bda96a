/*
 * Shows an upcoming program in a bottom sheet that opens fully expanded, sitting below a fixed top
 * margin. newInstance stores the program in the arguments under UPCOMING_PROGRAM_FRAGMENT.
 * onCreate builds a component for this fragment, injects it and adds the component's lifecycle
 * observers. onCreateDialog sets up the sheet's behaviour and background. onCreateView inflates
 * the layout, makes the close icon dismiss the sheet and sizes the view to the window's usable
 * height.
 */
package com.privoza.delta.epg.channels.upcoming

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.channels.EpgChannelsProgramItem
import com.privoza.delta.epg.inject.getFoxEpgComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EpgUpcomingProgramBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requireContextValue = requireContext()
        // Injection and observer registration run in onCreate, before any view is created, so
        // injected members are set by the time onCreateView runs.
        val component = requireContextValue.getFoxEpgComponent()
            .getEpgUpcomingProgramBottomSheetFragmentComponent()
            .create(this)
        component.inject(this)
        component.getLifecycleObservers().forEach { lifecycle.addObserver(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The same dimension is subtracted in expandedHeight, so the sheet's top edge and its
        // height stay consistent with each other.
        val expandedOffset = resources.getDimensionPixelOffset(R.dimen.epg_upcoming_bottom_sheet_top_margin)
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            setExpandedOffset(expandedOffset)
        }
        dialog.setDismissWithAnimation(true)
        dialog.setOnShowListener {
            // The sheet container is looked up in the show listener, once the dialog is displayed,
            // and its background is cleared so only the inflated layout's own background shows.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_epg_upcoming, container, false)
        view.findViewById<ImageView>(R.id.epg_upcoming_close_image)
            .setOnClickListener {
                dismiss()
            }
        // A fixed height stops the expanded sheet from growing past the space left under the top
        // margin.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, expandedHeight())
        return view
    }

    private fun expandedHeight() =
        activity
            ?.window
            ?.decorView
            ?.let {
                // Example: a 2000 px decor view with a 100 px bottom inset, a 60 px top inset and
                // a 140 px margin gives 1700 px. With no activity or window the height falls back
                // to 0.
                it.height - it.rootWindowInsets.systemWindowInsetBottom - it.rootWindowInsets.systemWindowInsetTop - resources.getDimensionPixelSize(
                    R.dimen.epg_upcoming_bottom_sheet_top_margin
                )
            } ?: 0

    companion object {
        const val TAG = "EpgUpcomingProgramBottomSheetFragment"
        const val UPCOMING_PROGRAM_FRAGMENT = "EpgUpcomingProgramBottomSheetFragment"

        fun newInstance(program: EpgChannelsProgramItem): EpgUpcomingProgramBottomSheetFragment {
            val args = Bundle()
            // The program goes in as a Parcelable argument, so it is kept when the fragment is
            // recreated.
            args.putParcelable(UPCOMING_PROGRAM_FRAGMENT, program)
            return EpgUpcomingProgramBottomSheetFragment().apply {
                arguments = args
            }
        }
    }
}
