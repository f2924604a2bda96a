/*
 * Exposes ViewModel lookups and a lifecycle policy for the EPG channels screen.
 */
package epg.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import app.playback2.EpgViewModel
import com.privoza.delta.common.policies.enforceOnStart
import com.privoza.delta.epg.channels.ChannelsPresenter
import com.privoza.delta.epg.channels.ChannelsViewModel

abstract class EpgViewModels {
    companion object {
        @JvmStatic
        fun parentFragmentViewModel(fragment: Fragment): EpgViewModel {
            // requireParentFragment throws IllegalStateException when the fragment has no parent,
            // so this may only be called on a child fragment.
            val parentFragment = fragment.requireParentFragment()
            // Because the ViewModel is scoped to the parent, every child fragment of that parent
            // gets the same EpgViewModel instance.
            return ViewModelProvider(parentFragment).get(EpgViewModel::class.java)
        }

        @JvmStatic
        fun ChannelsPresenter.channelsPolicy(): LifecycleObserver {
            return enforceOnStart()
        }

        @JvmStatic
        fun channelsViewModel(
            fragment: Fragment,
            factory: ChannelsViewModel.ChannelsViewModelFactory
        ): ChannelsViewModel {
            // The factory is used only when the fragment's store has no ChannelsViewModel yet.
            return ViewModelProvider(
                fragment,
                factory
            ).get(ChannelsViewModel::class.java)
        }
    }
}
