/*
 * Parses a VMAP document whose ad breaks carry VAST ads into a VmapSummary, using an XML pull
 * parser that feeds start-tag, text and end-tag events into one VastParseState. The state object
 * owns nested builder states for the break, ad, creative, icon, fallback image, companion group
 * and non-linear group. These fill in as tags open, become finished objects when the matching end
 * tag arrives, and are then reset for the next sibling. Finished ads go into the current break,
 * and finished breaks are sorted by type into the state's linear, non-linear and display lists.
 * Which builder receives a resource, tracking URL or extension depends on flags and non-empty
 * lists left by earlier tags, so element order in the document drives the result. A document
 * without a VMAP root, with an unsupported VAST version, or that fails to parse yields null.
 */
package vast2;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ad.manifest.VmapSummary;
import app.util8.Log2;
import app.util8.ParseUtils;
import app.util8.Version;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Static VMAP document parser
 */
@SuppressWarnings("WeakerAccess")
public abstract class VastParser {
    /**
     * Minimum accepted VAST version. A VAST element whose version compares below this, or cannot
     * be parsed, marks the whole document invalid.
     */
    private static final Version SUPPORTED_VERSION = new Version("4.2");
    /**
     * Group 1 captures the text after the session parameter up to the next '&' or the end of the
     * suffix. For a suffix "a=1&yo.p.si=abc&b=2", group 1 is "abc".
     */
    private static final Pattern SESSION_ID_PATTERN = Pattern.compile("yo.p.si=([^&]+)");

    /**
     * Entry point for a top-level document. It always passes true as isRootDocument, which enables
     * snapping of linear break start times in finishAdBreak.
     */
    public static VmapSummary parse(byte[] document, SessionHost sessionHost) {
        return parseDocument(document, true, sessionHost);
    }

    /**
     * Walks every parse event until END_DOCUMENT or until the state turns invalid, so an
     * unsupported VAST version stops reading at once. It returns null for a missing VMAP root, an
     * invalid state, or an XmlPullParserException or IOException. Otherwise it wraps the state and
     * the raw bytes in a VmapSummary.
     */
    public static VmapSummary parseDocument(byte[] content,
                                            @SuppressWarnings("SameParameterValue") boolean isRootDocument,
                                            SessionHost sessionHost) {
        try {
            ByteArrayInputStream is = new ByteArrayInputStream(content);
            // The factory is not made namespace-aware, so getName returns names with their prefix,
            // such as "vmap:AdBreak". The switch cases in VastParseState match on those prefixed
            // names.
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(is, "UTF-8");

            VastParseState state = new VastParseState(sessionHost, isRootDocument);
            // One map is reused for every start tag. It is filled just before startElement and
            // cleared right after, so attributes never carry over from one element to the next.
            HashMap<String, String> attributes = new HashMap<>(3);

            int eventType = parser.getEventType();
            // Testing valid in the loop condition ends parsing on the event after startElement
            // rejects a VAST version.
            while (state.valid && eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                        state.startElement(parser.getName(), attributes);
                        // clear for next element
                        attributes.clear();
                        break;
                    case XmlPullParser.TEXT:
                        state.characters(parser.getText());
                        break;
                    case XmlPullParser.END_TAG:
                        state.endElement(parser.getName());
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }

            // The VMAP check comes first, so a document lacking vmap:VMAP is reported as such even
            // if it also failed validation.
            if (!state.isVmap) {
                Log2.error(LogTag.getTag(), "Failed to parse document: VMAP not found");
                return null;
            }

            if (!state.valid) {
                Log2.error(LogTag.getTag(), "Failed to parse document: VAST not valid");
                return null;
            }

            return new VmapSummary(state, content);
        } catch (XmlPullParserException | IOException e) {
            Log2.logErrorWithThrowable(LogTag.getTag(), "Failed to parse VMAP", e);
        }
        return null;
    }

    /**
     * Kind of creative currently open inside an ad. It is set by the Linear, NonLinearAds and
     * CompanionAds start tags and routes tracking URLs, extensions and universal ad IDs to the
     * matching builder.
     */
    private enum CreativeType { NONE, COMPANION, LINEAR, NONLINEAR }

    /**
     * Builder for one Creative element and for the Linear, Companion or NonLinear child being read
     * inside it. reset() clears the per-child fields after each child is finished. clear()
     * additionally drops the creative-level id, adId, sequence, universal ad IDs and extensions at
     * the end of the Creative, so every companion in one creative receives the same universal IDs.
     */
    static class CreativeState {
        String id;
        String adId;
        int sequence;
        /**
         * Filled by addUniversalAdId at each UniversalAdId end tag. reset() leaves it intact, so
         * finishCreative can still apply it after the child creative has been built.
         */
        List<AdProperty> universalAdIds = new ArrayList<>();
        /**
         * idRegistry attribute of the latest UniversalAdId start tag, paired with that element's
         * text at its end tag.
         */
        private String universalIdRegistry;
        /**
         * Filled from Companion, NonLinear and InteractiveCreativeFile start-tag attributes. A
         * non-empty list is what makes finishLinear try to build an InteractiveCreative.
         */
        List<AdProperty> properties = new ArrayList<>();
        private String clickThrough;
        /**
         * URLs from ClickTracking, CompanionClickTracking and NonLinearClickTracking. They reach a
         * ClickInfo only when a click-through URL is also present.
         */
        private List<String> clickTracking = new ArrayList<>();
        /**
         * CustomClick URLs. finishLinear uses them as the third ClickInfo argument, with or
         * without a click-through.
         */
        private List<String> customClicks = new ArrayList<>();
        List<Icon> icons = new ArrayList<>();
        private List<Resource> resources = new ArrayList<>();
        XmlElement creativeExtension;
        /**
         * Stack of open creative extension elements, used when the open creative is not a
         * companion. The bottom entry is the CreativeExtensions element, and deeper entries are
         * folded into their parents as they close.
         */
        private List<XmlElement> extensions = new ArrayList<>();
        String skipOffset;
        private String creativeType;      // resource type, not Linear / NonLinear / Companion
        private boolean xmlEncoded; // resource only, static or HTML
        /**
         * Trimmed text of the InteractiveCreativeFile element, passed to InteractiveCreative in
         * finishLinear.
         */
        private String interactiveFile;
        AdProperty adParameters;
        /**
         * Event name of the Tracking element being read. For progress events it includes the
         * offset suffix added by readTracking.
         */
        private String event;
        /**
         * Keyed by event name, so each progress offset gets its own entry, for example
         * "progress-00:00:05".
         */
        Map<String, TrackingEvent2> trackingMap = new HashMap<>();
        /**
         * Single event that collects every interactive tracking URL of a linear creative; see
         * addTrackingUrl.
         */
        TrackingEvent2 trackingEvent;
        String duration;
        String mediaFileUrl;
        String altText;
        /**
         * Same role as extensions, used instead while adState.creativeType is COMPANION.
         */
        private List<XmlElement> companionExtensions = new ArrayList<>();
        XmlElement companionExtension;

        /**
         * Assigning fresh collections instead of clearing the old ones means later parsing never
         * modifies the instances already handed to a built Linear, Companion or NonLinear object.
         */
        void reset() {
            clickThrough = null;
            clickTracking = new ArrayList<>();
            customClicks = new ArrayList<>();
            resources = new ArrayList<>();
            duration = null;
            trackingMap = new HashMap<>();
            trackingEvent = null;
            icons = new ArrayList<>();
            mediaFileUrl = null;
            skipOffset = null;
            adParameters = null;
            creativeType = null;
            event = null;
            xmlEncoded = false;
            altText = null;
            companionExtensions = new ArrayList<>();
            companionExtension = null;
            interactiveFile = null;
            properties = new ArrayList<>();
        }

        /**
         * Runs at the end of each Creative element. It clears the creative-level fields and then
         * everything reset() covers.
         */
        void clear() {
            id = null;
            adId = null;
            sequence = 0;
            universalAdIds = new ArrayList<>();
            universalIdRegistry = null;
            extensions = new ArrayList<>();
            creativeExtension = null;
            reset();
        }
    }

