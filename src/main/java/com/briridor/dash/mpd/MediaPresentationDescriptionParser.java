/*
 * Turns an XML stream into a VirtuosoMediaPresentationDescription. The constructor builds one
 * XmlPullParserFactory, and parse creates a fresh pull parser for each call. It checks that the
 * first event is an MPD start tag, then hands the positioned parser, the base URL and the stored
 * mime type settings to VirtuosoMediaPresentationDescription.parse. XML and text parse errors are
 * rewrapped as ParserException, so callers only see IOException subtypes.
 */
package com.briridor.dash.mpd;

import com.briridor.virtuososdk.internal.interfaces.IInternalMimeTypeSettings;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;

import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * A generic parser for media presentation descriptions of MPEG-DASH content.
 */
public class MediaPresentationDescriptionParser extends DefaultHandler {

  private final XmlPullParserFactory parserFactory;

  /**
   * Passed unchanged to every parse; this class never reads it itself.
   */
  private final IInternalMimeTypeSettings mimeTypeSettings;

  public MediaPresentationDescriptionParser(IInternalMimeTypeSettings mimeTypeSettings) {
  	//store the pointer
  	this.mimeTypeSettings = mimeTypeSettings;
    // Build the parser factory.
    try {
      this.parserFactory = XmlPullParserFactory.newInstance();
    } catch (XmlPullParserException e) {
      // A missing pull parser implementation fails the constructor with an unchecked exception,
      // rather than failing on each parse.
      throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
    }
  }

  /**
   * Parses an xml stream corresponding to a media presentation description.
   *
   * @param inputStream InputStream from which data should be read.
   */
  public VirtuosoMediaPresentationDescription parse(String baseUrl, InputStream inputStream)
      throws IOException, ParserException {
    try {
      XmlPullParser parser = parserFactory.newPullParser();
      // A null encoding lets the parser detect the character set itself.
      parser.setInput(inputStream, null);
      // The root element must be named MPD; any other root is rejected before the rest of the
      // stream is read.
      if(parser.next() != XmlPullParser.START_TAG || !"MPD".equals(parser.getName())) {
        throw new ParserException("inputStream does not contain a valid media presentation description");
      }
      return parseMediaPresentationDescription(parser, baseUrl);
    } catch (XmlPullParserException e) {
      // Checked parse failures become ParserException with the cause attached and all codec and
      // resolution flags false.
      throw new ParserException(e);
    } catch (ParseException e) {
      throw new ParserException(e);
    }
  }

  protected VirtuosoMediaPresentationDescription parseMediaPresentationDescription(XmlPullParser xpp, String baseUrl)
      throws XmlPullParserException, IOException, ParseException {
    return VirtuosoMediaPresentationDescription.parse(xpp, baseUrl, mimeTypeSettings);
  }
}
