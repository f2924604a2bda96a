package com.briridor.virtuososdk.ads.vast;

import com.briridor.virtuososdk.ads.VirtuosoBaseAd;
import ad.provider.AdSlotColumns;
import ad.provider.AdTrackingColumns;
import ad.provider.AdVideoColumns;
import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.briridor.common.utility.SdkSettings;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This represents a single inline ad of a VAST response.
 */
public class InlineAd extends VirtuosoBaseAd {
	
	/**
	 * Represent a single impression track for the ad.
	 */
	public static class Impression {
		private int rowId = -1;
		private String name;
		private String url;
		private String adId;

		/**
		 * Constructor
		 * 
		 * @param u the impression URL
		 * @param n the name of the impression
		 * @param a the id of the ad
		 */
		public Impression(String u, String n, String a) {
			name = n;
			url = u;
			adId = a;
		}
		
		private String trackingUrl(String baseurl) {
			// Impression beacons are rewritten to a local path keyed by the database row id, so
			// the row must be saved and its id set before XML is generated, or the url ends in -1.
			return baseurl + "ads/impression/" + rowId;
		}
		
		public ContentValues toContentValues() {
			ContentValues values = new ContentValues();
			// A row id of -1 or 0 is treated as unsaved and no _id is written, so an insert lets
			// the database assign one.
			if (rowId > 0)
				values.put("_id", rowId);
			if (!TextUtils.isEmpty(name))
				values.put("name", name);
			values.put("adid", adId);
			values.put("url", url);
			// Type 1 marks an impression in the shared tracking table; loadFromDatabase queries
			// type 1 for impressions and type 0 for tracking events.
			values.put("type", 1);
			return values;
		}
		
		/**
		 * Constructor
		 * @param c a cursor from a database query
		 */
		public Impression(Cursor c) {
			rowId = c.getInt(c.getColumnIndex("_id"));
			name = c.getString(c.getColumnIndex("name"));
			url = c.getString(c.getColumnIndex("url"));
			adId = c.getString(c.getColumnIndex("adid")); 	
		}
		
		/**
		 * @return the assigned row ID for the entry in the database
		 */
		protected int getRowId() { return rowId; }
		/**
		 * @return the name of the impression
		 */
		public String getName() { return name; }
		/**
		 * @return the impression url
		 */
		public String getUrl() { return url; }
		/**
		 * Set the identifier assigned in the database
		 * @param r the row ID
		 */
		protected void setRowId(int r) { rowId = r; }
	}
	
	/**
	 * Represents a tracking event for a {@link Creative} of an {@link InlineAd}.
	 * Tracking events are beacons used for reporting and/or counting.
	 */
	public static class TrackingEvent2 {
		private int rowId;
		private String adId;
		private String url;
		private String name;
		private int type;
		private String videoOffset;
		private String creativeId;
		
		/**
		 * Utility method to ensure a consistent order of column indexes is used
		 * @param c a cursor from a query
		 * @return the column indexes in the order: _id, adid, url, name, type, videoOffset, creativeid
		 */
		public static int[] getColumnIndexes(Cursor c) {
			// The array order is a contract with the cursor constructor, which reads positions 0
			// to 6 in this order; change both together.
			return new int[] {
					c.getColumnIndex("_id"),
					c.getColumnIndex("adid"),
					c.getColumnIndex("url"),
					c.getColumnIndex("name"),
					c.getColumnIndex("type"),
					c.getColumnIndex("videoOffset"),
					c.getColumnIndex("creativeid"),
			};
		}
		
		private String trackingUrl(String baseurl) {
			// Tracking beacons are rewritten to a local path keyed by row id; an unsaved event
			// yields a url ending in -1.
			return baseurl + "ads/adtracking/" + rowId;
		}
		
