/*
 * Parses a DASH SegmentBase element into a segment that addresses a single media URL, together
 * with an optional byte range for its index. parse reads attributes first, falling back to values
 * from a parent segment base, then walks child nodes until the closing SegmentBase tag, and
 * finally builds the instance. The accessor overrides present the result as exactly one segment at
 * index 0 whose URL is the base URL, which resolveBaseUrls may later make absolute.
 */
package app.dash.manifest;

import com.briridor.virtuososdk.manifestparsing.ManifestIOException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Represents a SegmentBase tag.
 */
class DashSegmentBase extends Segment2 {

    public String url5;
    public final long indexStart;
    public final long indexLength;

    DashSegmentBase(String name, String content, List<ManifestElement> children, long timescale, 
            long presentationTimeOffset, Initialization initialization, String baseUrl, 
            long indexStart, long indexLength) {
        super("SegmentBase", name, name, content, children, timescale, presentationTimeOffset, initialization);
        this.url5 = baseUrl;
        this.indexStart = indexStart;
        this.indexLength = indexLength;
    }

    static Segment2 parse(XmlPullParser parser, String baseUrl, DashSegmentBase parentSegmentBase)
            throws IOException, XmlPullParserException {
        String name = XmlNode.getAttributes(parser);
        // Attributes absent from this element inherit the parent's values; with no parent,
        // timescale defaults to 1 and the time offset to 0.
        long timescale = XmlParserUtils.getLongAttributeOrDefault(parser, "timescale", parentSegmentBase != null ? parentSegmentBase.timescale : 1);
        long presentationTimeOffset = XmlParserUtils.getLongAttributeOrDefault(parser, "presentationTimeOffset", parentSegmentBase != null ? parentSegmentBase.presentationTimeOffset : 0);
        long indexStart = parentSegmentBase != null ? parentSegmentBase.indexStart : 0;
        // With no parent and no indexRange, the start stays 0 and the length stays -1.
        long indexEnd = parentSegmentBase != null ? parentSegmentBase.indexLength : -1;

        String rangeAttribute = parser.getAttributeValue(null, "indexRange");
        if (rangeAttribute != null) {
            String[] indices = rangeAttribute.split("-");
            indexStart = Long.parseLong(indices[0].trim());
            if (indices.length == 2) {
                // The range is inclusive, so it becomes a length: indexRange "100-199" gives
                // indexStart 100 and length 199 - 100 + 1 = 100. A single number with no dash sets
                // only the start.
                indexEnd = Long.parseLong(indices[1].trim()) - indexStart + 1;
            }
        }

        List<ManifestElement> list = new ArrayList<>();
        Initialization initialization = parentSegmentBase != null ? parentSegmentBase.initialization : null;
        String content = null;
        try {
            do {
                parser.next();
                // Initialization children replace any inherited initialization, text nodes
                // overwrite content so the last one wins, and any other start tag becomes a
                // generic element in the child list.
                if (XmlParserUtils.isStartTagOf(parser, "Initialization")) {
                    initialization = Initialization.parse(parser, baseUrl);
                }  else if (XmlParserUtils.isText(parser)) {
                    content = parser.getText();
                } else if (XmlParserUtils.isStartTag(parser)) {
                    list.add(ManifestElement.parseElement(parser));
                }
            } while (!XmlParserUtils.isEndTagOf(parser, "SegmentBase"));
        } catch (IOException ex) {
            // A ManifestIOException is rethrown unchanged; any other IO error is rewrapped with
            // its message appended and its original stack trace kept. XmlPullParserException is
            // not caught and propagates.
            if (ex instanceof ManifestIOException)
                throw (ManifestIOException)ex;
            StackTraceElement[] stackTrace = ex.getStackTrace();
            String message = "Failed to parse segment with IO error";
            if (ex.getMessage() != null) {
                message += " " + ex.getMessage();
            }
            ManifestIOException exception = new ManifestIOException(message, "", 216, "VirtuosoSegment");
            exception.setStackTrace(stackTrace);
            throw exception;
        }
        return new DashSegmentBase(name, content, list, timescale, presentationTimeOffset, initialization, baseUrl, indexStart, indexEnd);
    }

    @Override
    public List<String> getSegmentUrls(long length) {
        return Arrays.asList(url5);
    }

    @Override
    public void resolveBaseUrls(final String parentBaseUrl) {
        super.resolveBaseUrls(parentBaseUrl);
        if (url5 != null)
            url5 = resolveUrl(url5, parentBaseUrl);
    }

    @Override
    public int getLastIndex(long period) {
        return 0;
    }

    @Override
    public int getSegmentCount(long period) {
        return 1;
    }

    @Override
    public String getUrlAt(int index) {
        return url5;
    }

    @Override
    public int getStartIndex() {
        return 0;
    }

    @Override
    public String getUrl() {
        return this.url5;
    }
}
