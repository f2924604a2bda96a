/*
 * Declares the fragment-scoped Dagger subcomponent for HomeCategoryFragment, built from the
 * category module plus the error retry and error reporter modules. A caller passes an
 * ErrorRetryModule instance and the fragment to the nested factory, then injects the fragment and
 * reads the @ForFragment lifecycle observer set.
 */
package com.privoza.delta.home.inject

import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.analytics.inject.ErrorReporterModule
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(
    modules = [
        HomeCategoryFragmentModule::class,
        ErrorRetryModule::class,
        ErrorReporterModule::class
    ]
)
interface HomeCategoryFragmentComponent {

    fun inject(fragment: HomeCategoryFragment)

    @ForFragment
    fun getLifecycleObservers(): Set<@JvmSuppressWildcards LifecycleObserver>

    @Subcomponent.Factory
    interface Factory {
        // The fragment bound here is what HomeCategoryFragmentModule re-exposes as a plain
        // Fragment for its argument and view model providers.
        fun create(
            errorRetryModule: ErrorRetryModule,
            @BindsInstance fragment: HomeCategoryFragment
        ): HomeCategoryFragmentComponent
    }
}
