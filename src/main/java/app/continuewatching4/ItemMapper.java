/*
 * Declares conversions into ContinueWatchingResult from a data item or from network Items, plus a
 * pass-through hook over paged continue-watching data.
 */
package app.continuewatching4;

import androidx.paging.PagingData;

import app.continuewatching5.ContinueWatchingPaginatedData;
import app.continuewatching5.ContinueWatchingResult;

import com.privoza.delta.network.model.shared.Items;

import home.continuewatching.ContinueWatchingDataItem;

public interface ItemMapper {

    ContinueWatchingResult fromModel(ContinueWatchingDataItem dataItem);

    ContinueWatchingResult toDomain(Items items);

    /**
     * Takes and returns the paged data, so callers can chain it.
     */
    PagingData<ContinueWatchingPaginatedData> wrap(PagingData<ContinueWatchingPaginatedData> video);
}
