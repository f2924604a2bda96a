/*
 * Hosts the channel guide screen, whose behaviour comes from lifecycle observers that the injected
 * component supplies and onCreate attaches.
 */
package app.epg

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.resources.R
import epg.injection.appComponent

class EpgChannelsFragment : Fragment(R.layout.fragment_epg_channels) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers the lifecycle observers provided by this screen's component.
        requireContext()
            .appComponent()
            .epgChannelsComponentFactory()
            .create(this)
            .lifecycleObservers()
            .forEach(lifecycle::addObserver)
    }

    companion object {
        /**
         * The call sign, possibly null, is stored under CALLSIGN_ARG in the fragment's arguments.
         */
        fun newInstance(callSign: String?): EpgChannelsFragment {
            return EpgChannelsFragment().apply {
                arguments = bundleOf("CALLSIGN_ARG" to callSign)
            }
        }
    }
}
