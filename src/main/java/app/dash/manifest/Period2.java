/*
 * Parses one Period element from a pull parser into its adaptation sets, an optional period-level
 * segment description and any other child elements, and writes them back out as XML. Parsing walks
 * the events until the Period end tag and hands each recognized child to its own parser. The base
 * url and the period-level segment seen so far are passed down to each AdaptationSet. Checked IO
 * errors leave as ManifestIOException through sneakyThrow.
 */
package app.dash.manifest;

import app.virtuoso.bridge.MimeTypeSettingsExt;
import com.briridor.virtuososdk.manifestparsing.ManifestIOException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class Period2 extends ManifestElement {
	public final List adaptationSets;
	public final Segment2 segmentBase;
	public String baseUrl;
    public final long start;
    /**
     * Not final; -1 when the element has no duration attribute.
     */
    public long duration;

	Period2(String attributesAll, String content, String baseUrl, long start, long duration, List elements, List adaptationSets, Segment2 segmentBase) {
		super("Period", attributesAll, attributesAll, content, elements);
		this.baseUrl = baseUrl;
		this.adaptationSets = adaptationSets;
		this.segmentBase = segmentBase;
        this.start = start;
        this.duration = duration;
    }

	/**
	 * Expects the parser on the Period start tag; start is used when the element has no start
	 * attribute. Child order matters: an AdaptationSet receives only a SegmentBase, SegmentList or
	 * SegmentTemplate that appeared before it, and the last of those becomes segmentBase.
	 */
	public static Period2 parse(XmlPullParser xpp, String baseUrl, long start, MimeTypeSettingsExt mimeTypeSettings) {
		try 
		{
		    String attributes = XmlNode.getAttributes(xpp);
	
	        long period_start; 
	        period_start =  XmlParserUtils.getTimeAttribute(xpp, "start",  start);
	
	        long period_duration; 
	        period_duration =  XmlParserUtils.getTimeAttribute(xpp, "duration",  -1);
	
			List elements = new ArrayList();
			List adaptationSets = new ArrayList();
			Segment2 segmentBase = null;
			String vContent = null;
	
			boolean processedBaseUrl = false;
			try{
	            while (true) {
					xpp.next();
					if(XmlParserUtils.isStartTagOf(xpp,"BaseURL")) {
		                // Only the first BaseURL is used; later ones match this branch but do
		                // nothing, so they are neither applied nor kept in elements.
		                if (!processedBaseUrl) {
		                    baseUrl = parseBaseUrl(xpp, baseUrl, elements);
		                    processedBaseUrl = true;
		                }
					}else if (XmlParserUtils.isStartTagOf(xpp, "AdaptationSet")) {
	
						adaptationSets.add(AdaptationSet.parse(xpp, baseUrl, segmentBase, mimeTypeSettings));
	
					}else if (XmlParserUtils.isStartTagOf(xpp, "SegmentBase")) {
	
						// A period-level segment has no parent to inherit from, hence the null.
						segmentBase = DashSegmentBase.parse(xpp, baseUrl, null);
	
					}else if (XmlParserUtils.isStartTagOf(xpp, "SegmentList")) {
	
						segmentBase = SegmentList.parse(xpp, baseUrl, null);
	
					}else if (XmlParserUtils.isStartTagOf(xpp, "SegmentTemplate")) {
	
						segmentBase = SegmentTemplate.parse(xpp, baseUrl, null);
	
					}else if (XmlParserUtils.isText(xpp)) {
	
						// Only the last text event is kept.
						vContent = xpp.getText();
	
					} else if (XmlParserUtils.isStartTag(xpp)) {
	
						elements.add(parseElement(xpp));
					}
	
					// Checked after every event, including one just handled above.
					if(XmlParserUtils.isEndTagOf(xpp,"Period")){
						break;
					}
				}
			
			}catch(IOException ex) {

                // wrap the error in a ManifestIOException
                if (!(ex instanceof ManifestIOException)) {
                    String msg = (ex.getMessage() != null) ? "Failed to parse period with IO error " + ex.getMessage() : "Failed to parse period with IO error";
                    ManifestIOException ex2 = new ManifestIOException( msg, "",  96,  "VirtuosoPeriod");
                    ex2.setStackTrace(ex.getStackTrace());
                    throw ex2;
                }
                // A ManifestIOException passes through as is, so it is not wrapped twice.
                throw (ManifestIOException) ex;
			}
	
	        return new Period2(attributes, vContent, baseUrl, period_start, period_duration, elements, adaptationSets, segmentBase);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	protected String getExtraContent(int indentCount) {
		StringBuffer sb = new StringBuffer();
		// The period-level segment is written before the adaptation sets.
		if (segmentBase != null) {
			sb.append(segmentBase.toXmlIndented(indentCount));
		}
		for (Iterator i = adaptationSets.iterator(); i.hasNext();) {
			AdaptationSet adaptationSet = (AdaptationSet) i.next();
			sb.append(adaptationSet.toXmlIndented(indentCount));
		}
		return sb.toString();
	}

	@Override
	public void resolveBaseUrls(String parentBasePath) {
		super.resolveBaseUrls(parentBasePath);
		if (baseUrl != null) {
			baseUrl = resolveUrl(baseUrl, parentBasePath);
		}
	}

    /**
     * Multiplies the stored duration by 1000; an absent duration of -1 becomes -1000.
     */
    public long getDurationMillis() {
        return duration *1000;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
