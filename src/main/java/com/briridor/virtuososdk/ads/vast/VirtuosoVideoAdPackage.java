/*
 * Holds the ads stored for one asset and turns them into one XML ad response string. The
 * constructor reads one VirtuosoVideoAd per cursor row. getInlineAdResponse builds a DOM document
 * once: a VMAP document with one AdBreak per ad when there are several ads and the first has a
 * time offset, and a plain VAST document otherwise. Both paths go through appendVastAds, which
 * asks each ad to write its own VAST XML under a shared VAST element, and the serialized result is
 * cached.
 */
package com.briridor.virtuososdk.ads.vast;

import android.database.Cursor;
import android.text.TextUtils;

import com.briridor.virtuososdk.ads.VirtuosoAdScheduling;
import com.briridor.virtuososdk.ads.vast.parser.VASTDictionary;
import com.briridor.virtuososdk.ads.vast.parser.VMAPDictionary;
import com.briridor.virtuososdk.client.ads.IVideoAd;
import com.briridor.virtuososdk.client.ads.IVideoAdPackage;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import vast.VastTracking;

/**
 * The SDK implementation of an IVideoAdPackage
 *
 */

public class VirtuosoVideoAdPackage implements IVideoAdPackage
{
	/**
	 * @param assetId of the asset for the Ad package
	 * @param cursorIn to create ads from
	 */
	public VirtuosoVideoAdPackage(int assetId, Cursor cursorIn) {
		this.assetId = assetId;
		ads = new ArrayList<VirtuosoVideoAd>();
		// Walks from the first row to the last, building each ad from the row the cursor points
		// at. An empty cursor makes moveToFirst false and leaves the package with no ads. The
		// cursor is moved here but not closed.
		for (boolean valid = cursorIn.moveToFirst(); valid; valid = cursorIn.moveToNext()) {
			VirtuosoVideoAd thisAd = new VirtuosoVideoAd(cursorIn);
			ads.add(thisAd);
		}
	}

	/**
	 * @see com.briridor.virtuososdk.client.ads.IVideoAdPackage#getAds()
	 */
	@Override
	public ArrayList<IVideoAd> getAds() {
		// A new list is filled on every call, so callers can add or remove entries without
		// changing this package's list. The ad objects themselves are shared.
		ArrayList<IVideoAd> adsList = new ArrayList<IVideoAd>();
		adsList.addAll(ads);
		return adsList;
	}

	/**
	 * @see com.briridor.virtuososdk.client.ads.IVideoAdPackage#getAssetId()
	 */
	@Override
	public int getAssetId() {
		return assetId;
	}

	/**
	 * Builds a vmap:VMAP root that declares the vmap namespace and version 1.0, and adds one
	 * AdBreak per ad in list order. The root is attached to the document last, even when no break
	 * survives.
	 */
	private void appendVmapAdBreaks(Document document, List<VirtuosoVideoAd> ads)
	{
		String version = "1.0";
		String namespace = "http://www.iab.net/videosuite/vmap";
		String namespaceVmap = "vmap";
		String namespaceDelim = ":";

		String docPrefix = namespaceVmap + namespaceDelim;


		String attName = XMLNS + ":" + namespaceVmap;

		Element docRoot = document.createElement(docPrefix + VMAPDictionary.VMAP);
		docRoot.setAttribute(attName, namespace);
		docRoot.setAttribute(VMAPDictionary.VERSION, version);

		// Each pass puts exactly one ad in adGroup, so three ads give up to three AdBreak
		// elements, each with its own VAST block.
		for(int i = 0; i<ads.size();i++) {
			List<VirtuosoVideoAd> adGroup = new ArrayList<VirtuosoVideoAd>();
			VirtuosoVideoAd first = ads.get(i);
			adGroup.add(first);
			first.getAdScheduling().getBreakId();
			VirtuosoAdScheduling scheduling = first.getAdScheduling();

			Element adBreak = document.createElement(docPrefix + VMAPDictionary.ADBREAK);
			String timeOffset = scheduling.getTimeOffset();
			// Missing values fall back to a break at "start" with type "linear". breakId and
			// repeatAfter are written only when present.
			if (TextUtils.isEmpty(timeOffset))
				timeOffset = "start";
			adBreak.setAttribute(VMAPDictionary._ADBREAK.TIME_OFFSET, timeOffset);
			String breakType = scheduling.getBreakType();
			if (TextUtils.isEmpty(breakType))
				breakType = "linear";
			adBreak.setAttribute(VMAPDictionary._ADBREAK.BREAK_TYPE, breakType);
			if (!TextUtils.isEmpty(scheduling.getBreakId()))
				adBreak.setAttribute(VMAPDictionary._ADBREAK.BREAK_ID, scheduling.getBreakId());
			if (!TextUtils.isEmpty(scheduling.getRepeatAfter()))
				adBreak.setAttribute(VMAPDictionary._ADBREAK.REPEAT_AFTER, scheduling.getRepeatAfter());

			Element adSource = document.createElement(docPrefix + VMAPDictionary._ADBREAK.AD_SOURCE);
			if (!TextUtils.isEmpty(scheduling.getAdSourceId()))
				adSource.setAttribute(VMAPDictionary._ADBREAK._ADSOURCE.ID, scheduling.getAdSourceId());
			adSource.setAttribute(VMAPDictionary._ADBREAK._ADSOURCE.ALLOW_MULTIPLE, scheduling.isAllowMultiple()? "true" : "false");
			adSource.setAttribute(VMAPDictionary._ADBREAK._ADSOURCE.FOLLOW_REDIRECTS, scheduling.isFollowRedirects() ? "true" : "false");


			Element adData = document.createElement(docPrefix + VMAPDictionary._ADBREAK._ADSOURCE.VAST_AD_DATA);
			//append the vast data here
			boolean result = appendVastAds(document, adData, adGroup);

			// When no ad in the group produced XML, continue skips attaching the break, and the
			// elements built so far stay detached from the document.
			if (result) {
				adSource.appendChild(adData);
			} else {
				CnCLogger.Log.w("Missing local media for ad break, not adding to document: " + first.getAdId());
				continue;
			}

			adBreak.appendChild(adSource);

			// The stored tracking text is parsed back into events. Each event becomes a Tracking
			// element whose text is the URL and whose event attribute names the event.
			String trackingInfo = scheduling.getVmapTracking();
			if (!TextUtils.isEmpty(trackingInfo)) {
				Element tracking = document.createElement(docPrefix + VMAPDictionary._ADBREAK.TRACKING_EVENTS);
				VastTracking.AdBreak ab = new VastTracking.AdBreak();
				ab.parseTrackingEvents(trackingInfo);
				for (VastTracking.TrackingEvent trackingEvent : (List<VastTracking.TrackingEvent>) ab.trackingEvents) {
					Element t = document.createElement(docPrefix + VMAPDictionary._ADBREAK.TRACKING);
					t.appendChild(document.createTextNode(trackingEvent.url));
					t.setAttribute(VMAPDictionary._ADBREAK.TRACKING_EVENT, trackingEvent.event);
					tracking.appendChild(t);
				}
				adBreak.appendChild(tracking);
			}

			docRoot.appendChild(adBreak);
		}
		document.appendChild(docRoot);
	}

