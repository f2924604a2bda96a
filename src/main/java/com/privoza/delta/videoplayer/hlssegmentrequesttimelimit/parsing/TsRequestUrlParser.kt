/*
 * Turns a failed segment request into a segment name: getUrlFromException takes the URI from a
 * TsRequestException, and getTsSegmentNameWithExtension cuts the file name out of that string,
 * falling back to NO_URL and UNKNOWN.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.parsing

import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.exception.TsRequestException
import java.io.IOException
import java.util.regex.Pattern

const val TS_FILE_REGEX_PATTERN = "(/){1}([a-z,A-Z, 0-9])+(\\.ts)"

const val NO_URL = "NO URL"
const val UNKNOWN_SEGMENT_NAME = "UNKNOWN"

class TsRequestUrlParser {
	private val pattern = Pattern.compile(TS_FILE_REGEX_PATTERN)

	fun getUrlFromException(exception: IOException?): String {
		// Other exception types, null, or a missing data spec or URI all give NO_URL.
		return if (exception is TsRequestException) {
			exception.dataSpec?.uri?.toString() ?: NO_URL
		}
		else {
			NO_URL
		}
	}

	fun getTsSegmentNameWithExtension(url: String?): String {
		return if (url != null && !url.isBlank() && url != NO_URL) {
			val m = pattern.matcher(url)
			if (m.find()) {
				// The +1 drops the leading slash, so ".../live/seg01.ts?x=1" yields "seg01.ts".
				url.substring(m.toMatchResult().start() + 1, m.toMatchResult().end())
			}
			else {
				UNKNOWN_SEGMENT_NAME
			}
		}
		else {
			UNKNOWN_SEGMENT_NAME
		}
	}
}
