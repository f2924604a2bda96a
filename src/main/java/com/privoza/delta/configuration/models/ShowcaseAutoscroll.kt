package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * Holds data relevant to showcase autoscrolling.
 *
 * @param autoscrollIntervalSeconds The time, in seconds, before each slide in the carousel is scrolled.
 * @param autoscrollEnabled Whether or not autoscrolling is enabled for the carousel.
 */
data class ShowcaseAutoscroll(
        @SerializedName("autoscrollEnabled")
        val autoscrollEnabled: Boolean,
        @SerializedName("autoscrollInterval")
        val autoscrollIntervalSeconds: Float
) {

        /**
         * The interval is shown only when autoscrolling is enabled. The text adds a literal
         * closing brace after "seconds", giving for example "Interval: 3.0 seconds}".
         */
        override fun toString(): String {
                return "Showcase Autoscroll:\tenabled: $autoscrollEnabled${if (autoscrollEnabled) {
                        "\tInterval: $autoscrollIntervalSeconds seconds}"
                } else {
                        ""
                }}"
        }
}
