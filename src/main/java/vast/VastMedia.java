/*
 * Parses a VMAP document from a Reader with an XML pull parser and builds a VastTracking result.
 * The top-level loop in parse hands each AdBreak element to parseAdBreak. That method reads the
 * break's attributes, tracking events, ad source and inline VAST data into the adBreak field, and
 * appends the break to vmap only if isValidAdBreak accepts it. A VAST root element is instead
 * handed whole to VastParser as the single ad system, and parsing stops there. After the XML pass,
 * each kept break that has a tag URI is fetched over HTTP in turn and parsed into its wrapper.
 * These methods share the parser, vmap, adBreak and currentText fields, so calls on one instance
 * must not overlap.
 */
package vast;

import com.briridor.common.utility.Logger2;

import com.briridor.virtuososdk.ads.vast.parser.VastParserException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

// VMAP parser built on the XML parser base
public class VastMedia extends XmlParserBase {
    /**
     * Text of the most recent TEXT event in either loop. It is never reset, so the closing
     * Tracking and AdTagURI handlers read whatever text came last.
     */
    private String currentText = null;
    /**
     * Result being built. Each parse call creates a fresh one and returns it at the end.
     */
    private VastTracking vmap;
    /**
     * Break under construction. parseAdBreak replaces it at each AdBreak element, and
     * isValidAdBreak reads this field rather than taking a parameter.
     */
    private VastTracking.AdBreak adBreak;
    /**
     * Shared VAST parser, used for inline VASTAdData, for a VAST root element and for documents
     * fetched from tag URIs.
     */
    private VastParser vastParser = new VastParser();

    public VastMedia() {
    }

    /**
     * Fetch a Vast wrapper from a tag.  Note this is a blocking call
     * and not efficient usage to call on the main thread.
     * @param videoTag the ad tag url
     * @throws VastParserException on network errors
     */
    private VastDocument fetchWrapper(URL videoTag) throws VastParserException {
        VastDocument document = null;
        HttpURLConnection connection = null;
        InputStreamReader reader = null;
        try{
            // Only a 301 or 302 status triggers the redirect helper. Calling getResponseCode on
            // the returned connection sends its request before the body is read.
            connection = com.briridor.common.utility.SdkSettings.RedirectFollower.getOpenConfiguredConnection(videoTag);
            if(connection.getResponseCode() == 302 || connection.getResponseCode() == 301) {
                connection = com.briridor.common.utility.SdkSettings.RedirectFollower.followRedirects(connection, null);
                connection.getResponseCode();
            }
            // No charset is given, so the platform default decodes the response.
            reader = new InputStreamReader(connection.getInputStream());
            // The whole response is parsed while the reader is still open. A VastParserException
            // thrown here passes through unchanged, since only IOException is caught.
            document = this.vastParser.parse(reader);
        }catch(IOException ioe) {
            throw new VastParserException("IO Error", 2, ioe);
        }finally {
            // A failure to close is ignored so that it cannot replace the result or an exception
            // already on its way out.
            if(reader != null) {
                try {
                    reader.close();
                }catch(IOException ioe) {
                    // nothing more to release
                }
            }
            // Runs after the reader is closed and releases the connection even when parsing
            // failed.
            if(connection != null)
                connection.disconnect();
        }
        return document;
    }

