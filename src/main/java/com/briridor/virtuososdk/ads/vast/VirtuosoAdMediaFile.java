/*
 * Stores VAST ad media files as database rows by extending VirtuosoFile. An instance is built
 * either from a media file of one of the two VAST parser models, or from a cursor row through
 * loadFromCursor. toContentValues gives the full row for an insert, while toUpdateValues gives
 * only the changing download state, stamped with the current clock time. All three constructors
 * set file type 9.
 */
package com.briridor.virtuososdk.ads.vast;

import android.content.ContentValues;
import android.database.Cursor;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoFile;

import vast.VastAd;

import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;

/**
 * Class to store the ad media files in the database
 */
public class VirtuosoAdMediaFile extends VirtuosoFile {

    /**
     * Set only by the two VAST constructors; the cursor constructor leaves it null.
     */
    private String adId;

    @Override
    public boolean isDownloadable() {
        // Returns false for every instance, whatever pending flag was loaded from the row.
        return false;
    }

    public VirtuosoAdMediaFile(String adId, VastAd.VastLinear.MediaFile file, String assetId) {
        // The media file's type attribute is passed on as the MIME type.
        super(file.url, adId, -1.0, file.type, assetId);
        setFileType(9);
        this.adId = adId;
    }

    /**
     * Media file as VastProcessor's parser (ads.vast.parser.VastAd) reads it: the URL and the
     * type attribute as MIME type.
     */
    public VirtuosoAdMediaFile(String adId, com.briridor.virtuososdk.ads.vast.parser.VastAd.Linear.MediaFile file, String assetId) {
        super(file.url, adId, -1.0, file.type, assetId);
        setFileType(9);
        this.adId = adId;
    }

    VirtuosoAdMediaFile(Cursor mRemoteCursor) {
        // The cursor must already be positioned on a row that has every column read here.
        // loadFromCursor then reads assetUrl and _id again, along with all the other fields.
        super (mRemoteCursor.getString(mRemoteCursor.getColumnIndex("assetUrl")), mRemoteCursor.getString(mRemoteCursor.getColumnIndex("_id")));
        loadFromCursor(mRemoteCursor);
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The insert row carries assetUrl and metadata but neither _id nor modifyTime, unlike the
        // update values below.
        values.put("assetUrl", getAssetUrl());
        values.put("metadata", getMetadata());

        values.put("errorType", getErrorType());
        values.put("expectedSize", getExpectedSize());
        values.put("contentLength", getContentLength());
        values.put("currentSize", getCurrentSize());

        values.put("filePath", getFilePath());
        values.put("mimeType", getMimeType());
        values.put("errorCount", getErrorCount());
        values.put("pending", isPending());
        values.put("completeTime", getCompleteTime());
        values.put("contentState", getContentState());
        values.put("httpStatusCode", getHttpStatusCode());
        return values;
    }

    /** Load data from database cursor */
    void loadFromCursor(Cursor mRemoteCursor) {
        setAssetUrl(mRemoteCursor.getString(mRemoteCursor.getColumnIndex("assetUrl")));
        // _id is read twice, once as the string identifier here and once as the int id further
        // down.
        setIdentifier(mRemoteCursor.getString(mRemoteCursor.getColumnIndex("_id")));
        setMetadata(mRemoteCursor.getString(mRemoteCursor.getColumnIndex("metadata")));
        setMimeType(mRemoteCursor.getString(mRemoteCursor.getColumnIndex("mimeType")));

        setCurrentSize(mRemoteCursor.getLong(mRemoteCursor.getColumnIndex("currentSize")));
        setExpectedSize(mRemoteCursor.getLong(mRemoteCursor.getColumnIndex("expectedSize")));
        setContentLength(mRemoteCursor.getLong(mRemoteCursor.getColumnIndex("contentLength")));

        setErrorType((int) mRemoteCursor.getLong(mRemoteCursor.getColumnIndex("errorType")));
        setFilePath(mRemoteCursor.getString(mRemoteCursor.getColumnIndex("filePath")));
        // The row has no columns for description, flags or extra data, so they reset to fixed
        // defaults on each load.
        setDescription("");
        setErrorCount(mRemoteCursor.getLong(mRemoteCursor.getColumnIndex("errorCount")));
        // ContentValues stores the boolean pending flag as 1 or 0, so any other stored value reads
        // back as not pending.
        setToDownload(mRemoteCursor.getShort(mRemoteCursor.getColumnIndex("pending")) == 1);
        setFileType(9);
        setId(mRemoteCursor.getInt(mRemoteCursor.getColumnIndex("_id")));
        setCompleteTime(mRemoteCursor.getLong(mRemoteCursor.getColumnIndex("completeTime")));
        setContentState(mRemoteCursor.getInt(mRemoteCursor.getColumnIndex("contentState")));
        setHttpStatusCode(mRemoteCursor.getInt(mRemoteCursor.getColumnIndex("httpStatusCode")));

        setFlags(0);
        setExtraData(null);
    }

    /**
     * Values to update - used to update a row with new data
     * @return the values to update
     */
    public ContentValues toUpdateValues() {
        ContentValues values = new ContentValues();
        // Leaves out assetUrl and metadata, so an update never changes the row's source URL or
        // metadata.
        values.put("errorType", getErrorType());
        values.put("currentSize", getCurrentSize());
        values.put("expectedSize", getExpectedSize());
        values.put("contentLength", getContentLength());
        values.put("filePath", getFilePath());
        values.put("mimeType", getMimeType());
        values.put("errorCount", getErrorCount());
        values.put("pending", isPending());
        values.put("completeTime", getCompleteTime());
        values.put("contentState", getContentState());
        values.put("httpStatusCode", getHttpStatusCode());
        // Each call creates a new clock helper and stamps the row with the time at that moment.
        values.put("modifyTime", new VirtuosoDIClockHelper().getClock().time());
        return values;
    }



}
