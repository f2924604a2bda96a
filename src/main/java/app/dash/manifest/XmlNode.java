/*
 * Base for parsed manifest nodes: stores a name, scheme, a preserialized attribute string and
 * text, and offers helpers that turn the parser's current attributes into that string, optionally
 * skipping some names.
 */
package app.dash.manifest;

import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;

public abstract class XmlNode {

    public final String name;
    public final String schemeIdUri;
    public final String attributes;
    public String text;

    public XmlNode(String name, String schemeIdUri, String attributes, String text) {
        this.name = name;
        // The constructor never leaves schemeIdUri or text null, so callers can use string methods
        // on them directly; text is also trimmed.
        this.schemeIdUri = TextUtils.isEmpty(schemeIdUri) ? "" : schemeIdUri;
        this.attributes = attributes;
        this.text = !TextUtils.isEmpty(text) ? text.trim(): "";
    }

    public static String getAttributes(XmlPullParser myparser) {
        return getAttributesExcept(myparser, null);
    }

    /**
     * Each attribute becomes ' name="value"' with a leading space, so the result can follow a tag
     * name directly. With id=1, media=a.mp4 and ignore media, the result is ' id="1"'; a null or
     * empty ignore keeps every attribute.
     */
    public static String getAttributesExcept(XmlPullParser myparser, String ignore) {

        StringBuffer sb = new StringBuffer();
        int attributeCount = myparser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attrName = myparser.getAttributeName(i);
            if (!TextUtils.isEmpty(ignore) && ignore.equals(attrName)) continue;
            sb.append(" ").append(attrName).append("=\"").append(myparser.getAttributeValue(i)).append("\"");
        }
        return sb.toString();
    }

    /**
     * Same format as getAttributesExcept; empty entries in ignore are skipped, and ignore itself
     * must not be null.
     */
    public static String getAttributesExceptAll(XmlPullParser myparser, String[] ignore) {
        StringBuffer sb = new StringBuffer();
        int attributeCount = myparser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attrName = myparser.getAttributeName(i);
            boolean found = false;
            for (int j = 0; j < ignore.length; j++) {
                if (!TextUtils.isEmpty(ignore[j]) && ignore[j].equals(attrName)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                sb.append(" ").append(attrName).append("=\"").append(myparser.getAttributeValue(i)).append("\"");
            }
        }
        return sb.toString();
    }
}
