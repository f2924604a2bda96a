/*
 * Declares a fragment-scoped Dagger subcomponent built from OptOutModule. It exposes the opt-out
 * fragment and the set of lifecycle observers that modules contribute under the ForFragment
 * qualifier.
 */
package com.privoza.delta.legal.optout.inject

import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.legal.optout.OptOutFragment

import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [OptOutModule::class])
interface OptOutComponent {

    val fragment: OptOutFragment

    @ForFragment val lifecycleObservers: Set<LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        fun build(): OptOutComponent
    }
}
