/*
 * Parses a DASH MPD document from an XmlPullParser into a tree of Period2 objects and generic
 * ManifestElement children, fills in any period or total durations the manifest leaves out, and
 * then prunes that tree to the renditions to download. parse walks the MPD children once, building
 * periods in document order, and derives the missing durations afterwards. selectRenditions edits
 * every period in place: it keeps at most one video set with one representation, usually one audio
 * set per language, and the allowed text sets, and it records the chosen bitrates and size in
 * public fields. copyWithSelection keeps up to three bitrates per audio and video set, and only in
 * the first period. Both filtering methods call the ManifestParseManager passed to setFilter, so
 * setFilter must run before either of them.
 */
package app.dash.manifest;

import android.text.TextUtils;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.IDASHManifestRenditionSelector;
import com.briridor.virtuososdk.manifestparsing.ManifestIOException;
import com.briridor.virtuososdk.manifestparsing.ManifestParseManager;

import lombok.SneakyThrows;
import selection.RenditionCandidate;
import app.virtuoso.bridge.MimeTypeSettingsExt;
import com.google.android.exoplayer2.util.UriUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

public class MediaPresentationDescription extends ManifestElement {

    /**
     * Language, codec and resolution rules used by selectRenditions and copyWithSelection. It
     * starts null and is set only through setFilter, and both methods dereference it as soon as
     * they meet a set that needs a check.
     */
    private ManifestParseManager filter = null;
    /**
     * The location URI passed to parse. The constructor stores it unchanged, and parse also uses
     * it as the default base URL.
     */
    public final String location;
    /**
     * Total presentation duration in the units returned by XmlParserUtils.getTimeAttribute. When
     * the manifest has no mediaPresentationDuration, parse derives it from the period durations,
     * so by construction it is never -1.
     */
    public final long duration;
    /**
     * Raw list of Period2 objects in document order. selectRenditions rewrites the adaptation sets
     * of each period in place.
     */
    public final List periods;
    /**
     * Effective base URL: the first BaseURL element as resolved by ManifestElement.parseBaseUrl,
     * or the location URI when the manifest has none. ensureBaseUrl reads it.
     */
    public String baseUrl;

    public int videoBitrate; // audio and video to be populated via selectRenditions
    public int audioBitrate;
    /**
     * Width and height stay -1 until selectRenditions keeps a video set whose selected
     * representation has both dimensions set.
     */
    public int videoWidth = -1;
    public int videoHeight = -1;

    /**
     * The element name is fixed to "MPD", so toXml serialises the document root. childEl holds
     * every non-Period child that parse collected, including the generic elements.
     */
    MediaPresentationDescription(String attrib, String extra, long duration, String baseUrl, final String location, final List childEl, final List periods) {
        super("MPD",attrib,attrib,extra,childEl);
        this.baseUrl = baseUrl;
        this.periods = periods;
        this.location = location;
        this.duration = duration;
    }

