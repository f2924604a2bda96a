/*
 * Builds the fragment-scoped Dagger graph for the listings feed screens by layering
 * ListingsFeedModule on top of the application graph, and injects three fragment types. The
 * builder must receive the application component, a Fragment and an EpgViewModel before build. The
 * Fragment and the EpgViewModel become bindings that the module's providers can request.
 */
package com.privoza.delta.epg.inject

import androidx.fragment.app.Fragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.epg.listingsfeed.ListingsFeedFragment
import com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment
import com.privoza.delta.epg.listingsfeed.viewholders.ChannelPickerDialogFragment
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.inject.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

@FragmentScope
@Component(
    modules = [ListingsFeedModule::class],
    dependencies = [ApplicationComponent::class]
)
interface ListingsFeedComponent {

    // Every fragment that uses this component has its own inject method.
    fun inject(multiChannelListingsFeedFragment: MultiChannelListingsFeedFragment)
    fun inject(listingsFeedFragment: ListingsFeedFragment)
    fun inject(channelPickerDialogFragment: ChannelPickerDialogFragment)

    @Component.Builder
    interface Builder {
        // Because ApplicationComponent is a component dependency, only the provision methods it
        // declares become visible here, not its internal bindings.
        fun appComponent(applicationComponent: ApplicationComponent): Builder
        @BindsInstance
        fun fragment(fragment: Fragment): Builder
        @BindsInstance
        fun epgViewModel(epgViewModel: EpgViewModel): Builder
        fun build(): ListingsFeedComponent
    }
}
