/*
 * Holds the saved state of one downloadable asset: its source URL and id, download progress and
 * sizes, the download state, retry and error counters, playback and expiry times, and the last
 * permission response. Setters check or adjust their input: they reject empty ids and malformed
 * URLs, and they map negative positions, retry times and expected sizes to -1. setStatus sends
 * each state change through ReceiverCodeMap, so a disallowed transition is dropped or replaced.
 * writeToParcel and readFromParcel move most fields in one fixed order after the superclass's own
 * fields, so the two must be changed together. Many later members are aliases that expose the same
 * fields under the names the asset interfaces use.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.impl.ReceiverCodeMap;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.session.Asset2;
import app.status.LicenseStatus;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Base state of a downloadable asset, persisted through a Parcel.
 */
abstract class VirtuosoAsset extends VirtuosoIdentifier implements Asset2 {

	/**
	 * Only non-empty values reach these fields through their setters, but readFromParcel can
	 * restore null.
	 */
	String assetUrl;
	String assetId;

	String mimeType;

	String localPath = null;

	/**
	 * Download state. setStatus filters changes through ReceiverCodeMap, while setStatusUnchecked
	 * and readFromParcel store values directly; getFractionComplete, isComplete and isExpired
	 * compare it with fixed codes.
	 */
	int state = 0;

	int storageType = 0;

	boolean enabled = true;

	long timestamp;

	int httpStatusCode = 0;

	int priority = 0;

	/**
	 * Both sizes start as unknown. getFractionComplete treats any value of 0 or below as missing,
	 * tries expectedSize first and then contentLength, and reports 0 when both are missing.
	 */
	double expectedSize = 0;
	double contentLength = -1;

	/**
	 * Shared atomic holder that readFromParcel refills in place rather than replacing; it may hold
	 * a negative value, which getCurrentSize reports as 0.
	 */
	CommonUtil.AtomicDouble currentSize = new CommonUtil.AtomicDouble(0);

	long bytesDownloaded;
	long startOffset = 0;

	/**
	 * Long.MAX_VALUE means no expiry until setExpiryTime runs, and that setter refuses once
	 * isExpired is true.
	 */
	long expiryTime = Long.MAX_VALUE;

	long errorCount;

	/**
	 * -1 means no retry is scheduled; setNextRetryTime maps every negative input to -1.
	 */
	long nextRetryTime = -1;

	/**
	 * -1 means no saved position; setPlaybackPosition maps every negative input to -1.
	 */
	long playbackPosition = -1;

	boolean locked = false;
	boolean suspended = false;

	String headers;

	int attempts = 0;

	int drmLevel = -1;

	long lastUpdateTime;

	/**
	 * Starts at -1; requiresPermissions compares it with IEngVAsset.DOWNLOAD_PERMISSION_NOT_SET.
	 */
	int downloadPermissionCode = -1;

	boolean pelvaRa = false;

	boolean pelvaRaReady = false;

	boolean playable = true;

	/**
	 * Stored and parcelled as a string produced by Common.ObjectCodec, not as the object itself.
	 */
	IAssetPermission permission;

	String description;
	String metadata;
	String feedUuid;
	String manifestHash;
	int contentState = 0;
	int retryCount = 0;
	int adSupport = 0;
	int downloadLimit = -1;
	boolean pending = false;
	boolean subscribed = false;
	boolean autoCreated = false;
	boolean addedToQueue = false;
	long completeTime = 0;
	long firstPlayTime = 0;
	/**
	 * Availability window and the expiry after download (ead) and after first play (eap); -1 means
	 * not set yet (Assets.create fills in the defaults).
	 */
	long startWindow = -1;
	long endWindow = -1;
	long ead = -1;
	long eap = -1;
	int playOrder = 0;
	int errorCode = 0;
	boolean deleted = false;
	double assetBitrate = 0;
	double progress = 0;



	/**
	 * TextUtils.isEmpty is true for both null and "", so both throw and leave the previous id in
	 * place.
	 */
	public void setAssetId(String aAssetId) {
		if (TextUtils.isEmpty(aAssetId))
			throw new IllegalArgumentException("aAssetId must be provided");
		else
			assetId = aAssetId;
	}

