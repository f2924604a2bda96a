/*
 * Parses a SegmentURL element from a pull parser into an element that keeps its other attributes,
 * its text, nested child elements and a byte range, and writes media and mediaRange back out when
 * the element is serialized. parse reads the attributes at the start tag, then steps through
 * events up to the matching end tag. getResolvedUrl joins baseUrl with mediaPath, and setMediaPath
 * drops the base so a replaced path is not joined to it.
 */
package app.dash.manifest;

import android.text.TextUtils;

import com.google.android.exoplayer2.util.UriUtil;

import com.briridor.virtuososdk.manifestparsing.ManifestIOException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;

public class SegmentUrl extends ManifestElement {

    /**
     * Start defaults to 0 when no mediaRange is given; a length of -1 marks a range with no end.
     */
    final public long mediaRangeStart;
    final public long mediaRangeLength;
    String baseUrl;
    String mediaPath;

    private SegmentUrl(String attributes, String text, List<ManifestElement> children, String baseUrl, String mediapath, long rangeStart, long rangeLength) {
        super("SegmentURL", attributes, attributes, text, children);
        this.baseUrl = baseUrl;
        this.mediaPath = mediapath;
        this.mediaRangeStart = rangeStart;
        this.mediaRangeLength = rangeLength;
    }

    @SneakyThrows
    static SegmentUrl parse(XmlPullParser parser, String baseUrl) {
      try {
        // media and mediaRange are left out of the stored attributes because getExtraAttributes
        // writes them, media from mediaPath, which may be changed later.
        String attributes = getAttributesExceptAll(parser, new String[] { "media", "mediaRange" });
        List<ManifestElement> childList = new ArrayList<ManifestElement>();

        String mediaPath = parser.getAttributeValue(null, "media");

        // With no mediaRange these defaults make getExtraAttributes write no mediaRange at all.
        long start = 0;
        long length = -1;
        String mediaRange = parser.getAttributeValue(null, "mediaRange");
        if(mediaRange != null) {
            String[] ranges = mediaRange.split("-");
            start = Long.parseLong(ranges[0]);
            if(ranges.length == 2) {
                // The range is inclusive: "100-199" gives start 100 and length 100. Input such as
                // "-5" fails to parse; "5-" leaves the length open.
                length = Long.parseLong(ranges[1]) - start + 1;
            }
        }

        String text = null;
        try {
            do {
                // Advancing before each check skips the start tag already read; only the last text
                // event is kept, and each nested start tag is handed to
                // ManifestElement.parseElement.
                parser.next();
                if (XmlParserUtils.isText(parser)) {
                    text = parser.getText();
                } else if (XmlParserUtils.isStartTag(parser)) {
                    childList.add(ManifestElement.parseElement(parser));
                }
            } while(!XmlParserUtils.isEndTagOf(parser, "SegmentURL"));
        } catch (IOException e) {
            // ManifestIOException passes through unchanged; any other IO error is wrapped with
            // code 426 and keeps the original stack trace.
            if (e instanceof ManifestIOException) {
                throw (ManifestIOException)e;
            } else {
                ManifestIOException error = new ManifestIOException(e.getMessage() != null ? "Failed to parse segmenturl with IO error " + e.getMessage() : "Failed to parse segmenturl with IO error" , "", 426,"SegmentUrl");
                error.setStackTrace(e.getStackTrace());
                throw error;
            }
        }

        return new SegmentUrl(attributes, text, childList, baseUrl, mediaPath, start, length);
      } catch (Throwable t) {
        // Any Throwable, checked or not, leaves parse as is without a throws clause.
        throw sneakyThrow(t);
      }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected String getExtraAttributes() {
        StringBuffer sb = new StringBuffer();
        if(!TextUtils.isEmpty(mediaPath)) {
            sb.append(" media=\"").append(mediaPath).append("\" ");
        }
        // Start 100, length 100 writes "100-199"; start 5, length -1 writes "5-"; start 0, length
        // -1 writes nothing.
        if(mediaRangeStart > 0 || mediaRangeLength > 0) {
            sb.append(" mediaRange=\"").append(mediaRangeStart).append("-");
            if(mediaRangeLength >= 0) {
                sb.append((mediaRangeStart + mediaRangeLength) - 1);
            }
            sb.append("\" ");
        }
        return sb.toString();
    }

    public void setMediaPath(String mediaPath) {
        this.baseUrl = null;
        this.mediaPath = mediaPath;
    }

    public String getResolvedUrl() {
        return UriUtil.resolve(baseUrl, mediaPath);
    }
}
