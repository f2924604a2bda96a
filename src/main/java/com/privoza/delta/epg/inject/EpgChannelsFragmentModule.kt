/*
 * Dagger bindings for the EPG channels fragment's graph. The concrete fragment and FragmentNode
 * are bound to their base types, and the providers build view models and a lifecycle observer from
 * them. The guide's view model comes from the parent fragment's store. The channels view model
 * comes from this fragment's store through its factory.
 */
package com.privoza.delta.epg.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.epg.channels.EpgChannelsFragment
import com.privoza.delta.epg.channels.EpgChannelsViewDelegate
import com.privoza.delta.epg.channels.EpgChannelsViewModel
import com.privoza.delta.epg.viewmodel.EpgViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class EpgChannelsFragmentModule {

    /**
     * Lets the providers below take a plain Fragment; the instance they receive is this
     * EpgChannelsFragment.
     */
    @Binds
    abstract fun EpgChannelsFragment.bindFragment(): Fragment

    /**
     * Any request for a ViewTreeNode in this graph resolves to the FragmentNode.
     */
    @Binds
    abstract fun FragmentNode.bindViewTreeNode(): ViewTreeNode

    companion object {
        @Provides
        @JvmStatic
        fun provideEpgViewModel(fragment: Fragment): EpgViewModel {
            // Scoped to the parent fragment, so the channels screen shares the guide's view model;
            // throws if the fragment has no parent fragment.
            return ViewModelProvider(fragment.requireParentFragment()).get(EpgViewModel::class.java)
        }

        @Provides
        @JvmStatic
        fun providesEpgChannelsViewModel(
            fragment: Fragment,
            factory: EpgChannelsViewModel.Factory
        ): EpgChannelsViewModel {
            // Keyed to this fragment's store, so the view model survives its recreation.
            return ViewModelProvider(fragment, factory).get(EpgChannelsViewModel::class.java)
        }

        /**
         * Added to the ForFragment-qualified set, so the delegate, wrapped by enforceWhileStarted,
         * joins the fragment's lifecycle observers.
         */
        @ForFragment
        @Provides
        @IntoSet
        @JvmStatic
        fun EpgChannelsViewDelegate.provideObserver(): LifecycleObserver {
            return enforceWhileStarted()
        }
    }
}
