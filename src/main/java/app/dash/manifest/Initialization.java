/*
 * Reads an Initialization element, keeping its source URL and byte range as fields and its other
 * attributes, text and child elements as raw data. When written back out, the URL and range are
 * added again as attributes. parse splits the range text into a start and a length, then reads
 * events until the element's closing tag. getUrl joins the stored base and source URLs, and
 * setSourceUrl clears the base so that only the new source is passed on.
 */
package app.dash.manifest;

import android.text.TextUtils;

import com.briridor.virtuososdk.manifestparsing.ManifestIOException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;


@SuppressWarnings("unchecked")
public class Initialization extends ManifestElement {
    /**
     * Not final because setSourceUrl clears it.
     */
    public String baseUrl;
    public String sourceUrl;
    public final long rangeStart;
    /**
     * A value of -1 means no end was given, so the range is open-ended.
     */
    public final long rangeLength;

    Initialization(String rootName, String content, List children, String baseUrl, String sourceUrl, long rangeStart, long rangeLength) {
        super("Initialization", rootName, rootName, content, children);
        this.baseUrl = baseUrl;
        this.sourceUrl = sourceUrl;
        this.rangeStart = rangeStart;
        this.rangeLength = rangeLength;
    }

    static Initialization parse(XmlPullParser parser, String baseUrl) {
        try {
            String content = null;
            // sourceURL and range are left out of the kept attribute text because getExtraAttributes
            // writes them out again. Keeping them would write them twice.
            String rootName = XmlNode.getAttributesExceptAll(parser, new String[] { "sourceURL", "range" });
            String sourceUrl = parser.getAttributeValue(null, "sourceURL");
            String rangeAttribute = parser.getAttributeValue(null, "range");
            // Without a range attribute the defaults are start 0 and length -1, and
            // getExtraAttributes leaves that pair out.
            long rangeStart = 0;
            long rangeLength = -1;
            if (rangeAttribute != null) {
                // "100-199" gives start 100 and length 100. "500" and "500-" both give a single
                // part, since split drops the trailing empty string, so the length stays -1. Text
                // that is not a number throws NumberFormatException, which the outer catch
                // rethrows.
                String[] parts = rangeAttribute.split("-");
                rangeStart = Long.parseLong(parts[0].trim());
                if (parts.length == 2) {
                    rangeLength = (Long.parseLong(parts[1].trim()) - rangeStart) + 1;
                }
            }
            List children = new ArrayList();
            try {
                // The do-while moves past the start tag before the first check; the last text
                // event seen becomes the content.
                do {
                    parser.next();
                    if (XmlParserUtils.isText(parser)) {
                        content = parser.getText();
                    } else if (XmlParserUtils.isStartTag(parser)) {
                        children.add(parseElement(parser));
                    }
                } while (!XmlParserUtils.isEndTagOf(parser, "Initialization"));
                return new Initialization(rootName, content, children, baseUrl, sourceUrl, rangeStart, rangeLength);
            } catch (IOException e) {
                if (e instanceof ManifestIOException) {
                    throw (ManifestIOException) e;
                }
                // The error's own message is kept as is, and the fixed text is used only when it
                // has none.
                String message = e.getMessage() != null ? e.getMessage() : "Failed to parse initialization with IO error";
                ManifestIOException exception = new ManifestIOException(message, "", Integer.valueOf(96), "VirtuosoInitialization");
                exception.setStackTrace(e.getStackTrace());
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected String getExtraAttributes() {
        StringBuffer buffer = new StringBuffer();
        // sourceURL is written only when it is non-empty.
        if (!TextUtils.isEmpty(this.sourceUrl)) {
            buffer.append(" sourceURL=\"").append(this.sourceUrl).append("\" ");
        }
        // The range is written again as inclusive bounds, for example start 100 and length 100
        // give "100-199". A range of 0 with length -1 is left out. An open-ended range with a
        // start above zero is written as "start-".
        if (this.rangeStart > 0 || this.rangeLength > 0) {
            buffer.append(" range=\"").append(this.rangeStart).append("-");
            if (this.rangeLength >= 0) {
                buffer.append((this.rangeStart + this.rangeLength) - 1);
            }
            buffer.append("\" ");
        }
        return buffer.toString();
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        // Clearing baseUrl means getUrl no longer passes the old base to joinUrl.
        this.baseUrl = null;
        this.sourceUrl = sourceUrl;
    }

    public String getUrl() {
        return MediaPresentationDescription.joinUrl(this.baseUrl, this.sourceUrl);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
