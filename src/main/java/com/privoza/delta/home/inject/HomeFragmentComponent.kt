/*
 * Declares the fragment-scoped Dagger subcomponent for HomeFragment, built from HomeFragmentModule
 * plus the error retry and reporter modules. Its factory takes an ErrorRetryModule instance and
 * binds the fragment, after which the component injects it and exposes the @ForFragment lifecycle
 * observer set.
 */
package com.privoza.delta.home.inject

import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.analytics.inject.ErrorReporterModule
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.home.foundation.view.fragment.HomeFragment

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(
    modules = [
        HomeFragmentModule::class,
        ErrorRetryModule::class,
        ErrorReporterModule::class
    ]
)
interface HomeFragmentComponent {

    fun inject(fragment: HomeFragment)

    @ForFragment
    fun getLifecycleObservers(): Set<@JvmSuppressWildcards LifecycleObserver>

    @Subcomponent.Factory
    interface Factory {
        // The bound HomeFragment is what HomeFragmentModule re-exposes as Fragment for its
        // providers.
        fun create(module: ErrorRetryModule, @BindsInstance fragment: HomeFragment): HomeFragmentComponent
    }
}