    /**
     * Builder for one Ad element. It collects the start-tag attributes, AdSystem, Pricing,
     * Category and similar properties, the verification blocks and the finished creatives.
     * finishAd turns it into an Advert, and reset() prepares it for the next Ad.
     */
    static class AdState {
        NonLinearAds nonLinearAds;
        AdLineage adLineage;
        CompanionGroup companionGroup;
        /**
         * Starts null until the first reset() sets it to NONE. Neither value matches any branch
         * that routes by creative type.
         */
        private CreativeType creativeType;
        String id;
        int sequence;
        String adType;
        private String adSystemVersion;
        private String advertiserId;
        private String authority;
        private String pricingModel;
        private String currency;
        private String surveyType;
        List<AdProperty> properties = new ArrayList<>();
        private List<XmlElement> extensions = new ArrayList<>();
        LinearCreative linearCreative;
        boolean filler;
        /**
         * All Impression URLs of the ad are merged into this one event; error works the same way
         * for Error URLs.
         */
        TrackingEvent2 impression;
        TrackingEvent2 error;
        /**
         * Keyed by element name: Viewable, NotViewable or ViewUndetermined.
         */
        Map<String, TrackingEvent2> viewableImpressions = new HashMap<>();
        String vendor;
        String verificationParameters;
        List<AdVerification2> verifications = new ArrayList<>();
        /**
         * trackingMap, verificationResources and verificationParameters belong to the Verification
         * block being read. finishVerification replaces them after each Verification element.
         */
        Map<String, TrackingEvent2> trackingMap = new HashMap<>();
        List<AdProperty> verificationResources = new ArrayList<>();
        /**
         * Held from the resource start tag until its end tag, and nulled by
         * finishJavaScriptResource or finishExecutable so the next resource does not inherit it.
         */
        private String apiFramework;     // verification resources only: javascript and executable code
        private String browserOptional; // verification resources only: javascript
        private String executableType; // verification resources only: executable code
        /**
         * Set by readAdAttributes when the enclosing break is not linear. It is copied onto each
         * finished Companion and NonLinear creative.
         */
        boolean wrapper;
        XmlElement adExtension;

        void reset() {
            creativeType = CreativeType.NONE;
            linearCreative = null;
            nonLinearAds = null;
            companionGroup = null;
            adExtension = null;
            extensions = new ArrayList<>();
            properties = new ArrayList<>();
            sequence = 0;
            adType = null;
            adSystemVersion = null;
            advertiserId = null;
            authority = null;
            pricingModel = null;
            currency = null;
            surveyType = null;
            impression = null;
            error = null;
            viewableImpressions = new HashMap<>();
            verifications = new ArrayList<>();
            vendor = null;
            trackingMap = new HashMap<>();
            verificationResources = new ArrayList<>();
            verificationParameters = null;
            id = null;
            filler = false;
            wrapper = false;
            adLineage = null;
        }
    }

    /**
     * Builder for the current vmap:AdBreak. finishAdBreak consumes it at the break's end tag and
     * then resets it.
     */
    private static class AdBreakState {
        private List<Advert> adverts = new ArrayList<>();
        private Map<String, TrackingEvent2> trackingEvents = new HashMap<>();
        private String event;
        /**
         * Parsed from timeOffset. Falls back to -1 for a linear break and 0 for any other type.
         */
        private long startMillis;
        /**
         * Parsed from the prefixed AdBreak element's duration attribute, only when that element
         * has no earlyReturn.
         */
        private int durationMillis;
        private String position;
        private AdBreak2.BreakType breakType;
        private String breakId;
        private String adTagUri;
        /**
         * Written only by addDuration. A non-zero value is copied to breakDuration when the break
         * itself proves invalid.
         */
        private long breakDurationMillis;

        void reset() {
            adverts = new ArrayList<>();
            trackingEvents = new HashMap<>();
            event = null;
            startMillis = 0;
            durationMillis = 0;
            position = null;
            breakType = null;
            breakId = null;
            adTagUri = null;
            breakDurationMillis = 0;
        }

        /**
         * Stores the start plus millis, overwriting any previous value rather than adding to it.
         * For example, startMillis 60000 and millis 5000 give 65000. This relies on the
         * vmap:AdBreak start tag having already set startMillis.
         */
        void addDuration(int millis) {
            breakDurationMillis = startMillis + millis;
        }
    }

    /**
     * Builder for one Icon. A non-empty properties list, filled from the Icon start tag, is how
     * the resource handlers tell that they are inside an icon.
     */
    private static class IconState {
        private List<Resource> resources = new ArrayList<>();
        private List<AdProperty> properties = new ArrayList<>();
        private String clickThrough;
        private List<String> clickTracking = new ArrayList<>();
        private List<String> viewTracking = new ArrayList<>();
        private boolean xmlEncoded; // resource only, static or HTML
        private String creativeType;  // resource type, not Linear / NonLinear / Companion
        /**
         * Finished IconClickFallbackImage objects, added by addIconFallback and passed to the Icon
         * in finishIcon.
         */
        private List<IconClickFallbackImage> fallbackImages = new ArrayList<>();

        void reset() {
            properties = new ArrayList<>();
            resources = new ArrayList<>();
            clickThrough = null;
            creativeType = null;
            clickTracking = new ArrayList<>();
            fallbackImages = new ArrayList<>();
            viewTracking = new ArrayList<>();
            xmlEncoded = false;
        }
    }

    /**
     * Builder for one IconClickFallbackImage. As with IconState, a non-empty properties list marks
     * it as open. It is checked before the icon state, so its static resource and alt text are not
     * taken by the enclosing icon.
     */
    private static class FallbackImageState {
        private String creativeType;
        private List<AdProperty> properties = new ArrayList<>();
        private Resource iconResource = null;
        private String altText;

        void reset() {
            properties = new ArrayList<>();
            iconResource = null;
            creativeType = null;
            altText = null;
        }
    }

    /**
     * Collects finished companions until CompanionAds ends, when they become the ad's
     * CompanionGroup.
     */
    private static class CompanionAdsState {
        private String required;
        private List<Companion> companions = new ArrayList<>();

        void reset() {
            required = null;
            companions = new ArrayList<>();
        }
    }

    /**
     * Collects finished NonLinear creatives and skip tracking until NonLinearAds ends, when they
     * become the ad's NonLinearAds.
     */
    private static class NonLinearAdsState {
        private Map<String, TrackingEvent2> trackingEvents = new HashMap<>();
        private List<NonLinearCreative> nonLinearAds = new ArrayList<>();

        void reset() {
            nonLinearAds = new ArrayList<>();
            trackingEvents = new HashMap<>();
        }
    }


    /**
     * Receives the pull parser's events and owns every builder state. Its three public lists hold
     * the finished breaks by type.
     */
    public static class VastParseState {
        public final List<AdBreak2> linearAdBreaks = new ArrayList<>();
        public final List<AdBreak2> nonLinearAdBreaks = new ArrayList<>();
        public final List<AdBreak2> displayAdBreaks = new ArrayList<>();
        /**
         * Holds the isRootDocument argument. When true, finishAdBreak snaps linear break starts
         * through the session host.
         */
        private final boolean wrapperFlag;
        private final SessionHost config;
        /**
         * True while inside an accepted ad-level Extension. Every start tag, text and end tag then
         * goes to the extension stack instead of the normal handlers.
         */
        private boolean inExtensions;
        /**
         * Same role as inExtensions for an accepted CreativeExtension, whose nested elements go to
         * the creative or companion extension stack.
         */
        private boolean inVerificationExtensions;
        private boolean isVmap;
        /**
         * Text of the latest TEXT event. endElement clears it, so an element's text is only what
         * appeared since the previous end tag.
         */
        private String currentText = null;
        /**
         * Return time of the most recent break that was discarded as invalid while carrying an
         * early return; 0 if there was none.
         */
        private long breakDuration;
        final AdBreakState adBreakState;
        /**
         * Set to false only by an unsupported VAST version, which stops the parse loop.
         */
        private boolean valid = true;
        final AdState adState;
        final CompanionAdsState companionState;
        final CreativeState creativeState;
        final FallbackImageState fallbackState;
        final NonLinearAdsState nonLinearState;
        final StreamInfo2 streamInfo;
        final IconState iconState;


        VastParseState(SessionHost config, boolean isRootDocument) {
            this.streamInfo = new StreamInfo2();
            this.adBreakState = new AdBreakState();
            this.adState = new AdState();
            this.nonLinearState = new NonLinearAdsState();
            this.creativeState = new CreativeState();
            this.companionState = new CompanionAdsState();
            this.iconState = new IconState();
            this.fallbackState = new FallbackImageState();
            this.config = config;
            this.wrapperFlag = isRootDocument;
        }

