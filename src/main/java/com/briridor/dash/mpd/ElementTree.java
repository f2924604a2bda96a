package com.briridor.dash.mpd;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.android.exoplayer2.util.UriUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Represents a structured tree of elements
 *
 */
public class ElementTree extends Element {

    protected static final String XML_START_WITH_SLASH = "</";
    protected static final String XML_START = "<";
    protected static final String XML_END = ">";
    protected static final String XML_END_WITH_SLASH = "/>";
    protected static final String CRLF = "\r\n";
    protected static final String TAB = "\t";

    public List<ElementTree> children;

    protected ElementTree(String name, String mixedCaseAttributes, String attributes, List<ElementTree> children) {
        this(name, mixedCaseAttributes, attributes, null, children);
    }

    /**
     * return the url built as base_url + file_name
     * @param url url that is a complete url (base_url + file_name)
     * @param baseUrl base url that was set as base url
     * @return url that is built as base_url + file_name
     */
    protected String buildBaseUrl(String url, String baseUrl) {
        if (URLUtil.isValidUrl(url)) {
            if (url.lastIndexOf("/") != -1) {
                baseUrl = baseUrl + url.substring(url.lastIndexOf("/") + 1, url.length());
                return baseUrl;
            }
        }
        return url;
    }

    protected static String parseBaseUrl(XmlPullParser parser, String url, List<ElementTree> children) throws XmlPullParserException, IOException {
        String mixedCaseAttributes = Element.parseAttributes(parser);
        String attributes = mixedCaseAttributes;
        // Assumes the next event is the text of the BaseURL; the parser is left on that text, not
        // on the end tag.
        parser.next();
        String text = parser.getText();
        ElementTree element = new ElementTree("BaseURL", mixedCaseAttributes, attributes, text, null);
        children.add(element);
        // The result is the new base: the element text resolved against the current base URL.
        return UriUtil.resolve(url, text);
    }

    public static ElementTree parseElementTree(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        ElementTree element = null;
        List<ElementTree> children = null;
        String mixedCaseAttributes = null;
        String attributes = null;
        String name = parser.getName();
        mixedCaseAttributes = Element.parseAttributes(parser);
        attributes = mixedCaseAttributes;
        String text = "";

        // Reads events until this element's own end tag; each nested start tag recurses, so on
        // return the parser sits on the matching end tag. Only the last text event is kept.
        do {
            parser.next();
            if (ParserUtil.isTextTag(parser)) {
                text = parser.getText();
            } else if (ParserUtil.isStartTag(parser)) {
                if (children == null) {
                    children = new ArrayList<ElementTree>();
                }
                ElementTree child = parseElementTree(parser);
                children.add(child);
            }
        } while (!ParserUtil.isEndTag(parser, name));

        element = new ElementTree(name, mixedCaseAttributes, attributes, text, children);
        return element;
    }

