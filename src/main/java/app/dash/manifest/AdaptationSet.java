/*
 * Reads one AdaptationSet element from a pull parser into an object. The object keeps the
 * element's raw attribute text, its text content, unknown child elements, its Representation
 * entries and any segment info, and can write them back out as XML. parse walks the element's
 * events until its own closing tag and hands BaseURL, Representation and segment elements to their
 * own parsers. Each Representation gets the base URL and segment info in force at the point where
 * it appears. When there is no contentType attribute, the type is worked out afterwards from mime
 * types, and serialization writes the segment info before the representations.
 */
package app.dash.manifest;

import android.text.TextUtils;

import com.briridor.virtuososdk.manifestparsing.ManifestIOException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import com.briridor.exoplayer.MimeTypesWrapper;
import app.virtuoso.bridge.MimeTypeSettingsExt;

@SuppressWarnings("unchecked")
public class AdaptationSet extends ManifestElement {
    /**
     * Holds 3 for audio, 2 for video, 5 for text, or -1 when no rule matched.
     */
    public final int contentType;
    /**
     * Not final because resolveBaseUrls replaces it with the resolved URL.
     */
    public String baseUrl;
    public final List representations;
    public final String lang;
    public final String mimeType;
    public final String codecs;
    public final String id;
    public final String group;
    public final Segment2 segmentInfo;
    public int width;
    public int height;
    /**
     * The constructor does not set this, so it stays 0 until other code assigns it.
     */
    public int index;

    AdaptationSet(String attributes, String content, String baseUrl, int contentType,
            String lang, String mimeType, String codecs, String id, String group, int width, int height,
            List children, List representations, Segment2 segmentInfo) {
        super("AdaptationSet", attributes, attributes, content, children);
        this.contentType = contentType;
        this.baseUrl = baseUrl;
        this.representations = representations;
        this.lang = lang;
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.id = id;
        this.group = group;
        this.width = width;
        this.height = height;
        this.segmentInfo = segmentInfo;
    }

    /**
     * Tries the rules in order: audio, then video, then text, each as a prefix test or a match
     * through mimeExt. A null or empty mimeType gives -1 without touching mimeExt; otherwise
     * mimeExt must not be null. For example, "video/mp4" fails the audio tests and passes the
     * video prefix, giving 2.
     */
    protected static int detectContentType(String mimeType, MimeTypeSettingsExt mimeExt) {
        int contentType = -1;
        if (!TextUtils.isEmpty(mimeType)) {
            if (mimeType.startsWith("audio") || mimeExt.matchMimeType(8, 3, mimeType, null)) {
                contentType = 3;
            } else if (mimeType.startsWith("video") || mimeExt.matchMimeType(8, 2, mimeType, null)) {
                contentType = 2;
            } else if (MimeTypesWrapper.isText(mimeType, null) || mimeExt.matchMimeType(8, 4, mimeType, null)
                    || mimeExt.matchMimeType(8, 5, mimeType, null)) {
                contentType = 5;
            }
        }
        return contentType;
    }

