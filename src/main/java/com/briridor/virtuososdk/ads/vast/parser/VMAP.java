package com.briridor.virtuososdk.ads.vast.parser;

import android.text.TextUtils;

import com.briridor.common.utility.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A parsed VMAP document. VMAPParser fills adBreaks; a stream holding a bare VAST document
 * instead is kept as singleVAST.
 */
public class VMAP {

	/**
	 * One Tracking element of an ad break: the event name and the URI to call for it.
	 */
	public static class TrackingEvent {
		public String name;
		public String uri;
	}

	/**
	 * The AdSource of an ad break. Only one of adTagUri (fetched after parsing), VASTAdData or
	 * customAdData is expected. allowMultipleAds and followRedirects default to true.
	 */
	public static class AdSource {
		public String id;
		public boolean allowMultipleAds = true;
		public boolean followRedirects = true;
		public String adTagUri;
		public VAST VASTAdData;
		public boolean customAdData;
	}

	public static class AdBreak {
		public String timeOffset;
		public String breakType;
		public String breakId;
		public String repeatAfter;
		public AdSource adSource = new AdSource();
		public List<TrackingEvent> trackingEvents = new ArrayList<TrackingEvent>();

		/**
		 * Tracking events as stored with the ad scheduling: an object holding a TrackingEvents
		 * array of {Tracking, event} entries. Null if serialising fails.
		 */
		public String serialiseTracking() {
			String result = null;
			try {
				JSONObject root = new JSONObject();
				JSONArray events = new JSONArray();
				for (TrackingEvent te : trackingEvents) {
					JSONObject teObj = new JSONObject();
					teObj.put("Tracking", te.uri);
					teObj.put("event", te.name);
					events.put(teObj);
				}
				root.put("TrackingEvents", events);
				result = root.toString();
			} catch (JSONException je) {
				Logger2.warn("Issue serialising VMAP tracking events", je);
			}
			return result;
		}

		/**
		 * Reads the format serialiseTracking writes back into trackingEvents. Entries lacking a
		 * URI or an event name are skipped.
		 */
		public void deserialiseTracking(String json) {
			try {
				JSONObject root = new JSONObject(json);
				JSONArray events = root.optJSONArray("TrackingEvents");
				if (events != null && events.length() > 0) {
					trackingEvents.clear();
					for (int index = 0; index < events.length(); index++) {
						JSONObject obj = events.getJSONObject(index);
						String uri = obj.optString("Tracking");
						String name = obj.optString("event");
						if (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(name)) {
							TrackingEvent te = new TrackingEvent();
							te.uri = uri;
							te.name = name;
							trackingEvents.add(te);
						}
					}
				}
			} catch (JSONException je) {
				Logger2.warn("Issue deserialising VMAP tracking events", je);
			}
		}
	}

	public String version;
	public List<AdBreak> adBreaks = new ArrayList<AdBreak>();
	/**
	 * Set when the stream held a bare VAST document rather than a VMAP.
	 */
	public VAST singleVAST = null;

	public void setSingleVastDocument(VAST vast) {
		singleVAST = vast;
	}
}