        public long getBreakDuration() {
            return breakDuration;
        }

        public StreamInfo2 getStreamInfo() {
            return streamInfo;
        }

        /**
         * Inside an open extension, every element is recorded as extension data and nothing else
         * runs. Otherwise the name goes through one switch for VMAP and stream elements, then one
         * for VAST elements. No name appears in both, so at most one case acts.
         */
        void startElement(String qName, HashMap<String, String> attributes) {
            if (inExtensions || inVerificationExtensions) {
                addToOpenExtension(qName, attributes);
            } else {
                switch (qName) {
                    // VMAP and stream elements
                    case "yospace:Stream":
                        readYospaceStream(attributes);
                        break;
                    case "yospace:AdBreak":
                        readYospaceAdBreak(attributes);
                        break;
                    case "vmap:AdBreak":
                        adBreakState.breakType = AdBreak2.parseBreakType(attributes.get("breakType"));
                        // only linear ad breaks have an offset so default accordingly
                        int defaultOffset = adBreakState.breakType == AdBreak2.BreakType.LINEAR ? -1 : 0;
                        // The timeOffset string is converted to milliseconds, with defaultOffset
                        // passed as the fallback.
                        adBreakState.startMillis = ParseUtils.parseTimeMillisOrDefault(attributes.get("timeOffset"), defaultOffset);
                        adBreakState.breakId = attributes.get("breakId");
                        break;
                    case "vmap:VMAP":
                        isVmap = true;
                        break;
                    case "vmap:Tracking":
                        adBreakState.event = attributes.get("event");
                        break;
                    default:
                        break;
                }
                switch (qName) {
                    case "VAST":
                        // A missing or too-low version clears valid, which ends the loop in
                        // parseDocument and makes it return null.
                        String version = attributes.get("version");
                        if (!isSupportedVersion(version)) {
                            Log2.error(LogTag.getTag(), "Invalid or missing VAST version; is AV tag defined?");
                            valid = false;
                        }
                        break;
                    case "Survey":
                        adState.surveyType = attributes.get("type");
                        break;
                    case "Tracking":
                        readTracking(attributes);
                        break;
                    case "InteractiveCreativeFile":
                        readNonLinearAttributes(attributes);
                        break;
                    case "AdWrapper":
                        readAdWrapper(attributes);
                        break;
                    case "Ad":
                        readAdAttributes(attributes);
                        break;
                    case "StaticResource":
                        readStaticResource(attributes);
                        break;
                    case "Category":
                        adState.authority = attributes.get("authority");
                        break;
                    case "IconClickFallbackImage":
                        readFallbackAttributes(attributes);
                        break;
                    case "UniversalAdId":
                        creativeState.universalIdRegistry = attributes.get("idRegistry");
                        break;
                    case "Advertiser":
                        adState.advertiserId = attributes.get("id");
                        break;
                    case "Verification":
                        adState.vendor = attributes.get("vendor");
                        break;
                    case "HTMLResource":
                        readHtmlResource(attributes);
                        break;
                    case "Pricing":
                        readPricing(attributes);
                        break;
                    case "AdSystem":
                        adState.adSystemVersion = attributes.get("version");
                        break;
                    case "Extensions":
                        // Pushes the bottom element of the ad-level extension stack. Accepted
                        // Extension elements are attached under it as they close.
                        adState.extensions.add(new XmlElement(qName, attributes));
                        break;
                    case "Extension":
                        openExtension(qName, attributes);
                        break;
                    case "CreativeExtension":
                        openGenericExtension(qName, attributes);
                        break;
                    case "Creative":
                        readCreativeAttributes(attributes);
                        break;
                    case "AdParameters":
                        // The property is created here with its xmlEncoded attribute; the
                        // AdParameters end tag fills in its text.
                        creativeState.adParameters = new AdProperty(qName, null, "xmlEncoded", attributes.get("xmlEncoded"));
                        break;
                    case "JavaScriptResource":
                        adState.apiFramework = attributes.get("apiFramework");
                        adState.browserOptional = attributes.get("browserOptional");
                        break;
                    case "ExecutableResource":
                        adState.apiFramework = attributes.get("apiFramework");
                        adState.executableType = attributes.get("type");
                        break;
                    case "NonLinearAds":
                        // The type set here lasts for the rest of the Ad, until adState.reset().
                        adState.creativeType = CreativeType.NONLINEAR;
                        break;
                    case "CompanionAds":
                        adState.creativeType = CreativeType.COMPANION;
                        companionState.required = attributes.get("required");
                        break;
                    case "Linear":
                        adState.creativeType = CreativeType.LINEAR;
                        creativeState.skipOffset = attributes.get("skipoffset");
                        break;
                    case "NonLinear":
                        readCompanionAttributes(attributes);
                        break;
                    case "Companion":
                        readLinearAttributes(attributes);
                        break;
                    case "Icon":
                        readIconAttributes(attributes);
                        break;
                    case "CreativeExtensions":
                        addExtension(new XmlElement(qName, attributes));
                        break;
                    default:
                        break;
                }
            }
        }


        /**
         * While an extension is open, end tags only close extension elements and discard the
         * current text. Otherwise three switches run in turn for VMAP, ad-level and creative-level
         * names. No name is handled by more than one switch.
         */
        void endElement(String qName) {
            if (inExtensions || inVerificationExtensions) {
                closeExtension(qName);
                currentText = null;
                return;
            }

            switch (qName) {
                // VMAP elements
                case "vmap:AdTagURI":
                    adBreakState.adTagUri = trimmedText();
                    break;
                case "vmap:AdBreak":
                    finishAdBreak();
                    break;
                case "vmap:Tracking":
                    finishVmapTracking();
                    break;
                default:
                    break;
            }
            switch (qName) {
                case "AdSystem":
                    adState.properties.add(new AdProperty(qName, trimmedText(), "version", adState.adSystemVersion));
                    break;
                case "Error":
                    addError(qName);
                    break;
                case "Advertiser":
                    adState.properties.add(new AdProperty(qName, trimmedText(), "id", adState.advertiserId));
                    break;
                case "Pricing":
                    finishPricing();
                    break;
                case "Category":
                    adState.properties.add(new AdProperty(qName, trimmedText(), "authority", adState.authority));
                    break;
                case "Survey":
                    adState.properties.add(new AdProperty(qName, trimmedText(), "type", adState.surveyType));
                    break;
                case "Impression":
                    addImpression(qName);
                    break;
                case "AdServingId":
                    adState.properties.add(new AdProperty(qName, trimmedText()));
                    break;
                case "Description":
                    adState.properties.add(new AdProperty(qName, trimmedText()));
                    break;
                case "AdTitle":
                    readAdTitle();
                    break;
                case "InteractiveCreativeFile":
                    setInteractiveFile();
                    break;
                case "UniversalAdId":
                    addUniversalAdId();
                    break;
                case "VerificationParameters":
                    adState.verificationParameters = trimmedText();
                    break;
                case "Verification":
                    finishVerification();
                    break;
                case "CreativeExtensions":
                    popExtension(false, false);
                    break;
                case "Extensions":
                    popExtension(true, false);
                    break;
                case "Ad":
                    finishAd();
                    break;
                default:
                    break;
            }

            switch (qName) {
                // ad elements
                case "Icon":
                    finishIcon();
                    break;
                case "NonLinearAds":
                    // Wraps the collected non-linear creatives and skip tracking into the ad. The
                    // reset gives the next group fresh collections.
                    adState.nonLinearAds = new NonLinearAds(nonLinearState.trackingEvents, nonLinearState.nonLinearAds);
                    nonLinearState.reset();
                    break;
                case "Companion":
                    finishCompanion();
                    break;
                case "CustomClick":
                    addCustomClick();
                    break;
                case "IFrameResource":
                    addIFrameResource();
                    break;
                case "HTMLResource":
                    addHtmlResource();
                    break;
                case "IconClickFallbackImage":
                    addIconFallback();
                    break;
                case "Creative":
                    finishCreative();
                    break;
                case "CompanionAds":
                    // Wraps the collected companions and the required attribute into the ad's
                    // CompanionGroup.
                    adState.companionGroup = new CompanionGroup(companionState.required, companionState.companions);
                    companionState.reset();
                    break;
                case "IconViewTracking":
                    addIconViewTracking();
                    break;
                case "ExecutableResource":
                    finishExecutable();
                    break;
                case "CompanionClickTracking":
                    addCompanionClickTracking();
                    break;
                case "IconClickTracking":
                    addIconClickTracking();
                    break;
                case "CompanionClickThrough":
                    creativeState.clickThrough = trimmedText();
                    break;
                case "ClickTracking":
                    addClickTracking();
                    break;
                case "ClickThrough":
                    creativeState.clickThrough = trimmedText();
                    break;
                case "AltText":
                    // Inside an open fallback image the alt text belongs to it; otherwise it
                    // belongs to the creative.
                    if (!fallbackState.properties.isEmpty()) {
                        fallbackState.altText = trimmedText();
                    } else {
                        creativeState.altText = trimmedText();
                    }
                    break;
                case "Duration":
                    creativeState.duration = trimmedText();
                    break;
                case "MediaFile":
                    setMediaFileUrl();
                    break;
                case "Viewable":
                case "NotViewable":
                case "ViewUndetermined":
                    addViewableImpression(qName);
                    break;
                case "Linear":
                    finishLinear();
                    break;
                case "AdParameters":
                    // The AdParameters start tag created this property; the end tag only sets its
                    // trimmed text.
                    creativeState.adParameters.setValue(trimmedText());
                    break;
                case "StaticResource":
                    finishStaticResource();
                    break;
                case "Tracking":
                    finishTracking();
                    break;
                case "JavaScriptResource":
                    finishJavaScriptResource();
                    break;
                case "IconClickThrough":
                    iconState.clickThrough = trimmedText();
                    break;
                case "NonLinear":
                    finishNonLinear();
                    break;
                case "NonLinearClickThrough":
                    creativeState.clickThrough = trimmedText();
                    break;
                case "NonLinearClickTracking":
                    addNonLinearClickTracking();
                    break;
                default:
                    break;
            }

            // always clear current text on end tag
            currentText = null;

        }