		/**
		 * Constructor
		 * @param a adId of this ad
		 * @param u the tracking url
		 * @param n the name of the tracking event, may be null.
		 * @param t type of tracking event
		 * @param v a string representing the offset of the associated event
		 * @param c the creative id of the associated {@link Creative} object
		 */
		protected TrackingEvent2(String a, String u, String n, int t, String v, String c) {
			rowId = -1;
			adId = a;
			url = u;
			name = n;
			type = t;
			videoOffset = v;
			creativeId = c;
		}
		
		public ContentValues toContentValues() {
			ContentValues values = new ContentValues();
			// Unlike the constructor here, the cursor constructor always sets rowId, so only
			// events read from the database carry an _id.
			if (rowId>0)
				values.put("_id", rowId);
			values.put("adid", adId);
			values.put("url", url);
			values.put("name", name);
			values.put("type", type);
			values.put("videoOffset", videoOffset);
			values.put("creativeid", creativeId);
			return values;
		}
		
		/**
		 * Constructor
		 * @param c a cursor from a database query
		 * @param idx the column indexes from {@link #getColumnIndexes(Cursor)}
		 */
		public TrackingEvent2(Cursor c, int[] idx)  {
			rowId = c.getInt(idx[0]);
			adId = c.getString(idx[1]); 
			url = c.getString(idx[2]);
			name = c.getString(idx[3]);
			type = c.getInt(idx[4]);
			videoOffset = c.getString(idx[5]);
			creativeId = c.getString(idx[6]);
		}
		
		/**
		 * @return the assigned row ID for the entry in the database
		 */
		protected int getRowId() { return rowId; }
		/**
		 * @return the name of the tracking event
		 */
		public String getName() { return name; }
		/**
		 * @return the offset
		 */
		public String getVideoOffset() { return videoOffset; }
		
		/**
		 * Set the identifier assigned in the database
		 * @param r the row ID
		 */
		protected void setRowId(int r) { rowId = r; }
		/**
		 * Set the offset
		 * @param o the offset
		 */
		protected void setVideoOffset(String o) { videoOffset = o; } 
		/**
		 * Set the track url
		 * @param u the url
		 */
		protected void setUrl(String u) { url = u; }
	}
	
	/**
	 * A creative object for an {@link InlineAd}.
	 */
	public static class Creative {
		private int rowId;
		private String adId;
		private String creativeId;
		private int sequence;
		private String skipOffset;
		private String mediaId;
		private String delivery;
		private String duration;
		private int durationSec;
		private String mimeType;
		private int width;
		private int height;
		private boolean scalable;
		private int mfId;
		private VirtuosoAdMediaFile mediaFile;
		private ArrayList trackingEvents;
		
		
		
		/**
		 * Utility method to ensure a consistent order of column indexes is used
		 * @param c a cursor from a query
		 * @return the column indexes in the order:
		 *        { _id, adid, creativeid, seq, skip, 
		 *            mediaid, duration, duration_sec, mfid, delivery, type, width, height, scalable }
		 */
		public static int[] getColumnIndexes(Cursor c) {
			// Positions 0 to 13 are read by index in the cursor constructor, so this order and
			// that one must match.
			return new int[] { 
					c.getColumnIndex("_id"),
					c.getColumnIndex("adid"),
					c.getColumnIndex("creativeid"),
					c.getColumnIndex("seq"),
					c.getColumnIndex("skip"),
					c.getColumnIndex("mediaid"),
					c.getColumnIndex("duration"),
					c.getColumnIndex("duration_sec"),
					c.getColumnIndex("mfid"),
					c.getColumnIndex("delivery"),
					c.getColumnIndex("type"),
					c.getColumnIndex("width"),
					c.getColumnIndex("height"),
					c.getColumnIndex("scalable"),
			};
		}
		
