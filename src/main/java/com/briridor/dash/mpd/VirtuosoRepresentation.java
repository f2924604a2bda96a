/*
 * Parses one Representation element, taking mimeType, lang and codecs from the caller's defaults
 * when its own attributes lack them. It then reads child events up to its end tag and settles the
 * segment description. A child segment element is parsed on top of the inherited segment. With no
 * segment of any kind, a default SegmentBase is created. Otherwise the representation shares the
 * inherited segment object and writes its own base URL into it. That object is not copied, so the
 * change reaches every holder of it. Equality compares bandwidth and the non-null text fields, and
 * setParentSegment stops serialization of a segment that the parent already writes.
 */
package com.briridor.dash.mpd;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VirtuosoRepresentation extends ElementTree {

    /** The MPD tag name for this element*/
    public static final String MPD_TAG = "Representation";

    public String baseUrl;
    public final VirtuosoSegment vsegment;
    public final String identifier;
    public final String mimeType;
    public final String language;
    public final int bandwidth;
    public final int width;
    public final int height;
    public final String codec;
    public final String frameRate;
    public final String sar;
    /**
     * Set by setParentSegment and never cleared; while true the segment is left out of the XML
     * output.
     */
    private boolean parentSegmentSet = false;

    VirtuosoRepresentation(String source, String id, String baseUrl, String mimetype, String lang, int bandwidth, int width, int height, List<ElementTree> contained, VirtuosoSegment seg, String identifier, String codec, String framerate, String sar) {
        super(MPD_TAG, source, source, id, contained);
        this.baseUrl = baseUrl;
        this.mimeType = mimetype;
        this.language = lang;
        this.bandwidth = bandwidth;
        this.width = width;
        this.height = height;
        this.vsegment = seg;
        this.identifier = identifier;
        this.codec = codec;
        this.frameRate = framerate;
        this.sar = sar;
    }

    public static VirtuosoRepresentation parse(XmlPullParser xpp, String baseUrl, String defaultMimeType, String defaultLanguage, String defaultCodec, VirtuosoSegment segment) throws XmlPullParserException, IOException
    {
        // Starts as the inherited segment itself, not a copy, and stays so unless one of the two
        // cases below replaces it.
        VirtuosoSegment vseg =  segment != null ? segment : null;
        String source = parseAttributes(xpp);
        int bandwidth = ParserUtil.parseInt(xpp, "bandwidth");
        String mimeType = ParserUtil.parseString(xpp, "mimeType", defaultMimeType);
        String language = ParserUtil.parseString(xpp, "lang", defaultLanguage);
        String identifier = xpp.getAttributeValue(null, "id");
        String codec = ParserUtil.parseString(xpp, "codecs", defaultCodec);
        int width = ParserUtil.parseInt(xpp, "width");
        int height = ParserUtil.parseInt(xpp, "height");
        String framerate = ParserUtil.parseString(xpp, "frameRate",null);
        String sar = ParserUtil.parseString(xpp, "sar",null);
        // Shows whether this representation had its own BaseURL; this decides later whether an
        // inherited segment gets its base URL rewritten.
        boolean baseUrlSet = false;
        List<ElementTree> contained = new ArrayList<>();
        VirtuosoSegment parsedSeg = null;
        String id = null;

        while(true)
        {
            xpp.next();
            if (ParserUtil.isStartTag(xpp, "BaseURL"))
            {
                if (!baseUrlSet)
                {
                    baseUrl = parseBaseUrl(xpp, baseUrl, contained);
                    baseUrlSet = true;
                }
            }
            else if(ParserUtil.isStartTag(xpp, "SegmentBase"))
            {
                // The inherited segment is cast to the same kind as the child element, so a
                // different inherited kind throws ClassCastException.
                parsedSeg = SegmentBase.parse(xpp, baseUrl, (SegmentBase) segment);
            }
            else if(ParserUtil.isStartTag(xpp, "SegmentList"))
            {
                parsedSeg = SegmentList.parse(xpp, baseUrl, (SegmentList) segment);
            }
            else if(ParserUtil.isStartTag(xpp, "SegmentTemplate"))
            {
                parsedSeg = SegmentTemplate.parse(xpp, baseUrl, (SegmentTemplate) segment);
            }
            else if (ParserUtil.isTextTag(xpp))
            {
                // The last text event directly inside the element becomes id.
                id = xpp.getText();
            }
            else if (ParserUtil.isStartTag(xpp))
            {
                ElementTree tree = parseElementTree(xpp);
                contained.add(tree);
            }
            else if (ParserUtil.isEndTag(xpp, MPD_TAG))
            {
                // The representation's segment is chosen only at the end tag, after the final base
                // URL is known.
                if (parsedSeg == null)
                {
                    if (segment == null)
                    {
                        // With no segment here or above, this falls back to a SegmentBase that
                        // carries this representation's base URL.
                        vseg = new SegmentBase(null,null,null,1,0,null,baseUrl,0,-1);
                    }
                    else
                    {
                        // No segment of its own: the inherited one takes this representation's base URL
                        if (segment instanceof SegmentBase) {
                            // This changes the shared inherited object, so other representations
                            // that hold the same segment also see this base URL.
                            if (baseUrlSet) {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                    CnCLogger.Log.d("updating baseurl for segment");
                                ((SegmentBase) segment).baseUrl = baseUrl;
                            }
                        }
                        else if (segment instanceof SegmentList) {
                            if (baseUrlSet)
                            {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                    CnCLogger.Log.d("updating baseurl for segment lists");
                                SegmentList list = (SegmentList)segment;
                                // Every SegmentUrl entry receives the base URL as well, not just
                                // the list itself.
                                int listCount = list.segmentUrlList.size();
                                list.baseUrl = baseUrl;
                                for(int index = 0; index < listCount; index++)
                                {
                                    list.segmentUrlList.get(index).baseUrl = baseUrl;
                                }
                            }
                        } else {
                            // Any other kind is cast to SegmentTemplate and takes the base URL
                            // even when no BaseURL child was seen.
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                CnCLogger.Log.d("Segment is not a Single Segment or Segment List");
                            ((SegmentTemplate) segment).baseUrl = baseUrl;
                        }
                    }
                }
                else
                {
                    // A segment of its own always wins over the inherited one.
                    vseg = parsedSeg;
                }
                return new VirtuosoRepresentation(source, id, baseUrl, mimeType, language, bandwidth, width, height, contained, vseg, identifier, codec, framerate, sar);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof VirtuosoRepresentation)
        {
            VirtuosoRepresentation vr = (VirtuosoRepresentation) o;
            // A null field on this side matches anything, so the check is not symmetric. For
            // example, a null identifier here equals any identifier there, but not the reverse.
            // Width, height, frameRate and sar are not compared.
            return bandwidth == vr.bandwidth && (identifier == null  || identifier.equals(vr.identifier))
                                             && (baseUrl == null     || baseUrl.equals(vr.baseUrl))
                                             && (mimeType == null    || mimeType.equals(vr.mimeType))
                                             && (language == null    || language.equals(vr.language))
                                             && (codec == null       || codec.equals(vr.codec));
        }

        return false;
    }

    @Override
    protected String internalsToXmlString(int level) {
        StringBuffer sb = new StringBuffer();
        // The segment is skipped when the parent already serializes an equal one.
        if ((vsegment != null) && !parentSegmentSet)
        {
            sb.append(vsegment.toXmlString(level));
        }
        return sb.toString();
    }

    public void setParentSegment(VirtuosoSegment segment) {
        // The flag is set only when both segments are non-null and equal; otherwise the call has
        // no effect.
        if (segment != null && vsegment != null && segment.equals(vsegment))
            parentSegmentSet = true;
    }

    @Override
    public void updateBaseUrl(String baseUrl) {
        super.updateBaseUrl(baseUrl);
        if (this.baseUrl != null) this.baseUrl = buildBaseUrl(this.baseUrl, baseUrl);
        // Unlike the period, the segment's base URL is updated too.
        if (vsegment != null) vsegment.updateBaseUrl(baseUrl);
    }

}
