/*
 * Shows an upcoming EPG program in a plain dialog with a transparent window, reusing the bottom
 * sheet's layout and close-icon behaviour. newInstance stores the program in the arguments,
 * onCreate builds and injects a dialog component and registers its lifecycle observers, and
 * onCreateView inflates the layout and wires the close icon to dismiss.
 */
package app.programdetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.epg.EpgChannelsProgramItem
import app.resources15.LayoutIds
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import epg.injection.appComponent

class EpgUpcomingDialogFragment : DialogFragment() {
    companion object {
        private const val PROGRAM = "EpgUpcomingProgramBottomSheetFragment"

        fun newInstance(program: EpgChannelsProgramItem): EpgUpcomingDialogFragment {
            val args = Bundle()
            args.putParcelable(PROGRAM, program)
            val fragment = EpgUpcomingDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers registered here follow this fragment's lifecycle.
        requireContext().appComponent().dialogComponentFactory().create(this).also {
            it.inject(this)
            it.lifecycleObservers().forEach { lifecycle.addObserver(it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window lets the layout's own background and shape show; a dialog without a
        // window is left as it is.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // No height is forced here, unlike the bottom-sheet variant, so the dialog keeps the
        // inflated size.
        val view = inflater.inflate(LayoutIds.fragment_epg_upcoming, container, false)

        view.findViewById<ImageView>(ViewIds.epg_upcoming_close_image).setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            dismiss()
        }

        return view
    }
}
