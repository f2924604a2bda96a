/*
 * Models a JSON configuration reply, read through Gson field annotations, as a status flag plus a
 * data block holding templated and dynamic URI strings. Every level implements EmptyStateInfo in
 * the same way: it compares itself with an all-null EMPTY instance using data-class equality.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class ConfigResponse(

    @field:SerializedName("status") val status: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null

) : EmptyStateInfo {

    companion object {
        /**
         * Shared all-null instance that isEmpty compares against.
         */
        val EMPTY = ConfigResponse()
    }

    /**
     * Equality checks both status and data, so this is true only when both are null;
     * ConfigResponse(data = Data()) is not empty even though its Data is.
     */
    override fun isEmpty() = this == EMPTY

    data class Data(

        @field:SerializedName("template_uris") val templateUris: TemplateUris? = null,
        @field:SerializedName("dynamic_uris") val dynamicUris: DynamicUris? = null

    ) : EmptyStateInfo {

        companion object {
            val EMPTY = Data()
        }

        /**
         * One non-null URI group is enough to make this false, even if that group is itself empty.
         */
        override fun isEmpty() = this == EMPTY

        data class TemplateUris(

            @field:SerializedName("clip_watch_page_uri") val clipWatchPageUri: String? = null,
            @field:SerializedName("entity_mapper_uri") val entityMapperUri: String? = null,
            @field:SerializedName("epg_by_callsign_uri") val epgByCallsignUri: String? = null,
            @field:SerializedName("epg_watch_page_uri") val epgWatchPageUri: String? = null,
            @field:SerializedName("episode_watch_page_uri") val episodeWatchPageUri: String? = null,
            @field:SerializedName("experimentation_uri") val experimentationUri: String? = null,
            @field:SerializedName("movie_watch_page_uri") val movieWatchPageUri: String? = null,
            @field:SerializedName("series_detail_page_uri") val seriesDetailPageUri: String? = null,
            @field:SerializedName("sporting_event_watch_page_uri") val sportingEventWatchPageUri: String? = null,
            @field:SerializedName("watch_tracker_get_uri") val watchTrackerGetUri: String? = null,
            @field:SerializedName("watch_tracker_put_uri") val watchTrackerPutUri: String? = null

        ) : EmptyStateInfo {

            companion object {
                val EMPTY = TemplateUris()
            }

            /**
             * True only when all eleven URI properties are null; one non-null URI makes it false.
             */
            override fun isEmpty() = this == EMPTY
        }

        data class DynamicUris(

            @field:SerializedName("navigation_uri") val navigationUri: String? = null,
            @field:SerializedName("live_schedule_page_uri") val liveSchedulePageUri: String? = null

        ) : EmptyStateInfo {

            companion object {
                val EMPTY = DynamicUris()
            }

            /**
             * True only when both navigationUri and liveSchedulePageUri are null.
             */
            override fun isEmpty() = this == EMPTY
        }
    }
}
