/*
 * Fragment-scoped Dagger subcomponent. Factory binds the AboutFragment instance, inject fills its
 * members, and getLifecycleObservers exposes the @ForFragment observer set that AboutModule adds
 * the view delegate to.
 */
package com.privoza.delta.about.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.about.AboutFragment
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [AboutModule::class])
interface AboutComponent {
    fun inject(fragment: AboutFragment)

    @ForFragment
    fun getLifecycleObservers(): Set<@JvmSuppressWildcards LifecycleObserver>

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance fragment: AboutFragment): AboutComponent
    }
}
