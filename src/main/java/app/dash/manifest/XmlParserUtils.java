/*
 * Static helpers that test the pull parser's current event without advancing it, and read typed
 * attributes with defaults. The event tests drive the element loops elsewhere in this package. The
 * attribute readers treat only an absent attribute as missing, so a malformed number throws
 * NumberFormatException.
 */
package app.dash.manifest;

import com.google.android.exoplayer2.util.Util;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class XmlParserUtils {

    /**
     * Compares the name as the parser reports it, with no namespace check.
     */
    public static boolean isEndTagOf(XmlPullParser parser, String tagName) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.END_TAG && tagName.equals(parser.getName());
    }

    public static boolean isStartTag(XmlPullParser parser) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG;
    }

    public static boolean isStartTagOf(XmlPullParser parser, String tagName) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG && tagName.equals(parser.getName());
    }

    public static boolean isText(XmlPullParser parser) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.TEXT;
    }

    /**
     * Reads an xs:duration through ExoPlayer's parser, so PT1M30S gives 90000 milliseconds. The
     * default is returned only when the attribute is missing.
     */
    public static long getTimeAttribute(XmlPullParser parser, String name, long defaultValue) {
        String isoDate = parser.getAttributeValue(null, name);
        if(isoDate == null) return defaultValue;
        return Util.parseXsDuration(isoDate);
    }

    /**
     * -1 marks a missing attribute, so an attribute whose value is actually -1 cannot be told
     * apart from one that is absent.
     */
    public static int getIntAttribute(XmlPullParser parser, String name) {
        return getIntAttributeOrDefault(parser, name, -1);
    }

    public static int getIntAttributeOrDefault(XmlPullParser parser, String name, int defaultValue) {
        String val = parser.getAttributeValue(null, name);
        if(val != null) {
            return Integer.parseInt(val);
        } else {
            return defaultValue;
        }
    }

    public static long getLongAttribute(XmlPullParser parser, String name) {
        return getLongAttributeOrDefault(parser, name, -1);
    }

    public static long getLongAttributeOrDefault(XmlPullParser parser, String name, long defaultValue) {
        String val = parser.getAttributeValue(null, name);
        if(val != null) {
            return Long.parseLong(val);
        } else {
            return defaultValue;
        }
    }

    /**
     * Returns null for a missing attribute, while an attribute written with an empty value comes
     * back as an empty string.
     */
    public static String getStringAttribute(XmlPullParser parser, String name) {
        return getStringAttributeOrDefault(parser, name, null);
    }

    public static String getStringAttributeOrDefault(XmlPullParser parser, String name, String defaultValue) {
        String val = parser.getAttributeValue(null, name);
        if(val != null) {
            return val;
        } else {
            return defaultValue;
        }
    }

}