		/**
		 * Constructor
		 * 
		 * @param adId of parent ad
		 * @param creativeId designated creative id
		 * @param sequence play sequence
		 * @param skipOffset time offset for skip button
		 * @param duration the duration of the associated media file
		 * @param durationSec the equivalent to duration expressed in seconds
		 */
		public Creative(String adId, 
				String creativeId, 
				int sequence, 
				String skipOffset, 
				String duration,
				int durationSec) {
			this.rowId = -1;
			this.adId = adId;
			this.creativeId = creativeId;
			this.sequence = sequence;
			this.skipOffset = skipOffset;
			this.duration = duration;
			this.durationSec = durationSec;
			// Starts empty; tracking events are attached after construction through
			// addTrackingEvent or setTrackingEvents.
			this.trackingEvents = new ArrayList();
		}
		
		/**
		 * Add a {@link TrackingEvent2} to the creative
		 * @param t the tracking event
		 */
		public void addTrackingEvent(TrackingEvent2 t) { trackingEvents.add(t); }
		
		/**
		 * Generate a XML snippet representing the creative.
		 * @param doc the document holding the XML.
		 * @param elem parent element of this element
		 * @param baseurl the base url to generate the tracking URL
		 * @return true if the creative has a usable media file and was appended
		 */
		public boolean appendToXml(Document doc, Element elem, String baseurl) {
			boolean validCreative = false;
			// The Creative element is built fully but attached to the parent only after a usable
			// media file is found, so a rejected creative leaves no partial element behind.
			Node creativeElement = doc.createElement("Creative");
			if (this.creativeId != null)
				((Element)creativeElement).setAttribute("id", this.creativeId);
			if (this.sequence > 0)
				((Element)creativeElement).setAttribute("sequence", Integer.toString(this.sequence));
			Node linearElement = doc.createElement("Linear");
			creativeElement.appendChild(linearElement);
			if (!TextUtils.isEmpty(this.skipOffset))
				((Element)linearElement).setAttribute("skipoffset", this.skipOffset);
			Node durationElement = doc.createElement("Duration");
			// The duration string is emitted as stored, without reformatting from durationSec.
			durationElement.appendChild(doc.createTextNode(this.duration));
			linearElement.appendChild(durationElement);
			if (trackingEvents.size() > 0) {
				Node trackingElements = doc.createElement("TrackingEvents");
				linearElement.appendChild(trackingElements);
				Iterator it = trackingEvents.iterator();
				while (it.hasNext()) {
					TrackingEvent2 t = (TrackingEvent2)it.next();
					Element trk = doc.createElement("Tracking");
					// Every tracking element gets an event attribute, so each stored event is
					// expected to have a name.
					trk.setAttribute("event",t.getName());
					String offs = t.getVideoOffset();
					if (!TextUtils.isEmpty(offs))
						trk.setAttribute("offset", offs);
					trk.appendChild(doc.createTextNode(t.trackingUrl(baseurl)));
					trackingElements.appendChild(trk);
				}
			}
			Node mediaFilesElement = doc.createElement("MediaFiles");
			Element mediaFile = doc.createElement("MediaFile");
			if (!TextUtils.isEmpty(this.mediaId))
				mediaFile.setAttribute("id", this.mediaId);
			mediaFile.setAttribute("delivery", this.delivery);
			mediaFile.setAttribute("type", this.mimeType);
			mediaFile.setAttribute("width", Integer.toString(this.width));
			mediaFile.setAttribute("height", Integer.toString(this.height));
			mediaFile.setAttribute("scalable", Boolean.toString(this.scalable));
			String urlToUse = null;
			// only a media file with download status 10 and a local url can be used
			if (this.mediaFile != null && this.mediaFile.getDownloadStatus() == 10 && !TextUtils.isEmpty(this.mediaFile.getLocalUrl()))
				urlToUse = this.mediaFile.getLocalUrl();
			if (urlToUse != null) {
				mediaFile.appendChild(doc.createTextNode(urlToUse));
				mediaFilesElement.appendChild(mediaFile);
				linearElement.appendChild(mediaFilesElement);
				elem.appendChild(creativeElement);						
				validCreative = true;
			} else {
				// A creative dropped from the XML has its media file invalidated as a side effect
				// of building the response, so calling this has more effect than producing XML.
				if (this.mediaFile != null)
					this.mediaFile.invalidate();
			}
			return validCreative;
		}
	
