/*
 * Declares a fragment-scoped Dagger subcomponent, built from WelmeTecModule, that hands out a
 * WelmeTecFragment and the @ForFragment set of lifecycle observers for it.
 */
package com.privoza.delta.legal.landing.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.legal.landing.WelmeTecFragment
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [WelmeTecModule::class])
interface WelmeTecComponent {
    val fragment: WelmeTecFragment

    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>

    /**
     * Takes no arguments, so build() alone creates a new subcomponent.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): WelmeTecComponent
    }
}
