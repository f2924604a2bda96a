/*
 * Carries preview-program data; the image string stays private and is exposed only as a parsed
 * Uri.
 */
package app.callbacks3

import android.net.Uri
import com.privoza.delta.commonuilib.formatter.DateFormatter
import java.util.Date

data class GoogleChannelMetadata(
    val type: Int,
    val id: String,
    val title: String,
    val description: String,
    var episodeMetadata: EpisodeMetadata? = null,
    private val image: String,
    val date: Date?
) {
    /**
     * Reparsed from image on every read.
     */
    val imageUri: Uri
        get() = Uri.parse(image)

    /**
     * ISO 8601 text, or empty when date is null.
     */
    val formattedDate: String
        get() = date?.let { DateFormatter.ISO_8601.format(it) } ?: ""
}