		/**
		 * No _id is written, so updating an existing creative row must select it by other means.
		 */
		protected ContentValues toContentValues() {
			ContentValues values = new ContentValues();
			values.put("adid", adId);
			values.put("creativeid", creativeId);
			values.put("seq",sequence);
			values.put("skip", skipOffset);
			values.put("mediaid", mediaId);
			values.put("duration", duration);
			values.put("duration_sec", durationSec);
			values.put("mfid", mfId);
			values.put("delivery", delivery);
			values.put("type", mimeType);
			values.put("width", width);
			values.put("height", height);
			// Stored through the boolean overload; the cursor constructor reads it back as an int
			// and treats only 1 as true.
			values.put("scalable", scalable);
			return values;
		}
		
		/**
		 * Construct from a valid database cursor
		 * @param c a cursor from a database query
		 * @param indexes the predetermined indexes from {@link #getColumnIndexes(Cursor)}
		 * @param resolver a content resolver used to query the related media file
		 * @param authority the content provider authority
		 */
		public Creative(Cursor c, int[] indexes, ContentResolver resolver, String authority) {
			rowId = c.getInt(indexes[0]);
			adId = c.getString(indexes[1]); 
			creativeId = c.getString(indexes[2]);
			sequence = c.getInt(indexes[3]);
			skipOffset = c.getString(indexes[4]);
			mediaId = c.getString(indexes[5]);
			duration = c.getString(indexes[6]);
			durationSec = c.getInt(indexes[7]);
			mfId = c.getInt(indexes[8]);
			delivery = c.getString(indexes[9]);
			mimeType = c.getString(indexes[10]);
			width = c.getInt(indexes[11]);
			height = c.getInt(indexes[12]);
			// Any stored value other than 1 reads as not scalable.
			scalable = c.getInt(indexes[13]) == 1;
			trackingEvents = new ArrayList();
			Cursor media = null;
			try {
				// Loads the media file row referenced by mfId; when no row matches, mediaFile
				// stays null.
				media = resolver.query(AdVideoColumns.AdVideoContent.buildUri(authority), 
						AdVideoColumns.columns, 
						"_id=?", 
						new String[] {Integer.toString(mfId)}, 
						null);
				if (media != null && media.moveToFirst()) {
					mediaFile = new VirtuosoAdMediaFile(media);
				}
			} finally {
				if (media != null)
					media.close();
			}
		}

		/**
		 * @return the unique creative id for this creative
		 */
		public String getCreativeId() { return creativeId; }
		/**
		 * @return the assigned row ID for the entry in the database
		 */
		protected int getRowId() { return rowId; }
		/**
		 * @return the related {@link VirtuosoAdMediaFile} object for the creative
		 */
		public VirtuosoAdMediaFile getMediaFile() { return mediaFile; }
		/**
		 * @return the tracking events associated with the creative
		 */
		public ArrayList<TrackingEvent2> getTrackingEvents() { return trackingEvents; }
		
		/**
		 * Update the various fields for media details of this creative.
		 * 
		 * @param mf the media file associated with this creative
		 * @param id the media id
		 * @param del the delivery type
		 * @param mime the mime type
		 * @param w the display width
		 * @param h the display height
		 * @param scale indicates whether presentation should be rescaled
		 */
		protected void setMediaDetails(VirtuosoAdMediaFile mf, 
				String id, 
				String del, 
				String mime, 
				int w, 
				int h, 
				boolean scale) { 
			mediaFile = mf;
			mediaId = id;
			delivery = del;
			mimeType = mime;
			width = w;
			height = h;
			scalable = scale;	
		}
		
		/**
		 * Set the media file record referenced by the creative.
		 * @param id the media file record in the database
		 */
		protected void setMfId(int id) { mfId = id; }
		/**
		 * Set the references tracking events for the creative
		 * @param events the list of tracking events
		 */
		protected void setTrackingEvents(ArrayList events) { trackingEvents = events; }


	}

