/*
 * Declares the fragment-scoped subcomponent for the upcoming-program bottom sheet. Its Factory
 * binds the fragment instance when the component is created. The component then injects that
 * fragment and exposes the ForFragment set of lifecycle observers that its module contributes.
 */
package com.privoza.delta.epg.inject.upcoming

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramBottomSheetFragment
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(
    modules = [
        EpgUpcomingProgramBottomSheetFragmentModule::class
    ]
)
interface EpgUpcomingProgramBottomSheetFragmentComponent {

    fun inject(fragment: EpgUpcomingProgramBottomSheetFragment)

    @ForFragment
    fun getLifecycleObservers(): Set<LifecycleObserver>

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance fragment: EpgUpcomingProgramBottomSheetFragment): EpgUpcomingProgramBottomSheetFragmentComponent
    }
}