    /**
     * Parse an ad break
     */
    private void parseAdBreak() throws IOException, XmlPullParserException {
        boolean finished = false;
        // Entered with the parser on the AdBreak start tag. Creating a new break here means an
        // earlier break survives only if it was already added to vmap.
        adBreak = new VastTracking.AdBreak();

        // Attribute names match in any case and unknown ones are ignored. If a name repeats, the
        // later value wins.
        for(int i = 0 ; i < this.parser.getAttributeCount() ; ++i){
            String attr = this.parser.getAttributeName(i);
            if(attr.equalsIgnoreCase("timeOffset")) {
                adBreak.timeOffset = this.parser.getAttributeValue(i);
            }else if(attr.equalsIgnoreCase("breakType")) {
                adBreak.breakType = this.parser.getAttributeValue(i);
            }else if(attr.equalsIgnoreCase("breakId")) {
                adBreak.breakId = this.parser.getAttributeValue(i);
            }else if(attr.equalsIgnoreCase("repeatAfter")) {
                adBreak.repeatAfter = this.parser.getAttributeValue(i);
            }
        }

        // move to first sub node
        parser.next();

        // parse, and store depth
        int type = this.parser.getEventType();
        // Counts tags opened inside the break. It starts at zero because the AdBreak start tag has
        // already been stepped past.
        int depth = 0;

        // While this is true, every start tag other than Extensions is skipped, so extension
        // content never reaches the handlers below.
        boolean inExtensions = false;
        // The Tracking element currently open. It is added to the break when its end tag arrives.
        VastTracking.TrackingEvent trackingEvent = null;

        while(type != XmlPullParser.END_DOCUMENT && !finished) {
            String name = parser.getName();
            switch(type) {
                case XmlPullParser.START_TAG:
                    if(Logger2.isLoggable(3)) {
                        Logger2.debug("AdBreak Start tag " + name);
                    }
                    depth++;

                    // specifically pick out the tags we know about
                    if("Extensions".equalsIgnoreCase(name)) {
                        Logger2.warn("Extensions not currently supported");
                        inExtensions = true;
                    }else if(inExtensions){
                        if(Logger2.isLoggable(3)) {
                            Logger2.debug("Ignoring " + name);
                        }
                    }else if("VASTAdData".equalsIgnoreCase(name)) {
                        // Steps past the VASTAdData start tag and lets VastParser consume the
                        // inline document. This loop then continues from wherever that call leaves
                        // the parser.
                        parser.next();
                        adBreak.source.wrapper = vastParser.parseDocument(this.parser);
                    }else if("Tracking".equalsIgnoreCase(name)) {
                        // A second Tracking start before the first one closes drops the first,
                        // with only a warning.
                        if(trackingEvent != null) {
                            Logger2.warn("Overwriting another tracking tag");
                        }
                        trackingEvent = new VastTracking.TrackingEvent();
                        // With the empty namespace, this reads an unprefixed event attribute. If
                        // the attribute is absent, the event is null.
                        trackingEvent.event = parser.getAttributeValue("", "event");
                    }else if("AdSource".equalsIgnoreCase(name)) {
                        for(int i = 0 ; i < this.parser.getAttributeCount() ; ++i){
                            String attr = this.parser.getAttributeName(i);
                            if(attr.equalsIgnoreCase("id")) {
                                adBreak.source.id = this.parser.getAttributeValue(i);
                            }else if(attr.equalsIgnoreCase("allowMultipleAds")) {
                                // parseBoolean returns true only for "true" in any case. A value
                                // such as "1" therefore turns the default true into false.
                                adBreak.source.allowMultipleAds = this.parseBoolean(this.parser.getAttributeValue(i));
                            }else if(attr.equalsIgnoreCase("followRedirects")) {
                                adBreak.source.followRedirects = this.parseBoolean(this.parser.getAttributeValue(i));
                            }
                        }
                    }else if("TrackingEvents".equalsIgnoreCase(name)) {
                        // container only; the Tracking children are handled individually
                    }else if("CustomAdData".equalsIgnoreCase(name)) {
                        // The element's content is not read. Setting the flag is enough for
                        // isValidAdBreak to count the break as having a source.
                        adBreak.source.customAdData = true;
                    }else if("AdTagURI".equalsIgnoreCase(name)) {
                        // read when the tag closes
                    }else{
                        if(Logger2.isLoggable(3)) {
                            Logger2.debug("Unhandled creative start tag: " + name);
                        }
                    }
                    break;

                case XmlPullParser.END_TAG:
                    // catch the loop finishing
                    if("AdBreak".equalsIgnoreCase(name)) {
                        // Setting finished skips the final parser.next, which leaves the parser on
                        // this end tag for parse to advance past.
                        finished = true;
                    }else if("Extensions".equalsIgnoreCase(name)) {
                        inExtensions = false;
                    }else if(!inExtensions) {
                        if("Tracking".equalsIgnoreCase(name)) {
                            if(trackingEvent != null) {
                                // toAbsoluteUrl gives null for malformed text. The event is still
                                // added, with a null url.
                                trackingEvent.url = toAbsoluteUrl(currentText);
                                adBreak.trackingEvents.add(trackingEvent);
                                trackingEvent = null;
                            }else{
                                if(Logger2.isLoggable(3)) {
                                    Logger2.debug("Closing tracking element with no open tracking object");
                                }
                            }
                        }else if("VASTAdData".equalsIgnoreCase(name)){
                            if(adBreak.source.wrapper == null) {
                                Logger2.warn("Inline vast data missing");
                            }
                        }else if("AdTagURI".equalsIgnoreCase(name)){
                            // Malformed text leaves tagUri null, so parse will not try to fetch
                            // it.
                            adBreak.source.tagUri = toAbsoluteUrl(currentText);
                        }
                    }

                    // adjust the remaining depth
                    if(depth < 0) {
                        if(Logger2.isLoggable(3)) {
                            Logger2.debug("Missed AdBreak close");
                        }
                        finished = true;
                    }
                    depth--;
                    break;

                case XmlPullParser.TEXT:
                    currentText = parser.getText();
                    break;
            }

            // Not advancing after the end keeps the parser on the closing tag. The caller's own
            // next call then moves past it.
            if(!finished) {
                type = parser.next();
            }
        }

        // complete - keep the adbreak only if it is fully formed
        if(isValidAdBreak()) {
            vmap.adBreaks.add(adBreak);
        }
    }

