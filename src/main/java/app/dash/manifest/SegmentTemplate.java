/*
 * Parses a SegmentTemplate element whose media and initialization attributes are url templates.
 * Segment urls are built by filling each template with the segment number, the representation
 * index and the segment start time. The segment count comes from the timeline when one exists,
 * otherwise from the media duration divided by the per-segment length. When the element is written
 * back as XML, getExtraAttributes rebuilds the media and initialization attributes from the
 * templates and the base url. Values missing on the element are inherited from a parent template.
 */
package app.dash.manifest;

import android.text.TextUtils;

import com.briridor.virtuososdk.manifestparsing.ManifestIOException;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

class SegmentTemplate extends MultiSegment {
        final UrlTemplate initializationTemplate;
        final UrlTemplate mediaTemplate;
        private SegmentTemplate(String attributesAll, String othersAttributes, String content, List elements,
                long timescale, long presentationTimeOffset, Initialization initialization, int startNumber, long duration, List timeline,
                UrlTemplate mediaTemplate, UrlTemplate initializationTemplate, String baseUrl) {
            super("SegmentTemplate", attributesAll, othersAttributes, content, elements, timescale, presentationTimeOffset, initialization, startNumber, duration, timeline, baseUrl);
            this.mediaTemplate = mediaTemplate;
            this.initializationTemplate = initializationTemplate;
        }

        /**
         * Returns the compiled attribute value, or defaultValue unchanged when the attribute is
         * absent, so a child without media keeps the parent's template object.
         */
        static UrlTemplate parseUrlTemplate(XmlPullParser xpp, String name, UrlTemplate defaultValue) {
            String valueString = xpp.getAttributeValue(null, name);
            UrlTemplate template = valueString != null ? UrlTemplate.compile(valueString) : defaultValue;
            return template;
        }

        /**
         * Expects the parser on the SegmentTemplate start tag. Without a parent the defaults are
         * timescale 1, offset 0, duration -1, start number 1 and no templates.
         */
        public static Segment2 parse(XmlPullParser xpp, String baseUrl, SegmentTemplate parentTemplate) {
            try {

            String attributes = XmlNode.getAttributes(xpp);
            // Leaves out media and initialization, which getExtraAttributes writes from the
            // templates.
            String othersAttributes = XmlNode.getAttributesExceptAll(xpp, new String[] { "media", "initialization" });

            List elements = new ArrayList();
            long timescale_l;
            timescale_l = XmlParserUtils.getLongAttributeOrDefault(xpp, "timescale", parentTemplate != null ? parentTemplate.timescale : 1);
            long presentationTimeOffset;
            presentationTimeOffset = XmlParserUtils.getLongAttributeOrDefault(xpp, "presentationTimeOffset", parentTemplate != null ? parentTemplate.presentationTimeOffset : 0);
            long duration;
            duration = XmlParserUtils.getLongAttributeOrDefault(xpp, "duration", parentTemplate != null ? parentTemplate.duration : -1);
            int startNumber;
            startNumber = XmlParserUtils.getIntAttributeOrDefault(xpp, "startNumber", parentTemplate != null ? parentTemplate.startNumber : 1);
            UrlTemplate mediaTemplate = parseUrlTemplate(xpp, "media", parentTemplate != null ? parentTemplate.mediaTemplate : null);
            UrlTemplate initializationTemplate = parseUrlTemplate(xpp, "initialization",
                    parentTemplate != null ? parentTemplate.initializationTemplate : null);
            List timeline = null;
            Initialization initialization = null;
            String content = null;
            if (parentTemplate != null) {
                initialization = parentTemplate.initialization;
            }
			try {
	            while (true) {
	                xpp.next();
	
	                if (XmlParserUtils.isStartTagOf(xpp, "Initialization")) {
	                    initialization = Initialization.parse(xpp, baseUrl);
	                } else if (XmlParserUtils.isStartTagOf(xpp, "SegmentTimeline")) {
	                    timeline = MultiSegment.parseTimeline(xpp, elements);
	                } else if (XmlParserUtils.isText(xpp)) {
	                    content = xpp.getText();
	                } else if (XmlParserUtils.isStartTag(xpp)) {
	                    elements.add(parseElement(xpp));
	                }
	
	                if(XmlParserUtils.isEndTagOf(xpp,"SegmentTemplate")){
	                    break;
	                }
	            }
	            // Inheritance is applied only after the end tag has been reached without error.
	            if(parentTemplate != null){
	                if(initialization == null) {
	                    initialization = parentTemplate.initialization;
	                }
	                if(timeline == null) {
	                    timeline = parentTemplate.timeline;
	                }
	            }
	
	                // Strip a leading "../" from the media and initialization attributes
	                if(attributes.contains("media=\"../")) {
	                    // Only the saved attribute text changes; the templates were already
	                    // compiled from the raw values.
	                    attributes = attributes.replace("media=\"../", "media=\"");
	                }
	                if(attributes.contains("initialization=\"../")) {
	                    attributes = attributes.replace("initialization=\"../", "initialization=\"");
	                }
			
			} catch(IOException ex) {
				
				// wrap the error in a ManifestIOException
				if (!(ex instanceof ManifestIOException)) {
					String msg = (ex.getMessage() != null) ? "Failed to parse segment with IO error " + ex.getMessage() : "Failed to parse segment with IO error";
					ManifestIOException ex2 = new ManifestIOException( msg, "",  623,  "VirtuosoSegment");
					ex2.setStackTrace(ex.getStackTrace());
					throw ex2;
				}
				throw (ManifestIOException) ex;
			}
            
	        return new SegmentTemplate(attributes, othersAttributes, content, elements, timescale_l, presentationTimeOffset, initialization, startNumber, duration,
	                timeline, mediaTemplate, initializationTemplate, baseUrl);
            } catch (Throwable t) {
            	throw sneakyThrow(t);
            }
        }

