/*
 * Supplies the bottom sheet's graph by exposing the concrete fragment as a plain Fragment, from
 * which the program argument and the view model are derived. The view delegate joins the
 * ForFragment observer set, and FragmentNode is supplied wherever a ViewTreeNode is requested.
 */
package com.privoza.delta.epg.inject.upcoming

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.epg.channels.EpgChannelsProgramItem
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramBottomSheetFragment
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramViewDelegate
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class EpgUpcomingProgramBottomSheetFragmentModule {

    @Binds
    abstract fun EpgUpcomingProgramBottomSheetFragment.bindFragment(): Fragment

    @Binds
    abstract fun FragmentNode.bindViewTreeNode(): ViewTreeNode

    companion object {
        @Provides
        @JvmStatic
        fun provideProgram(fragment: Fragment): EpgChannelsProgramItem {
            // If the arguments or the key are missing, this falls back to a program built from an
            // empty string. A stored value of another type makes the cast throw
            // ClassCastException.
            return fragment.arguments?.get("EpgUpcomingProgramBottomSheetFragment") as EpgChannelsProgramItem?
                ?: EpgChannelsProgramItem("")
        }

        @Provides
        @JvmStatic
        fun provideEpgUpcomingProgramViewModel(
            fragment: Fragment,
            factory: EpgUpcomingProgramViewModel.Factory
        ): EpgUpcomingProgramViewModel {
            // The view model is keyed to the fragment's ViewModelStore, so the factory runs only
            // when no view model is stored there yet.
            return ViewModelProvider(fragment, factory).get(EpgUpcomingProgramViewModel::class.java)
        }

        @ForFragment
        @Provides
        @IntoSet
        @JvmStatic
        fun EpgUpcomingProgramViewDelegate.provideObserver(): LifecycleObserver {
            // The observer is made from the delegate by enforceWhileStarted and is returned
            // through getLifecycleObservers.
            return enforceWhileStarted()
        }
    }

}
