package com.briridor.dash.mpd;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.XmlPullParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Event and attribute helpers shared by the MPD element parsers. A missing attribute yields the
 * given default: null for strings, -1 for numbers unless a default is passed.
 */
final class ParserUtil {

    private ParserUtil() {
    }

    static boolean isStartTag(XmlPullParser xpp) throws XmlPullParserException {
        return XmlPullParserUtil.isStartTag(xpp);
    }

    static boolean isStartTag(XmlPullParser xpp, String name) throws XmlPullParserException {
        return XmlPullParserUtil.isStartTag(xpp, name);
    }

    static boolean isEndTag(XmlPullParser xpp, String name) throws XmlPullParserException {
        return XmlPullParserUtil.isEndTag(xpp, name);
    }

    static boolean isTextTag(XmlPullParser xpp) throws XmlPullParserException {
        return xpp.getEventType() == XmlPullParser.TEXT;
    }

    static String parseString(XmlPullParser xpp, String name) {
        return parseString(xpp, name, null);
    }

    static String parseString(XmlPullParser xpp, String name, String defaultValue) {
        String value = xpp.getAttributeValue(null, name);
        return value == null ? defaultValue : value;
    }

    static int parseInt(XmlPullParser xpp, String name) {
        String value = xpp.getAttributeValue(null, name);
        return value == null ? -1 : Integer.parseInt(value);
    }

    /**
     * Reads an xs:duration attribute such as PT1M30S, in milliseconds.
     */
    static long parseDuration(XmlPullParser xpp, String name, long defaultValue) {
        String value = xpp.getAttributeValue(null, name);
        return value == null ? defaultValue : Util.parseXsDuration(value);
    }
}
