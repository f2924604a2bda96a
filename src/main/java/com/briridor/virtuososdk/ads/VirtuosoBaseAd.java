package com.briridor.virtuososdk.ads;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import com.briridor.virtuososdk.database.impl.provider.Advert;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

/**
 * Contains common attributes and methods for all types of ad.
 *
 */
public class VirtuosoBaseAd {
    /**
     * Milliseconds in an hour
     *
     * @hide
     */
    public static final long MILLISECONDS_PER_HOUR = 1000 * 60 * 60;

    /**
     * Default refresh interval, in hours, for ads to become eligible for refresh requests.
     * The default is 24 hours.
     *
     * @hide
     */
    public static final long AD_UPDATE_INTERVAL = 24;

    /**
     * -1 means not yet stored. persist() inserts while this is not above zero and updates
     * otherwise.
     */
    protected int mId;
    protected int mAssetId;
    /**
     * Never null after construction, but setAdScheduling can replace it with null;
     * getContentValues then leaves out the scheduling columns.
     */
    protected VirtuosoAdScheduling mAdScheduling;
    protected String mSourceUri;
    protected int mSequence;
    protected String mAdSystem;
    protected String mTitle;
    protected String mDescription;
    protected boolean mInactive;
    protected long mUpdateTime;
    protected long mRefreshTime;
    protected String mAdId;
    protected ContentResolver mContentResolver;
    protected String mAuthority;

    /**
     * Needs the application context to be available already, because the resolver and authority
     * are captured here.
     */
    public VirtuosoBaseAd() {
        Context context = CommonUtil.getContext();
        mContentResolver = context.getContentResolver();
        mAuthority = CommonUtil.getAuthority(context);
        mAdScheduling = new VirtuosoAdScheduling();
        mId = -1;
    }

    /**
     * @param c - Cursor populated with ad advert
     * @hide
     */
    public VirtuosoBaseAd(Cursor c) {
        // The default constructor must run first so that mAdScheduling exists before refresh
        // writes into it.
        this();
        refresh(c);
    }

    /**
     * Calculates the default ad refresh time: the updateTime plus the default refresh interval.
     *
     * @hide
     */
    public long calculateDefaultRefreshTime()
    {
        // 24 h * 3600000 ms gives 86400000 ms added to the modify time. A modify time of 0
        // therefore gives 86400000.
        return mUpdateTime + (AD_UPDATE_INTERVAL * MILLISECONDS_PER_HOUR);
    }

    /**
     * Returns the Ad Id.
     *
     * @return - ad_id
     */
    public String getAdId() {
        return mAdId;
    }

    /**
     * @return ad position (sequence)
     */
    public int getAdPosition() {
        return mSequence;
    }

    /**
     * @return VirtuosoAdScheduling object
     */
    public VirtuosoAdScheduling getAdScheduling() {
        return mAdScheduling;
    }

    /**
     * @return ad system or null if n/a
     */
    public String getAdSystem() {
        return mAdSystem;
    }

    /**
     * Intended for internal use only.
     *
     * @return - ContentValues representation of a particular object
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // Included only for rows that already exist, so an insert gets a provider-assigned id.
        if (mId > 0) {
            // only assign this when from db
            values.put("_id", mId);
        }
        values.put("adid", mAdId);
        values.put("assetid", mAssetId);
        values.put("seq", mSequence);
        values.put("adsystem", mAdSystem);
        values.put("title", mTitle);
        values.put("descript", mDescription);
        values.put("url", mSourceUri);
        values.put("modifyTime", mUpdateTime);
        values.put("refreshTime", mRefreshTime);
        // Stored as 1 or 0, and refresh reads only 1 back as true.
        values.put("inactive", mInactive ? 1 : 0);
        if (mAdScheduling != null) {
            values.put("timeOffset", mAdScheduling.mTimeOffset);
            values.put("breakType", mAdScheduling.mBreakType);
            values.put("breakId", mAdScheduling.mBreakId);
            values.put("repeatAfter", mAdScheduling.mRepeatAfter);
            values.put("sourceId", mAdScheduling.mAdSourceId);
            values.put("allowMulti", mAdScheduling.mAllowMultiple);
            values.put("followRedirects", mAdScheduling.mFollowRedirects);
            values.put("vmapTracking", mAdScheduling.mVmapTracking);
        }
        return values;
    }

    /**
     * @return ad description
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Returns the database ID for this advert.
     *
     * @return - the advert db id.
     */
    public int getId() {
        return mId;
    }