	private ArrayList impressions = new ArrayList();
	private ArrayList creatives = new ArrayList();
	private String baseUrl = SdkSettings.getAuthorityValue();
	private String error;
	
	/**
	 * Used by both public constructors so that field initializers, including the base url from
	 * settings, run first.
	 */
	private InlineAd() {
		super();
	}
		
	/**
	 * Constructor
	 * @param adId The internal id of the <Ad> element.
	 * @param position The insertion point for the ad impression.
	 * @param sequence The sequence order for the ad this part has been generated from.
	 * @param system The name of the ad server.
	 * @param title The name of the Inline Ad.
	 * @param description A short description of the ad
	 * @param error The error address of the ad
	 * @param type The type of ad
	 */
	protected InlineAd(String adId, 
			int position, 
			int sequence,				  
			String system, 
			String title, 
			String description, 
			String error,
			String type) {
		this();
		mId = -1;
		this.mAdId = adId;
		this.mAssetId = position;
		this.mSequence = sequence;
		this.mAdSystem = system;
		this.mTitle = title;
		this.mDescription = description;
		this.error = error;
		this.mSourceUri = type;
		// The modify time comes from the injected clock; the ad is due for refresh one default
		// refresh interval after it.
		mUpdateTime = new VirtuosoDIClockHelper().getClock().time();
		mRefreshTime = calculateDefaultRefreshTime();
	}
	
	
	@Override
	public ContentValues getContentValues() {
		ContentValues values = super.getContentValues();
		values.put("error", this.error);
		return values;
	}
	
	@Override
	protected void refresh(Cursor c) {
		super.refresh(c);
		int erridx = c.getColumnIndex("error");
		error = c.getString(erridx);
		// Reading the cursor also pulls impressions, creatives and tracking events from three more
		// queries, so every ad loaded from a cursor costs extra database round trips.
		loadFromDatabase();
	}

	/**
	 * Constructor
	 * @param c a cursor from a database query
	 */
	public InlineAd(Cursor c) {
		this();
		refresh(c);
	}
	
	/**
	 * Append the XML element representing this ad to the given parent.
	 * @param doc the document holding the XML
	 * @param elem parent element of this element
	 * @return true if at least one creative was appended and the ad was added
	 */
	public boolean appendToXml(Document doc, Element elem) {
		boolean validAd = false;
		Element ad = doc.createElement("Ad");
		ad.setAttribute("id",this.mAdId);
		if (mSequence > 0)
			ad.setAttribute("sequence",Integer.toString(mSequence));
		Node inline = doc.createElement("InLine");
		Node adSystem = doc.createElement("AdSystem");
		adSystem.appendChild(doc.createTextNode(mAdSystem));
		inline.appendChild(adSystem);
		Node adTitle = doc.createElement("AdTitle");
		adTitle.appendChild(doc.createTextNode(mTitle));
		inline.appendChild(adTitle);
		if (!TextUtils.isEmpty(mDescription)) {
			Node desc = doc.createElement("Description");
			desc.appendChild(doc.createTextNode(mDescription));
			inline.appendChild(desc);
		}
		if (!TextUtils.isEmpty(error)) {
			Node error = doc.createElement("Error");
			error.appendChild(doc.createTextNode(getErrorUrl()));
			inline.appendChild(error);
		}
		Iterator it = impressions.iterator();
		while (it.hasNext()) {
			Impression impression = (Impression)it.next();
			Element imp = doc.createElement("Impression");
			imp.appendChild(doc.createTextNode(impression.trackingUrl(baseUrl)));
			if (impression.getName() != null)
				imp.setAttribute("id", impression.getName());
			inline.appendChild(imp);
		}
		Element creatvs = doc.createElement("Creatives");
		inline.appendChild(creatvs);
		it = creatives.iterator();
		while (it.hasNext()) {
			Creative creative = (Creative)it.next();
			// Every creative is tried, not just up to the first valid one, so all playable
			// creatives appear and each unusable one is invalidated.
			boolean creativeOk = creative.appendToXml(doc, creatvs, baseUrl);
			if (creativeOk)
				validAd = true;
		}
		// The Ad element is attached only when at least one creative was appended; an ad with no
		// playable creative produces nothing and returns false, even if it has impressions.
		if (validAd) {
			ad.appendChild(inline);
			elem.appendChild(ad);
		}
		return validAd;
	}
	