    /**
     * Expects the parser on the AdaptationSet start tag. Child elements may override the inherited
     * baseUrl and segmentInfo before the object is built. Any other failure, checked or not, is
     * rethrown unchanged through sneakyThrow.
     */
    public static AdaptationSet parse(XmlPullParser parser, String baseUrl, Segment2 segmentInfo, MimeTypeSettingsExt mimeExt) {
        try {
            String attributes = XmlNode.getAttributes(parser);
            String content = null;
            int contentType = parseContentType(parser);
            String lang = XmlParserUtils.getStringAttribute(parser, "lang");
            String mimeType = XmlParserUtils.getStringAttribute(parser, "mimeType");
            String id = XmlParserUtils.getStringAttribute(parser, "id");
            String group = XmlParserUtils.getStringAttribute(parser, "group");
            int width = XmlParserUtils.getIntAttribute(parser, "width");
            int height = XmlParserUtils.getIntAttribute(parser, "height");
            String codecs = parser.getAttributeValue(null, "codecs");
            List children = new ArrayList();
            List representations = new ArrayList();
            boolean seenBaseUrl = false;
            try {
                while (true) {
                    parser.next();
                    if (XmlParserUtils.isStartTagOf(parser, "BaseURL")) {
                        // Only the first BaseURL is used; later ones are skipped and are not kept
                        // as children either.
                        if (!seenBaseUrl) {
                            seenBaseUrl = true;
                            baseUrl = parseBaseUrl(parser, baseUrl, children);
                        }
                    } else if (XmlParserUtils.isStartTagOf(parser, "Representation")) {
                        // Each representation receives the segment info parsed so far, so a
                        // segment element placed after a Representation does not reach it.
                        representations.add(Representation.parse(parser, baseUrl, mimeType, lang, codecs, segmentInfo));
                    } else if (XmlParserUtils.isStartTagOf(parser, "SegmentBase")) {
                        // Each segment parser gets the current value as its parent to build on,
                        // and its result replaces that value.
                        segmentInfo = DashSegmentBase.parse(parser, baseUrl, (DashSegmentBase) segmentInfo);
                    } else if (XmlParserUtils.isStartTagOf(parser, "SegmentList")) {
                        segmentInfo = SegmentList.parse(parser, baseUrl, (SegmentList) segmentInfo);
                    } else if (XmlParserUtils.isStartTagOf(parser, "SegmentTemplate")) {
                        segmentInfo = SegmentTemplate.parse(parser, baseUrl, (SegmentTemplate) segmentInfo);
                    } else if (XmlParserUtils.isText(parser)) {
                        content = parser.getText();
                    } else if (XmlParserUtils.isStartTag(parser)) {
                        children.add(parseElement(parser));
                    }
                    if (XmlParserUtils.isEndTagOf(parser, "AdaptationSet")) {
                        // The fallback runs only at the closing tag because it needs the
                        // representations parsed by then.
                        if (contentType == -1) {
                            contentType = detectContentType(mimeType, mimeExt);
                            // Falls back to the first representation's mime type when that type is
                            // non-empty and differs from the set's, and adopts it as the set's
                            // mimeType even if detection still gives -1. For example, a set with
                            // no mimeType and a first representation of "audio/mp4" gives 3, and
                            // mimeType becomes "audio/mp4".
                            if (contentType == -1 && representations.size() > 0
                                    && !TextUtils.isEmpty(((Representation) representations.get(0)).mimeType)
                                    && !((Representation) representations.get(0)).mimeType.equals(mimeType)) {
                                contentType = detectContentType(((Representation) representations.get(0)).mimeType, mimeExt);
                                mimeType = ((Representation) representations.get(0)).mimeType;
                            }
                        }
                        return new AdaptationSet(attributes, content, baseUrl, contentType, lang, mimeType,
                                codecs, id, group, width, height, children, representations, segmentInfo);
                    }
                }
            } catch (IOException e) {
                // A ManifestIOException passes through as is; any other IO error is wrapped with a
                // prefixed message and keeps the original stack trace.
                if (e instanceof ManifestIOException) {
                    throw (ManifestIOException) e;
                }
                String text = e.getMessage() != null ? "Failed to parse adaptationset with IO error " + e.getMessage() : "Failed to parse adaptationset with IO error";
                ManifestIOException exception = new ManifestIOException(text, "", Integer.valueOf(126), "VirtuosoAdaptationSet");
                exception.setStackTrace(e.getStackTrace());
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only the prefix of the contentType attribute counts: "audio", "video" or "text". Anything
     * else, including a missing or empty value, gives -1, so parse falls back to mime types.
     */
    protected static int parseContentType(XmlPullParser parser) {
        String value = parser.getAttributeValue(null, "contentType");
        if (!TextUtils.isEmpty(value)) {
            if (value.startsWith("audio")) {
                return 3;
            }
            if (value.startsWith("video")) {
                return 2;
            }
            if (value.startsWith("text")) {
                return 5;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses only id, group, baseUrl, lang and mimeType, each compared null-safely;
        // representations, content type, size and segment info are ignored.
        if (obj == null || !(obj instanceof AdaptationSet)) {
            return false;
        }
        AdaptationSet adaptationSet = (AdaptationSet) obj;
        return sameString(id, adaptationSet.id) && sameString(group, adaptationSet.group) &&
                sameString(baseUrl, adaptationSet.baseUrl) && sameString(lang, adaptationSet.lang) &&
                sameString(mimeType, adaptationSet.mimeType);
    }

    @Override
    protected String getExtraContent(int indentSpace) {
        String output;
        StringBuffer buffer = new StringBuffer();
        // Segment info goes first in the output, ahead of every representation.
        if (segmentInfo != null) {
            buffer.append(segmentInfo.toXmlIndented(indentSpace));
        }
        for (Representation representation : (List<Representation>) representations) {
            // Passes the set's segment info to each representation just before it is written; this
            // runs again on every serialization.
            representation.skipBaseUrlIfShared(segmentInfo);
            output = representation.toXmlIndented(indentSpace);
            buffer.append(output);
        }
        output = buffer.toString();
        return output;
    }

    @Override
    public void resolveBaseUrls(String baseUrl) {
        // The superclass resolves first, then this set's own base URL is resolved against the
        // parent URL; a null base URL stays null.
        super.resolveBaseUrls(baseUrl);
        if (this.baseUrl != null) {
            this.baseUrl = resolveUrl(this.baseUrl, baseUrl);
        }
    }

    /**
     * Null-safe string equality: two nulls match, while a null and a non-null do not.
     */
    public boolean sameString(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equals(str2);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
