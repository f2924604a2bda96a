package com.briridor.dash.mpd;

import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;

/**
 * Represents a single Element for a tree in a MPD file
 *
 */
public class Element {

    public final String name;
    public final String attributes;
    public final String unmodifiedAttributes;
    public String text;

    /**
     * Passes null text, which the main constructor stores as an empty string.
     */
    public Element(String name, String mixedCaseAttributes, String attributes) {
        this(name, mixedCaseAttributes, attributes, null);
    }

    public static String parseAttributes(XmlPullParser parser) {
        return parseAttributes(parser, (String)null);
    }

    public Element(String name, String mixedCaseAttributes, String attributes, String text) {
        this.name = name;
        // A null or empty attribute string is stored as "" so callers can append it without a null
        // check.
        if (TextUtils.isEmpty(mixedCaseAttributes)) {
            mixedCaseAttributes = "";
        }
        this.attributes = mixedCaseAttributes;
        // The raw attribute string is kept as given, possibly null or empty; toXmlString checks it
        // before writing.
        unmodifiedAttributes = attributes;

        // Text is trimmed so whitespace between tags does not show up in the element or in the
        // written XML.
        if (!TextUtils.isEmpty(text)) {
            text = text.trim();
        } else {
            text = "";
        }
        this.text = text;
    }

    /**
     * Get a string of all attributes of the form " attr1="val1" attr2="val2" ..."
     * @param parser parser for XML
     * @param attributeFilter filter one attribute
     * @return values as string
     */
    public static String parseAttributes(XmlPullParser parser, String attributeFilter) {
        // For attributes a="1" and b="2" the result is ` a="1" b="2"`, each with a leading space;
        // values are written as given, without escaping.
        StringBuffer builder = new StringBuffer();
        int attrCount = parser.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            String name = parser.getAttributeName(i);
            // skip if we're trying to filter out a specific attribute
            if (!TextUtils.isEmpty(attributeFilter) && attributeFilter.equals(name)) {
                continue;
            }
            builder.append(" ");
            builder.append(name);
            builder.append("=\"");
            String value = parser.getAttributeValue(i);
            builder.append(value);
            builder.append("\"");
        }
        return builder.toString();
    }

    /**
     * Get a string of all attributes of the form " attr1="val1" attr2="val2" ..."
     * @param parser parser for XML
     * @param filterAttributes filter list of string
     * @return values as string
     */
    public static String parseAttributes(XmlPullParser parser, String[] filterAttributes) {
        StringBuffer builder = new StringBuffer();
        int attrCount = parser.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            String name = parser.getAttributeName(i);
            // skip if we're trying to filter out a specific attribute
            boolean filter = false;
            // A null entry in the array is passed over; the array itself must not be null.
            for (int j = 0; j < filterAttributes.length; j++) {
                filter = !TextUtils.isEmpty(filterAttributes[j]) && filterAttributes[j].equals(name);
                if (filter) {
                    break;
                }
            }
            if (filter) {
                continue;
            }
            builder.append(" ");
            builder.append(name);
            builder.append("=\"");
            String value = parser.getAttributeValue(i);
            builder.append(value);
            builder.append("\"");
        }
        return builder.toString();
    }
}
