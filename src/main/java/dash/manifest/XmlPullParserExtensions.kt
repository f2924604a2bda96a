package dash.manifest

import app.dash.manifest.XmlParserUtils
import org.xmlpull.v1.XmlPullParser

/*
 * The reading steps of DashManifestParser over an XmlPullParser that is not namespace aware; the
 * tests are the DASH model's XmlParserUtils.
 */

internal fun XmlPullParser.isStartTag(): Boolean = XmlParserUtils.isStartTag(this)

internal fun XmlPullParser.isStartOf(tag: String): Boolean = XmlParserUtils.isStartTagOf(this, tag)

internal fun XmlPullParser.isEndOf(tag: String): Boolean = XmlParserUtils.isEndTagOf(this, tag)

internal fun XmlPullParser.attributeValue(attribute: String): String? = XmlParserUtils.getStringAttribute(this, attribute)

/** At a start tag, moves past its whole element, to its end tag; anywhere else does nothing. */
internal fun XmlPullParser.skip() {
    if (!isStartTag()) return
    var depth = 1
    while (depth > 0) {
        when (next()) {
            XmlPullParser.START_TAG -> depth++
            XmlPullParser.END_TAG -> depth--
        }
    }
}

/** At the start tag of tag, reads the element's text, trimmed, and stops at its end tag. */
internal fun XmlPullParser.readText(tag: String): String {
    val text = StringBuilder()
    while (!isEndOf(tag)) {
        if (next() == XmlPullParser.TEXT) {
            text.append(this.text)
        }
    }
    return text.toString().trim()
}
