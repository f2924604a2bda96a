package com.privoza.delta.googlechannel

import android.net.Uri
import com.privoza.delta.commonuilib.formatter.DateFormatter
import java.util.Date

data class GoogleChannelMetadata(val type: Int,
                                 val id: String,
                                 val title: String,
                                 val description: String,
                                 var episodeMetadata: EpisodeMetadata? = null,
                                 private val image: String,
                                 private val date: Date?) {
    /**
     * Parsed on every read; an empty image string yields an empty Uri, which insertProgram
     * rejects.
     */
    val posterImage: Uri
        get() = Uri.parse(image)

    /**
     * A null date becomes an empty string, so the builder always receives a non-null release date.
     */
    val releaseDate: String
        get() = date?.let { DateFormatter.ISO_8601.format(it) } ?: ""
}
