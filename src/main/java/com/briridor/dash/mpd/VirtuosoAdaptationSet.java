/*
 * Reads a DASH AdaptationSet element into a tree node that holds its attributes, its child
 * elements, its representations and its segment info, and writes it back out as XML. parse reads
 * the set's own attributes first. It then steps through events until the closing AdaptationSet
 * tag, handing BaseURL, Representation and SegmentBase, SegmentList or SegmentTemplate children to
 * their own parsers and keeping other elements as generic trees. The base URL and segment info in
 * effect when a Representation is met are passed to it, so only the elements that come before it
 * affect it. The content type is taken from the contentType attribute, then from the set's mime
 * type, then from the first representation's mime type.
 */
package com.briridor.dash.mpd;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.briridor.exoplayer.MimeTypesWrapper;
import com.briridor.virtuososdk.internal.interfaces.IInternalMimeTypeSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VirtuosoAdaptationSet extends ElementTree {
  
  /**
   * Content type codes kept in type; contentTypeFromMime and parseContentType only ever return
   * TYPE_AUDIO, TYPE_VIDEO, TYPE_TEXT or TYPE_UNKNOWN.
   */
  public static final int TYPE_UNKNOWN = -1;
  public static final int TYPE_VIDEO = 2;
  public static final int TYPE_AUDIO = 3;
  public static final int TYPE_TEXT = 5;
  public static final int TYPE_INIT = 6;
  public final int type;
  public final String mimetype;
  public final String language;
  public final String codec;
  public final String setId;
  public final String group;
  public final List<VirtuosoRepresentation> representations;
  /**
   * Base URL resolved from the first BaseURL child, or the parent's if there is none;
   * updateBaseUrl can change it later.
   */
  public String baseUrl;
  public int selectedBitrate;
  public int width;
  public int height;
  /**
   * Segment info last seen while parsing, or the parent's if the set declares none; it is written
   * before the representations.
   */
  public final VirtuosoSegment vsegment;

  public static final String MPD_TAG = "AdaptationSet";

  /**
   * Constructor for the adaptation set.
   * @param attributes XML attributes string
   * @param elementText element text
   * @param baseUrl The baseUrl
   * @param type type
   * @param lang language
   * @param mimetype mimetype
   * @param codecs codecs
   * @param setId id
   * @param group group
   * @param width width
   * @param height height
   * @param children children
   * @param representations representations
   * @param segment segment info
   */
  VirtuosoAdaptationSet(String attributes,
      String elementText,
      String baseUrl,
      int type,
      String lang,
      String mimetype,
      String codecs,
      String setId,
      String group,
      int width,
      int height,
      List<ElementTree> children,
      List<VirtuosoRepresentation> representations,
      VirtuosoSegment segment) {
    
    super(MPD_TAG, attributes, attributes, elementText, children);
    this.type = type;
    this.baseUrl = baseUrl;
    this.representations = representations;
    this.language = lang;
    this.mimetype = mimetype;
    this.codec = codecs;
    this.setId = setId;
    this.group = group;
    this.width = width;
    this.height = height;
    this.vsegment = segment;
  }

  /**
   * Calculate content type from mime string
   * @param mime the input mime
   * @param settings mime settings
   * @return the type as defined in this file
   */
  protected static int contentTypeFromMime(String mime, IInternalMimeTypeSettings settings) {
    // A null or empty mime gives TYPE_UNKNOWN without asking the settings.
    if (!TextUtils.isEmpty(mime)) {
      // The checks run audio, then video, then text, so a mime the settings accept for more than
      // one kind takes the first match.
      if (mime.startsWith("audio") || settings.isValidMimeTypeForSegment(8, 3, mime, null)) {
        return TYPE_AUDIO;
      }
      if (mime.startsWith("video") || settings.isValidMimeTypeForSegment(8, 2, mime, null)) {
        return TYPE_VIDEO;
      }
      // Text is accepted by the library's text check or by either of two settings checks.
      if (MimeTypesWrapper.isText(mime, null) || settings.isValidMimeTypeForSegment(8, 4, mime, null) ||
          settings.isValidMimeTypeForSegment(8, 5, mime, null)) {
        return TYPE_TEXT;
      }
    }
    return TYPE_UNKNOWN;
  }

  public static VirtuosoAdaptationSet parse(XmlPullParser parser,
      String parentBaseUrl,
      VirtuosoSegment parent,
      IInternalMimeTypeSettings settings) throws XmlPullParserException, IOException {

    // Attributes must be read now, while the parser still sits on the AdaptationSet start tag; the
    // loop below moves it past that tag.
    String attribs = Element.parseAttributes(parser);
    int contentType = parseContentType(parser);
    String lang = ParserUtil.parseString(parser, "lang");
    String mime = ParserUtil.parseString(parser, "mimeType");
    String setId = ParserUtil.parseString(parser, "id");
    String group = ParserUtil.parseString(parser, "group");
    String codecs = null;
    int width = 0;
    int height = 0;
    int type = TYPE_UNKNOWN;
    boolean baseUrlExists = false;
    String elementText = null;
    width = ParserUtil.parseInt(parser, "width");
    height = ParserUtil.parseInt(parser, "height");
    codecs = parser.getAttributeValue(null, "codecs");

    List<ElementTree> l = new ArrayList<ElementTree>();  
    List<VirtuosoRepresentation> r  = new ArrayList<VirtuosoRepresentation>();  
    // Segment info starts as the parent's and is replaced as segment elements are parsed.
    VirtuosoSegment segment = parent;
    do {
      parser.next();
      if (ParserUtil.isStartTag(parser, "BaseURL")) {
        // Only the first BaseURL is resolved against the parent; later BaseURL elements are
        // skipped and are not kept as children.
        if (!baseUrlExists) {
          parentBaseUrl = parseBaseUrl(parser, parentBaseUrl, l);
          baseUrlExists = true;
        }
      } else if (ParserUtil.isStartTag(parser, "Representation")) {
        // Each representation gets the base URL and segment as they stand at this point, so a
        // BaseURL or segment element after it does not reach it.
        r.add( VirtuosoRepresentation.parse(parser, parentBaseUrl, mime, lang, codecs, segment));
      } else if (ParserUtil.isStartTag(parser, "SegmentBase")) {
        // Each segment element is parsed with the current segment as its parent, cast to the same
        // kind.
        segment = SegmentBase.parse(parser, parentBaseUrl, (SegmentBase)segment);
      } else if (ParserUtil.isStartTag(parser, "SegmentList")) {
        segment = SegmentList.parse(parser, parentBaseUrl, (SegmentList)segment);
      } else if (ParserUtil.isStartTag(parser, "SegmentTemplate")) {
        segment = SegmentTemplate.parse(parser, parentBaseUrl, (SegmentTemplate)segment);
      } else if (ParserUtil.isTextTag(parser)) {
        // Only the last text event is kept.
        elementText = parser.getText();
      } else if (ParserUtil.isStartTag(parser)) {
        // Any other child element is stored whole as a generic tree.
        l.add(ElementTree.parseElementTree(parser));
      }
    } while (!ParserUtil.isEndTag(parser, MPD_TAG));

    type = contentType;
    // The mime type is used only when contentType is missing or not recognised.
    if (contentType == TYPE_UNKNOWN) {
      type = contentTypeFromMime(mime, settings);
    }

    // Content type may be missing from the attributes, so fall back to the first representation's mime type
    if (type == TYPE_UNKNOWN && r.size() > 0 && !TextUtils.isEmpty(r.get(0).mimeType) && !r.get(0).mimeType.equals(mime) ) {
      // For example, a set with no contentType and no mimeType whose first representation has
      // "video/mp4" gets TYPE_VIDEO.
      type = contentTypeFromMime(r.get(0).mimeType, settings);
      // The mime is replaced even if the representation's mime still gives TYPE_UNKNOWN.
      mime = r.get(0).mimeType;
    }
    return new VirtuosoAdaptationSet(attribs, elementText, parentBaseUrl, type, lang, mime, codecs, setId, group, width, height, l, r, segment);
  }

  /**
   * Prefix match: "audio", "video" and "text" map to their types, and any other value or a missing
   * attribute gives TYPE_UNKNOWN.
   */
  protected static int parseContentType(XmlPullParser parser) {
    String contentType = parser.getAttributeValue(null, "contentType");
    int type = TYPE_UNKNOWN;
    if (!TextUtils.isEmpty(contentType)) {
      if (contentType.startsWith("audio")) {
        type = TYPE_AUDIO;
      } else if (contentType.startsWith("video")) {
        type = TYPE_VIDEO;
      } else if (contentType.startsWith("text")) {
        type = TYPE_TEXT;
      }
    }
    return type;
  }

  /**
   * Compare String objects that may be null
   * @param one first string to compare against
   * @param two second string to compare against
   * @return true if they are the same string
   */
  public boolean compareNullable(@Nullable String one, @Nullable String two) {
    // Two nulls count as equal; a null and a non-null do not.
    if (one == null) return two == null;
    return one.equals(two);
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof VirtuosoAdaptationSet)) {
      return false;
    }
    VirtuosoAdaptationSet vas = (VirtuosoAdaptationSet) o;
    // Only id, group, base URL, language and mime are compared, so type, codec, size and
    // representations do not affect equality.
    return compareNullable(this.setId, vas.setId) &&
        compareNullable(this.group, vas.group) &&
        compareNullable(this.baseUrl, vas.baseUrl) &&
        compareNullable(this.language, vas.language) &&
        compareNullable(this.mimetype, vas.mimetype);
  }

  @Override
  protected String internalsToXmlString(int offset) {
    StringBuffer sb = new StringBuffer();
    if (vsegment != null) {
      sb.append(vsegment.toXmlString(offset));
    }
    for (VirtuosoRepresentation r : representations) {
      // Each representation is pointed at this set's segment just before it is written.
      r.setParentSegment(vsegment);
      sb.append(r.toXmlString(offset));
    }
    return sb.toString();
  }

  @Override
  public void updateBaseUrl(String url) {
    super.updateBaseUrl(url);

    //
    // Update the stored base url too.
    //
    if (baseUrl != null) {
      // A null base URL stays null; otherwise it is combined with the new url by buildBaseUrl.
      baseUrl = buildBaseUrl(baseUrl, url);
    }
  }
}
