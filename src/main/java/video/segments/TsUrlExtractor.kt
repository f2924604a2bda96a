/*
 * Gets a .ts segment file name from a URL, and gets the request URL from a DataSourceException.
 * getRequestUrl falls back to "NO URL", which extractTsFileName turns into "UNKNOWN", so the two
 * can be chained.
 */
package video.segments

import player.datasource.DataSourceException
import java.io.IOException
import java.util.regex.Pattern

class TsUrlExtractor {

    private val tsFilePattern = Pattern.compile("(/){1}([a-z,A-Z, 0-9])+(\\.ts)")

    fun extractTsFileName(fullUrl: String?): String {
        return if (fullUrl.isNullOrBlank() || "NO URL" == fullUrl) {
            "UNKNOWN"
        } else {
            val matcher = tsFilePattern.matcher(fullUrl)

            if (matcher.find()) {
                fullUrl.substring(matcher.toMatchResult().start() + 1, matcher.toMatchResult().end())
            } else {
                "UNKNOWN"
            }
        }
    }

    fun getRequestUrl(exception: IOException?): String {
        var requestUrl = "NO URL"
        (exception as? DataSourceException)?.let { dataSourceException ->
            dataSourceException.dataSpec?.uri?.toString()?.let { requestUrl = it }
        }

        return requestUrl
    }
}
