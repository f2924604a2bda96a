package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.utility.FileUtilities;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A single-file asset (content type 1): one remote url downloaded to one local file. Built by
 * InterfaceFactory/IdentifierFactory (from parameters, a cursor row or a parcel); ad media files
 * extend it.
 */
public class VirtuosoFile extends VirtuosoAsset implements IEngVFile {

	String filePath;

	/**
	 * Kind of file within content type 1 (9 marks ad media).
	 */
	int fileType = 0;

	int flags = 0;

	String extraData;

	final AtomicInteger segmentErrorCount = new AtomicInteger(0);

	/**
	 * @param url remote url of the file
	 * @param assetId external id of the asset
	 * @param expectedSize expected size in bytes, or a negative value when unknown
	 * @param mimeType expected mime type
	 * @param metadata free text stored with the asset
	 */
	public VirtuosoFile(String url, String assetId, double expectedSize, String mimeType, String metadata) {
		this(url, assetId);
		if (expectedSize > 0) {
			setExpectedSize(expectedSize);
		}
		setMimeType(mimeType);
		setMetadata(metadata);
	}

	public VirtuosoFile(String url, String assetId) {
		super(1, 0);
		setAssetUrl(url);
		setAssetId(assetId);
	}

	public VirtuosoFile(Parcel in) {
		super(1, 0);
		readFromParcel(in);
	}

	VirtuosoFile(Cursor cursor) {
		super(1, 0);
		loadFromCursor(cursor);
	}

	/**
	 * Column names here must match those written by toContentValues.
	 */
	void loadFromCursor(Cursor cursor) {
		setId(cursor.getInt(cursor.getColumnIndex("_id")));
		setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
		this.assetId = cursor.getString(cursor.getColumnIndex("assetId"));
		this.assetUrl = cursor.getString(cursor.getColumnIndex("assetUrl"));
		this.description = cursor.getString(cursor.getColumnIndex("description"));
		this.metadata = cursor.getString(cursor.getColumnIndex("metadata"));
		this.mimeType = cursor.getString(cursor.getColumnIndex("mimeType"));
		this.filePath = cursor.getString(cursor.getColumnIndex("filePath"));
		setCurrentSize(cursor.getLong(cursor.getColumnIndex("currentSize")));
		setExpectedSize(cursor.getLong(cursor.getColumnIndex("expectedSize")));
		setContentLength(cursor.getLong(cursor.getColumnIndex("contentLength")));
		setErrorType((int) cursor.getLong(cursor.getColumnIndex("errorType")));
		setErrorCount(cursor.getLong(cursor.getColumnIndex("errorCount")));
		setPending(cursor.getShort(cursor.getColumnIndex("pending")) == 1);
		setCompleteTime(cursor.getLong(cursor.getColumnIndex("completeTime")));
		setContentState(cursor.getInt(cursor.getColumnIndex("contentState")));
		setHttpStatusCode(cursor.getInt(cursor.getColumnIndex("httpStatusCode")));
		this.lastUpdateTime = cursor.getLong(cursor.getColumnIndex("creationTime"));
		setStartWindow(cursor.getLong(cursor.getColumnIndex("startWindow")));
		setEndWindow(cursor.getLong(cursor.getColumnIndex("endWindow")));
		setEap(cursor.getLong(cursor.getColumnIndex("eap")));
		setEad(cursor.getLong(cursor.getColumnIndex("ead")));
		setFirstPlayTime(cursor.getLong(cursor.getColumnIndex("firstPlayTime")));
		this.headers = cursor.getString(cursor.getColumnIndex("customHeaders"));
		setFeedUuid(cursor.getString(cursor.getColumnIndex("feedUuid")));
		setAutoCreated(cursor.getInt(cursor.getColumnIndex("autoCreated")) == 1);
		setSubscribed(cursor.getInt(cursor.getColumnIndex("subscribed")) == 1);
		setAdSupport(cursor.getInt(cursor.getColumnIndex("adSupport")));
		this.downloadLimit = cursor.getInt(cursor.getColumnIndex("assetDownloadLimit"));
		this.downloadPermissionCode = cursor.getInt(cursor.getColumnIndex("downloadPermissionCode"));
		this.permission = (IAssetPermission) Common.ObjectCodec.decodeObject(cursor.getString(cursor.getColumnIndex("downloadPermissionResponse")));
		this.addedToQueue = cursor.getInt(cursor.getColumnIndex("addedToQueue")) == 1;
	}

