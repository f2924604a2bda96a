/*
 * Narrows a listings stream to programs that have not started yet, ordered by start time. The
 * Clock is taken from its supplier once per observeListings call, and its current time is read
 * again for every emitted list.
 */
package epg3

import app.di5.Supplier
import app.epg.items.Clock
import com.privoza.delta.epg.custom.ListingItem
import epglisting.ListingSource
import epgsource.ListingProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UpcomingListingSource(
    private val epgListingSource: Supplier<ListingSource>,
    private val dateProvider: Supplier<Clock>
) : ListingProvider {

    override fun observeListings(): Flow<List<ListingItem>> =
        epgListingSource.get().observeListings().mapUpcomingFlow(dateProvider.get())

    companion object {
        private fun Flow<List<ListingItem>>.mapUpcomingFlow(clock: Clock): Flow<List<ListingItem>> =
            map { listings -> listings.keepFutureListings(clock) }

        private fun List<ListingItem>.keepFutureListings(clock: Clock): List<ListingItem> {
            // Read once per list, so every item in one emission is compared to the same instant.
            // The strict comparison drops items starting exactly now.
            val currentDateTime = clock.currentDateTime()
            return filter { it.startDate > currentDateTime }
                .sortedWith(Comparator { lhs, rhs ->
                    lhs.startDate.compareTo(rhs.startDate)
                })
        }
    }
}
