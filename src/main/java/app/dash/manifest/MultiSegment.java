/*
 * Holds the shared state of segment descriptions that cover many media segments: a start number, a
 * duration, a list of timeline entries and a base URL. parseTimeline reads a SegmentTimeline
 * element from an XmlPullParser. It expands each S child into entries of start time and duration,
 * and records the element with its S children in the caller's element list. resolveBaseUrls lets
 * the superclass resolve first, then resolves this object's base URL, which getUrl returns.
 */
package app.dash.manifest;

import com.briridor.virtuososdk.manifestparsing.ManifestIOException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

abstract class MultiSegment extends Segment2 {
	final int startNumber;
	final long duration;
	final List timeline;
	String baseUrl;

	protected MultiSegment(String name, String attributesAll, String attribsExceptWidthAndHeight, String content, List elements,
                    long timescale, long presentationTimeOffset, Initialization initialization, int startNumber, long duration, List timeline, String baseUrl) {
        super(name, attributesAll, attribsExceptWidthAndHeight, content, elements, timescale, presentationTimeOffset, initialization);
        this.startNumber = startNumber;
        this.duration = duration;
        this.timeline = timeline;
        this.baseUrl = baseUrl;
	}

	/**
	 * Expects the parser on the opening tag, since its name and attributes become the recorded
	 * parent element. It returns only after reading the SegmentTimeline end tag.
	 */
	static List parseTimeline(XmlPullParser xpp, List elements) {
        try {
            String nParent = xpp.getName();
            String aParent = XmlNode.getAttributes(xpp) ;
            List elementList = new ArrayList();
            List timeline = new ArrayList();
            long startTime = 0;
            long pendingDuration = 0;
            try {
            while (true) {
                xpp.next();
                if(XmlParserUtils.isStartTagOf(xpp,"S")) {
                    // A missing t continues from where the previous entry ended. A pending
                    // negative repeat first fills in entries of its duration while they start
                    // before nextStart. For example, t=0 d=2 r=-1 followed by t=6 gives entries at
                    // 0, 2 and 4.
                    long nextStart = XmlParserUtils.getLongAttributeOrDefault(xpp, "t", startTime);
                    while (pendingDuration > 0 && startTime < nextStart) {
                        timeline.add(new TimelineEntry(startTime, pendingDuration));
                        startTime += pendingDuration;
                    }
                    pendingDuration = 0;
                    startTime = nextStart;
                    long duration =  XmlParserUtils.getLongAttribute(xpp, "d");
                    int repeatCount =  XmlParserUtils.getIntAttributeOrDefault(xpp, "r", 0);

                    String aInter = XmlNode.getAttributes(xpp);

                    elementList.add(new ManifestElement("S", aInter, aInter, null));
                    // A negative repeat count repeats up to the next entry's start, so only the
                    // first segment is added here and the rest when that start is read.
                    if (repeatCount < 0) {
                        pendingDuration = duration;
                    }
                    // Otherwise r+1 entries follow back to back. For example, t=0 d=2 r=2 gives
                    // starts at 0, 2 and 4 and leaves startTime at 6.
                    int count = repeatCount < 0 ? 1 : repeatCount + 1;
                    for (int i = 0; i < count; i++) {
                        timeline.add(new TimelineEntry(startTime, duration));
                        startTime += duration;
                    }
                }if(XmlParserUtils.isEndTagOf(xpp,"SegmentTimeline")){
                    break;
                }
            }
            } catch(IOException ex) {
                // I/O errors become a ManifestIOException that keeps the original stack trace.
                ManifestIOException ex2 = new ManifestIOException((ex.getMessage() != null) ? "Failed to segment timeline with IO error " + ex.getMessage() : "Failed to segment timeline with IO error", "",  294,  "VirtuosoSegment");
                ex2.setStackTrace(ex.getStackTrace());
                throw ex2;
            }
            elements.add(new ManifestElement(nParent, aParent, aParent, elementList));
            return timeline;
        } catch (Throwable t) {
            // Other throwables, and the wrapped one above, propagate unchanged even though no
            // checked exception is declared.
            throw sneakyThrow(t);
        }
	}

    	@Override
    	public void resolveBaseUrls(String parentBasePath) {
    		// The superclass resolves its URLs first, then this object's base URL is resolved
    		// against the same parent path.
    		super.resolveBaseUrls(parentBasePath);
    		baseUrl = resolveUrl(baseUrl, parentBasePath);
    	}

        public String getUrl() {
            return baseUrl;
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
}
