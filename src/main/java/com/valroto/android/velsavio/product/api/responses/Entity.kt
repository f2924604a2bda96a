/*
 * Models a content item decoded from a JSON response, with each property read by Gson from the key
 * in its SerializedName annotation. Every property is nullable and defaults to null, so a key that
 * is absent or null in the payload leaves the property null. Entity and each nested type implement
 * EmptyStateInfo by comparing themselves with a shared all-default instance held in their
 * companion object. Nested types model sub-objects of the payload, and Entity reaches Gracenote
 * and Autoplay through its gracenote and autoplay properties.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so an absent key keeps its null default after decoding.
 */
data class Entity(
    @SerializedName("entity_id") val entityId: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("long_description") val longDescription: String? = null,
    @SerializedName("genres") val genres: List<String>? = null,
    @SerializedName("network") val network: String? = null,
    @SerializedName("images") val images: Images? = null,
    @SerializedName("showcode") val showcode: String? = null,
    @SerializedName("content_sku") val contentSku: List<String>? = null,
    @SerializedName("audio_only") val audioOnly: Boolean? = null,
    @SerializedName("avail_end_date") val availEndDate: String? = null,
    @SerializedName("avail_start_date") val availStartDate: String? = null,
    @SerializedName("duration_sec") val durationSec: Int? = null,
    @SerializedName("episode_number") val episodeNumber: Int? = null,
    @SerializedName("has_more_episodes") val hasMoreEpisodes: Boolean? = null,
    @SerializedName("original_air_date") val originalAirDate: String? = null,
    @SerializedName("ratings") val ratings: List<Rating>? = null,
    @SerializedName("season_id") val seasonId: String? = null,
    @SerializedName("season_number") val seasonNumber: Int? = null,
    @SerializedName("series_id") val seriesId: String? = null,
    @SerializedName("series_name") val seriesName: String? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("tms_id") val tmsId: String? = null,
    @SerializedName("watch_page_uri") val watchPageUri: String? = null,
    @SerializedName("detail_page_uri") val detailPageUri: String? = null,
    @SerializedName("episode_count") val episodeCount: Int? = null,
    @SerializedName("release_year") val releaseYear: Int? = null,
    @SerializedName("showcase_flag") val showcaseFlag: String? = null,
    @SerializedName("content_flags") val contentFlags: List<String>? = null,
    @SerializedName("latest_episode") val latestEpisode: String? = null,
    @SerializedName("latest_season") val latestSeason: String? = null,
    @SerializedName("oldest_episode") val oldestEpisode: String? = null,
    @SerializedName("airing_type") val airingType: String? = null,
    @SerializedName("call_sign") val callSign: String? = null,
    @SerializedName("end_time") val endTime: String? = null,
    @SerializedName("event_show_type") val eventShowType: Int? = null,
    @SerializedName("evergreen") val evergreen: Boolean? = null,
    @SerializedName("gracenote") val gracenote: Gracenote? = null,
    @SerializedName("has_bonus_feeds") val hasBonusFeeds: Boolean? = null,
    @SerializedName("mvpd_auth") val mvpdAuth: Boolean? = null,
    @SerializedName("restart_enabled") val restartEnabled: Boolean? = null,
    @SerializedName("sport_event_uri") val sportEventUri: String? = null,
    @SerializedName("start_time") val startTime: String? = null,
    @SerializedName("stream_types") val streamTypes: List<String>? = null,
    @SerializedName("station_affiliate_logo") val stationAffiliateLogo: String? = null,
    @SerializedName("home_team") val home_team: String? = null,
    @SerializedName("away_team") val away_team: String? = null,
    @SerializedName("autoplay") val autoplay: Autoplay? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("series_title") val seriesTitle: String? = null,
    @SerializedName("episodes_uri") val episodesUri: String? = null,
) : EmptyStateInfo {
    // Relies on data class equals, which compares all properties, so any one non-null value makes
    // this false; for example, Entity(episodeCount = 0) is not empty because 0 differs from null.
    // Lists are compared by content, so an empty genres list also counts as non-empty.
    override fun isEmpty(): Boolean = this == EMPTY

    // Carries a single type value and uses the same empty check as Entity: it is empty only while
    // type is null.
    data class Preview(
        @SerializedName("type") val type: String? = null,
    ) : EmptyStateInfo {

        override fun isEmpty(): Boolean = this == EMPTY

        companion object {
            val EMPTY = Preview()
        }
    }
    // Holds the value read from the JSON key default, and is empty only while that value is null.
    data class Autoplay(
        @SerializedName("default") val default: String? = null,
    ) : EmptyStateInfo {

        override fun isEmpty(): Boolean = this == EMPTY

        companion object {
            val EMPTY = Autoplay()
        }
    }

    // Its properties are var, so the result of isEmpty depends on their values at the moment it is
    // called, not at decoding time.
    data class Gracenote(
        @SerializedName("station_id") var stationId: String? = null,
        @SerializedName("station_type") var stationType: String? = null,
    ) : EmptyStateInfo {

        /**
         * Returns true only while both stationId and stationType are null.
         */
        override fun isEmpty(): Boolean = this == EMPTY

        companion object {
            val EMPTY = Gracenote()
        }
    }

    // This single default instance is the reference that isEmpty compares against, and every
    // property in it is null.
    companion object {
        val EMPTY = Entity()
    }
}
