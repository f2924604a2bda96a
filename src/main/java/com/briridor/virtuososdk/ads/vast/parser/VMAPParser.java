package com.briridor.virtuososdk.ads.vast.parser;

import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import vast.VastDocument;
import vast.VastTracking;

/**
 * VMAP document parser. Reads through entire XML doc and parses out a VMAP object.
 */
public class VMAPParser extends BaseAdParser {

	private VastTracking vmap;
	private VastTracking.AdBreak currentAdBreak;

	private VastParser vastParser = new VastParser();

	private String currentText = null;

	/**
	 * An ad break needs an ad source plus its timeOffset and breakType attributes.
	 */
	private boolean isAdBreakValid() {
		// One ad source kind is enough; timeOffset and breakType must both have been present as
		// attributes.
		if(currentAdBreak.source.tagUri == null && currentAdBreak.source.wrapper == null && !currentAdBreak.source.customAdData) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
				CnCLogger.Log.i("VMAP AdBreak failed validation: no ad source");
			}
			return false;
		}
		if (currentAdBreak.timeOffset == null || currentAdBreak.breakType == null) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
				CnCLogger.Log.i("VMAP AdBreak failed validation: missing required attributes");
			}
			return false;
		}
		return true;
	}

	/**
	 * Parses the AdBreak element at the current parser position and adds it to the VMAP if valid.
	 * @throws XmlPullParserException 
	 * @throws IOException 
	 */
	private void parseAdBreak() throws XmlPullParserException, IOException {
		boolean done = false;
		boolean disregard = false;
		int count = 0;
		
		// Each call starts a fresh break, so nothing carries over from the previous AdBreak.
		currentAdBreak = new VastTracking.AdBreak();

		// handle attribute values
		for (int i = 0; i < mParser.getAttributeCount(); ++i) {
			String name = mParser.getAttributeName(i);
			if(VMAPDictionary._ADBREAK.TIME_OFFSET.equalsIgnoreCase(name))
				currentAdBreak.timeOffset = mParser.getAttributeValue(i);
			else if(VMAPDictionary._ADBREAK.BREAK_TYPE.equalsIgnoreCase(name))
				currentAdBreak.breakType = mParser.getAttributeValue(i);
			else if(VMAPDictionary._ADBREAK.BREAK_ID.equalsIgnoreCase(name))
				currentAdBreak.breakId = mParser.getAttributeValue(i);
			else if(VMAPDictionary._ADBREAK.REPEAT_AFTER.equalsIgnoreCase(name))
				currentAdBreak.repeatAfter = mParser.getAttributeValue(i);
		}
		// Moves past the AdBreak start tag so its own end tag ends the loop, not this start tag.
		mParser.next();

		VastTracking.TrackingEvent currentTracking = null;
		int cmd = mParser.getEventType();
		while (cmd != XmlPullParser.END_DOCUMENT && !done) {
			final String name = mParser.getName();
			switch (cmd) {
			case XmlPullParser.START_TAG:
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					CnCLogger.Log.d("AdBreak Start tag " + name);
				// element nesting depth inside the ad break
				count++;
				
				// Everything nested in Extensions is ignored until its end tag clears the flag;
				// nested Extensions are not counted, so the first inner end clears it.
				if (VMAPDictionary._ADBREAK.EXTENSIONS.equalsIgnoreCase(name)) {
					disregard = true;
					CnCLogger.Log.w("Extensions not currently supported");
				} else if(disregard) {
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
						CnCLogger.Log.d("Ignoring " + name);
					break;
				} else if (VMAPDictionary._ADBREAK._ADSOURCE.VAST_AD_DATA.equalsIgnoreCase(name)) {
					// The VAST parser takes over the stream from here, so it consumes the VAST
					// content itself.
					mParser.next();
					VastDocument v = vastParser.parseVAST(mParser);
					currentAdBreak.source.wrapper = v;
					
				} else if (VMAPDictionary._ADBREAK.TRACKING.equalsIgnoreCase(name)) {
					if(currentTracking != null) {
						CnCLogger.Log.w("Overwriting another tracking tag");
					}
					currentTracking = new VastTracking.TrackingEvent();
					
					// The event attribute is looked up in the empty namespace; the parser is
					// namespace aware.
					currentTracking.event = mParser.getAttributeValue("", VMAPDictionary._ADBREAK.TRACKING_EVENT);
					
				} else if (VMAPDictionary._ADBREAK.AD_SOURCE.equalsIgnoreCase(name)) {
					// read source attributes
					for (int i = 0; i < mParser.getAttributeCount(); ++i) {
						final String aName = mParser.getAttributeName(i);
						if(VMAPDictionary._ADBREAK._ADSOURCE.ID.equalsIgnoreCase(aName))
							currentAdBreak.source.id = mParser.getAttributeValue(i);
						else if(VMAPDictionary._ADBREAK._ADSOURCE.ALLOW_MULTIPLE.equalsIgnoreCase(aName))
							currentAdBreak.source.allowMultipleAds = protectedParseBoolean(mParser.getAttributeValue(i));
						else if(VMAPDictionary._ADBREAK._ADSOURCE.FOLLOW_REDIRECTS.equalsIgnoreCase(aName))
							currentAdBreak.source.followRedirects = protectedParseBoolean(mParser.getAttributeValue(i));
					}
				} else if (VMAPDictionary._ADBREAK.TRACKING_EVENTS.equalsIgnoreCase(name)) {
					//Nothing to do here at the moment
				} else if (VMAPDictionary._ADBREAK._ADSOURCE.CUSTOM_AD_DATA.equalsIgnoreCase(name)) {
					currentAdBreak.source.customAdData = true;
				} else if (VMAPDictionary._ADBREAK._ADSOURCE.AD_TAG_URI.equalsIgnoreCase(name)) {
					//Handled at end tag currently
				} else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					CnCLogger.Log.d("Unhandled creative start tag: " + name);
				}
				break;
			case XmlPullParser.END_TAG:
				if(VMAPDictionary.ADBREAK.equalsIgnoreCase(name)) {
					done = true;
				} else if(VMAPDictionary._ADBREAK.EXTENSIONS.equalsIgnoreCase(name)) {
					disregard = false;
				}	
				else if(disregard) {
					// elements inside Extensions are ignored
				}
				else if(VMAPDictionary._ADBREAK._ADSOURCE.VAST_AD_DATA.equalsIgnoreCase(name)){
					if (currentAdBreak.source.wrapper == null)
						CnCLogger.Log.w("Inline vast data missing");
					//vast data parsed when start tag hit
				} else if (VMAPDictionary._ADBREAK.TRACKING.equalsIgnoreCase(name)) {
					if(currentTracking != null) {
						// Uses the last text seen, so the URI comes from the text inside this
						// Tracking element; a malformed URL stores null.
						currentTracking.url = parseCleanUrl(currentText);
						currentAdBreak.trackingEvents.add(currentTracking);
						currentTracking = null;
					} else {
						if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
							CnCLogger.Log.d("Closing tracking element with no open tracking object");
					}
					
				} else if (VMAPDictionary._ADBREAK._ADSOURCE.AD_TAG_URI.equalsIgnoreCase(name)) {
					currentAdBreak.source.tagUri = parseCleanUrl(currentText);
				}

				// count only goes below zero after more end tags than start tags, which means the
				// AdBreak end tag was passed without matching.
				if (count < 0) {
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
						CnCLogger.Log.d("Missed AdBreak close");

					done = true;
				}
				count--;
				break;
			case XmlPullParser.TEXT:
				currentText = mParser.getText();
				break;
			}
			
			// The loop stops on the AdBreak end tag, leaving the outer parser to advance past it.
			if (!done)
				cmd = mParser.next();
			
		}
		
		// An invalid break is dropped silently apart from the info log.
		if(isAdBreakValid())
			vmap.adBreaks.add(currentAdBreak);
	}
	
	/**
	 * Downloads and parses the VAST document at the given URL.
	 * @throws VastParserException 
	 */
	private VastDocument fetchVast(URL url) throws VastParserException {
		// The connection and reader are closed when done; IO failures become VastParserException
		// code 2.
		VastDocument vast = null;
		HttpURLConnection conn = null;
		InputStreamReader reader = null;
		try {
			conn = SdkSettings.RedirectFollower.getOpenConfiguredConnection(url);
			reader = new InputStreamReader(conn.getInputStream());
			vast = vastParser.parse(reader);
		} catch (IOException e) {
			throw new VastParserException("IO Error", 2, e); 
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// nothing more to release
				}
			}
			if (conn != null)
				conn.disconnect();
		}
		
		return vast;
	}

	/**
	 * Parses a supplied input stream into a VMAP object, then loads the VAST documents referenced
	 * by ad tag URIs. This method performs blocking network access, and should be
	 * called from a background thread.
	 * 
	 * @return VMAP
	 * @throws VastParserException 
	 */
	public VastTracking parse(final Reader input) throws VastParserException {
		// Each parse resets the result, so one parser instance should not be shared between
		// threads.
		vmap = new VastTracking();

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// Namespace awareness lets prefixed names such as vmap:AdBreak match by local name.
			factory.setNamespaceAware(true);
			mParser = factory.newPullParser();
			mParser.setInput(input);
			
			int cmd = mParser.getEventType();

			int count = 0;
			boolean done = false;
			while (cmd != XmlPullParser.END_DOCUMENT && !done) {

				final String name = mParser.getName();

				switch (cmd) {
				case XmlPullParser.START_TAG:
					// An AdBreak outside a VMAP root is still parsed, only with a warning.
					if(VMAPDictionary.ADBREAK.equalsIgnoreCase(name)) {
						if(count < 1)
							CnCLogger.Log.w("VMAP Document missed root tag");
						parseAdBreak();
					} else if (VASTDictionary.VAST.equalsIgnoreCase(name)) {
						// A bare VAST document is wrapped as the single document of the VMAP and
						// parsing stops.
						VastDocument vast = vastParser.parseVAST(mParser);
						vmap.adSystem = vast;
						done = true; //we can finish here, this is the only vast doc in the stream
					} else if(VMAPDictionary.VMAP.equalsIgnoreCase(name)) {
						count++;
						for (int i = 0; i < mParser.getAttributeCount(); ++i) {
							final String aName = mParser.getAttributeName(i);
							if(!VMAPDictionary.VERSION.equalsIgnoreCase(aName))
								continue;
							vmap.url = mParser.getAttributeValue(i);
							break;
						}
					} else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
						CnCLogger.Log.d("Unhandled start tag: " + name);
					break;
				case XmlPullParser.TEXT:
					currentText = mParser.getText();
					break;
				case XmlPullParser.END_TAG:
					if (VMAPDictionary.VMAP.equalsIgnoreCase(name)) {
						done = true;
					}
					break;
				}
				cmd = mParser.next();
			}
			//now we have to fetch the external data for anything that requires it, on this thread.
			for(VastTracking.AdBreak adBreak : (java.util.List<VastTracking.AdBreak>) vmap.adBreaks) {
				if (adBreak.source.tagUri != null) {
					URL url = new URL(adBreak.source.tagUri);
					adBreak.source.wrapper = fetchVast(url);
				}
			}
			
		} catch (XmlPullParserException e) {
			// Parse errors carry code 3 and the position; IO errors carry code 2.
			throw new VastParserException("Line " + e.getLineNumber() + " column " + e.getColumnNumber(), 3, e); 
		} catch (IOException e) {
			throw new VastParserException("IO Error", 2, e); 
		}

		return vmap;
	}

}
