/*
 * Shows the same upcoming-program layout as a plain dialog instead of a bottom sheet. newInstance
 * puts the program in the arguments, and onCreate builds and injects this fragment's component and
 * registers its lifecycle observers. onCreateDialog clears the window background, and onCreateView
 * inflates the layout and makes the close icon dismiss the dialog.
 */
package com.privoza.delta.epg.channels.upcoming

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.channels.EpgChannelsProgramItem
import com.privoza.delta.epg.inject.getFoxEpgComponent

class EpgUpcomingProgramDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requireContextValue = requireContext()
        val component = requireContextValue.getFoxEpgComponent()
            .getEpgUpcomingProgramDialogFragmentComponent()
            .create(this)
        component.inject(this)
        component.getLifecycleObservers().forEach { lifecycle.addObserver(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // A transparent window background leaves only the inflated layout visible, with no
            // default dialog colour behind it.
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_epg_upcoming, container, false)
        view.findViewById<ImageView>(R.id.epg_upcoming_close_image)
            .setOnClickListener {
                dismiss()
            }
        return view
    }

    companion object {
        const val TAG = "EpgUpcomingProgramBottomSheetFragment"
        /**
         * This key has the same value as the bottom sheet's, so both fragments store the program
         * under the same argument name.
         */
        const val UPCOMING_PROGRAM_FRAGMENT = "EpgUpcomingProgramBottomSheetFragment"

        fun newInstance(program: EpgChannelsProgramItem): EpgUpcomingProgramDialogFragment {
            val args = Bundle()
            args.putParcelable(UPCOMING_PROGRAM_FRAGMENT, program)
            return EpgUpcomingProgramDialogFragment().apply {
                arguments = args
            }
        }
    }
}
