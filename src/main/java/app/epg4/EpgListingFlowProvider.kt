/*
 * Wraps another listing source and reshapes every list it emits through three chained Flow
 * wrappers. Each wrapper's collect subscribes to its own source with a collector that transforms
 * each value before passing it downstream. Nothing runs until a collector subscribes, and the
 * supplied source is fetched anew on every call to listings().
 */
package app.epg4

import app.di5.Supplier
import com.privoza.delta.epg.custom.ListingItem
import com.privoza.delta.epg.custom.isAiringNow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the source listings to airing items only, drops empty lists and removes duplicates by callSign
 */
class EpgListingFlowProvider(private val epgListingSource: Supplier<EpgListingSource>) : EpgListingSource {
    /**
     * The order matters. Emptiness is checked after the airing filter, so a list with no current
     * items is dropped instead of being emitted empty. The distinct step runs last and cannot
     * empty a non-empty list.
     */
    override fun listings(): Flow<List<ListingItem>> = epgListingSource.get().listings().let { ListingFilter.filteredFlow(it) }.let { NonEmptyFlow(it) }.let { DistinctFlow(it) }

    companion object ListingFilter {
        private fun filterAvailable(listings: List<ListingItem>) = listings.filter { it.isAiringNow() }

        private fun filteredFlow(listingsFlow: Flow<List<ListingItem>>): Flow<List<ListingItem>> = FilteredListingFlow(listingsFlow)

        class FilteredListingFlow(private val source: Flow<List<ListingItem>>) : Flow<List<ListingItem>> {

            class FilteredListingCollector(private val downstream: FlowCollector<List<ListingItem>>) : FlowCollector<List<ListingItem>> {
                override suspend fun emit(value: List<ListingItem>) {
                    downstream.emit(ListingFilter.filterAvailable(value))
                }
            }

            override suspend fun collect(collector: FlowCollector<List<ListingItem>>) {
                source.collect(FilteredListingCollector(downstream = collector))
            }
        }
    }

    class NonEmptyFlow(private val source: Flow<List<ListingItem>>) : Flow<List<ListingItem>> {

        class NonEmptyCollector(private val downstream: FlowCollector<List<ListingItem>>) : FlowCollector<List<ListingItem>> {
            /**
             * Empty lists are swallowed, so downstream receives nothing until a source list has at
             * least one item airing now.
             */
            override suspend fun emit(value: List<ListingItem>) = if (value.isNotEmpty()) downstream.emit(value) else Unit
        }

        override suspend fun collect(collector: FlowCollector<List<ListingItem>>) {
            source.collect(NonEmptyCollector(downstream = collector))
        }
    }

    class DistinctFlow(private val source: Flow<List<ListingItem>>) : Flow<List<ListingItem>> {

        class DistinctCollector(private val downstream: FlowCollector<List<ListingItem>>) : FlowCollector<List<ListingItem>> {
            override suspend fun emit(value: List<ListingItem>) {
                // A fresh set is made for each emission, so duplicates are removed only within one
                // list and the first occurrence is kept. For example, callSigns [A, B, A] become
                // [A, B].
                val seenTitles = HashSet<Any>()
                val distinctValue = value.filter { seenTitles.add(it.callSign) }
                downstream.emit(distinctValue)
            }
        }

        override suspend fun collect(collector: FlowCollector<List<ListingItem>>) {
            source.collect(DistinctCollector(downstream = collector))
        }
    }
}
