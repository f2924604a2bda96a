/*
 * Represents one server-inserted ad. It keeps its position in the stream and copies of the
 * stream-wide details: stream id, total and content durations, verification URL, master manifest
 * URL and the updating flag. It can be built from seconds values or from a database cursor.
 * refresh and getContentValues map these fields onto the same advert columns, so the two methods
 * must stay in step. In those columns the stream id goes in "breakId", the verification URL in
 * "error", the updating flag in "allowMulti", the master manifest in "sourceId", and both
 * durations as a JSON object in "timeOffset".
 */
package com.briridor.virtuososdk.ads.googledai;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;

import com.briridor.virtuososdk.ads.VirtuosoBaseAd;
import com.briridor.virtuososdk.database.impl.provider.Advert;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtuosoServerAd extends VirtuosoBaseAd {
    private String streamId;
    private long totalDuration;
    private long contentDuration;
    private String verificationUrl;
    private long startTime;
    private long duration;
    private String masterManifestUrl;
    private boolean updating;

    public VirtuosoServerAd(Cursor cursor) {
        this();
        refresh(cursor);
    }

    public VirtuosoServerAd(String adId, int seq, String adSystem, String title,
                            String description, String uri, String masterManifestUrl, String breakType,
                            double startTime, double duration ){
        this();
        this.mAdId = adId;
        this.mSequence = seq;
        this.mAdSystem = adSystem;
        this.mTitle = title;
        this.mDescription = description;
        this.mSourceUri = uri;
        this.masterManifestUrl = masterManifestUrl;
        this.mAdScheduling.setBreakType(breakType);
        // Seconds are rounded to the nearest millisecond, e.g. 1.2345 s becomes Math.round(1234.5)
        // = 1235 ms.
        this.startTime = Math.round(startTime * 1000);
        this.duration = Math.round(duration * 1000);
    }

    private VirtuosoServerAd(){

    }

    /**
     * removes this ad from persistence
     */
    protected void delete(){
        // Only a row with a positive id is deleted; otherwise the call does nothing.
        if (getId() > 0){
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Deleting id " + getId());
            // The row is addressed by appending the id to the advert content URI. A count other
            // than one is only logged, not treated as an error.
            int deleted = mContentResolver.delete(ContentUris.withAppendedId(Advert.Columns.CONTENT_URI(mAuthority),getId()), null, null);
            if (deleted != 1){
                CnCLogger.Log.w("Deleted " + deleted + " rows");
            }
        }
    }

    protected long getContentDuration(){
        return contentDuration;
    }

    public long getDuration(){
        return duration;
    }

    /**
     * Returns the source URI, which VirtuosoDAI reads back as the URL the package was fetched
     * from.
     */
    protected String getManifestUrl(){
        return mSourceUri;
    }

    protected String getMasterManifestUrl(){
        return masterManifestUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    protected String getStreamId() {
        return streamId;
    }

    protected long getTotalDuration(){
        return totalDuration;
    }

    protected String getVerificationUrl(){
        return verificationUrl;
    }

    protected boolean isUpdating() { return updating; }

    @Override
    protected void refresh(Cursor cursor) {
        super.refresh(cursor);
        startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
        duration = cursor.getLong(cursor.getColumnIndex("duration"));
        streamId = cursor.getString(cursor.getColumnIndex("breakId"));
        verificationUrl = cursor.getString(cursor.getColumnIndex("error"));
        // The flag is true only when the stored value is exactly 1; getContentValues writes it
        // from the boolean.
        updating = cursor.getInt(cursor.getColumnIndex("allowMulti")) == 1;
        masterManifestUrl = cursor.getString(cursor.getColumnIndex("sourceId"));
        // This column holds a JSON object with "total" and "content" durations; a missing key
        // yields 0.
        String timeOffset = cursor.getString(cursor.getColumnIndex("timeOffset"));
        try {
            JSONObject daiDetails = new JSONObject(timeOffset);
            totalDuration = daiDetails.optLong("total", 0);
            contentDuration = daiDetails.optLong("content", 0);
        } catch (JSONException e) {
            CnCLogger.Log.w("Could not fetch dai document details from server ad: " + e.getMessage());
        }
    }

    protected void setAssetId(int assetId){
        mAssetId = assetId;
    }

    /**
     * VirtuosoDAI.persist calls this before saving each ad, so these values always match the
     * package at save time.
     */
    protected void setDaiDetails(String streamId, String verificationUrl, long totalDuration, long contentDuration, boolean updating) {
        this.streamId = streamId;
        this.verificationUrl = verificationUrl;
        this.totalDuration = totalDuration;
        this.contentDuration = contentDuration;
        this.updating = updating;
    }

    @Override
    public ContentValues getContentValues(){
        ContentValues contentValues = super.getContentValues();
        contentValues.put("startTime", startTime);
        contentValues.put("duration", duration);
        contentValues.put("breakId", streamId);
        contentValues.put("error", verificationUrl);
        contentValues.put("allowMulti", updating);
        contentValues.put("sourceId", masterManifestUrl);
        try {
            JSONObject daiDetails = new JSONObject();
            daiDetails.put("total",totalDuration);
            daiDetails.put("content",contentDuration);
            contentValues.put("timeOffset", daiDetails.toString());
        } catch (JSONException e) {
            CnCLogger.Log.w("Could not encode dai document details for server ad: " + e.getMessage());
        }
        return contentValues;
    }
}
