/*
 * Parses a DASH MPD from a stream: it checks that the first pull event is an MPD start tag, then
 * hands the positioned parser to MediaPresentationDescription.parse with the request url as the
 * base. Each MpdParser makes one XmlPullParserFactory, and each call makes a fresh pull parser.
 */
package app.dash.manifest;

import app.virtuoso.bridge.MimeTypeSettingsExt;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MpdParser extends DefaultHandler {

    private final XmlPullParserFactory factory;
    private final MimeTypeSettingsExt options;

    public MpdParser(MimeTypeSettingsExt options) {
        this.options = options;
        try {
            factory = XmlPullParserFactory.newInstance();
        } catch (XmlPullParserException e) {
            throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
        }
    }

    public MediaPresentationDescription parse(String url, InputStream inputStream) throws IOException, ManifestParseException {
        try {
            XmlPullParser parser = factory.newPullParser();
            // A null encoding lets the parser detect the stream's encoding itself.
            parser.setInput(inputStream, null);
            if (parser.next() == XmlPullParser.START_TAG && "MPD".equals(parser.getName())) {
                return buildMpd(parser, url);
            } else {
                throw  new ManifestParseException("inputStream does not contain a valid media presentation description", 60, "MediaPresentationDescriptionParser");
            }
        } catch (XmlPullParserException e) {
            // XML syntax errors become a ManifestParseException with code 65 and the original
            // error as its cause.
            throw new ManifestParseException(e, 65 ,"MediaPresentationDescriptionParser");
        }
    }

    /**
     * Subclasses can override this to build the description differently from the same positioned
     * parser.
     */
    protected MediaPresentationDescription buildMpd(XmlPullParser parser, String baseUrl) {
        return MediaPresentationDescription.parse(parser, baseUrl, options);
    }

}
