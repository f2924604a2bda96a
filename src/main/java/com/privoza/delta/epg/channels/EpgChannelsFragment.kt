package com.privoza.delta.epg.channels

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.inject.getFoxEpgComponent

/**
 * An EPG channels fragment.
 *
 * For most usages, [newInstance] should be used to first create an instance of this fragment.
 */
class EpgChannelsFragment : Fragment(R.layout.fragment_epg_channels) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is created with this fragment and supplies the observers; requireContext
        // throws if the fragment is not attached.
        val lifecycleObservers = requireContext().getFoxEpgComponent()
            .epgChannelsFragmentComponent.create(this)
            .lifecycleObservers

        // Each observer is added on create, so it receives this fragment's later lifecycle events
        // from then on.
        lifecycle.run {
            lifecycleObservers.forEach { observer -> addObserver(observer) }
        }
    }

    companion object {

        const val CALLSIGN_ARG = "CALLSIGN_ARG"

        /**
         * Creates a new fragment with the currently live callsign passed in as an argument.
         *
         * @param currentCallSign The currently selected callsign.
         */
        fun newInstance(currentCallSign: String?): EpgChannelsFragment {
            return EpgChannelsFragment().apply {
                // The callsign may be null and is stored under CALLSIGN_ARG as given.
                arguments = bundleOf(CALLSIGN_ARG to currentCallSign)
            }
        }
    }
}
