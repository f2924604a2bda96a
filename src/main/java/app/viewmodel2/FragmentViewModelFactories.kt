/*
 * Java-callable static helpers for a program-detail fragment. They fetch the fragment-scoped
 * ProgramDetailViewModel, where ViewModelProvider calls the factory only if none exists yet. They
 * also turn a PolicyInput into a lifecycle observer through enforceOnStart and read the
 * bottom-sheet arguments.
 */
package app.viewmodel2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import app.epg.EpgChannelsProgramItem
import app.programdetail.PolicyInput
import app.programdetail.ProgramDetailViewModel
import com.privoza.delta.common.policies.enforceOnStart

abstract class FragmentViewModelFactories {
    companion object {
        @JvmStatic
        fun createViewModel(fragment: Fragment, factory: ProgramDetailViewModel.Factory): ProgramDetailViewModel =
            ViewModelProvider(fragment, factory).get(ProgramDetailViewModel::class.java)

        @JvmStatic
        fun PolicyInput.createPolicyState(): LifecycleObserver  = enforceOnStart()

        /**
         * A missing or null argument gives an item with an empty program name; a stored value of
         * another type throws ClassCastException.
         */
        @JvmStatic
        fun getBottomSheetArgs(fragment: Fragment): EpgChannelsProgramItem = fragment.arguments?.get("EpgUpcomingProgramBottomSheetFragment") as EpgChannelsProgramItem?
            ?: EpgChannelsProgramItem(programName = "")
    }
}