	/**
	 * @return an array containing the {@link Impression} objects associated with this ad
	 */
	public ArrayList<Impression> getImpressions() { return impressions; }
	/**
	 * @return an array containing the {@link Creative} associated with this ad. 
	 */
	public ArrayList<Creative> getCreatives() { return creatives; }
	
	/**
	 * Load data from various DB tables related to this {@link InlineAd}
	 */
	public void loadFromDatabase() {
		Cursor c = null;
		Cursor trk = null;
		Cursor media = null;
		// start with impressions
		try {
			// Impressions are rows of the tracking table with type 1 for this ad.
			c = mContentResolver.query(AdTrackingColumns.AdTrackingContent.buildUri(mAuthority), 
					AdTrackingColumns.columns, 
					"adid=? AND type=?",
					new String[] {mAdId, Integer.toString(1)},
					null);
			if (c != null && c.getCount() > 0) {
				// The list is appended to, not replaced, so calling this twice on one ad
				// duplicates impressions and creatives.
				for (boolean cursorValid = c.moveToFirst(); cursorValid; cursorValid = c.moveToNext()) {
					impressions.add(new Impression(c));
				}					
			}
			media = mContentResolver.query(AdSlotColumns.AdSlotContent.buildUri(mAuthority), 
					AdSlotColumns.columns, 
					"adid=?",
					new String[] { mAdId }, 
					"seq ASC");
			if (media != null && media.getCount() > 0) {
				int[] idx = Creative.getColumnIndexes(media);
				for (boolean cursorValid = media.moveToFirst(); cursorValid; cursorValid = media.moveToNext()) {
					Creative creative = new Creative(media,idx,mContentResolver,mAuthority);
					creatives.add(creative);
				}
			}
			// Tracking events must be loaded after creatives, since each one is attached to an
			// already loaded creative.
			trk = mContentResolver.query(AdTrackingColumns.AdTrackingContent.buildUri(mAuthority), 
					AdTrackingColumns.columns, 
					"adid=? AND type=?",
					new String[] {mAdId, Integer.toString(0)},
					null);
			if (trk != null && trk.getCount()>0) {
				int[] idx = TrackingEvent2.getColumnIndexes(trk);
				int ix = trk.getColumnIndex("creativeid");
				for (boolean cVal = trk.moveToFirst(); cVal; cVal = trk.moveToNext()) {
					String cId = trk.getString(ix);
					Iterator it = creatives.iterator();
					while (it.hasNext()) {
						Creative creative = (Creative) it.next();
						// Matching ignores case; an event whose creative id matches no loaded
						// creative is dropped, and only the first match receives it.
						if (cId.equalsIgnoreCase(creative.getCreativeId())) {
							TrackingEvent2 event = new TrackingEvent2(trk, idx);
							creative.addTrackingEvent(event);
							break;
						}
					}
				}
			}				
		} finally {
			if (c != null)
				c.close();
			if (media != null)
				media.close();
			if (trk != null)
				trk.close();		
		}
	}

	/**
	 * Set the creatives array to contain the specified set.
	 * @param c the list of {@link Creative} objects
	 */
	protected void setCreatives(ArrayList c) {
		creatives = c;
	}

	/**
	 * Set the impressions array to contain the specified set.
	 * @param a the list of {@link Impression} objects
	 */
	protected void setImpressions(ArrayList a) {
		impressions = a;
	}
	
	private String getErrorUrl() {
		// The Error element carries this local path rather than the stored error address, which
		// only decides whether the element is emitted.
		return baseUrl + "ads/error/"+mId;
	}

	
}
