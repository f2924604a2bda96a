/*
 * Dagger subcomponent in fragment scope that produces an OfflineHomeFragment, using bindings from
 * OfflineHomeFragmentModule.
 */
package com.privoza.delta.fragment.offlinehome

import com.privoza.delta.common.inject.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [OfflineHomeFragmentModule::class])
interface OfflineHomeFragmentComponent {

    fun getFragment(): OfflineHomeFragment

    @Subcomponent.Builder
    interface Builder {
        fun build(): OfflineHomeFragmentComponent
    }
}