	public void setAssetUrl(String aAssetUrl) {
		if (TextUtils.isEmpty(aAssetUrl))
			throw new IllegalArgumentException("aAssetUrl must be provided");
		else {
			// The URL object is built only to validate the string. A relative value such as
			// "/a.mp4" has no protocol, so it throws MalformedURLException, which surfaces as
			// IllegalArgumentException, and assetUrl keeps its old value.
			try {
				@SuppressWarnings("unused")
				URL testUrl = new URL(aAssetUrl);
			} catch (MalformedURLException e) {
				throw new IllegalArgumentException("aAssetUrl must be a valid URL");
			}
			assetUrl = aAssetUrl;
		}
	}

	/**
	 * The count is stored only when the manifest config enables progressive download; otherwise
	 * the call is silently ignored and getAttempts keeps its previous value.
	 */
	public void setAttempts(int aAttempts) {
		if (CommonUtil.getManifestConfig().progressiveDownloadEnabled)
			attempts = aAttempts;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

    public void setPelvaRaReady(boolean ready) {
        pelvaRaReady = ready;
    }

    @Override
    public boolean isPelvaRa() {
        return pelvaRa;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    @Override
    public IAssetPermission getPermission() {
        return permission;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setLocalPath(String aLocalUrl) {
        localPath = aLocalUrl;
    }

    public void setTimestamp(long aTimestamp) {
        timestamp = aTimestamp;
    }

    public void setStatus(int aState) {
        // lookupFlags takes the current and the requested state. UNSET means the transition is
        // refused: it is logged and the state stays unchanged. Any other result is stored even if
        // it differs from the request, so callers cannot assume getStatus returns what they
        // passed.
        int newState = ReceiverCodeMap.lookupFlags(state, aState);
        if (newState == ReceiverCodeMap.UNSET) {
            Logger2.warn("Prevented attempt to transition asset from " + LicenseStatus.DownloadState.describeState(state) + " to " +
                    LicenseStatus.DownloadState.describeState(aState));
            return;
        } else if (newState != aState) {
            Logger2.warn("Altering attempt to transition asset from " + LicenseStatus.DownloadState.describeState(state) + " to " +
                    LicenseStatus.DownloadState.describeState(aState) + " replacing with " + newState);
        }
        state = newState;
    }

    public void setHttpStatusCode(int aHttpStatusCode) {
        httpStatusCode = aHttpStatusCode;
    }

    public void setDownloadPermissionCode(int permissionCode) {
        downloadPermissionCode = permissionCode;
    }

    /**
     * setFailureCount writes the same field without this non-negative check.
     */
    public void setErrorCount(long aErrorCount) {
        if (aErrorCount < 0)
            throw new IllegalArgumentException("aErrorCount must be greater than or equal 0");
        errorCount = aErrorCount;
    }
	
	public boolean isSuspended() {
		return suspended;
	}
	
    public String getLocalPath() {
        return localPath;
    }

    public void setPelvaRa(boolean aEnabled) {
        pelvaRa = aEnabled;
    }

    public void setStartOffset(long aStartOffset) {
        startOffset = aStartOffset;
    }

    public void setMimeType(String aMime) {
        mimeType = aMime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPlaybackPosition(long aPlaybackPosition) {
        // For example, -5 is stored as -1, while 0 is kept as a real position.
        playbackPosition = (aPlaybackPosition < 0) ? -1 : aPlaybackPosition;
    }

    @Override
    public long getErrorCount() {
        return errorCount;
    }

    /**
     * Skips the ReceiverCodeMap check. internalUpdateDownloadStatus and setErrorType use it to
     * restore a known state directly.
     */
    public void setStatusUnchecked(int aState) {
        state = aState;
    }

	public long getBytesDownloaded() {
		return bytesDownloaded;
	}
	
	@Override
	public void setPriority(int aPriority) {
		priority = aPriority;
	}

    public String getEncodedPermission() {
        return Common.ObjectCodec.encodeObject(permission);
    }

    public long getNextRetryTime() {
        return nextRetryTime;
    }

    public void setBytesDownloaded(long aBytes) {
        bytesDownloaded = aBytes;
    }

	@Override
	protected void readFromParcel(Parcel in)
	{
		// Superclass fields come first. Each read below must match writeToParcel at the same
		// position, because inserting or reordering a field on one side shifts every later value.
		// Booleans travel as ints, and any value other than 1 reads back as false.
		super.readFromParcel(in);
		localPath = readNullableString(in);
		state = in.readInt();
		bytesDownloaded = in.readLong();
		storageType = in.readInt();
		enabled = (in.readInt() == 1);
		timestamp = in.readLong();
		httpStatusCode = in.readInt();
		priority = in.readInt();
		assetUrl = readNullableString(in);
		assetId = readNullableString(in);
		mimeType = readNullableString(in);
		expectedSize = in.readDouble();
		contentLength = in.readDouble();
		currentSize.setValue(in.readDouble());
		errorCount = in.readLong();
		startOffset = in.readLong();
		expiryTime = in.readLong();
		playbackPosition = in.readLong();
		nextRetryTime = in.readLong();
		locked = (in.readInt() == 1);
		suspended = (in.readInt() == 1);
		headers = readNullableString(in);
		drmLevel = in.readInt();
		// The string written by encodeObject is decoded and cast, so it must decode to an
		// IAssetPermission.
		permission = (IAssetPermission) Common.ObjectCodec.decodeObject(readNullableString(in));
		downloadPermissionCode = in.readInt();
		attempts = in.readInt();
		pelvaRa = (in.readInt() == 1);
		pelvaRaReady = (in.readInt() == 1);
		playable = (in.readInt() == 1);
		lastUpdateTime = in.readLong();
		description = readNullableString(in);
		metadata = readNullableString(in);
		feedUuid = readNullableString(in);
		manifestHash = readNullableString(in);
		contentState = in.readInt();
		retryCount = in.readInt();
		adSupport = in.readInt();
		downloadLimit = in.readInt();
		pending = (in.readInt() == 1);
		subscribed = (in.readInt() == 1);
		autoCreated = (in.readInt() == 1);
		addedToQueue = (in.readInt() == 1);
		completeTime = in.readLong();
		firstPlayTime = in.readLong();
		startWindow = in.readLong();
		endWindow = in.readLong();
		ead = in.readLong();
		eap = in.readLong();
	}
		
	@Override
	public int getPriority() {
		return priority;
	}

    public long getStartOffset() {
        return startOffset;
    }

    public String getAssetUrl() {
        return assetUrl;
    }


    public void setEnabled(boolean aEnabled) {
        enabled = aEnabled;
    }
	
	public boolean isLocked() {
		return locked;
	}

	/**
	 * @return true if the asset is considered playable, false otherwise
	 */
	public boolean isPlayable() {
		return playable;
	}
	
	@Override
	public String getAssetId() {
		return assetId;
	}
	
	@Override
	public double getContentLength() {
		return contentLength;
	}

	@Override
	public void setExpectedSize(double aExpectedSize) {
		// Negative input becomes -1, and 0 stays 0; getFractionComplete treats both as an unknown
		// size.
		expectedSize = (aExpectedSize < 0) ? -1 : aExpectedSize;
	}

	public void setDrmLevel(int drmLevel) {
		this.drmLevel = drmLevel;
	}
	
	public boolean isNotPelvaRa() {
		return !isPelvaRa();
	}

	@Override
	public void setCurrentSize(double aSize) {
		currentSize.setValue(aSize);
	}
	
	public String getHeaders() {
		return headers;
	}

	public long getPlaybackPosition() {
		return playbackPosition;
	}
	
	public String getMimeType() {
		return mimeType;
	}

	public int getStorageType() {
		return storageType;
	}

	@Override
	public double getCurrentSize() {
		double size = currentSize.getValue();
		// Negative stored sizes are reported as 0, so progress never goes below zero.
		return (size < 0) ? 0 : size;
	}

	@Override
	public void setPermission(IAssetPermission perm) {
		permission = perm;
	}
	
	@Override
	public double getExpectedSize() {
		return expectedSize;
	}
	
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	@Override
	public int getStatus() {
		return state;
	}
	
	public int getDownloadPermissionCode() {
		return downloadPermissionCode;
	}

	public double getFractionComplete() {
		// 10 is the completed state
		if (state == 10) {
			return 1;
		} else {
			// Example: expectedSize 0, contentLength 3000 and currentSize 1000 give 1000 / 3000 =
			// 0.3333, which becomes 333 / 1000 = 0.333.
			double total = getExpectedSize();
			if (total <= 0) {
				total = getContentLength();
			}
			if (total <= 0) {
				return 0;
			}
			double result = getCurrentSize() / total;
			// An asset with a known size but nothing fetched yet reports 0.001 rather than 0.
			if (result < 0.001) {
				result = 0.001;
			}
			// Rounds to three decimals: 0.12345 becomes 123.45, then 123, then 0.123.
			result = Math.round(result * 1000.0);
			return result / 1000.0f;
		}

	}
	
	public boolean isEnabled() {
		return (enabled);
	}
	
	public Bundle getHeadersBundle() {
		return CommonUtil.jsonToBundle(headers, "headers");
	}

	@Override
	public void setExpiryTime(long renew) {
		// Once the state or storage type marks the asset expired, the expiry cannot be moved and
		// the request is only logged.
		if (!isExpired()) {
			expiryTime = renew;
		} else {
			Logger2.warn("Attempting to set expiry on an asset that has already expired. Action blocked. Asset Id: " + getAssetId() + " Requested end window: " + renew);
		}
	}


	/**
	 * Returns whether the asset is ready to play.
	 *
	 * @return {@code true}		ready to play
	 */
	public boolean isPelvaRaReady() {
		return pelvaRaReady;
	}

	public void setStorageType(int storageType) {
		this.storageType = storageType;
	}
	
	@Override
	public String toString() {
		// The sizes are cut to whole numbers for display.
		return "VirtuosoAsset:[ asset: " + assetId + ", curr_size: " + currentSize.longValue() + ", expected_size: " + (long)(expectedSize) + "]";
	}

	public int getAttempts() {
		return attempts;
	}

	public int getDrmLevel() {
		return drmLevel;
	}

    public void setNextRetryTime(long aNextRetryTime) {
        // Negative input becomes -1, the value that means no retry is scheduled.
        nextRetryTime = (aNextRetryTime < 0) ? -1 : aNextRetryTime;
    }
	
	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Mirrors readFromParcel field for field; playOrder, errorCode, deleted, assetBitrate and
		// progress are not written, so they fall back to their defaults after parcelling.
		super.writeToParcel(dest, flags);
		writeNullableString(dest, localPath);
		dest.writeInt(state);
		dest.writeLong(bytesDownloaded);
		dest.writeInt(storageType);
		dest.writeInt(enabled ? 1 : 0);
		dest.writeLong(timestamp);
		dest.writeInt(httpStatusCode);
		dest.writeInt(priority);
		writeNullableString(dest, assetUrl);
		writeNullableString(dest, assetId);
		writeNullableString(dest, mimeType);
		dest.writeDouble(expectedSize);
		dest.writeDouble(contentLength);
		dest.writeDouble(currentSize.getValue());
		dest.writeLong(errorCount);
		dest.writeLong(startOffset);
		dest.writeLong(expiryTime);
		dest.writeLong(playbackPosition);
		dest.writeLong(nextRetryTime);
		dest.writeInt(locked ? 1 : 0);
		dest.writeInt(suspended ? 1 : 0);
		writeNullableString(dest, headers);
		dest.writeInt(drmLevel);
		// Encoded with the same codec that readFromParcel uses to decode.
		writeNullableString(dest, Common.ObjectCodec.encodeObject(permission));
		dest.writeInt(downloadPermissionCode);
		dest.writeInt(attempts);
		dest.writeInt(pelvaRa ? 1 : 0);
		dest.writeInt(pelvaRaReady ? 1 : 0);
		dest.writeInt(playable ? 1 : 0);
		dest.writeLong(lastUpdateTime);
		writeNullableString(dest, description);
		writeNullableString(dest, metadata);
		writeNullableString(dest, feedUuid);
		writeNullableString(dest, manifestHash);
		dest.writeInt(contentState);
		dest.writeInt(retryCount);
		dest.writeInt(adSupport);
		dest.writeInt(downloadLimit);
		dest.writeInt(pending ? 1 : 0);
		dest.writeInt(subscribed ? 1 : 0);
		dest.writeInt(autoCreated ? 1 : 0);
		dest.writeInt(addedToQueue ? 1 : 0);
		dest.writeLong(completeTime);
		dest.writeLong(firstPlayTime);
		dest.writeLong(startWindow);
		dest.writeLong(endWindow);
		dest.writeLong(ead);
		dest.writeLong(eap);
	}

	@Override
	public void setContentLength(double aSize) {
		contentLength = aSize;
	}

	public boolean isExpired() {
		// state 11 is expired, storage type 3 is temporary
		return (state == 11 || storageType == 3);
	}


	// Members of the asset interfaces (IAsset, IEngVAsset, Asset2) over the fields above; several
	// are the interface names of the accessors written above.

	String readString(Parcel in) {
		// Package-level wrappers over the superclass's nullable string helpers.
		return readNullableString(in);
	}

	void writeString(Parcel dest, String value) {
		writeNullableString(dest, value);
	}

	public String getAssetURL() {
		return getAssetUrl();
	}

	public String getRemoteUrl() {
		return getAssetUrl();
	}

	public String getDescription() {
		return description;
	}

	public String getMetadata() {
		return metadata;
	}

	public void setMetadata(String metadata) {
		this.metadata = metadata;
	}

	public Bundle getCustomHeaders() {
		return getHeadersBundle();
	}

	public String customHeaderString() {
		return headers;
	}

	public int getDownloadStatus() {
		return getStatus();
	}

	public void setDownloadStatus(int aState) {
		// Goes through the checked transition, unlike internalUpdateDownloadStatus below.
		setStatus(aState);
	}

	public void internalUpdateDownloadStatus(int aState) {
		setStatusUnchecked(aState);
	}

	/**
	 * The stored errorType column holds the download state, restored without the transition check.
	 */
	public void setErrorType(int aState) {
		setStatusUnchecked(aState);
	}

	public void setStatusCode(int code) {
		setHttpStatusCode(code);
	}

	public int getContentState() {
		return contentState;
	}

	public void setContentState(int contentState) {
		this.contentState = contentState;
	}

	public int retryCount() {
		return retryCount;
	}

	public void setRetryCount(int count) {
		retryCount = count;
	}

	public void setAttemptCount(int count) {
		setAttempts(count);
	}

	/**
	 * The attempt count, the getter of setAttemptCount.
	 */
	public int getAttemptCount() {
		return getAttempts();
	}

	public long getCreationTime() {
		// Reads the same field that setLastUpdated writes and readFromParcel restores.
		return lastUpdateTime;
	}

	public void setLastUpdated(long lastUpdated) {
		lastUpdateTime = lastUpdated;
	}

	public String getLocalFilePath() {
		return getLocalPath();
	}

	public void setLocalUrl(String aLocalUrl) {
		setLocalPath(aLocalUrl);
	}

	public long getDownloadedBytes() {
		return getBytesDownloaded();
	}

	public void setDownloadedBytes(long aBytes) {
		setBytesDownloaded(aBytes);
	}

	public void setPaused(boolean paused) {
		setSuspended(paused);
	}

	public boolean isPending() {
		return pending;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public long getCompletionTime() {
		return completeTime;
	}

	public void setCompletionTime(long value) {
		completeTime = value;
	}

	public long getCompleteTime() {
		return getCompletionTime();
	}

	public void setCompleteTime(long value) {
		setCompletionTime(value);
	}

	public long getFirstPlayTime() {
		return firstPlayTime;
	}

	public void setFirstPlayTime(long firstPlayTime) {
		this.firstPlayTime = firstPlayTime;
	}

	public long getStartWindow() {
		return startWindow;
	}

	public void setStartWindow(long startWindow) {
		this.startWindow = startWindow;
	}

	public long getEndWindow() {
		return endWindow;
	}

	public void setEndWindow(long endWindow) {
		this.endWindow = endWindow;
	}

	public long getEad() {
		return ead;
	}

	public void setEad(long ead) {
		this.ead = ead;
	}

	public long getEap() {
		return eap;
	}

	public void setEap(long eap) {
		this.eap = eap;
	}

	public long getExpiryAfterDownload() {
		return getEad();
	}

	public long getExpiryAfterPlay() {
		return getEap();
	}

	public IAssetPermission getLastPermissionResponse() {
		return permission;
	}

	public void setPermissionResponse(IAssetPermission permission) {
		setPermission(permission);
	}

	/**
	 * The last permission response, encoded as it is stored and parcelled.
	 */
	public String getPermissionResponseString() {
		return Common.ObjectCodec.encodeObject(permission);
	}

	public String getBase64AssetPermission() {
		return getPermissionResponseString();
	}

	public int getDownloadLimit() {
		return downloadLimit;
	}

	public int getAssetDownloadLimit() {
		// Reads the same field as getDownloadLimit; -1 is its starting value.
		return downloadLimit;
	}

	public void setAssetDownloadLimit(int limit) {
		downloadLimit = limit;
	}

	public int adSupport() {
		return adSupport;
	}

	public int getAdSupport() {
		return adSupport;
	}

	public void setAdSupport(int support) {
		adSupport = support;
	}

	/**
	 * The kind of ads the asset carries, as set by adSupport (2 client-side VAST, 1 server DAI).
	 */
	public int getAdType() {
		return adSupport;
	}

	public boolean usesPelvaRa() {
		return isPelvaRa();
	}

	public boolean isPelvaRaEnabled() {
		return isPelvaRa();
	}

	public void setUsePelvaRa(boolean use) {
		setPelvaRa(use);
	}

	public boolean subscribed() {
		return subscribed;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

	public boolean autoCreated() {
		return autoCreated;
	}

	public boolean isAutoCreated() {
		return autoCreated;
	}

	public void setAutoCreated(boolean autoCreated) {
		this.autoCreated = autoCreated;
	}

	public boolean addToQueue() {
		// This class has no setter for this flag; within the class only readFromParcel writes it.
		return addedToQueue;
	}

	public String getFeedUuid() {
		return feedUuid;
	}

	public void setFeedUuid(String feedUuid) {
		this.feedUuid = feedUuid;
	}

	public String getManifestHash() {
		return manifestHash;
	}

	public void setManifestHash(String manifestHash) {
		this.manifestHash = manifestHash;
	}

	public int getPlayOrder() {
		return playOrder;
	}

	public void setPlayOrder(int playOrder) {
		this.playOrder = playOrder;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * Download state 10 is a completed download.
	 */
	public boolean isComplete() {
		return state == 10;
	}

	public boolean isStreamable() {
		return playable;
	}

	public void setBitrate(double bitrate) {
		assetBitrate = bitrate;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int code) {
		errorCode = code;
	}

	public void setFailureCount(int failureCount) {
		// The int widens to long, and negative values are stored as given.
		errorCount = failureCount;
	}

	public void setProgress(double progress) {
		this.progress = progress;
	}

	public void setProgressEstimate(double progress) {
		// Writes the same field as setProgress.
		this.progress = progress;
	}

	public void setPercentComplete(int percentComplete) {
		// Divides the int by 100.0, so 50 becomes 0.5 and 5 becomes 0.05; there is no clamping, so
		// 150 becomes 1.5.
		progress = percentComplete / 100.0;
	}

	public void setSequence(int sequence) {
		// Stores the sequence through the superclass's setId.
		setId(sequence);
	}

	/**
	 * An asset carries the whole weight of its own progress.
	 */
	public double percentWeighting() {
		return 1.0;
	}

	/**
	 * An asset that holds a permission code goes on needing its permission; one with none (-1, what the queue records
	 * when no permission is required: Assets.PermissionCallable) needs none of its own.
	 */
	public boolean requiresPermissions() {
		return getDownloadPermissionCode() != IEngVAsset.DOWNLOAD_PERMISSION_NOT_SET;
	}

	public ContentValues getContentValues() {
		// Uses toContentValues, which subclasses override.
		return toContentValues();
	}

	VirtuosoAsset() {}
	
	/**
	 * Passes the type and subtype to the VirtuosoIdentifier constructor.
	 */
	VirtuosoAsset(int aType, int aSubtype) {
		super(aType, aSubtype);
	}
}
