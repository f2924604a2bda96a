/*
 * Parses one Representation element, taking mimeType, lang and codecs from its attributes or from
 * the defaults passed in. It also settles which segment description the representation uses: its
 * own, a parent one it shares, or a fallback single segment built from its base url. The parsed
 * object can later resolve its base url, drop its segment from XML output through
 * skipBaseUrlIfShared, and be compared with another by bandwidth and its identifying strings.
 * Checked IO errors leave as ManifestIOException through sneakyThrow.
 */
package app.dash.manifest;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.manifestparsing.ManifestIOException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class Representation extends ManifestElement {
    	public final String mimeType;
        public final String lang;
        public final int bandwidth;
        public final String representationId;
        public final String codecs;
        public final int width;
        public final int height;
        public final String frameRate;
        public final String sar;

        public final Segment2 segmentBase;
        
        /**
         * Set by skipBaseUrlIfShared and never cleared; when true, getExtraContent leaves the
         * segment out.
         */
        private boolean baseUrlSkipped = false;

        public String baseUrl;

    	Representation(String attributesAll, String content, String baseUrl, String mimeType, String lang, int bandwidth, int width, int height, List elements,
                    Segment2 segmentBase, String representationId, String codecs, String frameRate, String sar) {
                super("Representation", attributesAll, attributesAll, content, elements);
                this.baseUrl = baseUrl;
                this.mimeType = mimeType;
                this.lang = lang;
                this.bandwidth = bandwidth;
                this.width = width;
                this.height = height;
                this.segmentBase = segmentBase;
                this.representationId = representationId;
                this.codecs = codecs;
                this.frameRate = frameRate;
                this.sar = sar;
		}

    	/**
    	 * Expects the parser on the Representation start tag. parentSegment must be null or of the
    	 * same kind as any segment element found inside, since it is cast to that kind before the
    	 * child parser gets it; a mismatch throws ClassCastException, which is rethrown.
    	 */
    	public static Representation parse(XmlPullParser  xpp,
                String baseUrl,
                String defaultMimeType,
                String defaultLanguage,
                String defaultCodecs,
                Segment2 parentSegment) {
            try {

    		String attribs = XmlNode.getAttributes(xpp);
    		
    		int bandwidth = XmlParserUtils.getIntAttribute(xpp, "bandwidth");
    		String mimeType =  XmlParserUtils.getStringAttributeOrDefault(xpp, "mimeType", defaultMimeType);
    		String lang =  XmlParserUtils.getStringAttributeOrDefault(xpp, "lang", defaultLanguage);
    		// Read raw, so id is null when the attribute is absent.
    		String id = xpp.getAttributeValue(null, "id");
                String codecs =  XmlParserUtils.getStringAttributeOrDefault(xpp, "codecs", defaultCodecs);
                int width =  XmlParserUtils.getIntAttribute(xpp, "width");
                int height =  XmlParserUtils.getIntAttribute(xpp, "height");
                String frameRate =  XmlParserUtils.getStringAttributeOrDefault(xpp, "frameRate", null);
                String sar =  XmlParserUtils.getStringAttributeOrDefault(xpp, "sar", null);
                List elements = new ArrayList();
                Segment2 segmentBase = null;
    		String vContent = null;
                boolean processedBaseUrl = false;
    		// Starts as the inherited base url and is replaced by the first BaseURL child; the
    		// segment parsers below and the result all use this value.
    		String reBaseUrl = baseUrl;

    		try{
	    		while (true) {
	                    xpp.next();
	                    if(XmlParserUtils.isStartTagOf(xpp,"BaseURL")) {
	                        if (!processedBaseUrl) {
	                            reBaseUrl = parseBaseUrl(xpp, reBaseUrl, elements);
	                            processedBaseUrl = true;
	                        }
	                    }else if (XmlParserUtils.isStartTagOf(xpp, "SegmentBase")) {
	    			// A segment element that comes before the BaseURL child gets the inherited
	    			// base url, and one that comes after it gets the replaced one.
	    			segmentBase = DashSegmentBase.parse(xpp, reBaseUrl, (DashSegmentBase) parentSegment);
                        }else if (XmlParserUtils.isStartTagOf(xpp, "SegmentList")) {
	
	    			segmentBase = SegmentList.parse(xpp, reBaseUrl, (SegmentList) parentSegment);
	
	                    }else if (XmlParserUtils.isStartTagOf(xpp, "SegmentTemplate")) {
	    			segmentBase = SegmentTemplate.parse(xpp, reBaseUrl, (SegmentTemplate) parentSegment);
	                    }else if (XmlParserUtils.isText(xpp)) {
	                        vContent = xpp.getText();
	                    } else if (XmlParserUtils.isStartTag(xpp)) {
                            elements.add(parseElement(xpp));
                        }
	
	                    if(XmlParserUtils.isEndTagOf(xpp,"Representation")){
	                        break;
	                    }
	                }
    		
    		}catch(IOException ex) {
    			
    			// wrap the error in a ManifestIOException
    			if (!(ex instanceof ManifestIOException)) {
    				String msg = (ex.getMessage() != null) ? "Failed to parse segment with IO error " + ex.getMessage() : "Failed to parse segment with IO error";
    				ManifestIOException ex2 = new ManifestIOException( msg, "",  172,  "VirtuosoRepresentation");
    				ex2.setStackTrace(ex.getStackTrace());
    				throw ex2;
    			}
    			// A ManifestIOException passes through unwrapped.
    			throw (ManifestIOException) ex;
    		}
    		
                    // Reached with null only when the Representation had no segment element of its
                    // own.
                    if (segmentBase == null) {
                    	if (parentSegment != null) {
                    	// reuse the parent segment; if this representation declared its own base url, move the
                    	// parent's base url (and that of each entry of a segment list) to it,
                    	// otherwise the parent is expected to be a segmentTemplate, whose base url is always updated
                    	if (parentSegment instanceof DashSegmentBase) {
                    		if (processedBaseUrl) {
                    		    if (Logger2.isLoggable(3)) {
                    			    Logger2.debug("updating baseurl for segment");
                    		    }
                    			((DashSegmentBase)parentSegment).url5  = reBaseUrl;
                    		}
                    	} else if (parentSegment instanceof SegmentList) {
                    		if (processedBaseUrl) {
                    		    if (Logger2.isLoggable(3)) {
                    			    Logger2.debug("updating baseurl for segment lists");
                    		    }
                        		// The parent object is shared, so the new base url is seen by
                        		// every other holder of it; each SegmentUrl entry is updated in
                        		// place as well.
                        		int count = ((SegmentList)parentSegment).segmentUrls.size();
                    			((SegmentList)parentSegment).baseUrl = reBaseUrl;
                        		for (int i = 0; i < count; i++) {
                        			((SegmentUrl) ((SegmentList)parentSegment).segmentUrls.get(i)).baseUrl = reBaseUrl;
                        		}
                    		}
                    	} else {
                    	    if (Logger2.isLoggable(3)) {
                    		    Logger2.debug("Segment is not a Single Segment or Segment List");
                    	    }
                    	    ((SegmentTemplate)parentSegment).baseUrl = reBaseUrl;
                    	}
                    	// The parent is reused by reference, not copied.
                    	segmentBase = parentSegment;
                    	} else {
                    	// add segment without initialization
                    	segmentBase = new DashSegmentBase(null, null, null, 1, 0, null, reBaseUrl, 0, -1 );
                    	}
                    }
                    	
                    // The stored base url is reBaseUrl, which is the inherited value when no
                    // BaseURL child was present.
                    return new Representation(attribs, vContent, reBaseUrl, mimeType, lang, bandwidth, width, height, elements, segmentBase, id, codecs, frameRate, sar);
    		} catch (Throwable t) {
    			throw sneakyThrow(t);
    		}
	}

        /**
         * Bandwidth must match. Each other field acts as a wildcard when it is null on this object
         * and otherwise must equal the other's. E.g. a null lang here matches another's en, while
         * en here against a null lang there is unequal, so the result can depend on which side is
         * called.
         */
        public boolean equals(Object object) {
	        if (object instanceof Representation) {
	            Representation other = (Representation) object;
	            return this.bandwidth == other.bandwidth
	                && (this.representationId == null || this.representationId.equals(other.representationId))
	                && (this.baseUrl == null || this.baseUrl.equals(other.baseUrl))
	                && (this.mimeType == null || this.mimeType.equals(other.mimeType))
	                && (this.lang == null || this.lang.equals(other.lang))
	                && (this.codecs == null || this.codecs.equals(other.codecs));
	        } else {
	        	return false;
	        }
	    }

        @Override
    	protected String getExtraContent(int indentCount) {
    		StringBuffer sb = new StringBuffer();
    		// The segment is left out once skipBaseUrlIfShared found it equal to the parent's.
    		if (segmentBase != null && !baseUrlSkipped) {
    			sb.append(segmentBase.toXmlIndented(indentCount));		
    		}
    		return sb.toString();
    	}

    	@Override
    	public void resolveBaseUrls(String parentBasePath) {
    		super.resolveBaseUrls(parentBasePath);
    		if (baseUrl != null) {
    			baseUrl = resolveUrl(baseUrl, parentBasePath);
    		}
    		// The segment is resolved against parentBasePath, not against this representation's
    		// own base url.
    		if (segmentBase != null) {
    			segmentBase.resolveBaseUrls(parentBasePath);
    		}
    	}

    	/**
    	 * Compares with equals; only a non-null match on both sides sets the flag.
    	 */
    	public void skipBaseUrlIfShared(Segment2 parentSegmentBase) {
    		if (parentSegmentBase != null &&
    			segmentBase != null &&
    			parentSegmentBase.equals(segmentBase)){		
    			baseUrlSkipped = true;
    		}
    	}

    	// Rethrows checked exceptions without declaring them.
    	@SuppressWarnings("unchecked")
    	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    		throw (T) thrown;
    	}

}
