/*
 * Holds a DASH manifest element as a tree of child elements built by recursive pull parsing, and
 * writes it back out as indented XML text. parseElement is called with the parser on a start tag,
 * collects text and recursively parsed children until the matching end tag, and returns the node;
 * parseBaseUrl builds a BaseURL node and resolves its text against the current base. The content
 * protection queries scan direct children only, while resolveBaseUrls walks every descendant and
 * rewrites BaseURL text in place. Subclasses add their own attributes and content to serialization
 * through getExtraAttributes and getExtraContent.
 */
package app.dash.manifest;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.android.exoplayer2.util.UriUtil;

import com.briridor.virtuososdk.manifestparsing.ManifestIOException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;

public class ManifestElement extends XmlNode {

    /**
     * The constructors always store either an empty list or a read-only wrapper, so callers cannot
     * add to it through this field.
     */
    public List<ManifestElement> children;

    protected ManifestElement(String name, String schemeIdUri, String attributes, List<ManifestElement> children) {
        this(name, schemeIdUri, attributes, null, children);
    }

    /**
     * A null child list, as parseElement produces for a leaf, becomes an empty list so the loops
     * below need no null checks.
     */
    protected ManifestElement(String name, String schemeIdUri, String attributes, String text, List<ManifestElement> children) {
        super(name, schemeIdUri, attributes, text);

        if(children == null) {
            this.children = Collections.emptyList();
        } else {
            this.children = Collections.unmodifiableList(children);
        }
    }

