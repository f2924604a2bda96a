/*
 * Parses a DASH MPD document from raw bytes with a SAX handler. It turns the attributes of the MPD
 * element and the text of the Location element into a Manifest. parseDash checks the input,
 * configures a parser factory, runs DashHandler over the bytes and asks the handler for a result
 * only if no failure was flagged. DashHandler gathers string values under upper-case keys in one
 * map as elements close. It sets its failure flag when the Location URL is malformed or yields no
 * session identifier. Each failure logs and returns null rather than throwing.
 */
package ad.manifest;

import vast2.LogTag;

import app.util8.Log2;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class DashManifestParser {
  public static Manifest parseDash(final byte[] content) {
    // Null and zero-length input stop here, before any parser factory is created.
    if (content == null || content.length == 0) {
      Log2.warn(LogTag.getTag(), "DASH manifest is empty");
      return null;
    }
    var inputStream = new ByteArrayInputStream(content);
    var factory = SAXParserFactory.newInstance();

    try {
      // If the parser does not recognise secure processing, it only logs a warning and parsing
      // goes on. A configuration error ends the call with null.
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
    } catch (SAXException se) {
      Log2.warn(LogTag.getTag(), "Warning : FEATURE_SECURE_PROCESSING is not supported in this parser");
    } catch (ParserConfigurationException pact) {
      Log2.logErrorWithThrowable(LogTag.getTag(), "Failed to set XML parser configuration: ", pact);
      return null;
    }

    try {
      var saxParser = factory.newSAXParser();

      // The inner and outer catches log the same message. The outer one covers a failure to create
      // the parser; the inner one covers failures while parsing or building.
      try {
        var dashHandler = new DashHandler();
        saxParser.parse(inputStream, dashHandler);

        if (dashHandler.hasFailed()) {
          Log2.warn(LogTag.getTag(), "DASH playlist could not be parsed");
          return null;
        } else {
          // The whole document text goes into the Manifest along with the collected values. new
          // String(byte[]) decodes with the platform default charset.
          return dashHandler.build(new String(content));
        }
      } catch (Exception e) {
        Log2.logErrorWithThrowable(LogTag.getTag(), "Failed to parse DASH manifest: ", e);
      }
    } catch (Exception e) {
      Log2.logErrorWithThrowable(LogTag.getTag(), "Failed to parse DASH manifest: ", e);
    }

    return null;
  }

  private static class DashHandler extends DefaultHandler {
    /**
     * Collected values under keys such as ANALYTICURL, PAUSEURL, LOCATION, HOST and
     * SESSIONIDENTIFIER. A key can map to null when an MPD attribute is absent.
     */
    private final HashMap<String, String> values = new HashMap<>();
    /**
     * Character data of the element opened most recently. It is reset at each start tag, so
     * endElement sees only the text since the latest start.
     */
    private final StringBuilder textBuffer = new StringBuilder();
    /**
     * Set when a Location element gives no usable URL or session identifier. Once true it is never
     * cleared.
     */
    private boolean failed;

    /**
     * Captures a yo.js query value up to the next ampersand, e.g. a=1&yo.js=abc&b=2 gives abc.
     */
    private static final Pattern YOSPACE_PATTERN = Pattern.compile("yo.js=([^&]+)");
    /**
     * Needs a numeric segment after /live/ and a ;jsessionid= suffix. Group 2 runs to a question
     * mark or whitespace, e.g. /live/12/x.mpd;jsessionid=S1 gives S1.
     */
    private static final Pattern GENERIC_PATTERN = Pattern.compile("/live/(\\d+)/.+?;jsessionid=([^?\\s]+)");

    Manifest build(final String content) {
      // Returns null when a failure was flagged, so callers never get a partly filled Manifest.
      return failed ? null : new Manifest(values, 1600, content);
    }

    boolean hasFailed() {
      return failed;
    }

    // External entities are never fetched; they resolve to empty input.
    @Override
    public InputSource resolveEntity(final String publicId, final String systemId) {
      return new InputSource(new StringReader(""));
    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
      super.startElement(uri, localName, qName, attributes);
      // Clearing the buffer here keeps text from earlier or enclosing elements out of the Location
      // value.
      textBuffer.setLength(0);
      // Names are compared case-insensitively on the qualified name, so a prefixed name such as
      // dash:MPD does not match.
      if (qName.equalsIgnoreCase("MPD")) {
        // Attributes.getValue returns null for a missing attribute, so these two keys may hold
        // null.
        values.put("ANALYTICURL", attributes.getValue("analytics"));
        values.put("PAUSEURL", attributes.getValue("livePause"));
      }
    }

    @Override
    public void characters(final char[] ch, final int start, final int length) throws SAXException {
      super.characters(ch, start, length);
      // SAX may deliver one text node in several chunks, so chunks are appended rather than
      // replacing the buffer.
      textBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) throws SAXException {
      super.endElement(uri, localName, qName);

      if (qName.equalsIgnoreCase("Location")) {
        var mpdUrlQueryString = textBuffer.toString().trim();
        values.put("LOCATION", mpdUrlQueryString);
        // Splits on every question mark. Index 0 is the URL without its query. Index 1 is used as
        // the query only when exactly one question mark is present, e.g. a?b?c splits into three
        // parts and leaves the query empty.
        var splitMpdPlaylistUrl = mpdUrlQueryString.split("\\?");

        try {
          var mpdPlaylistUrl = new URL(splitMpdPlaylistUrl[0]);
          values.put("SCHEME", mpdPlaylistUrl.getProtocol());
          values.put("HOST", mpdPlaylistUrl.getHost());
          var getPortValue = mpdPlaylistUrl.getPort();
          values.put("PORT", getPortValue == -1 ? "" : Integer.toString(getPortValue));
          var queryString = splitMpdPlaylistUrl.length == 2 ? splitMpdPlaylistUrl[1] : "";
          values.put("QUERYSTRING", queryString);
          // The path-style session id is tried first, on the URL part only. The yo.js parameter in
          // the query is tried only when that fails.
          var generalMatcher = GENERIC_PATTERN.matcher(splitMpdPlaylistUrl[0]);
          if (generalMatcher.find()) {
            values.put("SESSIONIDENTIFIER", generalMatcher.group(2));
          } else {
            var yospaceSessionMatcher = YOSPACE_PATTERN.matcher(queryString);
            if (yospaceSessionMatcher.find()) {
              values.put("SESSIONIDENTIFIER", yospaceSessionMatcher.group(1));
            }
          }
          // If neither pattern matched and no earlier Location set an identifier, the whole parse
          // is marked failed.
          if (values.get("SESSIONIDENTIFIER") == null) {
            failed = true;
          }
        } catch (MalformedURLException mue) {
          Log2.logErrorWithThrowable(LogTag.getTag(), "Failed to parse Location element", mue);
          // Keys stored before the exception, such as LOCATION, stay in the map, but build will
          // not return them.
          failed = true;
        }
      }
    }
  }
}
