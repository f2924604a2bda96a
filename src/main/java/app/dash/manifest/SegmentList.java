/*
 * Parses a SegmentList element into an explicit list of SegmentUrl entries and an optional
 * initialization and timeline. Timescale, offset, duration, start number and any missing children
 * are inherited from a parent list. Segment numbers run from startNumber upward and map onto list
 * positions by subtracting startNumber. The segment count is therefore the url count, whatever
 * media duration is passed.
 */
package app.dash.manifest;

import android.text.TextUtils;

import com.briridor.virtuososdk.manifestparsing.ManifestIOException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

class SegmentList extends MultiSegment {
	/**
	 * SegmentUrl entries in document order. Null when neither this element nor a parent had any;
	 * when taken from a parent, the list is shared with it.
	 */
	final List segmentUrls;	

	private SegmentList(String attributesAll, String content, List elements,
                    long timescale, long presentationTimeOffset, Initialization initialization, int startNumber, long duration,
                    List timeline, List segmentUrls, String baseUrl) {
        super("SegmentList", attributesAll, attributesAll, content, elements, timescale, presentationTimeOffset, initialization, startNumber, duration, timeline, baseUrl);
        this.segmentUrls = segmentUrls;
	}

	/**
	 * Expects the parser on the SegmentList start tag. Without a parent the defaults are timescale
	 * 1, offset 0, duration -1 and start number 1.
	 */
	public static Segment2 parse(XmlPullParser xpp, String baseUrl, SegmentList parentSegmentList) {

        try {

            String attributes = XmlNode.getAttributes(xpp);

            long timescale_l;
            timescale_l = XmlParserUtils.getLongAttributeOrDefault(xpp, "timescale", parentSegmentList != null ? parentSegmentList.timescale : 1);

            long presentationTimeOffset;
            presentationTimeOffset = XmlParserUtils.getLongAttributeOrDefault(xpp, "presentationTimeOffset", parentSegmentList != null ? parentSegmentList.presentationTimeOffset : 0);

            long duration;
            duration = XmlParserUtils.getLongAttributeOrDefault(xpp, "duration", parentSegmentList != null ? parentSegmentList.duration : -1);

            int startNumber;
            startNumber = XmlParserUtils.getIntAttributeOrDefault(xpp, "startNumber", parentSegmentList != null ? parentSegmentList.startNumber : 1);

            List elements = new ArrayList();
            List segmentUrls = null;
            List timeline = null;
            Initialization initialization = null;
            String content = null;
            if (parentSegmentList != null) {
                initialization = parentSegmentList.initialization;
            }

            try {

                while (true) {
                    xpp.next();

                    if (XmlParserUtils.isStartTagOf(xpp, "Initialization")) {
                        initialization = Initialization.parse(xpp, baseUrl);
                    } else if (XmlParserUtils.isStartTagOf(xpp, "SegmentURL")) {
                        // Created lazily so that null means none were found and the parent's list
                        // can be taken below.
                        if (segmentUrls == null) {
                            segmentUrls = new ArrayList();
                        }
                        // Urls resolve against the base url passed in, not one found inside this
                        // element.
                        segmentUrls.add(SegmentUrl.parse(xpp, baseUrl));
                    } else if (XmlParserUtils.isStartTagOf(xpp, "SegmentTimeline")) {
                        // parseTimeline also records the timeline in elements for output.
                        timeline = parseTimeline(xpp, elements);
                    } else if (XmlParserUtils.isText(xpp)) {
                        content = xpp.getText();
                    } else if (XmlParserUtils.isStartTag(xpp)) {
                        elements.add(parseElement(xpp));
                    }

                    if (XmlParserUtils.isEndTagOf(xpp, "SegmentList")) {
                        break;
                    }
                }

            } catch (IOException ex) {
                // wrap the error in a ManifestIOException
                if (!(ex instanceof ManifestIOException)) {
                    String msg = (ex.getMessage() != null) ? "Failed to parse segment with IO error " + ex.getMessage() : "Failed to parse segment with IO error";
                    ManifestIOException ex2 = new ManifestIOException(msg, "", 426, "VirtuosoSegment");
                    ex2.setStackTrace(ex.getStackTrace());
                    throw ex2;
                }
                throw (ManifestIOException) ex;
            }

            // Each child missing here falls back to the parent's as a whole; urls from this
            // element are never merged with the parent's.
            if (parentSegmentList != null) {
                if (initialization == null) {
                    initialization = parentSegmentList.initialization;
                }
                if (timeline == null) {
                    timeline = parentSegmentList.timeline;
                }
                if (segmentUrls == null) {
                    segmentUrls = parentSegmentList.segmentUrls;
                }
            }

            return new SegmentList(attributes, content, elements, timescale_l, presentationTimeOffset, initialization, startNumber, duration, timeline, segmentUrls, baseUrl);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean isSegmentList() {
        return true;
    }

    @Override
    public List getSegmentUrls(long duration) {
        List segmentUrls = new ArrayList();
        // Numbers run from startNumber to startNumber + size - 1; e.g. startNumber 5 with 3 urls
        // gives 5, 6 and 7, read from positions 0 to 2.
        int firstSegmentNum = getStartIndex();
        int lastSegmentNum = getLastIndex(duration);
        for (int i = firstSegmentNum; i <= lastSegmentNum; i++) {
            segmentUrls.add(getUrlAt(i));
        }
        return segmentUrls;
    }

    @Override
	protected String getExtraContent(int indentCount) {
		StringBuffer sb = new StringBuffer();
		String initializationString = super.getExtraContent(indentCount);
		if (!TextUtils.isEmpty(initializationString)) {
			sb.append(initializationString);
		}
		if (segmentUrls != null) {
			for (Iterator i = segmentUrls.iterator(); i.hasNext();) {
				SegmentUrl s = (SegmentUrl) i.next();
				sb.append(s.toXmlIndented(indentCount));		
			}	
		}
		return sb.toString();
	}

    @Override
    public int getLastIndex(long media_duration) {
        // E.g. startNumber 1 and 4 urls give 4.
        return getSegmentCount(media_duration) + startNumber - 1;
    }

    @Override
    public int getSegmentCount(long media_duration) {
        // The media duration does not affect the count.
        return segmentUrls.size();
    }

    @Override
    public String getUrlAt(int i) {
        // i is a segment number, not a list position.
        return ((SegmentUrl)segmentUrls.get(i - startNumber)).getResolvedUrl();
    }

    @Override
    public SegmentUrl getSegmentUrl(int i) {
    	// Unlike getUrlAt, i is a zero-based position; null when there are no urls or i is out of
    	// range.
    	return ( (segmentUrls == null) || (segmentUrls.size() <= i) || (i < 0))
    			? null 
    					: (SegmentUrl) segmentUrls.get(i);
    }

    @Override
    public int getStartIndex() {
		return startNumber;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
