/*
 * Builds a player request through a nested builder: callers chain the set methods, then create
 * passes the builder to the private constructor, whose init block validates it and takes over its
 * values, keeping the builder's maps themselves rather than copies.
 */
package com.valroto.android.velsavio.metadata.api.requests

import java.util.HashMap

class PlayerRequest private constructor(builder: Builder) {
    val videoPlayerUrl: String
    val geoLatitude: Double
    val geoLongitude: Double
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    class Builder {
        /**
         * Gets the video player url
         * @return the video player url
         */
        internal var videoPlayerUrl: String? = null
            private set
        internal var geoLatitude: Double? = null
            private set
        internal var geoLongitude: Double? = null
            private set
        // Defaults to an empty map, so headers is never null even without setHeaders.
        internal var headers: HashMap<String, String> = HashMap()
            private set
        internal var queryParameters: HashMap<String, String> = HashMap()
            private set

        fun setVideoPlayerUrl(videoPlayerUrl: String): Builder {
            this.videoPlayerUrl = videoPlayerUrl
            return this
        }

        fun setLatitude(geoLatitude: Double): Builder {
            this.geoLatitude = geoLatitude
            return this
        }

        fun setLongitude(geoLongitude: Double): Builder {
            this.geoLongitude = geoLongitude
            return this
        }

        // Keeps the caller's map itself, so later changes to it reach this builder and any request
        // created from it.
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }

        fun create(): PlayerRequest {
            return PlayerRequest(this)
        }
    }

    /**
     * Initializes a new instance of the [PlayerRequest] class.
     * @param builder The builder
     */
    init {
        // Only the url is required; create throws IllegalArgumentException if setVideoPlayerUrl
        // was never called.
        if (builder.videoPlayerUrl == null) {
            throw IllegalArgumentException("videoPlayerUrl must be set for a proper request to be formed.")
        }
        videoPlayerUrl = builder.videoPlayerUrl!!
        // Unset coordinates become 0.0, which cannot be told apart from an explicit zero.
        geoLatitude = builder.geoLatitude ?: 0.0
        geoLongitude = builder.geoLongitude ?: 0.0
        headers = builder.headers
        queryParameters = builder.queryParameters
    }
}