        /**
         * Only the last TEXT event before an end tag is kept. Inside an open extension, the text
         * is also attached to the top element of the stack.
         */
        void characters(String text) {
            currentText = text;
            if (inExtensions || inVerificationExtensions) {
                appendToLastExtension();
            }
        }

        /**
         * Builds an AdBreak2 from the collected state, adds the finished adverts, and attaches the
         * session. Valid breaks go into the list for their type. Invalid ones are dropped, but an
         * early-return time they carry is kept. The state is reset either way, so the next
         * vmap:AdBreak starts empty.
         */
        private void finishAdBreak() {
            // Only linear breaks, and only when wrapperFlag is set, have their start snapped by
            // the session host, using the position from the prefixed AdBreak element.
            if (adBreakState.breakType == AdBreak2.BreakType.LINEAR && wrapperFlag) {
                adBreakState.startMillis = config.snapToAdvert(adBreakState.startMillis, adBreakState.position);
            }
            AdBreak2 adBreak = new AdBreak2(adBreakState.startMillis, adBreakState.durationMillis, adBreakState.position, adBreakState.trackingEvents, adBreakState.breakType, adBreakState.breakId, null, adBreakState.adTagUri);
            if (!adBreakState.adverts.isEmpty()) {
                adBreak.addAdverts(adBreakState.adverts);
            }
            adBreak.attachSession(config);
            if (adBreak.isValid()) {
                switch (adBreak.getBreakType()) {
                    case LINEAR:
                        linearAdBreaks.add(adBreak);
                        break;
                    case NONLINEAR:
                        nonLinearAdBreaks.add(adBreak);
                        break;
                    case DISPLAY:
                        displayAdBreaks.add(adBreak);
                        break;
                    default:
                        break;
                }
            } else {
                // An invalid break with an early return is not logged as empty. Its return time
                // goes to breakDuration instead, and a later such break overwrites an earlier one.
                if (adBreakState.breakDurationMillis != 0) {
                    breakDuration = adBreakState.breakDurationMillis;
                } else {
                    Log2.warn(LogTag.getTag(), "Discarding empty ad break");
                }
            }
            adBreakState.reset();
        }

        /**
         * A null result from parseIntOrNull, for a missing or unparsable sequence, becomes 0.
         */
        private void readAdAttributes(HashMap<String, String> attributes) {
            adState.id = attributes.get("id");
            Integer sequence = ParseUtils.parseIntOrNull(attributes.get("sequence"));
            adState.sequence = sequence == null ? 0 : sequence;
            adState.adType = attributes.get("adType");
            // Marks the ad as a wrapper whenever the current break type is not LINEAR, including
            // when no vmap:AdBreak has set a type.
            if (adBreakState.breakType != AdBreak2.BreakType.LINEAR) {
                adState.wrapper = true;
            }
        }


        /**
         * Missing or empty id, creativeId and AdSystem attributes become empty strings. Each later
         * AdWrapper takes the lineage built so far as its child, so for wrappers A then B the ad
         * holds B with child A.
         */
        private void readAdWrapper(HashMap<String, String> attributes) {
            String id = attributes.get("id");
            id = TextUtils.isEmpty(id) ? "" : id;
            String partnerId = attributes.get("creativeId");
            partnerId = TextUtils.isEmpty(partnerId) ? "" : partnerId;
            String adSystem = attributes.get("AdSystem");
            adSystem = TextUtils.isEmpty(adSystem) ? "" : adSystem;
            AdLineage adLineage = new AdLineage(id, partnerId, adSystem);
            AdLineage existingLineage = adState.adLineage;
            if (existingLineage != null) {
                adLineage.setChild(existingLineage);
            }
            adState.adLineage = adLineage;
        }

        /**
         * A missing or unparsable sequence becomes 0, as in readAdAttributes.
         */
        private void readCreativeAttributes(HashMap<String, String> attributes) {
            creativeState.adId = attributes.get("adId");
            creativeState.id = attributes.get("id");
            Integer sequence = ParseUtils.parseIntOrNull(attributes.get("sequence"));
            creativeState.sequence = sequence == null ? 0 : sequence;
        }

        /**
         * A CreativeExtension whose type contains neither of the two excluded markers opens a
         * creative extension. Its element is pushed onto the creative or companion stack, and
         * following elements are routed there until closeNonInlineExtension closes it. A missing
         * type counts as empty and is accepted.
         */
        private void openGenericExtension(String name, HashMap<String, String> attributes) {
            String type = attributes.get("type");
            if (type == null) {
                type = "";
            }
            if (!(type.contains("com.yospace") || type.contains("AdVerifications"))) {
                inVerificationExtensions = true;
                addExtension(new XmlElement(name, attributes));
            }
        }

        /**
         * Same filter as openExtension's counterpart above. An accepted Extension is pushed onto
         * the ad-level stack above the Extensions element and turns on extension mode. A filtered
         * one is not recorded, and its children are handled as normal elements.
         */
        private void openExtension(String name, HashMap<String, String> attributes) {
            String type = attributes.get("type");
            if (type == null) {
                type = "";
            }
            // ignore internal and verification extensions
            if (!(type.contains("com.yospace") || type.contains("AdVerifications"))) {
                inExtensions = true;
                adState.extensions.add(new XmlElement(name, attributes));
            }
        }

        /**
         * Pushes each nested element onto whichever stack is open. The ad-level stack is checked
         * first.
         */
        private void addToOpenExtension(String name, HashMap<String, String> attributes) {
            if (inExtensions) {
                adState.extensions.add(new XmlElement(name, attributes));
            } else if (inVerificationExtensions) {
                addExtension(new XmlElement(name, attributes));
            }
        }
        /**
         * xmlEncoded counts as true for "true" in any letter case or for "1"; for example, "TRUE"
         * gives true and "yes" gives false. The flag is stored on the icon when one is open,
         * otherwise on the creative, for addHtmlResource to use.
         */
        private void readHtmlResource(HashMap<String, String> attributes) {
            String xmlEncoded = attributes.get("xmlEncoded");
            boolean resourceIsXml = "true".equalsIgnoreCase(xmlEncoded) || "1".equals(xmlEncoded);
            if (!iconState.properties.isEmpty()) {
                iconState.xmlEncoded = resourceIsXml;
            } else {
                creativeState.xmlEncoded = resourceIsXml;
            }
        }