    /**
     * Returns the cenc pssh data
     * @return cenc pssh data of the widevine content protection or null if not found
     */
    public String cencPsshData() {
        // children is never null because the constructor swaps null for an empty list.
        for (ElementTree element : children) {
            if (element.name.equalsIgnoreCase("ContentProtection")) {
                // The match is on the lowercased attribute string, so the Widevine scheme id is
                // found whatever its case in the file.
                if (!TextUtils.isEmpty(element.attributes) && element.attributes.toLowerCase(Locale.US).contains("urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")) {
                    for (ElementTree child : element.children) {
                        if (child.name.equalsIgnoreCase("cenc:pssh")) {
                            return child.text;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns true if this element is protected with contentProtection field.
     * @return true if a ContentProtection child exists
     */
    public boolean hasContentProtection() {
        for (ElementTree element : children) {
            if (element.name.equalsIgnoreCase("ContentProtection")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if this element is protected with widevine protection
     * @return true if a widevine ContentProtection child exists
     */
    public boolean hasWidevineProtection() {
        for (ElementTree element : children) {
            if (element.name.equalsIgnoreCase("ContentProtection")) {
                if (!TextUtils.isEmpty(element.attributes) && element.attributes.toLowerCase(Locale.US).contains("urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * return complete raw data string that is enclosed in children elements and internal elements
     * do not interpret the raw data for any other purpose
     * @return raw data string
     */
    public String rawChildrenData(boolean omitInternals, String childToExclude) {
        StringBuffer builder = new StringBuffer();
        // convert child elements
        for (ElementTree element : children) {
            // filter out any element that has the same name as child to exclude
            if (!TextUtils.isEmpty(childToExclude) && element.name.equals(childToExclude)) {
                continue;
            }
            // Children are written at depth zero; a child whose name equals childToExclude is left
            // out at this level and at every level below inside each child.
            builder.append(element.toXmlString(0, omitInternals, childToExclude));
        }
        if (!omitInternals) {
            // try sub class internal elements
            String subTreeElements = internalsToXmlString(0);
            if (!TextUtils.isEmpty(subTreeElements)) {
                builder.append(subTreeElements);
            }
        }
        return builder.toString();
    }

    /**
     * return complete raw data string that is enclosed in children elements and internal elements
     * do not interpret the raw data for any other purpose
     * @return raw data string
     */
    public String rawChildrenData(boolean omitInternals) {
        return rawChildrenData(omitInternals, null);
    }

    /**
     * return complete raw data string that is enclosed in children elements and internal elements
     * do not interpret the raw data for any other purpose
     * @return raw data string
     */
    public String rawChildrenData(String excludeChildName) {
        // This overload always omits subclass internals.
        return rawChildrenData(true, excludeChildName);
    }

    /**
     * return complete raw data string that is enclosed in children elements and internal elements
     * do not interpret the raw data for any other purpose
     * @return raw data string
     */
    public String rawChildrenData() {
        return rawChildrenData(null);
    }
    /**
     * return complete raw data string that is enclosed in children elements and internal elements
     * with no Base URL
     * do not interpret the raw data for any other purpose
     * @return noBaseUrl raw data string
     */
    public String rawChildrenDataNoBaseUrl() {
        return rawChildrenData("BaseURL");
    }

    /**
     * Subclasses add attributes they rebuild themselves; they are written before the unmodified
     * attribute string.
     */
    protected String attributesToXmlString() {
        StringBuffer builder = new StringBuffer();
        return builder.toString();
    }

    /**
     * Converts an element to xml string
     * @param numTab number of tabs to offset
     * @param omitInternals skip the sub class internal elements
     * @param excludeChild exclude a specific item with the same name as excludeChild
     * @return xml string
     */
    public String toXmlString(int numTab, boolean omitInternals, String excludeChild) {
        StringBuffer builder = new StringBuffer();
        String tabStr = "";
        for (int i = 0; i < numTab; i++) {
            tabStr += TAB;
        }

        // add my name
        builder.append(tabStr).append(XML_START).append(name);
        // add original attributes string
        builder.append(attributesToXmlString());
        if (!TextUtils.isEmpty(unmodifiedAttributes)) {
            builder.append(unmodifiedAttributes);
        }
        builder.append(XML_END).append(CRLF);
        // add my text
        if (!TextUtils.isEmpty(text)) {
            builder.append(tabStr).append(TAB).append(TextUtils.htmlEncode(text)).append(CRLF);
        }
        // try to convert child elements
        for (ElementTree element : children) {
            // filter out any element that has the same name as child to exclude
            if (!TextUtils.isEmpty(excludeChild) && element.name.equals(excludeChild)) {
                continue;
            }
            // The omit and exclusion settings are passed down, so they reach every depth.
            builder.append(element.toXmlString(numTab + 1, omitInternals, excludeChild));
        }
        if (!omitInternals) {
            // try sub class internal elements
            String subTreeElements = internalsToXmlString(numTab + 1);
            if (!TextUtils.isEmpty(subTreeElements)) {
                builder.append(subTreeElements);
            }
        }
        // add my name as end element
        builder.append(tabStr).append(XML_START_WITH_SLASH).append(name).append(XML_END).append(CRLF);
        return builder.toString();
    }

    public String toXmlString(int numTab) {
        return toXmlString(numTab, false, null);
    }

    public String toXmlString() {
        return toXmlString(0);
    }

    protected String internalsToXmlString(int tabs) {
        return null;
    }

    /**
     * update the baseurl for each BaseURL element in the tree
     * @param baseUrl base url to prepend to the file names
     */
    public void updateBaseUrl(String baseUrl) {
        // Walks the whole tree breadth first, so every BaseURL at any depth is rewritten, not only
        // direct children.
        LinkedList<ElementTree> list = new LinkedList<ElementTree>();
        list.addAll(children);
        while(!list.isEmpty()) {
            ElementTree element = list.remove(0);
            if ("BaseURL".equals(element.name)) {
                // replaced the actual files for file paths in the url
                element.text = buildBaseUrl(element.text, baseUrl);
            }
            List<ElementTree> childList = element.children;
            if (childList != null && childList.size() != 0) {
                list.addAll(childList);
            }
        }
    }

    protected ElementTree(String name, String mixedCaseAttributes, String attributes, String text,
            List<ElementTree> children) {
        super(name, mixedCaseAttributes, attributes, text);
        if (children == null) {
            // The list is unmodifiable, so the tree cannot be changed after parsing; only text and
            // subclass fields can.
            this.children = Collections.emptyList();
        } else {
            this.children = Collections.unmodifiableList(children);
        }
    }
}