    @SneakyThrows
    public static MediaPresentationDescription parse(XmlPullParser parser, final String locationUri, MimeTypeSettingsExt mimeTypeSettings)
    {
        try {
        String attrib = XmlNode.getAttributes(parser);
        String extra = null;
        // -1 marks an absent mediaPresentationDuration. Later steps treat -1 as unknown, not as a
        // length.
        long duration = XmlParserUtils.getTimeAttribute(parser, "mediaPresentationDuration", -1L);

        final String type = parser.getAttributeValue(null, "type");
        // A static manifest starts its first period at 0. A dynamic one has no known start, so -1
        // is passed to the first Period2.parse.
        long start = type != null && "dynamic".equals(type) ? -1 : 0;

        String baseUrl = locationUri;

        List periods = new ArrayList();
        List childElList = new ArrayList();
        try {
            int firstUnknownStartIndex = -1;
            // Only the first BaseURL is parsed. Any later BaseURL start tag matches neither
            // parseBaseUrl nor the generic branch, so it is not recorded.
            boolean baseUrlSet = false;
            do {
                // The first next() moves past the MPD start tag itself. The loop only checks for
                // the MPD end tag after each step, so the body sees every event up to and
                // including that end tag.
                parser.next();
                if (XmlParserUtils.isStartTagOf(parser,"BaseURL")) {
                    if(!baseUrlSet) {
                        baseUrl = ManifestElement.parseBaseUrl(parser, baseUrl, childElList);
                        baseUrlSet = true;
                    }
                } else if (XmlParserUtils.isStartTagOf(parser, "Period")) {
                    // Each period receives the base URL found so far and the running start, which
                    // is the end of the previous period. A Period2 that appears before the BaseURL
                    // element therefore gets the location URI.
                    Period2 period = Period2.parse(parser, baseUrl, start, mimeTypeSettings);
                    // Example: a period with start 0 and duration 30000 makes the next start
                    // 30000. A period whose duration is unknown makes every later start -1 until a
                    // period supplies its own.
                    start = period.duration == -1 ? -1 : period.duration + period.start;
                    // firstUnknownStartIndex records the index of the first period after which the start became
                    // unknown. A value of 0 or more means some period durations still have to be
                    // filled in below.
                    if (start == -1 && firstUnknownStartIndex < 0) {
                        firstUnknownStartIndex = periods.size();
                    }
                    periods.add(period);
                } else if (XmlParserUtils.isText(parser)) {
                    // Only the last text event between child elements is kept as the element text,
                    // so earlier whitespace or text runs are overwritten.
                    extra = parser.getText();
                } else if (XmlParserUtils.isStartTag(parser)) {
                    // Every other child element, such as Location or UTCTiming, is kept as a
                    // generic ManifestElement so it can be written back out by toXml.
                    childElList.add(ManifestElement.parseElement(parser));
                }
            } while (!XmlParserUtils.isEndTagOf(parser, "MPD"));

            if (periods.isEmpty()) {
                throw new ManifestParseException("No periods found.",703,"VirtuosoMediaPresentationDescription");
            }
            // Missing durations are filled only when some period left the running start unknown. A
            // single period simply takes the MPD duration.
            if (firstUnknownStartIndex >= 0) {
                if (periods.size() == 1) {
                    if (duration == -1) {
                        throw new ManifestParseException("Unable to determine start of period " + firstUnknownStartIndex, 711, "VirtuosoMediaPresentationDescription");
                    } else {
                        ((Period2) periods.get(0)).duration = duration;
                    }
                } else {
                    long total = 0;
                    for (int i = 0; i < periods.size(); i++) {
                        Period2 period = (Period2) periods.get(i);
                        if (period.duration == -1) {
                            // For every period but the last, the missing duration is the gap to
                            // the next period's start. Example: start 0 followed by a period that
                            // starts at 45000 gives a duration of 45000.
                            if (i + 1
                                    < periods.size()) {
                                long next = ((Period2) periods.get(i + 1)).start;
                                if (next == -1) {
                                    throw new ManifestParseException("Unable to determine start of period " + Integer.toString(i + 1), 722, "VirtuosoMediaPresentationDescription");
                                }
                                period.duration = next - period.start;
                                // A zero or negative gap means the next period does not start
                                // after this one, so no usable duration exists and parsing fails.
                                if (period.duration <= 0) {
                                    throw new ManifestParseException("Unable to determine duration of period " + Integer.toString(i), 727, "VirtuosoMediaPresentationDescription");
                                }
                            } else if (duration == -1) {
                                throw new ManifestParseException("Unable to determine duration of period, total duration not set " + Integer.toString(i), 732, "VirtuosoMediaPresentationDescription");
                            } else {
                                // The last period takes whatever the MPD duration leaves after the
                                // earlier periods. Example: a total of 100000 with 60000 already
                                // counted gives 40000.
                                period.duration = duration - total;
                            }
                        }
                        // total sums the durations in order, filled ones included, so the last
                        // period's remainder is correct.
                        total += period.duration;
                    }
                }
            }

            // If we don't have a total duration set we try to get it from the durations of the periods
            if (duration == -1) {
                if (periods.size() == 1) {
                    if (((Period2) periods.get(0)).duration == -1) {
                        throw new ManifestParseException("Unable to determine duration of manifest",747,"VirtuosoMediaPresentationDescription");
                    } else {
                        duration = ((Period2) periods.get(0)).duration;
                    }
                } else {
                    Period2 lastPeriod = (Period2) periods.get(periods.size() - 1);
                    // Example: the first period starts at 0 and the last starts at 60000 with
                    // duration 20000, so the total is 80000. Any gap between periods is counted in
                    // the total.
                    duration = (lastPeriod.start - ((Period2) periods.get(0)).start) + lastPeriod.duration;
                }
            }
        } catch (IOException e) {
            // A ManifestIOException is rethrown unchanged. Any other IOException is wrapped in one
            // that keeps the original message (or a default text when the message is null) and the
            // original stack trace.
            if(e instanceof ManifestIOException)
            {
                throw (ManifestIOException)e;
            }
            else
            {
                ManifestIOException ex = new ManifestIOException(e.getMessage()!=null?e.getMessage():"Failed to parse next element with IO error","",751,"VirtuosoMediaPresentationDescription");
                ex.setStackTrace(e.getStackTrace());
                throw ex;
            }
        }

        return new MediaPresentationDescription(attrib, extra, duration, baseUrl, locationUri, childElList, periods);
        } catch (Throwable t) {
            // Any other Throwable, ManifestParseException included, leaves unchanged through
            // sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    /** Resolves url against baseUrl as a relative URI reference (an absolute url stays as it is). */
    static String joinUrl(String baseUrl, String url) {
        // Delegates to ExoPlayer's UriUtil.resolve.
        return UriUtil.resolve(baseUrl, url);
    }

    // [scheme colon, path start, query start, fragment start] of a URI reference; scheme colon is -1 without a scheme
    private static int[] getUriIndices(String uri) {
        // Example: for "s:a/b?q#f" the scheme colon is at 1, the path starts at 2, the query at 5
        // and the fragment at 7. When an index is missing it falls back to the next later one,
        // ending at the string length.
        int fragment = uri.indexOf('#');
        if (fragment == -1) fragment = uri.length();
        int query = uri.indexOf('?');
        if (query == -1 || query > fragment) query = fragment;
        // A colon counts as the scheme separator only if it comes before the first '/' and before
        // the query. In "a/b:c" the colon sits in the path, so the scheme index is -1.
        int schemeLimit = uri.indexOf('/');
        if (schemeLimit == -1 || schemeLimit > query) schemeLimit = query;
        int scheme = uri.indexOf(':');
        if (scheme > schemeLimit) scheme = -1;
        int path = scheme + 1;
        // With an authority ("//" right after the scheme), the path begins at the first '/' after
        // it, or at the query when no such slash exists.
        if (scheme + 2 < query && uri.charAt(scheme + 1) == '/' && uri.charAt(scheme + 2) == '/') {
            path = uri.indexOf('/', scheme + 3);
            if (path == -1 || path > query) path = query;
        }
        return new int[] {scheme, path, query, fragment};
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the unchecked cast lets any
        // Throwable be thrown without a throws clause. The method never returns normally. Its
        // return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }

    /**
     * Period elements are not in children, so they are serialised here, each at the given indent
     * and in list order.
     */
    @Override
    protected String getExtraContent(int indent)
    {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < periods.size(); i++)
        {
            Period2 period = (Period2) periods.get(i);
            sb.append(period.toXmlIndented(indent));
        }
        return sb.toString();
    }

    @Override
    public String toXml()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("\r\n");
        return super.toXml();
    }

    /** Called once segment paths were rewritten: keeps the manifest's own base URL in the tree. */
    public void markModified() {
        // Delegates entirely to ensureBaseUrl.
        ensureBaseUrl();
    }

    /**
     * Adds a BaseURL child holding the directory part of baseUrl when baseUrl is set and no child
     * is named "BaseURL". The new element is inserted first, and children is replaced by an
     * unmodifiable copy.
     */
    public void ensureBaseUrl() {
        if (baseUrl != null) {
            boolean exists = false;
            if(children != null && children.size() > 0)
            {
                for(Object el : children)
                {
                    if(((ManifestElement) el).name == "BaseURL")
                    {
                        exists = true;
                        break;
                    }
                }
            }

            if (!exists) {
                List newList = new ArrayList(children);
                // With a slash the prefix keeps everything up to and including the last one.
                // Example: "video/main.mpd" becomes "video/".
                int index = baseUrl.lastIndexOf('/');
                if(index == -1)
                {
                    // Without any slash, the prefix ends where getUriIndices says the path starts.
                    // That is just after the scheme colon, or at 0 when there is no scheme.
                    final int[] parts = getUriIndices(baseUrl);
                    index = parts[1];
                }
                else
                {
                    index++;
                }

                ManifestElement mainBase = new ManifestElement("BaseURL", null, null, baseUrl.substring(0,index),null);
                newList.add(0,mainBase);
                children = Collections.unmodifiableList(newList);
            }
        }
    }

    /**
     * Prunes every period in place and returns this object. For video, minBps is the target
     * bitrate, unless renditionSelector is non-null, in which case the selector decides. For
     * audio, maxBps is the target. Text sets are filtered by language, and other content types are
     * kept. Throws when a period that had non-empty audio, or video representations, keeps none of
     * them. The exception's flags report which checks rejected representations.
     */
    public final MediaPresentationDescription selectRenditions(long minBps, long maxBps, Set<String> resFpsFilter, IDASHManifestRenditionSelector renditionSelector) throws ManifestParseException {

        boolean atLeastOneRenditionExists = false;
        boolean atLeastOneRenditionCodecSupported = false;
        boolean atLeastOneRenditionBitrateMatches = false;
        boolean atLeastOneRenditionResFpsMatches = false;
        // An empty or null resolution filter disables resolution checks entirely.
        boolean enforceResFps = resFpsFilter != null && resFpsFilter.size() > 0;

        for(int i = 0; i < periods.size(); i++ )
        {
            Period2 period = (Period2)periods.get(i);
            // Collects the sets kept for this period. Video is added first, then audio, text and
            // other types in their original order.
            List<AdaptationSet> newAdaptationSets = new ArrayList<AdaptationSet>();
            boolean videoExists = false;

            // content type 2 is video, 3 is audio, 5 is text
            List<AdaptationSet> videoAS = new ArrayList<AdaptationSet>();
            // Video sets are gathered first so they can be chosen among before the other content
            // types are handled.
            for(AdaptationSet as : (List<AdaptationSet>) period.adaptationSets)
            {
                if(as.contentType == 2)
                {
                    videoAS.add(as);
                }
            }

            if(!videoAS.isEmpty())
            {
                // With a selector, every video representation of every video set becomes one
                // candidate list. Each candidate is tagged with its set index into videoAS and its
                // position in that set, so the result can be mapped back.
                if (renditionSelector != null) {
                    ArrayList<RenditionCandidate> candidates = new ArrayList<RenditionCandidate>();
                    int adaptIdx = 0;
                    for (AdaptationSet as : videoAS) {
                        int repIdx = 0;
                        for (Representation re : (List<Representation>) as.representations) {
                            candidates.add(new RenditionCandidate(adaptIdx, repIdx++, re.width, re.height, re.bandwidth, re.frameRate, re.codecs, re.mimeType, re.sar));
                        }
                        if (repIdx > 0) {
                            videoExists = true;
                        }
                        adaptIdx++;
                    }

                    // The result must be a RenditionCandidate from the list, because it is cast
                    // back to read its indices. A null result adds no video, so the period throws
                    // below if any video set had representations.
                    IDASHManifestRenditionSelector.IDASHVideoRendition result = renditionSelector.selectRendition(null, candidates);
                    if (result == null) {
                        if (Logger2.isLoggable(4)) {
                            Logger2.log("Null result from manifest track selector. Not adding any items from adaptation set");
                        }
                    } else {
                        try {
                            int adaptIndex = ((RenditionCandidate) result).getSetIndex();
                            int repIndex = ((RenditionCandidate) result).getRepresentationIndex();
                            // Indices that are out of range fall into the catch below, and no
                            // video set is added.
                            AdaptationSet as = videoAS.get(adaptIndex);
                            Representation rep = (Representation) as.representations.get(repIndex);
                            //set base bitrate of adaptation set to be the selected one
                            as.index = rep.bandwidth;
                            //retain only representation of this bit rate, (adaptation set will be retained)
                            as.representations.retainAll(Collections.singletonList(rep));
                            //store width and height if available
                            if (rep.width > 0 && rep.height > 0) {
                                as.width = rep.width;
                                as.height = rep.height;
                            }
                            //add adaptation set selected
                            newAdaptationSets.add(as);
                        } catch (IndexOutOfBoundsException ex) {
                            // Only one video set is kept on this path. Unlike the bitrate path, no
                            // further reduction step runs.
                            Logger2.log("Invalid result from manifest track selector. Not adding any items from adaptation set");
                        }
                    }
                }
                else {
                    for (AdaptationSet as : videoAS) {
                        Representation bestRepresentation = null, lowestRepresentation = null, tempRep;
                        // videoExists is set from the unfiltered list, so a period whose video
                        // representations are all rejected still counts as having video and makes
                        // the method throw.
                        if(as.representations.size() > 0)videoExists = true;
                        for (Iterator iter = as.representations.iterator();
                             iter.hasNext(); ) {
                            tempRep = (Representation) iter.next();
                            // A representation with a rejected codec is skipped and takes no part
                            // in the bitrate choice.
                            if (filter.isCodecAllowed(tempRep.codecs) == false) {
                                atLeastOneRenditionCodecSupported = true;
                                continue;
                            }
                            atLeastOneRenditionExists = true;
                            String resFpsStr = null;
                            if (tempRep.width > 0 && tempRep.height > 0) {
                                // Locale.US keeps the digits ASCII, so the "WIDTHxHEIGHT" key
                                // compares reliably with the filter. With the filter enforced, a
                                // representation without both dimensions is rejected.
                                resFpsStr = String.format(Locale.US, "%dx%d", tempRep.width, tempRep.height);
                            }
                            if (enforceResFps == false || (resFpsStr != null && filter.isResolutionAllowed(resFpsStr, resFpsFilter))) {
                                atLeastOneRenditionBitrateMatches = true;
                                // An exact match on minBps ends the scan immediately.
                                if (minBps == tempRep.bandwidth) {
                                    bestRepresentation = tempRep;
                                    break;
                                }

                                // set the best match to be the highest rep below the target bitrate
                                if (bestRepresentation == null || tempRep.bandwidth > bestRepresentation.bandwidth) {
                                    // The candidate moves up only to a higher bitrate that is
                                    // still below the target. Anything else competes for lowest.
                                    // Example: with a target of 1500000, scanning 500000, 1000000
                                    // and 2000000 in that order keeps 1000000 as best and 2000000
                                    // as lowest.
                                    if (tempRep.bandwidth < minBps) {
                                        bestRepresentation = tempRep;
                                        continue;
                                    }
                                }
                                if (lowestRepresentation == null || tempRep.bandwidth < lowestRepresentation.bandwidth) {
                                    lowestRepresentation = tempRep;
                                }
                            }
                            else
                            {
                                atLeastOneRenditionResFpsMatches = true;
                            }
                        }
                        // When nothing is below the target, the lowest bitrate at or above it is
                        // used. Example: with a target of 300000 and representations 500000 and
                        // 1000000, the result is 500000.
                        if (bestRepresentation == null) {
                            bestRepresentation = lowestRepresentation;
                        }
                        // The set's index field carries the chosen bandwidth. The audio grouping
                        // and the fields videoBitrate and audioBitrate read it later.
                        if (bestRepresentation != null) {
                            //set base bitrate of adaptation set to be the selected one
                            as.index = bestRepresentation.bandwidth;
                            //retain only representation of this bit rate, (adaptation set will be retained)
                            as.representations.retainAll(Arrays.asList(bestRepresentation));
                            //store width and height if available
                            if (bestRepresentation.width > 0 && bestRepresentation.height > 0) {
                                as.width = bestRepresentation.width;
                                as.height = bestRepresentation.height;
                            }
                        } else {
                            //clear all representations, adaptation set will no longer be included
                            as.representations.retainAll(new ArrayList<Representation>());
                        }
                        // A set whose representations were all rejected is dropped from the
                        // period.
                        if (as.representations != null && as.representations.size() > 0) {
                            newAdaptationSets.add(as);
                        }
                    }

                    //If we have more than one video rendition remaining, we should try to pick the best one so that we don't
                    // download all videos for the same period, pick the one closest to the target bitrate
                    if(newAdaptationSets.size() > 1)
                    {
                        Logger2.log("Reducing " + newAdaptationSets.size() + " available video adaptation sets.");
                        // The same bitrate rule as above, applied to the single remaining
                        // representation of each set. At this point newAdaptationSets holds only
                        // video sets, so the target used is minBps.
                        AdaptationSet bestAS = null, lowestAS = null, tempAS;
                        Representation bestRepresentation = null, lowestRepresentation = null, tempRep;

                        for (Iterator iter = newAdaptationSets.iterator();
                             iter.hasNext(); ) {
                            tempAS = (AdaptationSet) iter.next();
                            // Each set here holds exactly one representation after the retainAll
                            // above, so get(0) is the selected one.
                            tempRep = (Representation) tempAS.representations.get(0);

                            if (minBps == tempRep.bandwidth) {
                                bestRepresentation = tempRep;
                                bestAS= tempAS;
                                break;
                            }

                            // set the best match to be the highest rep below the target bitrate
                            if (bestRepresentation == null || tempRep.bandwidth > bestRepresentation.bandwidth) {
                                if (tempRep.bandwidth < (tempAS.contentType == 3 ? maxBps : minBps)) {
                                    bestRepresentation = tempRep;
                                    bestAS = tempAS;
                                    continue;
                                }
                            }
                            if (lowestRepresentation == null || tempRep.bandwidth < lowestRepresentation.bandwidth) {
                                lowestRepresentation = tempRep;
                                lowestAS = tempAS;
                            }
                        }
                        if (bestRepresentation == null) {
                            bestRepresentation = lowestRepresentation;
                            bestAS = lowestAS;
                        }
                        // retainAll with a singleton list leaves exactly the chosen set.
                        if (bestAS != null) {
                            newAdaptationSets.retainAll(Collections.singletonList(bestAS));
                        }
                        else {
                            //clear all representations, adaptation set will no longer be included
                            newAdaptationSets.clear();
                        }
                    }
                }
            }

            // These flags are reset for each period, so the bitrate and size fields end up holding
            // the values of the last period that kept video or audio.
            boolean foundAudio = false;
            boolean audioExists = false;
            boolean foundVideo = false;
            for(int j = 0; j < period.adaptationSets.size(); j++ )
            {
                AdaptationSet as = (AdaptationSet)period.adaptationSets.get(j);
                switch (as.contentType) {
                    case 2:
                        // video adaptation sets were already handled above
                        break;
                    case 3:
                        // audioExists depends only on the set having representations, before any
                        // filtering. An audio set whose language is rejected therefore still makes
                        // the period throw if no audio survives.
                        if (as.representations.isEmpty() == false) {
                            audioExists = true;
                        }
                        // A set without a language is examined, and each representation's own
                        // language is then checked below.
                        if(TextUtils.isEmpty(as.lang) || filter.isLanguageAllowed(as.lang, false) == true)
                        {
                            Representation bestRepresentation = null, lowestRepresentation = null, tempRep;
                            for (Iterator iter = as.representations.iterator();
                                 iter.hasNext(); ) {
                                tempRep = (Representation) iter.next();
                                // As with video, a rejected codec only sets a flag and skips the
                                // representation.
                                if(filter.isAudioCodecSupported(tempRep.codecs) == false)
                                {
                                    atLeastOneRenditionCodecSupported = true;
                                    continue;
                                }
                                atLeastOneRenditionExists = true;
                                if(filter.isLanguageAllowed(tempRep.lang, false))
                                {
                                    // For audio, maxBps is the target, and the same rule picks an
                                    // exact match, else the highest below, else the lowest of the
                                    // rest.
                                    if ((maxBps == tempRep.bandwidth)) {
                                        bestRepresentation = tempRep;
                                        break;
                                    }

                                    // set the best match to be the highest rep below the target bitrate
                                    if (bestRepresentation == null || tempRep.bandwidth > bestRepresentation.bandwidth) {
                                        if (tempRep.bandwidth < maxBps) {
                                            bestRepresentation = tempRep;
                                            continue;
                                        }
                                    }
                                    if (lowestRepresentation == null || tempRep.bandwidth < lowestRepresentation.bandwidth) {
                                        lowestRepresentation = tempRep;
                                    }
                                }
                            }
                            if (bestRepresentation == null) {
                                bestRepresentation = lowestRepresentation;
                            }
                            if(bestRepresentation != null) {
                                //set base bitrate of adaptation set to be the selected one
                                as.index = bestRepresentation.bandwidth;
                                //retain only representation of this bit rate, (adaptation set will be retained)
                                as.representations.retainAll(Collections.singletonList(bestRepresentation));
                                //store width and height if available
                                if(bestRepresentation.width > 0 && bestRepresentation.height > 0)
                                {
                                    as.width = bestRepresentation.width;
                                    as.height = bestRepresentation.height;
                                }
                            }
                            else
                            {
                                //clear all representations, adaptation set will no longer be included
                                as.representations.retainAll(new ArrayList<Representation>());
                            }
                            if( as.representations != null && as.representations.size() > 0)
                            {
                                newAdaptationSets.add(as);
                            }
                        }
                        break;
                    case 5:
                        // A text set with a language is kept whole if that language is allowed. A
                        // text set without a language keeps only the representations whose
                        // language is allowed, and it is added to newAdaptationSets when any
                        // remain.
                        if (TextUtils.isEmpty(as.lang) == false) {
                            if (filter.isLanguageAllowed(as.lang, true) == true) {
                                newAdaptationSets.add(as);
                            }
                        }
                        else
                        {
                            // Collects the representations that pass so retainAll can drop the
                            // others from the same list object.
                            List<Representation> subs = new ArrayList<Representation>();
                            for(Representation rep : (List<Representation>) as.representations)
                            {
                                if(filter.isLanguageAllowed(rep.lang, true) == true)
                                {
                                    subs.add(rep);
                                }
                            }
                            as.representations.retainAll(subs);
                            if (as.representations.size() > 0) {
                                newAdaptationSets.add(as);
                            }
                        }
                        break;
                    default:
                        // Content types other than video, audio and text are kept unchanged.
                        newAdaptationSets.add(as);
                }
            }

            // Group by languages first
            HashMap<String, AdaptationSetGroup> allGroups = new HashMap<String, AdaptationSetGroup>();
            // Non-audio sets keep their order here. Audio sets are held back and grouped by
            // language.
            List<AdaptationSet> groupedAdaptationSets = new ArrayList<AdaptationSet>();
            for(AdaptationSet as : newAdaptationSets) {
                if(as.contentType != 3) {
                    groupedAdaptationSets.add(as);
                } else {
                    String tag = as.lang;
                    // Audio sets without a language share one group keyed "default".
                    if(tag == null) {
                        tag = "default";
                    }
                    AdaptationSetGroup group = allGroups.get(tag);
                    if(group == null) {
                        // The group's target is maxBps, the same target used for the audio
                        // representations, and it is compared against each set's index.
                        group = new AdaptationSetGroup(tag, maxBps);
                    }
                    group.add(as);
                    allGroups.put(tag, group);
                }
            }

            // pick a single adaptation set per language where possible
            for(AdaptationSetGroup g : allGroups.values()) {
                AdaptationSet as = g.best();
                if(as != null) {
                    // Each chosen audio set is inserted at the front, so audio precedes the other
                    // content. The order between languages follows HashMap iteration and is not
                    // fixed.
                    groupedAdaptationSets.add(0, as);
                } else {
                    // When a group's sets differ in descriptors, best() returns null and all of
                    // them are kept, appended after the other sets.
                    groupedAdaptationSets.addAll(g.adaptationSets);
                }
            }

            // The period's own list object is reused. Clearing and refilling it replaces its
            // contents for anyone else holding that list.
            period.adaptationSets.clear();
            period.adaptationSets.addAll(groupedAdaptationSets);
            // because we just cleared, we need to re-iterate the new list, not the original list
            for(AdaptationSet as : (List<AdaptationSet>) period.adaptationSets) {
                // Only the first video set and the first audio set in the new order set the public
                // fields.
                switch (as.contentType) {
                    case 2:
                        if (!foundVideo) {
                            this.videoBitrate = as.index;
                            this.videoWidth = as.width;
                            this.videoHeight = as.height;
                            foundVideo = true;
                        }
                        break;
                    case 3:
                        if (!foundAudio) {
                            this.audioBitrate = as.index;
                            foundAudio = true;
                        }
                        break;
                    default:
                        break;
                }
                // Stops scanning once both kinds have been seen.
                if (foundVideo && foundAudio) {
                    break;
                }
            }

            // check for missing streams, accounts for periods with no video or no audio.
            if ((foundAudio == false && audioExists)|| (foundVideo == false && videoExists)) {
                // A period with neither audio nor video representations to begin with does not
                // throw here.
                throw new ManifestParseException("No valid streams for period with base url: " + period
                        .baseUrl, atLeastOneRenditionExists, atLeastOneRenditionCodecSupported, atLeastOneRenditionBitrateMatches, atLeastOneRenditionResFpsMatches, 553, "VirtuosoMediaPresentationDescription");
            }
        }
        // Returns the same object, now mutated.
        return this;
    }

    /**
     * Builds a new description that shares children and the same Period2 objects, so the
     * adaptation set changes to the first period are also visible through this object. Only period
     * 0 is filtered, so a manifest without periods fails at get(0). Video targets
     * streamingMinRenditionBps and audio targets streamingMaxRenditionBps. Throws unless the
     * filtered first period keeps at least one video and one audio set.
     */
    public final MediaPresentationDescription copyWithSelection(long streamingMinRenditionBps, long streamingMaxRenditionBps, Set<String> renditionResFilter) throws ManifestParseException {

        boolean atLeastOneRenditionExists = false;
        boolean atLeastOneRenditionCodecSupported = false;
        boolean atLeastOneRenditionBitrateMatches = false;
        boolean atLeastOneRenditionResFpsMatches = false;
        boolean enforceResFps = renditionResFilter != null && renditionResFilter.size()>0;

        MediaPresentationDescription newdescription = new MediaPresentationDescription(attributes, text, duration, baseUrl, location, children, new ArrayList());
        // Only the list is new. The Period2 elements are the same objects as in periods.
        newdescription.periods.addAll(periods);
        Period2 period = (Period2)newdescription.periods.get(0);
        List<AdaptationSet> newAdaptationSets = new ArrayList<AdaptationSet>();

        for(int j = 0; j < period.adaptationSets.size(); j++ )
        {
            AdaptationSet as = (AdaptationSet)period.adaptationSets.get(j);
            // Audio sets whose language is set but not allowed are skipped outright and stay
            // unchanged, because the clear below is never reached for them. They are also not
            // added to the new list.
            if(as.contentType != 3
                    ||  TextUtils.isEmpty(as.lang)
                    || (TextUtils.isEmpty(as.lang) == false && filter.isLanguageAllowed(as.lang, false) == true))
            {
                List<Representation> reps = new ArrayList<Representation>();
                // For audio and video, each set is reduced to at most three representations: the
                // pick nearest the target, plus the highest and lowest bitrates that passed the
                // filters.
                if(as.contentType == 3 || as.contentType == 2)
                {
                    // take the selected, max and min bitrate representations if available that match our filters
                    Representation bestBitrateRep = null, lowestBitrateRep = null, highestBitrateRep = null, highestBelow = null, lowestAbove = null,  tempRep;
                    for (Iterator iter = as.representations.iterator();
                         iter.hasNext(); ) {
                        tempRep = (Representation) iter.next();
                        if(as.contentType == 3)
                        {
                            // Audio representations must have a supported codec and an allowed
                            // language, or they are skipped.
                            if(filter.isAudioCodecSupported(tempRep.codecs) == false)
                            {
                                atLeastOneRenditionCodecSupported = true;
                                continue;
                            }
                            if(filter.isLanguageAllowed(tempRep.lang, false) == false)
                            {
                                atLeastOneRenditionExists = true;
                                continue;
                            }
                        }
                        else
                        {
                            // Video representations must have an allowed codec and, when the
                            // filter is enforced, a "WIDTHxHEIGHT" key that the filter allows.
                            if(filter.isCodecAllowed(tempRep.codecs) == false)
                            {
                                atLeastOneRenditionCodecSupported = true;
                                continue;
                            }

                            String resFpsStr = null;
                            if(tempRep.width > 0 && tempRep.height > 0)
                            {
                                resFpsStr = String.format(Locale.US, "%dx%d",tempRep.width,tempRep.height);
                            }
                            if(enforceResFps && (resFpsStr == null || !filter.isResolutionAllowed(resFpsStr, renditionResFilter)))
                            {
                                atLeastOneRenditionExists = true;
                                atLeastOneRenditionResFpsMatches = true;
                                continue;
                            }
                            atLeastOneRenditionBitrateMatches = true;
                        }

                        // An exact match is recorded but the scan goes on, so the highest and
                        // lowest values still see every representation.
                        if ((as.contentType == 3 && streamingMaxRenditionBps == tempRep.bandwidth)
                                || (as.contentType == 2 && streamingMinRenditionBps == tempRep.bandwidth)) {
                            bestBitrateRep = tempRep;
                        }

                        // highestBelow is the largest bitrate strictly under the target.
                        if (highestBelow == null || tempRep.bandwidth > highestBelow.bandwidth) {
                            if (tempRep.bandwidth < (as.contentType == 3 ? streamingMaxRenditionBps : streamingMinRenditionBps)) {
                                highestBelow = tempRep;
                            }
                        }
                        // The first representation seeds lowestAbove. It is replaced only by a
                        // lower bitrate that is above the target. It is read only when
                        // highestBelow is null, which means no representation was below the
                        // target.
                        if (lowestAbove != null) {
                            if (tempRep.bandwidth < lowestAbove.bandwidth) {
                                if (tempRep.bandwidth > (as.contentType == 3 ? streamingMaxRenditionBps : streamingMinRenditionBps)) {
                                    lowestAbove = tempRep;
                                }
                            }
                        } else {
                            lowestAbove = tempRep;
                        }
                        // if the current rendition is higher quality, set it
                        if (highestBitrateRep == null || tempRep.bandwidth > highestBitrateRep.bandwidth) {
                            highestBitrateRep = tempRep;
                        }
                        //if the current rendition is lower quality, set it
                        if (lowestBitrateRep == null || tempRep.bandwidth < lowestBitrateRep.bandwidth) {
                            lowestBitrateRep = tempRep;
                        }
                        atLeastOneRenditionExists = true;
                    }

                    // Example: for a video target of 1000000 with representations 400000, 800000
                    // and 1600000, highestBelow is 800000.
                    if (bestBitrateRep == null) {
                        // When there is no exact match, the highest representation below the
                        // target is chosen. lowestAbove is only used if none is below the target.
                        bestBitrateRep = highestBelow!=null?highestBelow:lowestAbove;
                    }

                    // only include the bestBitrateRep if a rendition was found
                    if (bestBitrateRep != null) {
                        // That example yields [800000, 1600000, 400000]: the pick first, then the
                        // highest, then the lowest.
                        reps.add(bestBitrateRep);

                        // include max bitrate rendition if it is not our selected rendition
                        if(!highestBitrateRep.equals(bestBitrateRep)) {
                            // These equals calls cannot see a null, because highestBitrateRep and
                            // lowestBitrateRep are set whenever bestBitrateRep is.
                            reps.add(highestBitrateRep);
                        }

                        // include min bitrate rendition if it is
                        // not our selected rendition and not the max rendition
                        if(!lowestBitrateRep.equals(bestBitrateRep) && !highestBitrateRep.equals(lowestBitrateRep)) {
                            // Skipping the lowest when it equals the highest avoids adding the
                            // same single representation twice when only one passed.
                            reps.add(lowestBitrateRep);
                        }
                    }
                }
                else
                {
                    // A text set with an allowed language is kept whole, and continue skips the
                    // representation rewrite. A text set with a disallowed language gets an empty
                    // list and is dropped.
                    if(as.contentType == 5)
                    {
                        if(TextUtils.isEmpty(as.lang) == false)
                        {
                            if(filter.isLanguageAllowed(as.lang, true) == true)
                            {
                                newAdaptationSets.add(as);
                                continue;
                            }
                        }
                        else
                        {
                            // A text set without a language keeps only representations whose own
                            // language is allowed.
                            for(Representation tempRep : (List<Representation>) as.representations)
                            {
                                if(filter.isLanguageAllowed(tempRep.lang, true) == true)
                                {
                                    reps.add(tempRep);
                                }
                            }
                        }
                    }
                    else {
                        // Any other content type keeps all its representations.
                        reps.addAll(as.representations);
                    }
                }

                // reps holds new references, so clearing the set's list first does not lose them.
                as.representations.clear();
                as.representations.addAll(reps);
                if( as.representations != null && as.representations.size() > 0)
                {
                    newAdaptationSets.add(as);
                }
            }
        }

        // The shared period 0 now holds only the kept sets.
        period.adaptationSets.clear();
        period.adaptationSets.addAll(newAdaptationSets);
        boolean foundAudio = false;
        boolean foundVideo = false;
        // because we just cleared, we need to re-iterate the new list, not the original list
        for(AdaptationSet as : (List<AdaptationSet>) period.adaptationSets)
        {
            // Only the presence of video and audio matters here. No bitrate fields are updated by
            // this method.
            switch (as.contentType)
            {
                case 2:
                    foundVideo = true;
                    break;
                case 3:
                    foundAudio = true;
                    break;
                default:
                    break;
            }
            if(foundVideo && foundAudio)
            {
                break;
            }
        }
        // check for missing streams
        if((foundAudio == false) || (foundVideo == false) )
        {
            // Unlike selectRenditions, this throws even when the period never had audio or video.
            throw new ManifestParseException("No valid streams for period with base url: "+period.baseUrl,
                    atLeastOneRenditionExists,
                    atLeastOneRenditionCodecSupported,
                    atLeastOneRenditionBitrateMatches,
                    atLeastOneRenditionResFpsMatches,
                    307,
                    "VirtuosoMediaPresentationDescription");
        }

        // The returned object shares period 0 with this one, so both show the filtered sets.
        return newdescription;
    }

    /**
     * Must be called before selectRenditions or copyWithSelection.
     */
    public void setFilter(ManifestParseManager filter) {
        this.filter = filter;
    }

    /**
     * Used to group audio only adaptation sets together (usually the different bitrate versions of the same language)
     * so that we can more easily select just one adaptation set to use when processing the manifest and limiting the
     * number of renditions
     */
    static class AdaptationSetGroup {
        /**
         * The language tag, or "default" for sets without one.
         */
        public final String key;
        public final long targetBitrate;
        /**
         * Sets are kept in the order selectRenditions added them, which is the order of the
         * period's adaptation sets.
         */
        private ArrayList adaptationSets;

        public AdaptationSetGroup(String key, long targetBitrate) {
            this.key = key;
            this.targetBitrate = targetBitrate;
            this.adaptationSets = new ArrayList();
        }

        /**
         * Picks among sets whose index holds their selected audio bandwidth: an exact match with
         * targetBitrate, else the highest below it, else the lowest. Example: indexes 64000,
         * 128000 and 256000 with a target of 192000 pick 128000. Returns null when the sets'
         * descriptors differ. A group always has at least one set, because groups are created only
         * when a set is added.
         */
        public AdaptationSet best() {
            if(this.adaptationSets.size() == 1) {
                return (AdaptationSet) this.adaptationSets.get(0);
            }

            // check if all adaptation sets contain the same descriptors (content protection is ignored), if not don't pick anything
            // so that the caller adds them all
            List firstDesc = ((AdaptationSet)this.adaptationSets.get(0)).children;
            // Each later set is compared against the first, not against its neighbour.
            for(int i = 1; i < this.adaptationSets.size(); i++) {
                if(!sameDescriptors(firstDesc, ((AdaptationSet)this.adaptationSets.get(i)).children)) {
                    return null;
                }
            }

            AdaptationSet best = null, lowest = null, nearest = null, temp;
            for(Iterator iter = this.adaptationSets.iterator(); iter.hasNext();) {
                temp = (AdaptationSet) iter.next();
                // An exact match ends the scan. Otherwise the same highest-below, then lowest,
                // rule as for representations applies.
                if(temp.index == this.targetBitrate) {
                    best = temp;
                    break;
                }
                if(nearest == null || temp.index > nearest.index) {
                    if(temp.index < this.targetBitrate) {
                        nearest = temp;
                    }
                }
                if(lowest == null || temp.index < lowest.index) {
                    lowest = temp;
                }
            }

            if(best == null) {
                best = nearest!=null?nearest:lowest;
            }
            return best;
        }

        /**
         * Appends the set to the group.
         */
        public void add(AdaptationSet adaptationSet) {
            this.adaptationSets.add(adaptationSet);
        }

        /**
         * Two child lists match when every non-ContentProtection element of second appears in
         * first, by name and serialised XML, and both lists have the same number of such elements.
         * Example: [Role, ContentProtection] and [Role] match.
         */
        boolean sameDescriptors(List first, List second) {
            // loop through first
            boolean same = true;
            // The count check catches a first list with extra descriptors that the containment
            // loop alone cannot detect.
            int set1Count = 0, set2Count = 0;
            for(Iterator i = first.iterator(); i.hasNext();) {
                ManifestElement el = (ManifestElement) i.next();
                if(!el.name.equalsIgnoreCase("ContentProtection")) {
                    set1Count++;
                }
            }

            // The loop stops at the first descriptor of second that is missing from first.
            for(Iterator j = second.iterator(); j.hasNext() && same;) {
                ManifestElement el = (ManifestElement) j.next();
                if(!el.name.equalsIgnoreCase("ContentProtection")) {
                    set2Count++;
                    same = containsDescriptor(first, el);
                }
            }

            // same if we had matches for all (same is already true)
            // and the count was the same (content protection descriptors are not counted)
            return same?set1Count==set2Count:same;
        }

        /**
         * Compares by name and then by full toXml output, so attribute differences make two
         * elements of the same name unequal.
         */
        boolean containsDescriptor(List descriptors, ManifestElement targetDescriptor) {
            boolean contains = false;
            for(Iterator i = descriptors.iterator(); i.hasNext();) {
                ManifestElement desc = (ManifestElement) i.next();
                if(desc.name.equals(targetDescriptor.name) && desc.toXml().equals(targetDescriptor.toXml())) {
                    contains = true;
                    break;
                }
            }

            return contains;
        }
    }

}
