package com.briridor.dash.mpd;

import android.text.TextUtils;

import com.google.android.exoplayer2.util.UriUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The url segment for a download
 *
 */
public class SegmentUrl extends ElementTree {
    static final public String MPD_TAG = "SegmentURL";

    /**
     * if set the base url for the corresponding segment
     */
    String baseUrl;

    /**
     * file name of the segment
     */
    String media;

    /**
     * start position of the segment
     */
    public final long start;

    /**
     * length of the segment
     */
    public final long length;

    private SegmentUrl(String attributes,
            String text,
            List<ElementTree> children,
            String baseUrl,
            String media,
            long start,
            long length) {
        super(MPD_TAG, attributes, attributes, text, children);
        this.baseUrl = baseUrl;
        this.media = media;
        this.start = start;
        this.length = length;
    }

    static SegmentUrl parse(XmlPullParser parser, String baseUrl) throws XmlPullParserException, IOException {
        List<ElementTree> children = new ArrayList<ElementTree>();
        // media is left out of the stored attributes because attributesToXmlString writes it from
        // the field, which updateUri can change.
        String mixedCaseAttributes = Element.parseAttributes(parser, "media");
        String attributes = mixedCaseAttributes;
        String text = null;
        long start = 0;
        long length = -1;
        String media = null;

        media = parser.getAttributeValue(null, "media");
        String mediaRange = parser.getAttributeValue(null, "mediaRange");
        if (mediaRange != null) {
            // The range is inclusive: "100-199" gives start 100 and length 100. With no end value
            // the length stays -1, and mediaRange is also left in the stored attributes.
            String[] values = mediaRange.split("-");
            start = Long.parseLong(values[0]);
            if (values.length == 2) {
                length = Long.parseLong(values[1]) - start + 1;
            }
        }
        do {
            parser.next();
            if (ParserUtil.isTextTag(parser)) {
                text = parser.getText();
            } else if (ParserUtil.isStartTag(parser)) {
                ElementTree child = parseElementTree(parser);
                children.add(child);
            }
        } while (!ParserUtil.isEndTag(parser, MPD_TAG));

        SegmentUrl segmentUrl = new SegmentUrl(mixedCaseAttributes, text, children, baseUrl, media, start, length);
        return segmentUrl;
    }

    @Override
    protected String attributesToXmlString() {
        StringBuffer attrBuilder = new StringBuffer();
        if (!TextUtils.isEmpty(media)) {
            attrBuilder.append(" media=\"").append(media).append("\" ");
        }
        // A range with no length is not written again.
        if (length > 0) {
            attrBuilder.append(" mediaRange=\"").append(start).append("-");
            attrBuilder.append(start + length - 1).append("\" ");
        }
        return attrBuilder.toString();
    }

    /**
     * return the url (file part relative to base url)
     * @return media reference of the segment
     */
    public String mediaReference() {
        return media;
    }

    /**
     * update the url for this segment (file part relative to base url)
     * @param url new media reference
     */
    public void updateUri(String url) {
        // Clearing the base makes url() resolve the new reference alone, so a relative value no
        // longer depends on the manifest base.
        baseUrl = null;
        media = url;
    }

    /**
     * return the full url for the url
     * @return url that is a complete url (base_url + file_name)
     */
    public String url() {
        return UriUtil.resolve(baseUrl, media);
    }
}
