/*
 * Turns a VideoItem into an Android Bundle of string-keyed playback extras, choosing the
 * entitlement flag by whether the given playback type is live.
 */
package app.startup

import android.os.Bundle

import androidx.core.os.bundleOf

import app.playback.Playback2

import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * The entitlement entry uses isUserAuthEntitledLive when playbackType.isLive is true, and
 * isUserAuthEntitled otherwise.
 */
fun VideoItem.toPlaybackBundle(playbackType: Playback2): Bundle {
    // Collection position is fixed at index 0 with a null title, and seriesName, videoType and
    // name are each written twice, under plain and collection_item_ keys. The recommendation id is
    // null when trackingData or its properties is null. bundleOf throws for values of unsupported
    // types, so playbackType must be a type a Bundle accepts.
    return bundleOf(
        "has_authorization_error" to isUnauthorizedError,
        "is_user_entitled" to if (playbackType.isLive) isUserAuthEntitledLive else isUserAuthEntitled,
        "is_restricted_content" to isRestrictedContent,
        "call_sign" to callSign,
        "series_name" to seriesName,
        "description" to description,
        "video_type" to videoType,
        "start_date" to startDate.time,
        "collection_index" to 0,
        "collection_title" to null,
        "collection_item_video_title" to name,
        "sport_tag" to sportTag,
        "collection_item_uid" to uid,
        "EXTRA_PLAYBACK_TYPE_WITH_DATA" to playbackType,
        "display_subtext" to displaySubtext,
        "EXTRA_RECOMMENDATION_ID" to trackingData?.properties?.recommendationId,
        "metadata" to metadata,
        "collection_item_index" to 0,
        "collection_item_series_name" to seriesName,
        "collection_item_video_type" to videoType,
        "network_logo" to networkLogo,
        "name" to name,
        "collection_item_guid" to guid,
        "collection_item_show_code" to showCode,
        "actors_list" to actorsList,
        "collection_item_id" to id
    )
}
