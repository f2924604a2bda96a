/*
 * Models the kinds of showcase a detail screen can show as a closed set of variants, some carrying
 * display strings and one carrying a start time. MovieShowcase's companion builds one metadata
 * line from a VideoItem, and UpcomingShowcase moves between upcoming and live states by comparing
 * a time against its start.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model

import android.text.TextUtils
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.Date

sealed class ShowcaseType {

    class SpecialShowcase(
        val actors: String = "",
        val rating: String = "",
    ) : ShowcaseType()

    object PersonalityShowcase : ShowcaseType()

    data class MovieShowcase(
        val rating: String = "",
        val mpaaRating: String = "",
        val actors: String = "",
    ) : ShowcaseType() {

        companion object {
            fun getShowcaseWithFormattedRatings(
                formattedProgramExpiry: String,
                videoItem: VideoItem,
            ): String {
                // An empty item yields an empty string rather than a line built from its blank
                // fields.
                if (videoItem == VideoItem.EMPTY) {
                    return ""
                }

                // Null ratings become empty strings here and are dropped by the filters below.
                val contentRating = videoItem.contentRating?.uppercase() ?: ""

                val tvRating = videoItem.subRatings?.joinToString() ?: ""

                // For example, contentRating "pg" with subRatings ["V", "L"] gives "PG V, L", and
                // with no subRatings it gives just "PG".
                val ratings =
                    listOf(contentRating, tvRating)
                        .filter { it.isNotEmpty() }
                        .let { TextUtils.join(" ", it) }

                // The parts keep this order: expiry, year, ratings, duration. Empty parts are
                // removed so the joined line never has doubled or trailing delimiters.
                val sentences =
                    listOf(
                        formattedProgramExpiry,
                        videoItem.releaseYear ?: "",
                        ratings,
                        TimeFormatter.formatDuration(videoItem.durationInSeconds),
                    )
                        .filter { !it.isNullOrEmpty() }

                return TextUtils.join(DELIMITER, sentences)
            }
        }
    }

    object SeriesShowcase : ShowcaseType()

    data class UpcomingShowcase(
        val startTime: Date,
        val programmingType: ProgrammingType = ProgrammingType.UpcomingProgram,
    ) : ShowcaseType() {
        sealed class ProgrammingType {
            object LiveProgram : ProgrammingType()

            object UpcomingProgram : ProgrammingType()
        }

        // Switches between live and upcoming depending on whether the given time has reached the start time.
        fun verifyProgramType(time: Date = Date()): UpcomingShowcase {
            // At exactly startTime the program counts as live in both branches: Live stays Live and
            // Upcoming turns Live. Unchanged states return this.
            return when (programmingType) {
                is ProgrammingType.LiveProgram -> {
                    if (!time.before(startTime)) {
                        this
                    } else {
                        // copy keeps startTime and changes only the state, so the caller must use
                        // the returned instance.
                        copy(programmingType = ProgrammingType.UpcomingProgram)
                    }
                }

                is ProgrammingType.UpcomingProgram -> {
                    if (time.before(startTime)) {
                        this
                    } else {
                        // An upcoming program turns live once time is at or after startTime.
                        copy(programmingType = ProgrammingType.LiveProgram)
                    }
                }
            }
        }
    }

    object NoShowcase : ShowcaseType()

    object LeagueShowcase : ShowcaseType()
}
