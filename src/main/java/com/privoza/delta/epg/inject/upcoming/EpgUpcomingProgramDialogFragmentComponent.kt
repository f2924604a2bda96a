/*
 * Declares the fragment-scoped subcomponent for the upcoming-program dialog in the same shape as
 * the bottom sheet one. Its Factory binds the dialog fragment on creation. The component injects
 * that fragment and exposes the ForFragment lifecycle observers contributed by its module.
 */
package com.privoza.delta.epg.inject.upcoming

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramDialogFragment
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(
    modules = [
        EpgUpcomingProgramDialogFragmentModule::class
    ]
)
interface EpgUpcomingProgramDialogFragmentComponent {

    fun inject(fragment: EpgUpcomingProgramDialogFragment)

    @ForFragment
    fun getLifecycleObservers(): Set<LifecycleObserver>

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance fragment: EpgUpcomingProgramDialogFragment): EpgUpcomingProgramDialogFragmentComponent
    }
}