	/**
	 * The order must match writeToParcel, after the superclass fields.
	 */
	@Override
	protected void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		filePath = readString(in);
		fileType = in.readInt();
		flags = in.readInt();
		extraData = readString(in);
		segmentErrorCount.set(in.readInt());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		writeString(dest, filePath);
		dest.writeInt(fileType);
		dest.writeInt(this.flags);
		writeString(dest, extraData);
		dest.writeInt(segmentErrorCount.get());
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = getDownloadUpdateContentValues();
		values.put("assetId", getAssetId());
		values.put("assetUrl", getAssetUrl());
		values.put("uuid", getUuid());
		values.put("description", getDescription());
		values.put("metadata", getMetadata());
		values.put("contentType", Integer.valueOf(this.type));
		values.put("subContentType", Integer.valueOf(this.subtype));
		values.put("contentState", Integer.valueOf(getContentState()));
		values.put("firstPlayTime", Long.valueOf(getFirstPlayTime()));
		values.put("endWindow", Long.valueOf(getEndWindow()));
		values.put("startWindow", Long.valueOf(getStartWindow()));
		values.put("eap", Long.valueOf(getEap()));
		values.put("ead", Long.valueOf(getEad()));
		values.put("customHeaders", customHeaderString());
		values.put("feedUuid", getFeedUuid());
		values.put("subscribed", Boolean.valueOf(isSubscribed()));
		values.put("autoCreated", Boolean.valueOf(isAutoCreated()));
		values.put("adSupport", Integer.valueOf(getAdSupport()));
		values.put("assetDownloadLimit", Integer.valueOf(getDownloadLimit()));
		values.put("downloadPermissionCode", Integer.valueOf(getDownloadPermissionCode()));
		values.put("downloadPermissionResponse", getPermissionResponseString());
		values.put("addedToQueue", Boolean.valueOf(this.addedToQueue));
		return values;
	}

	/**
	 * The columns a download changes: state, sizes, local path, errors and completion.
	 */
	public ContentValues getDownloadUpdateContentValues() {
		ContentValues values = new ContentValues();
		values.put("errorType", Integer.valueOf(getErrorType()));
		values.put("currentSize", Double.valueOf(getCurrentSize()));
		values.put("expectedSize", Double.valueOf(getExpectedSize()));
		values.put("contentLength", Double.valueOf(getContentLength()));
		values.put("filePath", getFilePath());
		values.put("mimeType", getMimeType());
		values.put("errorCount", Long.valueOf(getErrorCount()));
		values.put("pending", Boolean.valueOf(isPending()));
		values.put("completeTime", Long.valueOf(getCompleteTime()));
		values.put("httpStatusCode", Integer.valueOf(getHttpStatusCode()));
		return values;
	}

	/**
	 * The download state, stored in the errorType column.
	 */
	public int getErrorType() {
		return getStatus();
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
		this.subtype = fileType;
	}

	public void setIdentifier(String assetId) {
		setAssetId(assetId);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Marks the file as still to be downloaded (pending) or not.
	 */
	public void setToDownload(boolean toDownload) {
		setPending(toDownload);
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	/**
	 * A file can be downloaded while it is enabled and not expired.
	 */
	public boolean isDownloadable() {
		return isEnabled() && !isExpired();
	}

	/**
	 * Drops the downloaded copy: the file goes back to not downloaded, with no local path and no
	 * size, so it is fetched again before it is used.
	 */
	public void invalidate() {
		setStatusUnchecked(0);
		setCurrentSize(0);
		setCompletionTime(0);
		filePath = null;
		setLocalPath(null);
	}

	@Override
	public String getFilePath() {
		return filePath;
	}

	@Override
	public void setFilePath(String path) {
		filePath = path;
	}

	@Override
	public String internalFilePath() {
		return filePath;
	}

	/**
	 * The local file as a url, or null while the file has no local path.
	 */
	public String getLocalUrl() {
		return TextUtils.isEmpty(filePath) ? null : Uri.fromFile(new File(filePath)).toString();
	}

	@Override
	public String getExpectedMimeType() {
		return getMimeType();
	}

	@Override
	public int getSegmentErrorCount() {
		return segmentErrorCount.get();
	}

	@Override
	public int incrementAndGetSegmentErrorCount() {
		return segmentErrorCount.incrementAndGet();
	}

	@Override
	public int getAdType() {
		return getAdSupport();
	}

	/**
	 * Builds the file path again under the current destination directory, which may have changed
	 * since the file was queued (the same path Assets gives a new file).
	 */
	@Override
	public void regenerateFilePath(IInternalSettings settings, IRegistryInstance registry, Context context) {
		filePath = FileUtilities.generateFilePath(this, settings, registry, context);
	}
}
