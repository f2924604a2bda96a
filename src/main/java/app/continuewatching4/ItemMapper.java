package app.continuewatching4;

import app.continuewatching5.ContinueWatchingResult;

import video.VideoSession;

import com.privoza.delta.network.model.shared.Items;

import home.continuewatching.ContinueWatchingDataItem;

/**
 * Maps continue-watching sources into ContinueWatchingResult.
 */
public interface ItemMapper {

    ContinueWatchingResult fromModel(ContinueWatchingDataItem dataItem);

    ContinueWatchingResult toDomain(Items items);

    /**
     * Takes and returns a VideoSession, so callers can chain it.
     */
    VideoSession wrap(VideoSession video);
}
