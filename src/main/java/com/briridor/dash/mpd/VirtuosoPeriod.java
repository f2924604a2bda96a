/*
 * Builds one Period node of the manifest tree from a pull parser that sits on its start tag. It
 * reads the start and duration attributes, then consumes child events until the matching end tag.
 * The first BaseURL child replaces the inherited base URL for every child parsed after it.
 * AdaptationSet children are parsed with that base URL and with whichever period-level segment
 * element came before them, and unknown children are kept as generic element trees. Serialization
 * writes the period segment and then the adaptation sets, and updateBaseUrl resolves the stored
 * base URL against a new one.
 */
package com.briridor.dash.mpd;

import com.briridor.virtuososdk.internal.interfaces.IInternalMimeTypeSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VirtuosoPeriod extends ElementTree {

    /** The MPD tag name for this element*/
    public static final String MPD_TAG = "Period";
    public final List<VirtuosoAdaptationSet> adaptationSets;
    public final long start;
    /**
     * Not final, so it can be changed after parsing; durationUs treats it as milliseconds.
     */
    public long duration;

    public String baseUrl;
    public final VirtuosoSegment vsegment;

    VirtuosoPeriod(String source, String id, String baseUrl, long start, long duration,
            List<ElementTree> contained, List<VirtuosoAdaptationSet> vadaptationSets,
            VirtuosoSegment seg) {
        super(MPD_TAG, source, source, id, contained);
        this.baseUrl = baseUrl;
        this.adaptationSets = vadaptationSets;
        this.vsegment = seg;
        this.start = start;
        this.duration = duration;
    }

    public static VirtuosoPeriod parse(XmlPullParser xpp, String baseUrl, long seriesDuration, IInternalMimeTypeSettings settings) throws XmlPullParserException, IOException
    {
        String source = parseAttributes(xpp);
        // When no start attribute is given, the caller's seriesDuration is passed as the default.
        long start = ParserUtil.parseDuration(xpp, "start", seriesDuration);
        long duration = ParserUtil.parseDuration(xpp, "duration", -1);
        String id = null;
        boolean baseUrlSet = false;
        VirtuosoSegment segment = null;
        List<ElementTree> contained = new ArrayList<>();
        List<VirtuosoAdaptationSet> adaptationSets = new ArrayList<>();

        // Each pass consumes one parser event, and the loop exits only by returning at the Period
        // end tag.
        while(true)
        {
            xpp.next();
            if (ParserUtil.isStartTag(xpp, "BaseURL"))
            {
                // Only the first BaseURL child counts, and later ones are skipped.
                if (!baseUrlSet)
                {
                    baseUrl = parseBaseUrl(xpp, baseUrl, contained);
                    baseUrlSet = true;
                }
            }
            else if(ParserUtil.isStartTag(xpp, "AdaptationSet"))
            {
                // The set receives only the segment parsed so far, so a segment element placed
                // after this AdaptationSet is not inherited by it.
                adaptationSets.add(VirtuosoAdaptationSet.parse(xpp, baseUrl, segment, settings));
            }
            else if(ParserUtil.isStartTag(xpp, "SegmentBase"))
            {
                // A later segment element of any kind replaces an earlier one.
                segment = SegmentBase.parse(xpp, baseUrl, null);
            }
            else if(ParserUtil.isStartTag(xpp, "SegmentList"))
            {
                segment = SegmentList.parse(xpp, baseUrl, null);
            }
            else if(ParserUtil.isStartTag(xpp, "SegmentTemplate"))
            {
                segment = SegmentTemplate.parse(xpp, baseUrl, (SegmentTemplate) null);
            }
            else if (ParserUtil.isTextTag(xpp))
            {
                // Text events overwrite id, so the last text seen directly inside Period is kept.
                id = xpp.getText();
            }
            else if (ParserUtil.isStartTag(xpp))
            {
                ElementTree tree = parseElementTree(xpp);
                contained.add(tree);
            }
            else if (ParserUtil.isEndTag(xpp, MPD_TAG))
            {
                return new VirtuosoPeriod(source, id, baseUrl, start, duration, contained, adaptationSets, segment);
            }
        }
    }

    public long durationUs()
    {
        // Converts to microseconds, so a duration of 2500 gives 2500000 and the -1 default gives
        // -1000.
        return duration * 1000;
    }

    @Override
    protected String internalsToXmlString(int level) {
        StringBuffer sb = new StringBuffer();
        // The period segment is written before the adaptation sets, the same order it appears in
        // when parsed.
        if (vsegment != null)
        {
            sb.append(vsegment.toXmlString(level));
        }
        for(VirtuosoAdaptationSet set : adaptationSets)
        {
            sb.append(set.toXmlString(level));
        }
        return sb.toString();
    }

    @Override
    public void updateBaseUrl(String baseUrl) {
        super.updateBaseUrl(baseUrl);
        // A null base URL stays null; otherwise the stored value is combined with the new one.
        if (this.baseUrl != null) this.baseUrl = buildBaseUrl(this.baseUrl, baseUrl);
    }

}
