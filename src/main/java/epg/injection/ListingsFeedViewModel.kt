/*
 * Gets the listings feed ViewModel scoped to a fragment.
 */
package epg.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModel2
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModel

abstract class ListingsFeedModule {
    companion object {
        @JvmStatic
        fun listingsFeedViewModel(
            fragment: Fragment,
            factory: ListingsFeedViewModel2.ListingsFeedViewModelFactory
        ): ListingsFeedViewModel {
            // ViewModelProvider reuses an existing instance from the fragment's store and calls
            // the factory only on first request.
            return ViewModelProvider(
                fragment,
                factory
            ).get(ListingsFeedViewModel::class.java)
        }
    }
}