        /**
         * The model is upper-cased, so "cpm" becomes "CPM". A missing model becomes an empty
         * string, which finishPricing later rejects.
         */
        private void readPricing(HashMap<String, String> attributes) {
            String pricingModel = attributes.get("model");
            if (pricingModel != null) {
                adState.pricingModel = pricingModel.toUpperCase();
            } else {
                adState.pricingModel = "";
            }
            adState.currency = attributes.get("currency");
        }

        /**
         * The creativeType goes to the innermost open builder: a fallback image first, then an
         * icon, else the creative. finishStaticResource reads it from the same builder.
         */
        private void readStaticResource(HashMap<String, String> attributes) {
            if (!fallbackState.properties.isEmpty()) {
                fallbackState.creativeType = attributes.get("creativeType");
            } else if (!iconState.properties.isEmpty()) {
                iconState.creativeType = attributes.get("creativeType");
            } else {
                creativeState.creativeType = attributes.get("creativeType");
            }
        }

        /**
         * Only non-empty width and height are stored. A fallback image with neither leaves the
         * list empty and is therefore not seen as open by the resource and alt-text handlers.
         */
        private void readFallbackAttributes(HashMap<String, String> attributes) {
            addFallbackProperty(attributes, "width");
            addFallbackProperty(attributes, "height");
        }

        /**
         * Stores the event name for finishTracking. A progress event with a non-empty offset gets
         * it appended; for example, event "progress" with offset "00:00:10" becomes
         * "progress-00:00:10".
         */
        private void readTracking(HashMap<String, String> attributes) {
            creativeState.event = attributes.get("event");
            // handle progress
            if ("progress".equals(creativeState.event)) {
                String offset = attributes.get("offset");
                if (offset != null && !TextUtils.isEmpty(offset)) {
                    creativeState.event += "-" + offset;
                }
            }
        }

