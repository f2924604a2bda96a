/*
 * Shows an upcoming EPG program in a Material bottom sheet that opens fully expanded below a top
 * margin and closes from its close icon. newInstance packs the program into the fragment
 * arguments. onCreate builds and injects a bottom-sheet component and attaches its lifecycle
 * observers. onCreateDialog sets expansion, dismiss animation and a transparent sheet container.
 * onCreateView inflates the layout shared with EpgUpcomingDialogFragment and sizes it to the
 * window minus the system bars and the margin.
 */
package app.programdetail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.epg.EpgChannelsProgramItem
import app.resources15.DimenIds
import app.resources15.LayoutIds
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import epg.injection.appComponent

class EpgUpcomingBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Argument key for the program; EpgUpcomingDialogFragment uses the same string.
         */
        private const val PROGRAM = "EpgUpcomingProgramBottomSheetFragment"

        /**
         * Passing the program through arguments rather than a constructor lets the framework
         * restore it when it recreates the fragment.
         */
        fun newInstance(program: EpgChannelsProgramItem): EpgUpcomingBottomSheetFragment {
            val args = Bundle()
            args.putParcelable(PROGRAM, program)
            val fragment = EpgUpcomingBottomSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers added after super.onCreate are brought up to the lifecycle's current state, so
        // they still receive the create event.
        requireContext().appComponent().bottomSheetComponentFactory().create(this).also {
            it.inject(this)
            it.lifecycleObservers().forEach { lifecycle.addObserver(it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        with(dialog.behavior) {
            setState(BottomSheetBehavior.STATE_EXPANDED)
            // The expanded sheet stops this many pixels below the top; calculateSheetHeight
            // subtracts the same dimension so the content fits the space left.
            setExpandedOffset(resources.getDimensionPixelOffset(DimenIds.epg_upcoming_bottom_sheet_top_margin))
        }

        // Makes dismiss() slide the sheet down instead of fading the dialog out.
        dialog.setDismissWithAnimation(true)

        // The background is changed when the dialog is shown, because the sheet container is
        // looked up from the dialog's content.
        dialog.setOnShowListener { setTransparentBackground(dialog) }

        return dialog
    }

    private fun setTransparentBackground(dialog: BottomSheetDialog) {
        // The container's default background would cover the layout's own background, so it is
        // cleared.
        val bottomSheet = dialog.findViewById<View>(ViewIds.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_epg_upcoming, container, false)

        view.findViewById<ImageView>(ViewIds.epg_upcoming_close_image).setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            dismiss()
        }

        // A fixed height on the root view makes the sheet fill the window down to the bottom
        // system bar instead of wrapping its content.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calculateSheetHeight())

        return view
    }

    /**
     * Height is the decor view height minus the bottom and top system insets and the top margin;
     * for example 2400 - 48 - 96 - 100 gives 2156 pixels.
     */
    private fun calculateSheetHeight(): Int {
        val decor = activity?.window?.decorView
        decor?.let {
            return it.height - it.rootWindowInsets.systemWindowInsetBottom -
                        it.rootWindowInsets.systemWindowInsetTop -
                        resources.getDimensionPixelSize(DimenIds.epg_upcoming_bottom_sheet_top_margin)
        }
        // Without an activity or window there is nothing to measure, so the height falls back to
        // 0.
        return 0
    }
}
