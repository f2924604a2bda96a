package app.epg4

import com.privoza.delta.epg.custom.ListingItem
import kotlinx.coroutines.flow.Flow

/**
 * A stream of EPG listing lists; each emission is the whole current list.
 */
interface EpgListingSource {
    fun listings(): Flow<List<ListingItem>>
}