        /**
         * A version the Version class rejects with IllegalArgumentException counts as unsupported.
         * Otherwise it passes when it compares at or above SUPPORTED_VERSION.
         */
        private static boolean isSupportedVersion(String version) {
            try {
                Version assetVersion = new Version(version);
                return assetVersion.compareTo(SUPPORTED_VERSION) >= 0;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }

        /**
         * Reads the prefixed AdBreak element that accompanies a vmap:AdBreak. A non-empty
         * earlyReturn that parses to non-zero sets the return time through addDuration; one that
         * parses to 0 is only logged. Without earlyReturn, duration is parsed into durationMillis.
         * position is read in both cases.
         */
        private void readYospaceAdBreak(HashMap<String, String> attributes) {
            String earlyReturn = attributes.get("earlyReturn");
            String duration = attributes.get("duration");
            if (!TextUtils.isEmpty(earlyReturn)) {
                int earlyReturnMillis = ParseUtils.parseTimeMillis(earlyReturn);
                if (earlyReturnMillis != 0) {
                    adBreakState.addDuration(earlyReturnMillis);
                } else {
                    Log2.error(LogTag.getTag(), "Invalid early return value '" + earlyReturn + "'");
                }
            } else {
                adBreakState.durationMillis = ParseUtils.parseTimeMillis(duration);
            }
            adBreakState.position = attributes.get("position");
        }

        // trim current text
        private String trimmedText() {
            // Returns "" when no text arrived since the last end tag, so callers test for
            // emptiness rather than null.
            return currentText == null ? "" : currentText.trim();
        }
        /**
         * Fills streamInfo from the prefixed Stream element: domain, suffix, duration (0 when
         * absent or unparsed), the session id found in the suffix, and the program date-times.
         */
        private void readYospaceStream(HashMap<String, String> attributes) {
            streamInfo.urlDomain = attributes.get("urlDomain");
            streamInfo.urlSuffix = attributes.get("urlSuffix");
            streamInfo.duration = ParseUtils.parseTimeMillisOrDefault(attributes.get("duration"), 0);

            // extract the session id from the suffix
            if (streamInfo.urlSuffix != null) {
                Matcher m = SESSION_ID_PATTERN.matcher(streamInfo.urlSuffix);
                if (m.find()) {
                    streamInfo.sessionId = m.group(1);
                }
            }
            // the pdtinitial is optional so set to null, not an error
            String pdtInitialDate = attributes.get("pdtinitial");
            String pdtStartDate = attributes.get("pdtstart");
            String pdtEndDate = attributes.get("pdtend");
            // Date-times are parsed only when both start and end are present. The pattern has no
            // zone field, so SimpleDateFormat reads them in the default time zone.
            if (!TextUtils.isEmpty(pdtStartDate) && !TextUtils.isEmpty(pdtEndDate)) {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
                if (!TextUtils.isEmpty(pdtInitialDate)) {
                    try {
                        streamInfo.pdtInitial = format.parse(pdtInitialDate);
                    } catch (ParseException e) {
                        // optional so allow to remain null
                        streamInfo.pdtInitial = null;
                    }
                }
                try {
                    Date pdtStart = format.parse(pdtStartDate);
                    Date pdtEnd = format.parse(pdtEndDate);
                    // When end precedes start, neither is stored and pdtInitial is cleared; start
                    // and end keep whatever values they already held.
                    if (pdtEnd.before(pdtStart)) {
                        Log2.warn(LogTag.getTag(), "PDT end before start for STREAM");
                        streamInfo.pdtInitial = null;
                    } else {
                        streamInfo.pdtStart = pdtStart;
                        streamInfo.pdtEnd = pdtEnd;
                    }
                } catch (ParseException e) {
                    Log2.warn(LogTag.getTag(), "Invalid PDT start or end for STREAM");
                    streamInfo.pdtInitial = null;
                    streamInfo.pdtStart = null;
                    streamInfo.pdtEnd = null;
                }
            }
        }

        // parameters or custom text
        private void appendToLastExtension() {
            // Whitespace-only text is ignored, so indentation between nested extension tags does
            // not overwrite text already set on the top element.
            String text = trimmedText();
            if (!TextUtils.isEmpty(text)) {
                List<XmlElement> extensions = inExtensions ? adState.extensions :
                        (adState.creativeType == CreativeType.COMPANION ? creativeState.companionExtensions : creativeState.extensions);
                if (!extensions.isEmpty()) {
                    XmlElement last = extensions.get(extensions.size() - 1);
                    last.setText(text);
                }
            }
        }

        /**
         * Removes the top element of the chosen stack. With pop set, the element becomes a child
         * of the new top. Without it, the removed element is the finished tree and is stored as
         * the ad, companion or creative extension. For example, with stack [Extensions, Extension,
         * Foo], closing Foo moves it under Extension. Closing Extension at depth 2 moves that
         * under Extensions. The Extensions end tag then removes the last entry and stores it as
         * adExtension.
         */
        private void popExtension(boolean advertLevel, boolean pop) {
            List<XmlElement> extensions = advertLevel ? adState.extensions : (adState.creativeType == CreativeType.COMPANION ? creativeState.companionExtensions : creativeState.extensions);
            int top = extensions.size() - 1;
            XmlElement extension = extensions.get(top);
            extensions.remove(top);
            if (pop) {
                extensions.get(top - 1).addChild(extension);
            } else {
                if (advertLevel) {
                    adState.adExtension = extension;
                } else if (adState.creativeType == CreativeType.COMPANION) {
                    creativeState.companionExtension = extension;
                } else {
                    creativeState.creativeExtension = extension;
                }
            }
        }

        private void addCompanionProperty(HashMap<String, String> attributes, String name) {
            addPropertyIfPresent(attributes, name);
        }

        /**
         * The first interactive URL creates the event under the current event name. Later URLs are
         * appended to that same event, whatever their own event name.
         */
        private void addTrackingUrl() {
            if (creativeState.trackingEvent == null) {
                creativeState.trackingEvent = new TrackingEvent2(creativeState.event, trimmedText());
            } else {
                creativeState.trackingEvent.addUrl(trimmedText());
            }
        }

        /**
         * Each of the nine listed attributes that is present and non-empty becomes a creative
         * property; absent ones add nothing.
         */
        private void readCompanionAttributes(HashMap<String, String> attributes) {
            addCompanionProperty(attributes, "id");
            addCompanionProperty(attributes, "width");
            addCompanionProperty(attributes, "height");
            addCompanionProperty(attributes, "expandedWidth");
            addCompanionProperty(attributes, "expandedHeight");
            addCompanionProperty(attributes, "scalable");
            addCompanionProperty(attributes, "maintainAspectRatio");
            addCompanionProperty(attributes, "apiFramework");
            addCompanionProperty(attributes, "minSuggestedDuration");
        }

        /**
         * URLs are merged per element name, so two Viewable elements give one Viewable event with
         * two URLs. Empty text is logged and dropped.
         */
        private void addViewableImpression(String name) {
            if (!TextUtils.isEmpty(trimmedText())) {
                TrackingEvent2 viewableEvent = adState.viewableImpressions.get(name);
                if (viewableEvent == null) {
                    viewableEvent = new TrackingEvent2(name, trimmedText());
                    adState.viewableImpressions.put(name, viewableEvent);
                } else {
                    viewableEvent.addUrl(trimmedText());
                }
            } else {
                Log2.warn(LogTag.getTag(), "Discarding empty ViewableImpression URL");
            }
        }

        private void addLinearProperty(HashMap<String, String> attributes, String name) {
            addPropertyIfPresent(attributes, name);
        }

        /**
         * Each of the eleven listed attributes that is present and non-empty becomes a creative
         * property through addPropertyIfPresent.
         */
        private void readLinearAttributes(HashMap<String, String> attributes) {
            addLinearProperty(attributes, "id");
            addLinearProperty(attributes, "width");
            addLinearProperty(attributes, "height");
            addLinearProperty(attributes, "assetWidth");
            addLinearProperty(attributes, "assetHeight");
            addLinearProperty(attributes, "expandedWidth");
            addLinearProperty(attributes, "expandedHeight");
            addLinearProperty(attributes, "apiFramework");
            addLinearProperty(attributes, "adSlotId");
            addLinearProperty(attributes, "pxratio");
            addLinearProperty(attributes, "renderingMode");
        }

        /**
         * Each of the nine listed attributes that is present and non-empty becomes an icon
         * property. Any one of them marks the icon as open for the resource handlers.
         */
        private void readIconAttributes(HashMap<String, String> attributes) {
            addIconProperty(attributes, "width");
            addIconProperty(attributes, "height");
            addIconProperty(attributes, "program");
            addIconProperty(attributes, "xPosition");
            addIconProperty(attributes, "yPosition");
            addIconProperty(attributes, "offset");
            addIconProperty(attributes, "duration");
            addIconProperty(attributes, "apiFramework");
            addIconProperty(attributes, "pxratio");
        }

        private void addFallbackProperty(HashMap<String, String> attributes, String name) {
            String value = attributes.get(name);
            if (!TextUtils.isEmpty(value)) {
                fallbackState.properties.add(new AdProperty(name, value));
            }
        }

        /**
         * All non-empty Error URLs of an ad merge into one event named "Error"; empty text is
         * logged and dropped.
         */
        private void addError(String name) {
            if (!TextUtils.isEmpty(trimmedText())) {
                TrackingEvent2 errorEvent = adState.error;
                if (errorEvent == null) {
                    adState.error = new TrackingEvent2(name, trimmedText());
                } else {
                    errorEvent.addUrl(trimmedText());
                }
            } else {
                Log2.warn(LogTag.getTag(), "Discarding empty Error");
            }
        }

        private void addIconProperty(HashMap<String, String> attributes, String name) {
            String value = attributes.get(name);
            if (!TextUtils.isEmpty(value)) {
                iconState.properties.add(new AdProperty(name, value));
            }
        }

        /**
         * Stores the trimmed text, which is "" when the element had none.
         */
        private void setInteractiveFile() {
            creativeState.interactiveFile = trimmedText();
        }

        private void addCreativeProperty(HashMap<String, String> attributes, String name) {
            addPropertyIfPresent(attributes, name);
        }

        private void setMediaFileUrl() {
            creativeState.mediaFileUrl = trimmedText();
        }

        /**
         * Values that TextUtils.isEmpty reports as null or empty are skipped.
         */
        private void addPropertyIfPresent(HashMap<String, String> attributes, String name) {
            String value = attributes.get(name);
            if (!TextUtils.isEmpty(value)) {
                creativeState.properties.add(new AdProperty(name, value));
            }
        }

        /**
         * Pairs the trimmed text with the idRegistry read at the start tag. Empty text is logged
         * and dropped.
         */
        private void addUniversalAdId() {
            if (!TextUtils.isEmpty(trimmedText())) {
                creativeState.universalAdIds.add(new AdProperty("UniversalAdId", trimmedText(), "idRegistry", creativeState.universalIdRegistry));
            } else {
                Log2.warn(LogTag.getTag(), "Discarding empty UniversalAdId URL");
            }
        }

        /**
         * Used for InteractiveCreativeFile. variableDuration defaults to "false" when absent or
         * empty, so this always adds a property, and any InteractiveCreativeFile makes
         * finishLinear attempt an InteractiveCreative.
         */
        private void readNonLinearAttributes(HashMap<String, String> attributes) {
            addCreativeProperty(attributes, "apiFramework");
            addCreativeProperty(attributes, "type");
            // Default value of variableDuration is false
            String variableDuration = attributes.get("variableDuration");
            if (TextUtils.isEmpty(variableDuration)) {
                creativeState.properties.add(new AdProperty("variableDuration", "false"));
            } else {
                addCreativeProperty(attributes, "variableDuration");
            }
        }

        /**
         * The title is stored even when empty. Only text exactly equal to "filler" after trimming
         * (case-sensitive) marks the ad as filler.
         */
        private void readAdTitle() {
            String adTitleText = trimmedText();
            adState.properties.add(new AdProperty("AdTitle", adTitleText));

            if ("filler".equals(adTitleText)) {
                adState.filler = true;
            }
        }

        /**
         * Events rejected by isBreakEvent are dropped. Non-empty URLs for the same event merge
         * into one TrackingEvent2 per event name.
         */
        private void finishVmapTracking() {
            if (!TrackingEvent2.isBreakEvent(adBreakState.event)) {
                Log2.log(64, LogTag.getTag(), "Discarding invalid vmap:Tracking event");
            } else {
                if (!TextUtils.isEmpty(trimmedText())) {
                    TrackingEvent2 trackingEvent = adBreakState.trackingEvents.get(adBreakState.event);
                    if (trackingEvent == null) {
                        trackingEvent = new TrackingEvent2(adBreakState.event, trimmedText());
                        adBreakState.trackingEvents.put(adBreakState.event, trackingEvent);
                    } else {
                        trackingEvent.addUrl(trimmedText());
                    }
                } else {
                    Log2.warn(LogTag.getTag(), "Discarding empty VMAP tracking URL");
                }
            }
        }

        /**
         * The resource goes to the innermost open builder, as in readStaticResource. A fallback
         * image keeps only one resource, while icons and creatives collect a list. An invalid
         * resource is logged and is not tried against an outer builder.
         */
        private void finishStaticResource() {
            if (!fallbackState.properties.isEmpty()) {
                Resource resource = new Resource(trimmedText(), fallbackState.creativeType);
                if (resource.isValid()) {
                    fallbackState.iconResource = resource;
                    return;
                }
            } else if (!iconState.properties.isEmpty()) {
                Resource resource = new Resource(trimmedText(), iconState.creativeType);
                if (resource.isValid()) {
                    iconState.resources.add(resource);
                    return;
                }
            } else {
                Resource resource = new Resource(trimmedText(), creativeState.creativeType);
                if (resource.isValid()) {
                    creativeState.resources.add(resource);
                    return;
                }
            }
            Log2.warn(LogTag.getTag(), "Discarding invalid StaticResource");
        }

        /**
         * The URL must be non-empty and accepted by the java.net.URL constructor. It is then
         * routed by event and creative type: verification events go to the ad. Linear tracking or
         * progress events go to the creative's map. Linear interactive events go to the single
         * interactive event. Companion creativeView goes to the creative's map, and non-linear
         * skip goes to the group. Any other combination is dropped without a log.
         */
        private void finishTracking() {
            String url = trimmedText();
            if (TextUtils.isEmpty(url)) {
                Log2.warn(LogTag.getTag(), "Discarding empty tracking URL");
                return;
            }
            try {
                // The URL object is built only to check it; a missing or unknown protocol raises
                // MalformedURLException.
                new URL(url);
            } catch (MalformedURLException e) {
                Log2.warn(LogTag.getTag(), "Discarding invalid tracking URL " + url);
                return;
            }

            Map<String, TrackingEvent2> trackingMap = null;
            if (TrackingEvent2.isVerificationEvent(creativeState.event)) {
                trackingMap = adState.trackingMap;
            } else if (adState.creativeType == CreativeType.LINEAR && (TrackingEvent2.isTrackingEvent(creativeState.event) || creativeState.event.startsWith("progress"))) {
                trackingMap = creativeState.trackingMap;
            } else if (adState.creativeType == CreativeType.LINEAR && TrackingEvent2.isInteractiveEvent(creativeState.event)) {
                addTrackingUrl();
            } else if (adState.creativeType == CreativeType.COMPANION && TrackingEvent2.isCreativeViewEvent(creativeState.event)) {
                trackingMap = creativeState.trackingMap;
            } else if (adState.creativeType == CreativeType.NONLINEAR && TrackingEvent2.isSkipEvent(creativeState.event)) {
                trackingMap = nonLinearState.trackingEvents;
            }
            if (trackingMap != null) {
                addTrackingToMap(trackingMap);
            }
        }

        /**
         * The map key is the full event name, so each progress offset gets its own entry, yet the
         * event itself is named "progress". For example, key "progress-00:00:05" holds an event
         * named "progress", and a second URL for the same offset is appended to it.
         */
        private void addTrackingToMap(Map<String, TrackingEvent2> trackingMap) {
            TrackingEvent2 trackingEvent = trackingMap.get(creativeState.event);
            if (trackingEvent == null) {
                // roll progress up to its constituent parts
                if (creativeState.event.contains("progress")) {
                    trackingEvent = new TrackingEvent2("progress", trimmedText());
                } else {
                    trackingEvent = new TrackingEvent2(creativeState.event, trimmedText());
                }
                trackingMap.put(creativeState.event, trackingEvent);
            } else {
                trackingEvent.addUrl(trimmedText());
            }
        }

        /**
         * Builds an AdVerification2 from the accumulated ad state and keeps it only if valid. It
         * then replaces the per-verification tracking map, resources and parameters so the next
         * Verification starts empty.
         */
        private void finishVerification() {
            AdVerification2 adVerification = new AdVerification2(adState);
            if (adVerification.isValid()) {
                adState.verifications.add(adVerification);
            } else {
                Log2.warn(LogTag.getTag(), "Discarding invalid AdVerification");
            }

            adState.trackingMap = new HashMap<>();
            adState.verificationResources = new ArrayList<>();
            adState.verificationParameters = null;
        }

        /**
         * A resource is recorded only when both apiFramework and browserOptional were given on its
         * start tag. Both are cleared afterwards either way.
         */
        private void finishJavaScriptResource() {
            if (adState.apiFramework != null && adState.browserOptional != null) {
                AdProperty verificationProperty = new AdProperty("JavaScriptResource", trimmedText(), "apiFramework", adState.apiFramework);
                verificationProperty.putAttribute("browserOptional", adState.browserOptional);
                adState.verificationResources.add(verificationProperty);
            }
            adState.apiFramework = null;
            adState.browserOptional = null;
        }

        /**
         * Pricing text, currency and model must all be non-empty for the property to be kept;
         * otherwise it is logged and dropped.
         */
        private void finishPricing() {
            String pricing = trimmedText();
            if (!TextUtils.isEmpty(pricing)) {
                AdProperty pricingProperty = new AdProperty("Pricing", pricing, "currency", adState.currency);
                pricingProperty.putAttribute("model", adState.pricingModel);
                if (TextUtils.isEmpty(adState.currency) || TextUtils.isEmpty(adState.pricingModel)) {
                    Log2.warn(LogTag.getTag(), "Discarding invalid Pricing property");
                } else {
                    adState.properties.add(pricingProperty);
                }
            } else {
                Log2.warn(LogTag.getTag(), "Discarding empty Pricing property");
            }
        }

        /**
         * All non-empty Impression URLs of an ad merge into one event named "Impression".
         */
        private void addImpression(String name) {
            if (!TextUtils.isEmpty(trimmedText())) {
                TrackingEvent2 impressionEvent = adState.impression;
                if (impressionEvent == null) {
                    adState.impression = new TrackingEvent2(name, trimmedText());
                } else {
                    impressionEvent.addUrl(trimmedText());
                }
            } else {
                Log2.warn(LogTag.getTag(), "Discarding empty Impression");
            }
        }

        /**
         * Chooses the ad-level stack when inExtensions is set, otherwise the creative or companion
         * stack.
         */
        private void closeExtension(String name) {
            if (inExtensions) {
                closeInlineExtension(name);
            } else {
                closeNonInlineExtension(name);
            }
        }

        /**
         * Depth 2 means only Extensions and the open Extension remain, so any end tag at that
         * depth closes the extension and leaves extension mode. At greater depth, an end tag
         * matching the top element's name folds it into its parent, and a non-matching name is
         * ignored. Depth 1 or 0 does nothing.
         */
        private void closeInlineExtension(String name) {
            int depth = adState.extensions.size();
            if (depth == 2) {
                // close out
                popExtension(true, true);
                inExtensions = false;
            } else if (depth > 0) {
                if (name.equals(adState.extensions.get(depth - 1).getName())) {
                    popExtension(true, true);
                }
            }
        }

        /**
         * Same rules as closeInlineExtension, applied to the creative or companion stack, and
         * ending with inVerificationExtensions cleared.
         */
        private void closeNonInlineExtension(String name) {
            List<XmlElement> extensions = adState.creativeType == CreativeType.COMPANION ? creativeState.companionExtensions : creativeState.extensions;
            int depth = extensions.size();
            if (depth == 2) {
                // close out
                popExtension(false, true);
                inVerificationExtensions = false;
            } else if (depth > 0) {
                if (name.equals(extensions.get(depth - 1).getName())) {
                    popExtension(false, true);
                }
            }
        }

        /**
         * Adds to the icon when one is open, otherwise to the creative, using the xmlEncoded flag
         * set at the start tag. No validity check is made here, unlike static resources.
         */
        private void addHtmlResource() {
            if (!iconState.properties.isEmpty()) {
                iconState.resources.add(new Resource(trimmedText(), iconState.xmlEncoded));
            } else {
                creativeState.resources.add(new Resource(trimmedText(), creativeState.xmlEncoded));
            }
        }

        /**
         * Adds to the icon when one is open, otherwise to the creative, with no validity check.
         */
        private void addIFrameResource() {
            if (!iconState.properties.isEmpty()) {
                iconState.resources.add(new Resource(trimmedText()));
            } else {
                creativeState.resources.add(new Resource(trimmedText()));
            }
        }

        /**
         * A ClickInfo is built when a click-through or view tracking exists. Without a
         * click-through, only view tracking is passed and click tracking is dropped. Invalid icons
         * are logged and dropped, and the icon state is reset either way.
         */
        private void finishIcon() {
            ClickInfo clickTracking = null;
            if (!TextUtils.isEmpty(iconState.clickThrough) || !iconState.viewTracking.isEmpty()) {
                if (TextUtils.isEmpty(iconState.clickThrough)) {
                    clickTracking = new ClickInfo(null, null, iconState.viewTracking);
                } else {
                    clickTracking = new ClickInfo(iconState.clickThrough, iconState.clickTracking, iconState.viewTracking);
                }
            }
            Icon icon = new Icon(iconState.properties, iconState.resources, clickTracking, iconState.fallbackImages, config);
            if (icon.isValid()) {
                creativeState.icons.add(icon);
            } else {
                Log2.warn(LogTag.getTag(), "Discarding invalid Icon");
            }
            iconState.reset();
        }

        /**
         * Builds the click info as finishIcon does, but with custom clicks in the third slot. An
         * InteractiveCreative without a source is discarded, while the linear creative is still
         * built. The linear creative is kept only if it has a duration. reset() rather than
         * clear() leaves universal IDs for finishCreative.
         */
        private void finishLinear() {
            ClickInfo linearClickTracking = null;
            if (!TextUtils.isEmpty(creativeState.clickThrough) || !creativeState.customClicks.isEmpty()) {
                if (TextUtils.isEmpty(creativeState.clickThrough)) {
                    linearClickTracking = new ClickInfo(null, null, creativeState.customClicks);
                } else {
                    linearClickTracking = new ClickInfo(creativeState.clickThrough, creativeState.clickTracking, creativeState.customClicks);
                }
            }
            InteractiveCreative creative = null;
            if (!creativeState.properties.isEmpty()) {
                creative = new InteractiveCreative(creativeState.interactiveFile, creativeState.properties, config, creativeState.trackingEvent);
                if (!creative.hasSource()) {
                    creative = null;
                    Log2.warn(LogTag.getTag(), "Discarding invalid InteractiveCreative");
                }
            }
            LinearCreative linearCreative = new LinearCreative(creativeState, linearClickTracking, creative, config);
            if (linearCreative.hasDuration()) {
                adState.linearCreative = linearCreative;
            } else {
                Log2.warn(LogTag.getTag(), "Discarding invalid LinearCreative");
            }
            creativeState.reset();
        }

        /**
         * Applies the creative's universal ad IDs to whatever was built for the current creative
         * type. That is the linear creative, every non-linear in the group, or every companion in
         * the group. Nothing is applied if that object was discarded. clear() then empties the
         * builder for the next Creative.
         */
        private void finishCreative() {
            if (adState.creativeType == CreativeType.LINEAR && adState.linearCreative != null) {
                adState.linearCreative.setUniversalAdIds(creativeState.universalAdIds);
            } else if (adState.creativeType == CreativeType.NONLINEAR && adState.nonLinearAds != null) {
                for (NonLinearCreative nonLinear : (List<NonLinearCreative>) adState.nonLinearAds.getNonLinearAds()) {
                    nonLinear.setUniversalAdIds(creativeState.universalAdIds);
                }
            } else if (adState.creativeType == CreativeType.COMPANION && adState.companionGroup != null) {
                for (Companion companion : (List<Companion>) adState.companionGroup.getCompanions()) {
                    companion.setUniversalAdIds(creativeState.universalAdIds);
                }
            }
            creativeState.clear();
        }

        /**
         * A valid Advert joins the current break's list, and an invalid one is logged with its id.
         * The ad state is reset either way.
         */
        private void finishAd() {
            Advert advert = new Advert(adState);
            if (advert.isValid()) {
                adBreakState.adverts.add(advert);
            } else {
                Log2.warn(LogTag.getTag(), "Invalid advert, discarding (" + adState.id + ")");
            }
            adState.reset();
        }

        /**
         * A ClickInfo is built only with a non-empty click-through, so click tracking without one
         * is dropped. Valid companions inherit the ad's wrapper flag.
         */
        private void finishCompanion() {
            ClickInfo clickThrough = null;
            if (!TextUtils.isEmpty(creativeState.clickThrough)) {
                clickThrough = new ClickInfo(creativeState.clickThrough, creativeState.clickTracking, null);
            }
            Companion companion = new Companion(creativeState, clickThrough, creativeState.resources, creativeState.trackingMap, config);
            if (companion.isValid()) {
                companion.setWrapper(adState.wrapper);
                companionState.companions.add(companion);
            } else {
                Log2.warn(LogTag.getTag(), "Discarding invalid Companion");
            }
            creativeState.reset();
        }

        /**
         * A ClickInfo is built only with a non-empty click-through. Only renderable non-linear
         * creatives are kept, and they inherit the ad's wrapper flag.
         */
        private void finishNonLinear() {
            ClickInfo clickThrough = null;
            if (!TextUtils.isEmpty(creativeState.clickThrough)) {
                clickThrough = new ClickInfo(creativeState.clickThrough, creativeState.clickTracking, null);
            }
            NonLinearCreative nonLinear = new NonLinearCreative(creativeState, clickThrough, creativeState.resources, config);
            if (nonLinear.isRenderable()) {
                nonLinear.setWrapper(adState.wrapper);
                nonLinearState.nonLinearAds.add(nonLinear);
            } else {
                Log2.warn(LogTag.getTag(), "Discarding invalid NonLinear");
            }
            creativeState.reset();
        }

        /**
         * A resource is recorded only when both apiFramework and type were given on its start tag.
         * Both are cleared afterwards either way.
         */
        private void finishExecutable() {
            if (adState.apiFramework != null && adState.executableType != null) {
                AdProperty verificationProperty = new AdProperty("ExecutableResource", trimmedText(), "apiFramework", adState.apiFramework);
                verificationProperty.putAttribute("type", adState.executableType);
                adState.verificationResources.add(verificationProperty);
            }
            adState.apiFramework = null;
            adState.executableType = null;
        }

        /**
         * Companion creatives get their own extension stack so their extensions stay separate from
         * other creatives'.
         */
        private void addExtension(XmlElement element) {
            if (adState.creativeType == CreativeType.COMPANION) {
                creativeState.companionExtensions.add(element);
            } else {
                creativeState.extensions.add(element);
            }
        }

        /**
         * Empty text is logged and dropped. The same creativeState.clickTracking list also
         * receives companion and non-linear click tracking.
         */
        private void addClickTracking() {
            if (!TextUtils.isEmpty(trimmedText())) {
                creativeState.clickTracking.add(trimmedText());
            } else {
                Log2.warn(LogTag.getTag(), "Discarding empty click tracking URL");
            }
        }

        /**
         * Non-empty URLs go to the open icon's view tracking, which finishIcon passes on even
         * without a click-through.
         */
        private void addIconViewTracking() {
            if (!TextUtils.isEmpty(trimmedText())) {
                iconState.viewTracking.add(trimmedText());
            } else {
                Log2.warn(LogTag.getTag(), "Discarding empty Icon view tracking URL");
            }
        }

        private void addCompanionClickTracking() {
            if (!TextUtils.isEmpty(trimmedText())) {
                creativeState.clickTracking.add(trimmedText());
            } else {
                Log2.warn(LogTag.getTag(), "Discarding empty Companion click tracking URL");
            }
        }

        private void addIconClickTracking() {
            if (!TextUtils.isEmpty(trimmedText())) {
                iconState.clickTracking.add(trimmedText());
            } else {
                Log2.warn(LogTag.getTag(), "Discarding empty Icon click tracking URL");
            }
        }

        private void addNonLinearClickTracking() {
            if (!TextUtils.isEmpty(trimmedText())) {
                creativeState.clickTracking.add(trimmedText());
            } else {
                Log2.warn(LogTag.getTag(), "Discarding empty Nonlinear click tracking URL");
            }
        }

        /**
         * Non-empty URLs are kept for the linear creative's ClickInfo.
         */
        private void addCustomClick() {
            if (!TextUtils.isEmpty(trimmedText())) {
                creativeState.customClicks.add(trimmedText());
            } else {
                Log2.warn(LogTag.getTag(), "Discarding empty custom click URL");
            }
        }

        /**
         * Builds the fallback image from its properties, alt text and single resource. Only a
         * valid one is added to the icon, and the fallback state is reset either way, so the next
         * image starts empty.
         */
        private void addIconFallback() {
            IconClickFallbackImage fallbackImage = new IconClickFallbackImage(fallbackState.properties, fallbackState.altText, fallbackState.iconResource);
            if (fallbackImage.isValid()) {
                iconState.fallbackImages.add(fallbackImage);
            } else {
                Log2.warn(LogTag.getTag(), "Discarding invalid IconClickFallbackImage");
            }
            fallbackState.reset();
        }
    }

    /**
     * Data from the prefixed Stream element. Fields stay null, or 0 for duration, when that
     * element or its attributes are absent or rejected.
     */
    public static class StreamInfo2 {
        String urlDomain;
        String urlSuffix;
        int duration;
        Date pdtInitial;
        Date pdtStart;
        Date pdtEnd;
        String sessionId;

        @SuppressWarnings("WeakerAccess")
        public int getDuration() {
            return duration;
        }

        @SuppressWarnings("WeakerAccess")
        public String getUrlDomain() {
            return urlDomain;
        }

        @SuppressWarnings("WeakerAccess")
        public String getUrlSuffix() {
            return urlSuffix;
        }

        @SuppressWarnings("WeakerAccess")
        public Date getPdtEnd() {
            return pdtEnd;
        }

        @SuppressWarnings("WeakerAccess")
        public Date getPdtInitial() {
            return pdtInitial;
        }

        @SuppressWarnings("WeakerAccess")
        public Date getPdtStart() {
            return pdtStart;
        }

        @SuppressWarnings("unused")
        public String getSessionId() {
            return sessionId;
        }
    }
}