        @Override
        public String getInitializationUrl() {
            String url;
            if (initializationTemplate != null) {
                // Fills the template with segment number 0, time 0 and the url and representation
                // index set on this object, then joins the result to baseUrl.
                url = initializationTemplate.buildUri(this.url, 0, representationIndex, 0);
                return MediaPresentationDescription.joinUrl(baseUrl, url);
            } else {
                return super.getInitializationUrl();
            }
        }

        @Override
        public boolean isSegmentTemplate() {
        	return true;
        }

        @Override
    	public List getSegmentUrls(long duration) {
            List segmentUrls = new ArrayList();
            int firstSegmentNum = getStartIndex();
            int lastSegmentNum = getLastIndex(duration);
            for (int i = firstSegmentNum; i <= lastSegmentNum; i++) {
                	// Each filled template is joined to baseUrl.
                	segmentUrls.add( MediaPresentationDescription.joinUrl(baseUrl, getUrlAt(i)));
            }
            return segmentUrls;
    	}

       @Override
       protected String getExtraAttributes() {
               StringBuffer sb = new StringBuffer();

               // the initialization attribute is rebuilt from the template
               String initializationString = getInitializationUrl();
               if (!TextUtils.isEmpty(initializationString)) {
            	   sb.append(" initialization=\"");
            	   sb.append(initializationString);
            	   sb.append( "\" ");
               }
               
               if (mediaTemplate != null) {
            	   String mediaString = mediaTemplate.getTemplateString();
            	   if (!TextUtils.isEmpty(mediaString)) {
            		   // The template text, not a filled url, is joined to baseUrl, so the
            		   // placeholders stay in the output.
            		   mediaString = MediaPresentationDescription.joinUrl(baseUrl, mediaString);
            		   sb.append(" media=\"");
            		   sb.append(mediaString);
            		   sb.append( "\" ");
            	   }
               }
               
               return sb.toString();
       }

       @Override
	public void resolveBaseUrls(String parentBasePath) {
               super.resolveBaseUrls(parentBasePath);
               // super resolves baseUrl first; each template is then resolved against the same
               // parent path.
               if (initializationTemplate != null) {
                       initializationTemplate.resolveBaseUrl(parentBasePath);
               }
               if (mediaTemplate != null) {
                       mediaTemplate.resolveBaseUrl(parentBasePath);
               }
    	}

       @Override
       public int getLastIndex(long duration) {
           return getSegmentCount(duration) + startNumber - 1;
       }

       @Override
       public int getSegmentCount(long duration) {
           if (timeline != null) {
               return timeline.size();
           } else {
               // Without a timeline the per-segment length becomes duration * 1,000,000 /
               // timescale with integer division, and the media duration is divided by it,
               // rounding up. E.g. duration 4 and timescale 1 give 4,000,000, so a media duration
               // of 10,000,000 gives ceil(2.5) = 3 segments.
               return (int) Util.ceilDivide(duration, (this.duration * 1000000L) / timescale);
           }
       }

       @Override
       public String getUrlAt(int segmentNum) {

           long time;
           if (timeline != null) {
               // With a timeline the start time is that entry's time; e.g. startNumber 1 and
               // segmentNum 3 read entry 2.
               time = ((TimelineEntry) timeline.get(segmentNum - startNumber)).time;
           } else {
               // Otherwise segments are evenly spaced in timescale units; e.g. startNumber 1,
               // duration 4 and segmentNum 3 give 8.
               time = (segmentNum - startNumber) * duration;
           }
           
           // mediaTemplate must have been set by this element or a parent before urls are built.
           String url = mediaTemplate.buildUri(this.url, segmentNum, representationIndex, time);
            return url;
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
