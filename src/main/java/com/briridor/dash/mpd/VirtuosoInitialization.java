/*
 * Models a DASH MPD Initialization element. parse reads the sourceURL and byte range from an XML
 * pull parser, gathers nested text and child elements up to the closing tag, and keeps the
 * parent's base URI. attributesToXmlString writes sourceURL and range back out. url resolves the
 * reference against the base, and updateUri drops the base so a new URL stands alone.
 */
package com.briridor.dash.mpd;

import android.text.TextUtils;

import com.google.android.exoplayer2.util.UriUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VirtuosoInitialization extends ElementTree {

  public String baseUri;
  public String referenceUri;
  public final long start;
  public final long length;
  
  public static final String MPD_TAG = "Initialization";

  /**
   * Constructor for the Initialization representation.
   * @param attributes XML attribute string
   * @param elementText element text
   * @param children children
   * @param baseUri The baseUrl
   * @param referenceUri the Uri reference
   * @param start start
   * @param length length
   */
  VirtuosoInitialization(String attributes, String elementText, List<ElementTree> children, String baseUri, String referenceUri, long start, long length) {
    super(MPD_TAG, attributes, attributes,  elementText, children);
    this.baseUri = baseUri;
    this.referenceUri = referenceUri;
    this.start = start;
    this.length = length;
  }
  
  static VirtuosoInitialization parse(XmlPullParser parser, String parentBaseUri) throws XmlPullParserException, IOException {
    String attribs = Element.parseAttributes(parser, "sourceURL");
    String referenceUrl = parser.getAttributeValue(null, "sourceURL");
    String range = parser.getAttributeValue(null, "range");
    long start = 0;
    // A length of -1 marks an open-ended or absent range; attributesToXmlString then writes the
    // start with no end value.
    long length = -1;
    if (range != null) {
      String[] charRange = range.split("-");
      // A range without a dash yields one part, so only start is set; non-numeric parts throw
      // NumberFormatException.
      start = Long.parseLong(charRange[0].trim());
      if (charRange.length == 2) {
        // Range ends are inclusive, so "100-199" gives start 100 and length 100.
        length = Long.parseLong(charRange[1].trim()) - start + 1L;
      }
    }
    String elementText = null;
    List<ElementTree> l = new ArrayList<ElementTree>();  
    // The loop advances before testing because the parser is still on the Initialization start
    // tag; each nested start tag is parsed as a subtree.
    do {
      parser.next();
      if (ParserUtil.isTextTag(parser)) {
        elementText = parser.getText();
      } else if (ParserUtil.isStartTag(parser)) {
        l.add( ElementTree.parseElementTree(parser) );
      }
    } while (!ParserUtil.isEndTag(parser, MPD_TAG));
    return new VirtuosoInitialization(attribs, elementText, l, parentBaseUri, referenceUrl, start, length);
  }

  @Override
  protected String attributesToXmlString() {
    StringBuffer sb = new StringBuffer();
    if (!TextUtils.isEmpty(referenceUri)) {
      sb.append(" sourceURL=\"").append(TextUtils.htmlEncode(referenceUri)).append("\" ");
    }
    // With no range attribute, start is 0 and length is -1, so nothing is written; start 100 with
    // length 100 writes "100-199".
    if (start > 0 || length > 0) {
      sb.append(" range=\"").append(start).append("-").append(length >= 0 ? String.valueOf(start+length-1) : "").append("\" ");
    }
    return sb.toString();
  }

  public String sourceUrl() {
    return referenceUri;
  }

  /**
   * Update the url.
   * @param newUrl the new url
   */
  public void updateUri(String newUrl) {
    baseUri = null;
    referenceUri = newUrl;
  }

  /**
   * Build the url.
   * @return the url
   */
  public String url() {
    return UriUtil.resolve(baseUri, referenceUri);
  }
}