    @SneakyThrows
    protected static String parseBaseUrl(XmlPullParser parser, String baseUrl, List<ManifestElement> elements) {
      try {
        try {
            String attributes = getAttributes(parser);
            parser.next();
            String text = parser.getText();
            // The attribute string is passed as both schemeIdUri and attributes, so the scheme
            // checks below search every attribute of the node.
            ManifestElement me = new ManifestElement("BaseURL", attributes, attributes, text, null);
            elements.add(me);
            return UriUtil.resolve(baseUrl, text);
        } catch (IOException e) {
            ManifestIOException error = new ManifestIOException(e.getMessage() != null ? e.getMessage() : "Failed to parse url with IO error" , baseUrl, 67,"ElementTree");
            error.setStackTrace(e.getStackTrace());
            throw error;
        }
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    }

    protected String getExtraAttributes() { return ""; }

    protected String resolveUrl(String url, String baseUrl) {
        if(URLUtil.isValidUrl(url) && url.lastIndexOf("/") != -1) {
            url = baseUrl + url.substring(url.lastIndexOf("/") + 1, url.length());
        }
        return url;
    }

    /**
     * Returns the text of the first cenc:pssh child under a direct ContentProtection child whose
     * lower-cased scheme string contains the UUID below. If a matching child has no cenc:pssh, the
     * search moves on to later ContentProtection children; null means none matched.
     */
    public String getPssh() {
        for (ManifestElement child : children) {
            if (child.name.equalsIgnoreCase("ContentProtection")
                    && !TextUtils.isEmpty(child.schemeIdUri)
                    && child.schemeIdUri.toLowerCase(Locale.US).contains("urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")) {
                for (Iterator iterator = child.children.iterator(); iterator.hasNext(); ) {
                    XmlNode element = (ManifestElement) iterator.next();
                    if (element.name.equalsIgnoreCase("cenc:pssh")) {
                        return element.text;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True for any direct ContentProtection child, whatever its scheme.
     */
    public boolean hasContentProtection() {
        for (ManifestElement child : children) {
            if (child.name.equalsIgnoreCase("ContentProtection")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scheme test as getPssh, but true even when the matching ContentProtection has no pssh
     * child.
     */
    public boolean hasWidevineProtection() {
        for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
            XmlNode element = (ManifestElement)iterator.next();
            if (element.name.equalsIgnoreCase("ContentProtection")
                    && !TextUtils.isEmpty(element.schemeIdUri)
                    && element.schemeIdUri.toLowerCase(Locale.US).contains("urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recursive descent: the parser must be on this element's start tag and ends on its matching
     * end tag. Each nested start tag goes to a recursive call that consumes through its own end
     * tag, so a nested element with the same name cannot end this loop early. Text events
     * overwrite each other, so only the last text run is kept. Errors that are not IOExceptions,
     * such as XmlPullParserException, pass through the outer catch unchanged.
     */
    @SneakyThrows
    public static ManifestElement parseElement(XmlPullParser parser) {
      try {

        List<ManifestElement> childList = null;
        String name = parser.getName();
        String attributes = getAttributes(parser);
        String text = "";

        try {
            do {
                parser.next();
            if (XmlParserUtils.isText(parser)) {
                text = parser.getText();
            } else if (XmlParserUtils.isStartTag(parser)) {
                if (childList == null) {
                    childList = new ArrayList<ManifestElement>();
                }
                childList.add(ManifestElement.parseElement(parser));
            }
        } while (!XmlParserUtils.isEndTagOf(parser, name));
        } catch (IOException e) {
            // A ManifestIOException from a recursive call is rethrown as is, so the innermost code
            // and message survive; other IOExceptions are wrapped with code 60 and keep their
            // stack trace.
            if (e instanceof ManifestIOException) {
                throw (ManifestIOException)e;
            } else {
                ManifestIOException error = new ManifestIOException(e.getMessage() != null ? e.getMessage() : "Failed to parse element tree with IO error" ,"", 60,"ElementTree");
                error.setStackTrace(e.getStackTrace());
                throw error;
            }
        }

        return new ManifestElement(name, attributes, attributes, text, childList);
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable leaves here without a throws clause; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    protected String getExtraContent(int indent) { return null; }

    /**
     * Serializes the children, dropping those with this name, and leaves out this element's extra
     * content.
     */
    public String serializeExcluding(String element) {
        return serializeChildren(true, element);
    }

    public String serializeAll(boolean includeExtra) {
        return serializeChildren(includeExtra, null);
    }

    /** The children's XML without the subclass content (as stored for a raw manifest fragment). */
    public String serialize() {
        return serializeAll(true);
    }

    /**
     * Exclusion reaches two levels: direct children named exclude are skipped here, and each kept
     * child drops its own children of that name in toXmlElement. Deeper levels go through
     * toXmlIndented, with no exclusion and with extra content. getExtraContent is appended only
     * when includeExtra is false, so serializeAll(false) is the call that adds it.
     */
    public String serializeChildren(boolean includeExtra, String exclude) {
        StringBuffer sb = new StringBuffer();
        for(ManifestElement node : children) {
            if(TextUtils.isEmpty(exclude) || !node.name.equals(exclude)) {
                sb.append(node.toXmlElement(0, includeExtra, exclude));
            }
        }
        if(!includeExtra) {
            String extra = getExtraContent(0);
            if(!TextUtils.isEmpty(extra)) {
                sb.append(extra);
            }
        }
        return sb.toString();
    }

    public String getBaseUrl() {
        return serializeExcluding("BaseURL");
    }

    public String toXml() {
        return toXmlIndented(0);
    }

    public String toXmlIndented(int indent) {
        return toXmlElement(indent, false, null);
    }

    /**
     * Writes one element as tab-indented XML with CRLF line ends: an open tag with subclass
     * attributes and then stored attributes, text on its own line one tab deeper, children at
     * indent+1, optional extra content, and a close tag. E.g. indent 1, name Period, attributes '
     * id="p"' and no text or children gives '\t<Period id="p">\r\n\t</Period>\r\n'.
     */
    public String toXmlElement(int indent, boolean includeExtra, String exclude) {
        StringBuffer sb = new StringBuffer();
        String indentString = "";
        for (int i = 0; i < indent; i++) indentString += "\t";
        sb.append(indentString).append("<").append(name).append(getExtraAttributes());
        if(!TextUtils.isEmpty(attributes)) {
            sb.append(attributes);
        }
        sb.append(">");
        sb.append("\r\n");
        if(!TextUtils.isEmpty(text)) {
            sb.append(indentString).append("\t").append(text).append("\r\n");
        }

        int childIndent = indent+1;
        for(ManifestElement node : children) {
            if(TextUtils.isEmpty(exclude) || !node.name.equals(exclude)) {
                sb.append(node.toXmlIndented(childIndent));
            }
        }

        if(!includeExtra) {
            String extra = getExtraContent(childIndent);
            if(!TextUtils.isEmpty(extra)) {
                sb.append(extra);
            }
        }

        //end the current element
        sb.append(indentString).append("</").append(name).append(">").append("\r\n");

        return sb.toString();
    }

    /**
     * Rewrites the text of every descendant BaseURL element against the given base url.
     */
    public void resolveBaseUrls(String currentBaseUrl) {
        // Walks breadth-first over every descendant but not this element, using the list as a
        // queue; each BaseURL's text is replaced through resolveUrl, so the nodes change in place
        // for every holder of this tree.
        List<ManifestElement> nodes = new LinkedList<ManifestElement>();
        nodes.addAll(children);
        while (!nodes.isEmpty()) {
            ManifestElement currentNode = nodes.remove(0);
            // resolve the base URLs
            if("BaseURL".equals(currentNode.name)) {
                currentNode.text = resolveUrl(currentNode.text, currentBaseUrl);
            }
            // add any children to the queue and loop
            List<ManifestElement> childNodes = currentNode.children;
            if(childNodes != null && childNodes.size() != 0) {
                nodes.addAll(childNodes);
            }
        }
    }
}
