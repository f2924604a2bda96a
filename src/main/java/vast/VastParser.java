/*
 * Turns a VAST XML stream into a VastDocument of VastAd objects using a namespace-aware
 * XmlPullParser. parse builds the pull parser and wraps its errors, parseDocument walks the top
 * level and hands each Ad element to readAd, and readAd hands each Creative inside an InLine to
 * readCreative. All three methods advance one shared cursor held in the inherited parser field,
 * and each nested reader returns with the cursor on the closing tag where it stopped, so its
 * caller's next call to next() moves past that tag. The latest text event is kept in the inherited
 * text field and read by whichever end tag follows, while document, ad and creative carry the
 * objects being filled between methods.
 */
package vast;

import android.text.TextUtils;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.ads.vast.parser.VastParserException;

import java.io.IOException;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VastParser extends XmlParserBase {

    /**
     * Result of the current parse; parseDocument replaces it at the start of each call, and readAd
     * reads its item count for the sequence fallback.
     */
    private VastDocument document;
    /**
     * The ad being read; readCreative adds creatives to ad.inline, so it relies on readAd having
     * set this field and on an InLine tag having created the inline part.
     */
    private VastAd ad;
    /**
     * Created by readAd on each Creative start tag and reset to null by readCreative once added,
     * so a non-null value when the next Creative opens means the previous one was never read,
     * which happens under a Wrapper.
     */
    private VastAd.VastCreative creative = null;
    /**
     * InLine start tags set it true and Wrapper start tags set it false; readAd never resets it,
     * so an ad with neither tag keeps the previous ad's value. Creatives are read only while it is
     * true.
     */
    private boolean inlineFlag = true;

    /**
     * Each call replaces the document field, so one instance parses one stream at a time. Parser
     * errors become a VastParserException with the failing line and column, I/O errors one with a
     * different code, and the original exception is kept as the cause.
     */
    public VastDocument parse(Reader reader) throws VastParserException {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespaces on, getName returns local names, so a prefixed tag still matches the
            // plain names compared below.
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(reader);
            document = parseDocument(parser);
        } catch (XmlPullParserException xppe) {
            throw new VastParserException("Line " + xppe.getLineNumber() + " column " + xppe.getColumnNumber(), 3, xppe);
        } catch (IOException ioe) {
            throw new VastParserException("IO Error", 2, ioe);
        }
        return document;
    }

    /**
     * <p>
     * Reads a whole VAST document from an already prepared pull parser.
     * </p>
     * 
     * @param xmlParser Pull parser to read from
     * @return fully fleshed out VastDocument
     * @throws IOException thrown by Pull parser
     * @throws XmlPullParserException thrown by Pull parser
     */
    public VastDocument parseDocument(XmlPullParser xmlParser) throws IOException, XmlPullParserException {
        // Stores the cursor in the inherited field that readAd and readCreative read, so they
        // continue from wherever this loop stands.
        this.parser = xmlParser;
        boolean done = false;
        int state = 0;
        // Counts VAST start tags seen so far; an Ad found while it is still zero is read anyway,
        // with only a warning, so a document without a VAST root still yields ads.
        int vastTags = 0;

        document = new VastDocument();
        state = parser.getEventType();

        // Stops at the end of the document or at the first closing VAST tag; done is set on that
        // tag before next() would run, so the parser is left on it.
        while (state != XmlPullParser.END_DOCUMENT && !done) {
            String name = parser.getName();

            switch (state) {

                case XmlPullParser.START_TAG:
                    
                    if(Logger2.isLoggable(3)) Logger2.debug("Start tag " + name);

                    if ("Ad".equalsIgnoreCase(name)) {
                        
                        if(vastTags < 1) {
                            Logger2.warn("VAST Document missed root tag");
                        }
                        
                        // readAd consumes the whole Ad element and returns with the parser on the
                        // tag where it stopped, and the next() below moves on from there.
                        readAd();

                    } else if ("VAST".equalsIgnoreCase(name)) {
                        
                        vastTags++;
                        // Only the first attribute named version is read from each VAST tag, and
                        // with several VAST tags the last one carrying a version wins.
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            String an = parser.getAttributeName(i);
                            if ("version".equalsIgnoreCase(an)) {
                                document.version = parser.getAttributeValue(i);
                                break;
                            }
                        }


                    } else {

                        // Unhandled tag
                        if(Logger2.isLoggable(3)) Logger2.debug("Unhandled start tag: " + name);

                    }

                    break;

                case XmlPullParser.END_TAG:

                    if ("VAST".equalsIgnoreCase(name)) {

                        done = true;

                    }

                    break;

                case XmlPullParser.TEXT:
                    // Text here only updates the shared field; no end tag handled in this loop
                    // reads it.
                    text = parser.getText();
                    break;
                default:
                    break;
            }

            if (!done) {
                state = parser.next();
            }

        }
        
        return document;
    }

    /**
     * Reads one Ad element, starting with the parser on its start tag, into a new VastAd in the ad
     * field, and appends it to document.items only if isInlineValid accepts it; rejected ads are
     * dropped with a warning.
     */
    private void readAd() throws IOException, XmlPullParserException {
        
        boolean done = false;
        ad = new VastAd();
        VastAd.VastImpression impression = null;

        
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String an = parser.getAttributeName(i);
                
            if ("id".equalsIgnoreCase(an)) {
                ad.id = parser.getAttributeValue(i);
            } else if ("sequence".equalsIgnoreCase(an)) {
                try {
                    ad.sequence = Integer.parseInt(parser.getAttributeValue(i));
                } catch (NumberFormatException nfe) {
                    Logger2.warn("Ad sequence not integer");
                    // The fallback counts accepted ads only, e.g. with two valid ads already in
                    // the document a non-numeric sequence becomes 3, even if a rejected ad came
                    // between them.
                    ad.sequence = document.items.size() + 1;
                }
            }
        }
            
        // Steps past the Ad start tag so the loop below neither counts it in the depth nor logs it
        // as unhandled.
        parser.next();
        int state = parser.getEventType();
        
        // Nesting depth inside the Ad: every start tag seen here, skipped ones included, adds one,
        // and every end tag this loop sees removes one. A Creative read by readCreative adds one
        // here, but its closing tag is consumed there and never subtracted.
        int state2 = 0;
        // Set between a Wrapper or Extensions start tag and its end tag; while set, only the tags
        // tested before it in each chain are still acted on.
        boolean skipping = false;
        while (state != XmlPullParser.END_DOCUMENT && !done) {
            String name = parser.getName();
            
            switch (state) {
                    
                case XmlPullParser.START_TAG:
                    
                    if (Logger2.isLoggable(3)) Logger2.debug("Ad Start tag " + name);

                    
                    state2++;

                    // ad.inline is created only here, and the Pricing, AdSystem, Error, AdTitle
                    // and similar branches write into it, so those tags must follow an InLine
                    // start tag in the same Ad.
                    if ("InLine".equalsIgnoreCase(name)) {
                        ad.inline = new VastAd.VastInline();
                        inlineFlag = true;
                    } else if ("Wrapper".equalsIgnoreCase(name)) {
                        Logger2.warn("Wrapper not implemented");
                        inlineFlag = false;
                        // Wrapper content is skipped, so a wrapper-only Ad ends with no inline
                        // part and isInlineValid rejects it.
                        skipping =true;
                    } else if ("AdSystem".equalsIgnoreCase(name) || "Error".equalsIgnoreCase(name)) {
                        // do nothing, we'll catch this endTag
                    } else if ("Extensions".equalsIgnoreCase(name)) {
                        Logger2.warn("Extensions not currently supported");
                        skipping = true;
                    } else if (skipping) {
                        if(Logger2.isLoggable(3)) Logger2.debug("Ignoring " + name);
                        // Leaves the case after the depth was already raised, so skipped children
                        // still balance against their end tags.
                        break;

                    } else if ("Impression".equalsIgnoreCase(name)) {
                        // A second Impression opening before the first closes replaces the open
                        // one, whose data is then lost.
                        if (impression != null) {
                            Logger2.warn("Opening embedded impression tag");
                        }

                        impression = new VastAd.VastImpression();
                        impression.id = parser.getAttributeValue("", "id");

                    } else if ("Pricing".equalsIgnoreCase(name)) {

                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            String an = parser.getAttributeName(i);
                            if ("model".equalsIgnoreCase(an)) {
                                // Requires ad.inline set by an earlier InLine tag.
                                ad.inline.pricingModel = parser.getAttributeValue(i);
                            } else if ("currency".equalsIgnoreCase(an)) {
                                ad.inline.pricingCurrency = parser.getAttributeValue(i);
                            }
                        }
                    } else if ("Creative".equalsIgnoreCase(name)) {
                        
                        if(creative != null ) {
                            Logger2.warn("Overwriting existing creative object");
                        }
                        
                        creative = new VastAd.VastCreative();
                        // Each creative records the id of the ad it belongs to.
                        creative.adId = ad.id;

                        // Under a Wrapper the creative is only created, never read or added, so
                        // the field stays set and the next Creative start tag logs the overwrite
                        // warning.
                        if (inlineFlag) {
                            // readCreative reads up to the closing Creative tag and leaves the
                            // parser on it; the next() at the end of this loop steps over it,
                            // which is why no Creative end-tag branch exists here.
                            readCreative();
                        }

                    } else if ("Creatives".equalsIgnoreCase(name)) {

                    } else {
                        if (Logger2.isLoggable(3)) Logger2.debug("Unhandled start tag: " + name);
                    }

                    break;

                case XmlPullParser.END_TAG:

                    if ("Ad".equalsIgnoreCase(name)) {

                        // The parser stays on this closing tag, and parseDocument steps over it.
                        done = true;

                    } else if ("Wrapper".equalsIgnoreCase(name)) {

                        skipping = false;

                    } else if ("Extensions".equalsIgnoreCase(name)) {

                        skipping = false;

                    } else if (skipping) {

                        // skipped content, only the depth is tracked

                    } else if ("AdSystem".equalsIgnoreCase(name)) {

                        // text holds the latest text event before this end tag, so an element with
                        // no text of its own takes whatever text came before it.
                        ad.inline.adSystem = text;

                    } else if ("Error".equalsIgnoreCase(name)) {

                        // Error, Impression, Survey and the URL-bearing tags in readCreative go
                        // through cleanText to drop surrounding whitespace, while AdSystem,
                        // AdTitle, Description, Advertiser and Pricing keep the raw text.
                        ad.inline.error = cleanText(text);

                    } else if ("AdTitle".equalsIgnoreCase(name)) {

                        ad.inline.adTitle = text;

                    } else if ("Description".equalsIgnoreCase(name)) {

                        ad.inline.description = text;

                    } else if ("Advertiser".equalsIgnoreCase(name)) {

                        ad.inline.advertiser = text;

                    } else if ("Pricing".equalsIgnoreCase(name)) {
                        // The model and currency attributes have already been handled

                        ad.inline.pricing = text;

                    } else if ("Impression".equalsIgnoreCase(name)) {

                        // An Impression end tag with no open impression adds nothing.
                        if (impression != null) {
                            impression.url = cleanText(text);
                            ad.inline.impressions.add(impression);
                            impression = null;

                        }

                    } else if ("Survey".equalsIgnoreCase(name)) {

                        ad.inline.survey = cleanText(text);

                    }

                    // Runs for every end tag, the closing Ad tag included.
                    state2--;
                    // A negative depth means this loop has met more end tags than start tags since
                    // the Ad start tag, so it stops there.
                    if (state2 < 0) {
                        if (Logger2.isLoggable(3)) Logger2.debug("Missed Ad close");
                        done = true;
                    }
                    break;

                case XmlPullParser.TEXT:
                    text = parser.getText();
                    break;
                default:
                    break;
            }
            
            if (!done) {
                state = parser.next();
            }

        }
        
        // The ad is checked the same way whether the loop ended on its closing tag, on a negative
        // depth or at the end of the document.
        if (isInlineValid()) {
            document.items.add(ad);
        }
    }

    /**
     * Reads one Creative element, starting with the parser on its start tag, into the creative
     * field and appends it to ad.inline.creatives. Tracking, Companion, ClickTracking, CustomClick
     * and MediaFile objects live in locals from their start tag to their end tag, where they get
     * their URL and are attached.
     */
    private void readCreative() throws IOException, XmlPullParserException {
        int state = 0;
        // Depth counter as in readAd, but the closing Creative tag leaves the switch before it is
        // decremented.
        int state2 = 0;
        boolean done = false;
        boolean skipping = false;
        
        VastAd.VastLinear.MediaFile file = null;
        VastAd.Tracking tracking = null;
        VastAd.CompanionAds.Companion companion = null;
        VastAd.VastLinear.CustomClick customClick = null;
        VastAd.VastLinear.ClickTracking clickTracking = null;
        
        
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String an = parser.getAttributeName(i);
            
            if ("id".equalsIgnoreCase(an)) {
                creative.id = parser.getAttributeValue(i);
            } else if ("sequence".equalsIgnoreCase(an)) {
                try {
                    creative.sequence = Integer.parseInt(parser.getAttributeValue(i));
                } catch (NumberFormatException nfe) {
                    Logger2.warn("Creative sequence not integer");
                    // A non-numeric creative sequence falls back to the creative's position in
                    // the creative list.
                    creative.sequence = ad.inline.creatives.size() + 1;
                }
            }
        }

        // Steps past the Creative start tag so it is not counted in the depth.
        parser.next();
        state = parser.getEventType();

        while (state != XmlPullParser.END_DOCUMENT && !done) {
            String name = parser.getName();

            switch (state) {

                case XmlPullParser.START_TAG:
                    if (Logger2.isLoggable(3)) Logger2.debug("Creative Start tag " + name);
                    state2++;
                    
                    if ("Linear".equalsIgnoreCase(name)) {

                        creative.linear = new VastAd.VastLinear();
                        // skipoffset is kept as the raw attribute string, and is null when the
                        // attribute is absent.
                        creative.linear.skipOffset = parser.getAttributeValue("", "skipoffset");


                    } else if ("Companion".equalsIgnoreCase(name)) {

                        if (companion != null) {
                            Logger2.warn("Overwriting another companionad tag");
                        }
                        // A new Companion replaces one still open, whose data is then lost.
                        companion = new VastAd.CompanionAds.Companion();


                    } else if ("CompanionAds".equalsIgnoreCase(name)) {

                        creative.companionAds = new VastAd.CompanionAds();

                    } else if ("NonLinearAds".equalsIgnoreCase(name)) {

                        creative.nonLinearAds = new VastAd.NonLinearAds();

                    } else if ("CreativeExtensions".equalsIgnoreCase(name)) {

                        if (Logger2.isLoggable(3)) Logger2.debug("Creative extensions not supported");
                        skipping = true;

                    } else if (skipping) {

                        if (Logger2.isLoggable(3)) Logger2.debug("Ignoring " + name);
                        break;

                    } else if ("Duration".equalsIgnoreCase(name)) {

                    } else if ("TrackingEvents".equalsIgnoreCase(name)) {
                        // Ignore
                    } else if ("Tracking".equalsIgnoreCase(name)) {
                        if (tracking != null) {
                            Logger2.warn("Overwriting another tracking tag");
                        }
                        // Tracking elements occur under the linear part and under companions;
                        // where this one goes is decided at its end tag.
                        tracking = new VastAd.Tracking();

                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            String an = parser.getAttributeName(i);
                            if ("event".equalsIgnoreCase(an)) {
                                tracking.event = parser.getAttributeValue(i);
                            } else if ("offset".equalsIgnoreCase(an)) {
                                tracking.offset = parser.getAttributeValue(i);
                            }

                        }

                    } else if ("VideoClicks".equalsIgnoreCase(name)) {

                        // VideoClicks, ClickThrough, ClickTracking and CustomClick all write
                        // through creative.linear, so they rely on a Linear start tag earlier in
                        // the same creative.
                        creative.linear.videoClicks = new VastAd.VastLinear.VideoClicks();

                    } else if ("ClickThrough".equalsIgnoreCase(name)) {

                        // The id is stored at the start tag and the URL at the end tag, on the
                        // same videoClicks object.
                        creative.linear.videoClicks.clickThroughId = parser.getAttributeValue("", "id");

                    } else if ("ClickTracking".equalsIgnoreCase(name)) {

                        clickTracking = new VastAd.VastLinear.ClickTracking();
                        clickTracking.id = parser.getAttributeValue("", "id");

                    } else if ("CustomClick".equalsIgnoreCase(name)) {

                        customClick = new VastAd.VastLinear.CustomClick();
                        customClick.id = parser.getAttributeValue("", "id");

                    } else if ("MediaFiles".equalsIgnoreCase(name)) {

                    } else if ("MediaFile".equalsIgnoreCase(name)) {

                        // Numeric attributes go through the inherited parseInt helper; attributes
                        // not listed here are ignored.
                        file = new VastAd.VastLinear.MediaFile();

                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            String an = parser.getAttributeName(i);
                            if ("id".equalsIgnoreCase(an)) {
                                file.id = parser.getAttributeValue(i);
                            } else if ("delivery".equalsIgnoreCase(an)) {
                                file.delivery = parser.getAttributeValue(i);
                            } else if ("type".equalsIgnoreCase(an)) {
                                file.type = parser.getAttributeValue(i);
                            } else if ("bitrate".equalsIgnoreCase(an)) {
                                file.bitrate = parseInt(parser.getAttributeValue(i));
                            } else if ("width".equalsIgnoreCase(an)) {
                                file.width = parseInt(parser.getAttributeValue(i));
                            } else if ("height".equalsIgnoreCase(an)) {
                                file.height = parseInt(parser.getAttributeValue(i));
                            } else if ("minBitrate".equalsIgnoreCase(an)) {
                                file.minBitrate = parseInt(parser.getAttributeValue(i));
                            } else if ("maxBitrate".equalsIgnoreCase(an)) {
                                file.maxBitrate = parseInt(parser.getAttributeValue(i));
                            } else if ("scalable".equalsIgnoreCase(an)) {
                                String as = parser.getAttributeValue(i);
                                // Digit-only values are true only when the inherited parseInt
                                // yields 1; any other value is true only when it is exactly the
                                // lowercase string "true", so "True" or "yes" give false.
                                if (TextUtils.isDigitsOnly(as)) {
                                    file.scalable = parseInt(as) == 1;
                                } else {
                                    file.scalable = "true".equals(as);
                                }
                            } else if ("maintainAspectRatio".equalsIgnoreCase(an)) {
                                // Same rule as scalable.
                                String as = parser.getAttributeValue(i);
                                
                                if (TextUtils.isDigitsOnly(as)) {
                                    file.maintainAspectRatio = parseInt(as) == 1;
                                } else {
                                    file.maintainAspectRatio = "true".equals(as);
                                }
                                
                                
                            } else if ("codec".equalsIgnoreCase(an)) {
                                file.codec = parser.getAttributeValue(i);
                            }
                        }

                    } else {

                        if (Logger2.isLoggable(3)) Logger2.debug("Unhandled creative start tag: " + name);

                    }

                    break;

                case XmlPullParser.END_TAG:

                    if ("Creative".equalsIgnoreCase(name)) {

                        done = true;
                        // Leaves the switch before the depth update below.
                        break;

                    } else if ("CreativeExtensions".equalsIgnoreCase(name)) {

                        skipping = false;

                    } else if (skipping) {

                        // skipped content, only the depth is tracked

                    } else if ("Duration".equalsIgnoreCase(name)) {
                        // Duration is kept both as raw text and as seconds from the inherited
                        // parseDuration; both writes need creative.linear.
                        creative.linear.duration = text;
                        creative.linear.durationSec = parseDuration();


                    } else if ("Tracking".equalsIgnoreCase(name)) {

                        if (tracking != null) {
                            tracking.url = cleanText(text);

                            // Attach the tracking to the linear part if there is one,
                            // else to the open companion, and clear the variable
                            if (creative != null) {
                                if (creative.linear != null) {
                                    creative.linear.trackings.add(tracking);
                                } else if (companion != null) {
                                    companion.items.add(tracking);
                                }
                            }

                            tracking = null;
                        }
                    } else if ("Companion".equalsIgnoreCase(name)) {

                        // A Companion is kept only inside an opened CompanionAds; otherwise it
                        // stays in the local and is replaced or dropped.
                        if (creative != null && creative.companionAds != null
                                && companion != null) {
                            creative.companionAds.companions.add(companion);
                            companion = null;
                        }

                    } else if ("ClickThrough".equalsIgnoreCase(name)) {
                        creative.linear.videoClicks.clickThrough = text;

                    } else if ("ClickTracking".equalsIgnoreCase(name)) {
                        // Same pattern for ClickTracking, CustomClick and MediaFile: the object
                        // from the start tag gets the trimmed text as its URL, is appended, and
                        // the local is cleared so a stray end tag adds nothing.
                        if (clickTracking != null) {
                            clickTracking.url = cleanText(text);
                            creative.linear.videoClicks.clickTrackings.add(clickTracking);
                            clickTracking = null;
                        }

                    } else if ("CustomClick".equalsIgnoreCase(name)) {
                        if (customClick!= null) {
                            customClick.url = cleanText(text);
                            creative.linear.videoClicks.customClicks.add(customClick);
                            customClick = null;
                        }

                    } else if ("MediaFile".equalsIgnoreCase(name)) {
                        if (file != null) {
                            file.url = cleanText(text);
                            creative.linear.mediaFiles.add(file);
                            file = null;
                        }

                    }

                    state2--;
                    // A negative depth ends the loop as in readAd, unless the closing Creative tag
                    // already did.
                    if (state2 < 0 && !done) {
                        if (Logger2.isLoggable(3)) Logger2.debug("Missed Creative close");
                        done = true;
                    }

                    break;

                case XmlPullParser.TEXT:
                    text = parser.getText();
                    break;
                default:
                    break;
            }

            // The parser is not moved past the closing tag, so the caller sees it as the current
            // event.
            if (!done) {
                state = parser.next();
            }

        }

        // Added however the loop ended; clearing the field keeps readAd from warning about an
        // overwrite on the next Creative.
        ad.inline.creatives.add(creative);
        creative = null;
    }

    /**
     * Text as read from the document, without the surrounding whitespace and line breaks that
     * URLs in CDATA sections usually carry. Null stays null.
     */
    private String cleanText(String value) {
        return value == null ? null : value.trim();
    }

    // Make sure there's no mistake about what an inline ad looks like
    private boolean isInlineValid() {

        // An ad is kept only with an inline part that has a title, at least one creative and at
        // least one impression; e.g. an InLine with a title and creatives but no Impression
        // element is rejected.
        if(ad.inline == null ) {
            Logger2.warn("Vast ad missing valid second level");
            return false;
        } else if (ad.inline != null
                && (ad.inline.adTitle == null
                    || ad.inline.creatives.size() == 0
                    || ad.inline.impressions.size() == 0)) {
            Logger2.warn("Vast Inline element missing required fields");
            return false;
        } else {
            return true;
        }
    }
}