    private boolean isValidAdBreak() {
        // A break passes only with at least one source (tag URI, inline wrapper or custom data
        // flag) and with both timeOffset and breakType set. breakId and repeatAfter are optional.
        // For example, a break with a tag URI and a timeOffset but no breakType is rejected.
        boolean success = false;

        VastTracking.AdBreak ab = adBreak;
        VastTracking.AdSource adSource = ab.source;
        if(adSource.tagUri != null || adSource.wrapper != null || adSource.customAdData)
        {
            if(ab.timeOffset != null && ab.breakType != null) {
                success = true;
            }else{
                if(Logger2.isLoggable(4))
                {
                    Logger2.info("VMAP AdBreak failed validation: missing required attributes");
                }
            }
        }else{
            if(Logger2.isLoggable(4))
            {
                Logger2.info("VMAP AdBreak failed validation: no ad source");
            }
        }
        return success;
    }

    public VastTracking parse(Reader r) throws VastParserException {
        // Each call starts a fresh result, so nothing from an earlier parse carries over.
        vmap = new VastTracking();

        try{
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespace awareness, getName returns the local name, so prefixed elements still
            // match the names below.
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            parser.setInput(r);

            boolean finished = false;
            int type = this.parser.getEventType();
            // Counts VMAP root tags seen. An AdBreak that comes before any root is still parsed,
            // with a warning.
            int rootCount = 0;
            while(type != XmlPullParser.END_DOCUMENT && !finished) {
                String name = parser.getName();
                switch(type) {
                    case XmlPullParser.START_TAG:
                        // specifically pick out the tags we know about
                        if("AdBreak".equalsIgnoreCase(name)) {
                            if(rootCount < 1) {
                                Logger2.warn("VMAP Document missed root tag");
                            }
                            // parseAdBreak stops on the AdBreak end tag, and the next call at the
                            // bottom of this loop moves past it.
                            parseAdBreak();
                            break;
                        }else if("VAST".equalsIgnoreCase(name)) {
                            // A VAST root means the response is a plain VAST document. VastParser
                            // consumes it, it becomes the ad system, and the loop ends.
                            VastDocument document = vastParser.parseDocument(this.parser);
                            vmap.setAdSystem(document);
                            finished = true;
                        }else if("VMAP".equalsIgnoreCase(name)) {
                            rootCount++;
                            for(int i = 0 ; i < this.parser.getAttributeCount() ; ++i){
                                String attr = this.parser.getAttributeName(i);
                                // The first version attribute found is stored in vmap.url, and the
                                // attribute scan stops there.
                                if(attr.equalsIgnoreCase("version")) {
                                    vmap.url = this.parser.getAttributeValue(i);
                                    break;
                                }
                            }
                        }else{
                            if(Logger2.isLoggable(3)) {
                                Logger2.debug("Unhandled start tag: " + name);
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // catch the loop finishing
                        if("VMAP".equalsIgnoreCase(name)) {
                            finished = true;
                        }
                        break;

                    case XmlPullParser.TEXT:
                        currentText = parser.getText();
                        break;
                }

                type = parser.next();
            }

            // Complete parsing - fetch any ad sources that need it, one after another
            Iterator<VastTracking.AdBreak> it = vmap.adBreaks.iterator();
            while(it.hasNext())
            {
                VastTracking.AdBreak ab = it.next();
                if(ab.source.tagUri != null)
                {
                    // tagUri already passed toAbsoluteUrl. In any case, MalformedURLException is
                    // an IOException and would be wrapped below.
                    URL uri = new URL(ab.source.tagUri);
                    ab.source.wrapper = fetchWrapper(uri);
                }
            }
        }catch(XmlPullParserException xe) {
            // The parser's line and column go into the message so the failing spot in the XML can
            // be located.
            throw new VastParserException("Line " + xe.getLineNumber() + " column " + xe.getColumnNumber(), 3, xe);
        }catch(IOException ioe) {
            throw new VastParserException("IO Error", 2, ioe);
        }
        return this.vmap;
    }
}