	/**
	 * @see com.briridor.virtuososdk.client.ads.IVideoAdPackage#getInlineAdResponse()
	 */
	@Override
	public String getInlineAdResponse() {
		// The response is built at most once. If a parser or transformer exception occurs, the
		// field stays null, null is returned, and the next call tries again.
		if (inlineAdResponse == null) {
			try {
				DocumentBuilderFactory dBF = DocumentBuilderFactory.newInstance();
				DocumentBuilder b;
				b = dBF.newDocumentBuilder();
				Document d = b.newDocument();
				d.setXmlStandalone(true);

				// Two ads whose first has offset "00:05:00" give a VMAP document. A single ad, or
				// several whose first has no offset, give one VAST root holding every ad.
				if (ads.size() > 1) {
					String timeOffset = ads.get(0).getAdScheduling().getTimeOffset();
					if (!TextUtils.isEmpty(timeOffset)) {
						//we need to append vmap data instead.
						appendVmapAdBreaks(d, ads);
					} else {
						appendVastAds(d, null, ads);
					}
				} else {
					appendVastAds(d, null, ads);
				}

				DOMSource ds = new DOMSource(d);
				StringWriter outWriter = new StringWriter();
				StreamResult outStreamResult = new StreamResult(outWriter);
				TransformerFactory tFact = TransformerFactory.newInstance();
				// A Transformer with no stylesheet copies the DOM unchanged into the writer.
				Transformer t = tFact.newTransformer();
				t.transform(ds, outStreamResult);
				inlineAdResponse = outWriter.toString();
			} catch (ParserConfigurationException e) {
			} catch (TransformerConfigurationException e) {
			} catch (TransformerException e) {
			}
		}
		return inlineAdResponse;
	}

	/**
	 * Writes every ad into one VAST 3.0 element and reports whether at least one ad generated XML.
	 * Only then is the element attached: under parent, or as the document root when parent is
	 * null.
	 */
	private boolean appendVastAds(final Document doc, final Element parent, final List<VirtuosoVideoAd> vastAds) {
		boolean result = false;

    	Element vastRoot = doc.createElement(VASTDictionary.VAST);
    	// Schema attributes go only on a top-level VAST element, not on one nested inside
    	// VASTAdData.
    	if (parent == null) {
	    	vastRoot.setAttribute(XMLNS + ':' + XSI, "http://www.w3.org/2001/XMLSchema-instance");
	    	vastRoot.setAttribute(XSI + ":" + NOSCHEMALOCATION, "vast.xsd");
		}
    	vastRoot.setAttribute(VASTDictionary.VERSION, "3.0");
		// every ad is generated; the result is true if any of them succeeded
		for (VirtuosoVideoAd ad : vastAds) {
			boolean ok = ad.generateVastXML(doc, vastRoot);
			if (ok)
				result = true;
		}
		if (result) {
			if (parent != null) {
				parent.appendChild(vastRoot);
			} else {
		    	doc.appendChild(vastRoot);
			}
		}
		return result;
	}

	private final static String XMLNS = "xmlns";
	private final static String XSI = "xsi";
	private final static String NOSCHEMALOCATION = "noNamespaceSchemaLocation";
	/**
	 * ads is filled only by the constructor, and inlineAdResponse caches the serialized document.
	 */
	private ArrayList<VirtuosoVideoAd> ads;
	private int assetId;
	private String inlineAdResponse = null;
}
