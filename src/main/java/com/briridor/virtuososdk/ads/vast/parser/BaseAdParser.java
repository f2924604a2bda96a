package com.briridor.virtuososdk.ads.vast.parser;

import android.text.TextUtils;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared helpers for the VAST and VMAP pull parsers; subclasses set mParser and mText.
 */
public class BaseAdParser {

	/**
	 * Normalises a URL string.
	 * @return the URL string, or null if it is malformed
	 */
	protected String parseCleanUrl(String urlString) {

		// Returns null for null or malformed input, so callers must accept a null URL.
		String clean = null;
		try {
			URL url = new URL(urlString);
			clean = url.toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return clean;
	}

	/**
	 * @return time in seconds taken from the current text, or -1 if it is not in h:m:s form
	 */
	protected int parseDuration() {
		// Worked example: "01:02:03" gives 1*3600 + 2*60 + 3 = 3723 seconds. Empty text gives 0,
		// not -1.
		int duration = 0;
		if(TextUtils.isEmpty(mText)) {
			CnCLogger.Log.w("Duration empty");
			return 0;
		}
		boolean error = false;
		String[] stringSeconds = mText.split(":");

		if(stringSeconds.length == 3) {
			for (int segment = 0; segment < 3; segment++) {
				try {
					// A segment that is not a number sets the error, so
					// "01:xx:03" gives -1.
					int segmentSeconds = Integer.parseInt(stringSeconds[segment]);
					duration += segmentSeconds * timeUnitSeconds[segment];
				} catch (NumberFormatException nfe) {
					CnCLogger.Log.w("Could not parse time from " + stringSeconds[segment]);
					error = true;
				}
			}
		} else {
			CnCLogger.Log.w("Could not parse duration " + mText);
			error = true;
		}

		if(error) {
			duration = -1;
		}
		return duration;
	}

	/**
	 * Boolean parser
	 * @return true if the value is "true" in any case, false otherwise
	 */
	protected boolean protectedParseBoolean(final String stringValue) {
		boolean result = false;
		if(!TextUtils.isEmpty(stringValue)) {
			result = "TRUE".equalsIgnoreCase(stringValue);
		}
		return result;
	}

	/**
	 * Integer parser
	 * @return the parsed value, or -1 if it cannot be parsed
	 */
	protected int protectedParseInt(final String stringValue) {
		// Any unparsable or null value gives -1, which is also what "-1" parses to.
		int result = -1;
		try {
			result = Integer.parseInt(stringValue);
		} catch (NumberFormatException nfe) {
			if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				CnCLogger.Log.d("Failed to parse " + stringValue);
			}
		}
		return result;
	}

	/**
	 * Seconds per hour, minute and second, indexed by the position of the h:m:s segment.
	 */
	private static final int[] timeUnitSeconds = {3600, 60, 1 };

	protected XmlPullParser mParser;
	protected String 		mText = null; // current text from xml
	
}