    /**
     * Get the date the advert was last updated.
     *
     * @return - the lastUpdated time, in milliseconds
     */
    public long getModifyTime() {
        return mUpdateTime;
    }

    /**
     * Get the date the advert was refreshed last time.
     *
     * @return - the refresh time, in milliseconds
     */
    public long getRefreshTime() {
        return mRefreshTime;
    }

    /**
     * Returns the title of this advert.
     *
     * @return - the title of this advert.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Indicates if the ad is inactive
     *
     * @return - true if the ad is inactive
     */
    public boolean isInactive() {
        return mInactive;
    }

    /**
     * Persist ad changes to database.
     */
    public void persist() {
        if (getId() > 0) {
            // The modify time only moves forward on updates. A first insert keeps whatever
            // mUpdateTime was already set.
            updateModifyTime();
            int result = mContentResolver.update(ContentUris.withAppendedId(
                    Advert.Columns.CONTENT_URI(mAuthority), getId()), getContentValues(), null, null);
            if (result <= 0)
                CnCLogger.Log.w("Could not update advert details");
        } else {
            Uri result = mContentResolver.insert(Advert.Columns.CONTENT_URI(mAuthority), getContentValues());
            if (result != null) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("insert " + result);
                // Takes the new row id from the second segment of the returned URI. Unlike the
                // impression save, a non-numeric segment throws NumberFormatException here.
                setId(Integer.parseInt(result.getPathSegments().get(1)));
            }
        }
    }

    /**
     * Loads the ad's fields from the cursor's current row.
     *
     * @hide
     */
    protected void refresh(Cursor c) {
        // Expects the cursor on an advert row with every named column present; a missing column
        // gives index -1 and the read fails.
        int col;
        col = c.getColumnIndex("_id");
        mId = c.getInt(col);
        col = c.getColumnIndex("assetid");
        mAssetId = c.getInt(col);
        col = c.getColumnIndex("adid");
        mAdId = c.getString(col);
        col = c.getColumnIndex("seq");
        mSequence = c.getInt(col);
        col = c.getColumnIndex("adsystem");
        mAdSystem = c.getString(col);
        col = c.getColumnIndex("title");
        mTitle = c.getString(col);
        col = c.getColumnIndex("descript");
        mDescription = c.getString(col);
        col = c.getColumnIndex("url");
        mSourceUri = c.getString(col);
        col = c.getColumnIndex("modifyTime");
        mUpdateTime = c.getLong(col);
        col = c.getColumnIndex("refreshTime");
        mRefreshTime = c.getLong(col);
        col = c.getColumnIndex("inactive");
        // Any stored value other than 1, including null, reads as false.
        mInactive = (c.getInt(col) == 1);
        col = c.getColumnIndex("timeOffset");
        mAdScheduling.mTimeOffset = c.getString(col);
        col = c.getColumnIndex("breakType");
        mAdScheduling.mBreakType = c.getString(col);
        col = c.getColumnIndex("breakId");
        mAdScheduling.mBreakId = c.getString(col);
        col = c.getColumnIndex("repeatAfter");
        mAdScheduling.mRepeatAfter = c.getString(col);
        col = c.getColumnIndex("sourceId");
        mAdScheduling.mAdSourceId = c.getString(col);
        col = c.getColumnIndex("allowMulti");
        mAdScheduling.mAllowMultiple = (c.getInt(col) == 1);
        col = c.getColumnIndex("followRedirects");
        mAdScheduling.mFollowRedirects = (c.getInt(col) == 1);
        col = c.getColumnIndex("vmapTracking");
        mAdScheduling.mVmapTracking = c.getString(col);
    }

    /**
     * @param adSchedule VirtuosoAdScheduling object
     */
    public void setAdScheduling(VirtuosoAdScheduling adSchedule) {
        this.mAdScheduling = adSchedule;
    }

    /**
     * Sets the database id on this advert.
     *
     * @param id - the advert db id.
     */
    public void setId(int id) {
        mId = id;
    }

    /**
     * Sets the ad as inactive
     *
     * @param inactive - true to mark ad inactive
     */
    public void setInactive(boolean inactive) {
        this.mInactive = inactive;
    }

    /**
     * Update the modify time.
     */
    public void updateModifyTime() {
        this.mUpdateTime = new VirtuosoDIClockHelper().getClock().time();
    }

    /**
     * Update the ad's refresh time.
     *
     * @param refreshTime - milliseconds
     */
    public void updateRefreshTime(long refreshTime) {
        this.mRefreshTime = refreshTime;
    }
}
