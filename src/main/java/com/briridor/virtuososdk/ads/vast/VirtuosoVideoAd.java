/*
 * Models a linear video ad stored through a content provider, with its impression beacons, ordered
 * creatives and their cached media files and tracking beacons, and writes it out as VAST XML
 * elements. Building from a Cursor runs refresh, which reads the ad row and the error column and
 * then calls refreshChildren. refreshChildren queries impression beacons (type 1), then creative
 * slots sorted by seq, then tracking beacons (type 0), which it attaches to creatives by creative
 * id. Each creative also loads its own media file row. generateVastXML writes tracking, impression
 * and error URLs as baseUrl plus a path and a database id, and appends a creative only when its
 * media file has finished downloading; the Ad is appended only when at least one creative was.
 */
package com.briridor.virtuososdk.ads.vast;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.briridor.virtuososdk.ads.VirtuosoBaseAd;
import com.briridor.virtuososdk.client.ads.IVideoAd;
import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import com.briridor.virtuososdk.database.impl.provider.AdCreativeSlot;
import com.briridor.virtuososdk.database.impl.provider.AdTrackingBeacon;
import com.briridor.virtuososdk.database.impl.provider.AdVideoCache;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VirtuosoVideoAd extends VirtuosoBaseAd implements IVideoAd {
    
    /**
     * Path pieces for the local URLs, built as baseUrl + "ads/" + segment + "/" + id; for example,
     * an impression with dbId 7 becomes baseUrl + "ads/impression/7".
     */
    public static final String TRACKING_BASE_URI_PATH ="ads/";
    public static final String IMPRESSION_PATH = "impression";
    public static final String ERROR_PATH = "error";
    public static final String TRACKING_PATH = "adtracking";
    public static final String PACKAGE_PATH = "adpackage";
    
    private String baseUrl;

    private String error;

    /**
     * Filled by refreshChildren or replaced through the setters, and written to XML in list order.
     */
    private ArrayList<VirtuosoAdImpression> impressions = new ArrayList<VirtuosoAdImpression>();
    private ArrayList<VirtuosoAdCreative> creatives = new ArrayList<VirtuosoAdCreative>();

    
    /**
     * Each other constructor chains here through this(), so baseUrl is set before any URL is
     * built.
     */
    private VirtuosoVideoAd()
    {
        baseUrl = CommonUtil.getProxy();
    }
    
    /**
     * One impression beacon row; dbId stays -1 until it comes from the database or setDbId.
     */
    public static class VirtuosoAdImpression {
        
        private String uri;

        private int dbId=-1;
        private String adId;
        private String impressionId;
        
        public VirtuosoAdImpression(String uri, String id, String adId) {
            this.impressionId = id;
            this.uri = uri;
            this.adId = adId;
        }
        
        /**
         * The cursor must already be on a row; columns are looked up by name on every call.
         */
        public VirtuosoAdImpression(Cursor c) {
            this.dbId = c.getInt(c.getColumnIndex("_id"));
            this.impressionId = c.getString(c.getColumnIndex("name"));
            this.uri = c.getString(c.getColumnIndex("url"));
            this.adId = c.getString(c.getColumnIndex("adid"));
        }
     
        protected int getDbId() {
            return dbId;
        }

        protected void setDbId(int dbId) {
            this.dbId = dbId;
        }

        public String getAdId() {
            return adId;
        }
        
        /**
         * _id is put only when dbId is positive, so a new row with dbId -1 leaves the id for the
         * provider to assign; type 1 is the value refreshChildren filters on for impressions.
         */
        public ContentValues getContentValues() {
            ContentValues vals = new ContentValues();
            if (dbId>0) {
                vals.put("_id",dbId);
            }
            if (!TextUtils.isEmpty(impressionId)) { 
                vals.put("name", impressionId);
            }
            vals.put("adid",adId);            
            vals.put("url", uri);
            
            vals.put("type", 1);
            return vals;
        }
                
        public String getId()
        {
            return impressionId;
        }
        
        public String getUri() {
            return uri;
        }
        
        /**
         * The text uses the database id, not the stored uri; with dbId 7 it gives baseUrl +
         * "ads/impression/7", and an unsaved impression gives ".../impression/-1".
         */
        private String buildUri(String baseUri) {
            String result = baseUri + TRACKING_BASE_URI_PATH + IMPRESSION_PATH + "/" + dbId;
            return result;
        }
    }
    
    /**
     * One tracking beacon row, tied to a creative by creativeId; refreshChildren loads the rows
     * whose type is 0.
     */
    public static class VirtuosoAdTracking {

        private int dbId=-1;
        private String adId;
        private String uri;
        private String name;
        private int type;
        private String offset;
        private String creativeId;
        
        protected VirtuosoAdTracking(String adId, String uri, String name, int type, String offset, String creativeId) {
            this.adId = adId;
            this.uri = uri;
            this.name = name;
            this.type = type;
            this.offset = offset;
            this.creativeId = creativeId;
        }
        
        /**
         * mapping must come from getCursorIndexMap on the same cursor, in the order _id, adid,
         * url, name, type, videoOffset, creativeid, so the column lookups happen once per cursor,
         * not once per row.
         */
        public VirtuosoAdTracking(Cursor c, int[] mapping)
        {
            dbId = c.getInt(mapping[0]);
            adId = c.getString(mapping[1]);
            uri = c.getString(mapping[2]);
            name = c.getString(mapping[3]);
            type = c.getInt(mapping[4]);
            offset = c.getString(mapping[5]);
            creativeId = c.getString(mapping[6]);
        }
        
        /**
         * As with impressions, _id is left out while dbId is not positive.
         */
        public ContentValues getContentValues() {
            ContentValues vals = new ContentValues();
            if (dbId>0) {
                vals.put("_id",dbId);
            }
            vals.put("adid",adId);            
            vals.put("url", uri);
            vals.put("name", name);

            vals.put("type", type);
            vals.put("videoOffset", offset);
            vals.put("creativeid", creativeId);
            return vals;
        }

        protected String getCreativeId() {
            return creativeId;
        }

        protected int getDbId() {
            return dbId;
        }

        public String getName() {
            return name;
        }

        public String getOffset() {
            return offset;
        }

        public String getUri() {
            return uri;
        }
        
        protected void setDbId(int dbId) {
            this.dbId = dbId;
        }

        protected void setOffset(String offset) {
            this.offset = offset;
        }

        protected void setUri(String uri) {
            this.uri = uri;
        }

        
        /**
         * Built from the beacon's database id, so dbId 12 gives baseUrl + "ads/adtracking/12"; the
         * stored uri is not used here.
         */
        private String buildUri(String baseUri) {
            String result = baseUri + TRACKING_BASE_URI_PATH + TRACKING_PATH + "/" + dbId;
            return result;
        }

        /**
         * The array order is the contract with the constructor's mapping indices 0 to 6; a missing
         * column comes back as -1 from getColumnIndex.
         */
        public static int[] getCursorIndexMap(Cursor c) {
            return new int[] {
                    c.getColumnIndex("_id"),
                    c.getColumnIndex("adid"),
                    c.getColumnIndex("url"),
                    c.getColumnIndex("name"),
                    c.getColumnIndex("type"),
                    c.getColumnIndex("videoOffset"),
                    c.getColumnIndex("creativeid")
            };
        }

    }
    
    /**
     * One linear creative slot: timing, media file details and the tracking events attached to it.
     */
    public static class VirtuosoAdCreative implements IVideoAdCreative {
        
        private String creativeId;
        private int sequence;
        private int durationSeconds;
        private String durationText;
        private String skipOffset;
        private String mediaId;
        private int dbId;
        private String adId;
        private int mediaFileId;
        private VirtuosoAdMediaFile mediaFile;
        private String delivery;
        private String contentType;
        private int width;
        private int height;
        private boolean scalable;
        private ArrayList<VirtuosoAdTracking> trackingEvents;
        
        /**
         * mapping comes from getCursorIndexMap (indices 0 to 13); the scalable column holds an
         * int, and only 1 reads as true.
         */
        public VirtuosoAdCreative(Cursor c, int[] mapping, ContentResolver resolver, String authority)
        {
            this.dbId = c.getInt(mapping[0]);
            this.adId = c.getString(mapping[1]);
            this.creativeId = c.getString(mapping[2]);
            this.sequence = c.getInt(mapping[3]);
            this.skipOffset = c.getString(mapping[4]);
            this.mediaId = c.getString(mapping[5]);
            this.durationText = c.getString(mapping[6]);
            this.durationSeconds = c.getInt(mapping[7]);
            this.mediaFileId = c.getInt(mapping[8]);
            this.delivery = c.getString(mapping[9]);
            this.contentType = c.getString(mapping[10]);
            this.width = c.getInt(mapping[11]);
            this.height = c.getInt(mapping[12]);
            this.scalable = c.getInt(mapping[13]) == 1;
            this.trackingEvents = new ArrayList<VirtuosoAdTracking>();

            // retrieve the media file
            Cursor mf = null;
            try
            {
                // Looks up the AdVideoCache row whose _id equals this creative's mfid; when there
                // is no such row, mediaFile stays null, getFilePath returns null and the creative
                // is left out of the XML.
                mf = resolver.query(AdVideoCache.Columns.CONTENT_URI(authority), AdVideoCache.DEFAULT_PROJECTION, "_id=?", new String[] { Integer.toString(mediaFileId) }, null);
                if ((null != mf) && mf.moveToFirst()) {
                    mediaFile = new VirtuosoAdMediaFile(mf);
                }
            }
            finally
            {
                // Closed in finally so the cursor is released even if building the media file
                // throws.
                if(null != mf)
                    mf.close();
            }
        }
        
        /**
         * Builds a creative that is not yet stored: dbId is -1, and the media fields stay unset
         * until setMediaFile and setMediaFileId are called.
         */
        public VirtuosoAdCreative(String adId, String creativeId, int sequence, String skipOffset, String durationText, int durationSeconds) {
            this.dbId = -1;
            this.adId = adId;
            this.creativeId = creativeId;
            this.sequence = sequence;
            this.skipOffset = skipOffset;
            this.durationText = durationText;
            this.durationSeconds = durationSeconds;
            this.trackingEvents = new ArrayList<VirtuosoAdTracking>();
        }

        @Override
        public String getCreativeId() {
            return creativeId;
        }

        /**
         * Returns the whole seconds from duration_sec, not a parse of durationText.
         */
        @Override
        public double getDuration() {
            return durationSeconds;
        }

        /**
         * Parses skipOffset as HH:MM:SS into seconds, e.g. "00:01:05" gives 0*3600 + 1*60 + 5 =
         * 65. It returns -1 when skipOffset is empty or does not split into exactly three parts,
         * such as "5%" or "00:05".
         */
        @Override
        public double getSkipTimeOffset() {
            double result = -1;
            if (!TextUtils.isEmpty(skipOffset)) {
                String[] segments;
                int[] multiplier = new int[]{3600,60,1};
                segments = skipOffset.split(":");
                if (segments.length==3) {
                    result = 0;
                    for(int i = 0; i < 3; i++) {
                        // A part that fails to parse adds 0 and is logged, and the other parts
                        // still count: "00:xx:30" gives 30, and "00:00:05.5" gives 0 because
                        // "05.5" is not an int.
                        try {
                            int value = Integer.parseInt(segments[i]);
                            result += (value * multiplier[i]);
                        }
                        catch(NumberFormatException e) {
                            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            	CnCLogger.Log.d("Could not parse time from " + segments[i]);
                        }
                    }
                }
                else {
                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    	CnCLogger.Log.d("Could not parse duration " + skipOffset);
                }
            }
            return result;
        }

        /**
         * Any non-empty skipOffset counts as skippable, even one that getSkipTimeOffset cannot
         * parse and reports as -1.
         */
        @Override
        public boolean isSkippable() {
            return !TextUtils.isEmpty(skipOffset);
        }

        /**
         * Returns the live list, so callers' changes appear in later XML output.
         */
        public ArrayList<VirtuosoAdTracking> getTrackingEvents() {
            return trackingEvents;
        }
        
        public void addTrackingEvent(VirtuosoAdTracking trackingEvent) {
            trackingEvents.add(trackingEvent);
        }
        
        /**
         * Order must match the constructor's mapping indices 0 to 13.
         */
        public static int[] getCursorIndexMap(Cursor c) {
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
                    c.getColumnIndex("scalable")
            };
        }

        @Override
        public String getContentType() {
            return contentType;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }
        
        /**
         * Unlike the beacon classes, _id is never put here, and scalable goes in as a boolean.
         */
        protected ContentValues getContentValues()
        {
            ContentValues vals = new ContentValues();
            vals.put("adid", adId);
            vals.put("creativeid", creativeId);
            vals.put("seq", sequence);
            vals.put("skip", skipOffset);
            vals.put("mediaid", mediaId);
            vals.put("duration", durationText);
            vals.put("duration_sec", durationSeconds);
            vals.put("mfid", mediaFileId);
            vals.put("delivery", delivery);
            vals.put("type", contentType);
            vals.put("width", width);
            vals.put("height", height);
            vals.put("scalable", scalable);
            return vals;
        }

        protected int getDbId() {
            return dbId;
        }

        protected void setDbId(int dbId) {
            this.dbId = dbId;
        }
        
        protected void setMediaFileId(int id)
        {
            this.mediaFileId = id;
        }

        @Override
        public String getFilePath()
        {
            String result = null;
            if (null != mediaFile)
                result = mediaFile.getFilePath();
            return result;
        }
        
        public VirtuosoAdMediaFile getMediaFile() {
            return mediaFile;
        }
        
        /**
         * Sets the media file and its metadata together; the media file's row id is stored
         * separately through setMediaFileId.
         */
        protected void setMediaFile(VirtuosoAdMediaFile mediaFile, String mediaId, String delivery, String contentType, int width, int height, boolean scalable)
        {
            this.mediaFile = mediaFile;
            this.mediaId = mediaId;
            this.delivery = delivery;
            this.contentType = contentType;
            this.width = width;
            this.height = height;
            this.scalable = scalable;
        }
        
        protected void setTrackingEvents(ArrayList<VirtuosoAdTracking> trackingEvents) {
            this.trackingEvents = trackingEvents;
        }
        
        /**
         * Builds Creative/Linear with Duration, optional TrackingEvents and a MediaFiles element,
         * but attaches the Creative to creativesElement only when the media file is downloaded. It
         * returns whether it was attached; when it was not, the built elements are left
         * unattached.
         */
        public boolean generateVastXML(Document document, Element creativesElement, String baseUrl)
        {
            boolean hasFilePath = false;

            Element creativeElement = document.createElement("Creative");
            
            // The id and sequence attributes are written only when set, so an in-memory creative
            // with sequence 0 has no sequence attribute.
            if (null != creativeId)
                creativeElement.setAttribute("id", creativeId);
            
            if (sequence > 0)
                creativeElement.setAttribute("sequence", Integer.toString(sequence));
            
            Element linearElement = document.createElement("Linear");
            creativeElement.appendChild(linearElement);
            if (!TextUtils.isEmpty(skipOffset))
            {
                linearElement.setAttribute("skipoffset", skipOffset);
            }
            Element durElement = document.createElement("Duration");
            durElement.appendChild(document.createTextNode(durationText));
            linearElement.appendChild(durElement);
            
            // With no tracking events the TrackingEvents element is left out entirely rather than
            // written empty.
            if(trackingEvents.size() > 0)
            {
                Element trackingEventsElement = document.createElement("TrackingEvents");
                linearElement.appendChild(trackingEventsElement);
                for(VirtuosoAdTracking tracking : trackingEvents)
                {
                    Element trackingEventElement = document.createElement("Tracking");
                    trackingEventElement.setAttribute("event", tracking.getName());
                    String value = tracking.getOffset();
                    if(!TextUtils.isEmpty(value))
                        trackingEventElement.setAttribute("offset", value);
                    
                    // The Tracking text is the local URL built from the beacon's database id, not
                    // its stored uri.
                    value = tracking.buildUri(baseUrl);
                    
                    trackingEventElement.appendChild(document.createTextNode(value));
                    trackingEventsElement.appendChild(trackingEventElement);
                }
            }
            
            Element mediaFilesElement = document.createElement("MediaFiles");
            
            Element mediaFileElement = document.createElement("MediaFile");
            if (!TextUtils.isEmpty(mediaId))
                mediaFileElement.setAttribute("id", mediaId);
            mediaFileElement.setAttribute("delivery", delivery);
            mediaFileElement.setAttribute("type", contentType);
            mediaFileElement.setAttribute("width", Integer.toString(width));
            mediaFileElement.setAttribute("height", Integer.toString(height));
            // Boolean.toString writes "true" or "false".
            mediaFileElement.setAttribute("scalable", Boolean.toString(scalable));
            
            String uri = null;
            // status 10: the media file download has completed
            if ((null != mediaFile) && (mediaFile.getDownloadStatus() == 10) && !TextUtils.isEmpty(mediaFile.getFilePath()))
            {
                uri = mediaFile.getFilePath();
            }
            
            // Add the element only if the media is downloaded.
            if (null != uri)
            {
                mediaFileElement.appendChild(document.createTextNode(uri));
                mediaFilesElement.appendChild(mediaFileElement);
                linearElement.appendChild(mediaFilesElement);
                creativesElement.appendChild(creativeElement);
                hasFilePath = true;
            }
            // else this creative has no downloaded file and is not added.
            else if (null != mediaFile)
            {
                mediaFile.getAssetURL();
            }
            
            return hasFilePath;
        }
    }

    /**
     * Uses the ad's own row id, so mId 3 gives baseUrl + "ads/error/3".
     */
    private String buildErrorUrl() {
        String result = baseUrl + TRACKING_BASE_URI_PATH + ERROR_PATH + "/" + mId;
        return result;
    }

    /**
     * refresh fills the ad fields and then loads the children through mContentResolver and
     * mAuthority, so those must be usable by the time refresh runs.
     */
    public VirtuosoVideoAd(Cursor c)
    {
        this();
        refresh(c);
    }
    
    /**
     * Builds an ad that is not yet stored (mId -1); the update time comes from the injected clock,
     * and the refresh time from the base class default.
     */
    protected VirtuosoVideoAd(String adId, int assetId, int sequence, String system, String title, String description, String error, String sourceUri)
    {
        this();
        mId = -1;
        mAdId = adId;
        mAssetId = assetId;
        mSequence = sequence;
        mAdSystem = system;
        mTitle = title;
        mDescription = description;
        this.error = error;
        mSourceUri = sourceUri;
        mUpdateTime = new VirtuosoDIClockHelper().getClock().time();
        mRefreshTime = calculateDefaultRefreshTime();
    }
    
    @Override
    public boolean isLinear() {
        return true;
    }

    /**
     * Returns a new list, so callers cannot reorder or remove the ad's creatives, though the
     * creative objects themselves are shared.
     */
    @Override
    public List<IVideoAdCreative> getCreatives() {
        List<IVideoAdCreative> result = new ArrayList<IVideoAd.IVideoAdCreative>(creatives);
        return result;
    }
    
    /**
     * Adds the error column to the base class values so it is saved with the ad row.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues vals = super.getContentValues();
        vals.put("error", error);
        return vals;
    }

    /**
     * super.refresh must run first because it sets mAdId, which refreshChildren uses as the query
     * argument.
     */
    @Override
    protected void refresh(Cursor c)
    {
        super.refresh(c);
        error = c.getString(c.getColumnIndex("error"));
        refreshChildren();
    }

    /**
     * Loads the impressions, creatives and creative tracking events of this ad from the database.
     */
    public void refreshChildren()
    {
        // Three cursors are held at once and all are closed in the finally block, even when a
        // later query throws.
        Cursor impressionCursor = null;
        Cursor creativeCursor = null;
        Cursor trackingCursor = null;
        try
        {
            // beacon type 1 holds impressions
            impressionCursor = mContentResolver.query(AdTrackingBeacon.Columns.CONTENT_URI(mAuthority), AdTrackingBeacon.DEFAULT_PROJECTION, "adid=? AND type=?", new String[] { mAdId, Integer.toString(1) }, null);
            // Each loop starts with moveToFirst and stops when moveToNext returns false, so every
            // row is read once.
            if ((null != impressionCursor) && impressionCursor.getCount() > 0)
            {
                for (boolean hasRow = impressionCursor.moveToFirst(); hasRow; hasRow = impressionCursor.moveToNext())
                    impressions.add(new VirtuosoAdImpression(impressionCursor));
            }

            // Sorted by seq ascending, so the creatives, and their order in the XML, follow their
            // sequence numbers.
            creativeCursor = mContentResolver.query(AdCreativeSlot.Columns.CONTENT_URI(mAuthority), AdCreativeSlot.DEFAULT_PROJECTION, "adid=?", new String[] { mAdId }, "seq ASC");
            if ((null != creativeCursor) && creativeCursor.getCount() > 0)
            {
                int[] mapping = VirtuosoAdCreative.getCursorIndexMap(creativeCursor);
                for (boolean hasRow = creativeCursor.moveToFirst(); hasRow; hasRow = creativeCursor.moveToNext())
                {
                    // Each creative runs its own media file query, so n creative rows cost n more
                    // queries.
                    VirtuosoAdCreative creative = new VirtuosoAdCreative(creativeCursor, mapping, mContentResolver, mAuthority);
                    creatives.add(creative);
                }
            }

            // beacon type 0 holds creative tracking events
            trackingCursor = mContentResolver.query(AdTrackingBeacon.Columns.CONTENT_URI(mAuthority), AdTrackingBeacon.DEFAULT_PROJECTION, "adid=? AND type=?", new String[] { mAdId, Integer.toString(0) }, null);
            if ((null != trackingCursor) && trackingCursor.getCount() > 0)
            {
                // The index map is computed once for all tracking rows; creativeIdIndex reads the
                // same column as mapping[6].
                int[] mapping = VirtuosoAdTracking.getCursorIndexMap(trackingCursor);
                int creativeIdIndex = trackingCursor.getColumnIndex("creativeid");
                for (boolean hasRow = trackingCursor.moveToFirst(); hasRow; hasRow = trackingCursor.moveToNext())
                {
                    String trackingCreativeId = trackingCursor.getString(creativeIdIndex);
                    for (VirtuosoAdCreative creative : creatives)
                    {
                        // Creative ids are matched case-insensitively, and each tracking row
                        // attaches only to the first creative with a matching id. A row with a
                        // null creativeid matches a creative without an id, and a row that
                        // matches no creative is dropped.
                        if ((null == trackingCreativeId) ? (null == creative.creativeId) : trackingCreativeId.equalsIgnoreCase(creative.creativeId))
                        {
                            creative.addTrackingEvent(new VirtuosoAdTracking(trackingCursor, mapping));
                            break;
                        }
                    }
                }
            }
        }
        finally
        {
            if (null != impressionCursor)
                impressionCursor.close();
            if (null != creativeCursor)
                creativeCursor.close();
            if (null != trackingCursor)
                trackingCursor.close();
        }
    }

    /**
     * Replaces the list outright; getInternalCreatives then returns this same list, so changes
     * made through it appear in generateVastXML.
     */
    protected void setCreatives(ArrayList<VirtuosoAdCreative> creatives) {
        this.creatives = creatives;
    }
    
    protected void setImpressions(ArrayList<VirtuosoAdImpression> impressions) {
        this.impressions = impressions;
    }

    /**
     * Returns the live list, not a copy, unlike getCreatives.
     */
    public ArrayList<VirtuosoAdImpression> getImpressions() {
        return impressions;
    }

    public ArrayList<VirtuosoAdCreative> getInternalCreatives() {
        return creatives;
    }

    /**
     * Populates a VAST xml document with the serialized representation of this ad.
     * @param doc The parent doc of the Advert object
     * @param root Root node of the document
     * @return Returns true if one or more Creatives of the Ad were added. False if none of the Creatives
     * could be added
     */
    public boolean generateVastXML(Document doc, Element root)
    {
        // Ad, InLine and their children are built first, and only joined to root at the end when a
        // creative was added.
        boolean hasChildren = false;
        Element adElement = doc.createElement("Ad");
        // The id attribute always comes from mAdId; sequence is written only when it is positive.
        adElement.setAttribute("id", mAdId);

        if (mSequence > 0)
            adElement.setAttribute("sequence", Integer.toString(mSequence));
        
        Element inLineElement = doc.createElement("InLine");
        Element adSystemElement = doc.createElement("AdSystem");
        adSystemElement.appendChild(doc.createTextNode(mAdSystem));
        inLineElement.appendChild(adSystemElement);
        Element adTitle = doc.createElement("AdTitle");
        adTitle.appendChild(doc.createTextNode(mTitle));
        inLineElement.appendChild(adTitle);
        if (!TextUtils.isEmpty(mDescription))
        {
            Element desc = doc.createElement("Description");
            desc.appendChild(doc.createTextNode(mDescription));
            inLineElement.appendChild(desc);
        }
        
        // handle error element
        if (!TextUtils.isEmpty(error))
        {
            Element errorElement = doc.createElement("Error");
            errorElement.appendChild(doc.createTextNode(buildErrorUrl()));
            inLineElement.appendChild(errorElement);
        }
        
        // Each Impression gets its local URL from the impression's database id, and an id
        // attribute only when the impression has one.
        for(VirtuosoAdImpression impressionUrl : impressions)
        {
            Element impression = doc.createElement("Impression");
            String uri = impressionUrl.buildUri(baseUrl);
            impression.appendChild(doc.createTextNode(uri));
            if (impressionUrl.getId()!=null)
                impression.setAttribute("id", impressionUrl.getId());
            inLineElement.appendChild(impression);
        }
        
        // Creatives is attached to InLine before any creative is added, so it stays in InLine even
        // if it ends up empty; in that case InLine itself is not attached.
        Element creativesElement = doc.createElement("Creatives");
        inLineElement.appendChild(creativesElement);
        
        for(VirtuosoAdCreative creative : creatives)
        {
            // The creative call runs before the OR below, so every creative is offered to the XML
            // even after an earlier one succeeded.
            boolean childAdded = creative.generateVastXML(doc, creativesElement, baseUrl);
            
            // A creative without a downloaded file is not added. The Ad is added
            // if one or more of its creatives were added.
            hasChildren = hasChildren || childAdded;
        }
        
        // Add the ad to the root node
        if (hasChildren)
        {
            // When no creative was added, nothing is attached to root and false is returned.
            adElement.appendChild(inLineElement);
            root.appendChild(adElement);
        }
        
        return hasChildren;
    }
}
