package com.briridor.virtuososdk.interfaces.toolkit;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.internal.impl.ReceiverCodeMap;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.session.Asset2;
import status.AssetStatus;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Base state of a downloadable asset, persisted through a Parcel.
 */
abstract class VirtuosoAsset extends VirtuosoIdentifier implements Asset2 {

	/**
	 * Only changed through setAssetUrl, which rejects an empty value and any string java.net.URL
	 * cannot parse; readFromParcel assigns it directly and may leave it null.
	 */
	String assetUrl;
	String assetId;

	String mimeType;

	String localPath = null;

	int state = 0;

	int storageType = 0;

	boolean enabled = true;

	long timestamp;

	int httpStatusCode = 0;

	int priority = 0;

	double expectedSize = 0;
	/**
	 * -1 means the length is unknown; getFractionComplete falls back to it only when expectedSize
	 * is not positive.
	 */
	double contentLength = -1;

	CommonUtil.AtomicDouble currentSize = new CommonUtil.AtomicDouble(0);

	long bytesDownloaded;
	long startOffset = 0;

	/**
	 * Long.MAX_VALUE means the asset never expires until a later value is set.
	 */
	long expiryTime = Long.MAX_VALUE;

	long errorCount;

	/**
	 * A negative value always becomes -1 in setNextRetryTime, so -1 means no retry has been
	 * scheduled.
	 */
	long nextRetryTime = -1;

	long playbackPosition = -1;

	boolean locked = false;
	boolean suspended = false;

	String headers;

	int attempts = 0;

	int drmLevel = -1;

	long lastUpdateTime;

	int downloadPermissionCode = -1;

	boolean pelvaRa = false;

	boolean pelvaRaReady = false;

	boolean playable = true;

	IAssetPermission permission;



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
	 * The value is silently dropped unless the manifest enables progressive download, so a later
	 * read may still return the old count.
	 */
	@Override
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

    @Override
    public long getExpiryTime() {
        return expiryTime;
    }

    @Override
    public void setLocalPath(String aLocalUrl) {
        localPath = aLocalUrl;
    }

    @Override
    public void setTimestamp(long aTimestamp) {
        timestamp = aTimestamp;
    }

    /**
     * ReceiverCodeMap decides whether a move from the current state is allowed. UNSET rejects it
     * and leaves the state as it was, and any other result may replace the requested state. Use
     * setStatusUnchecked to skip this check.
     */
    @Override
    public void setStatus(int aState) {
        int newState = ReceiverCodeMap.lookupFlags(state, aState);
        if (newState == ReceiverCodeMap.UNSET) {
            Logger2.warn("Prevented attempt to transition asset from " + AssetStatus.DownloadState.describeState(state) + " to " +
                    AssetStatus.DownloadState.describeState(aState));
            return;
        } else if (newState != aState) {
            Logger2.warn("Altering attempt to transition asset from " + AssetStatus.DownloadState.describeState(state) + " to " +
                    AssetStatus.DownloadState.describeState(aState) + " replacing with " + newState);
        }
        state = newState;
    }

    @Override
    public void setHttpStatusCode(int aHttpStatusCode) {
        httpStatusCode = aHttpStatusCode;
    }

    @Override
    public void setDownloadPermissionCode(int permissionCode) {
        downloadPermissionCode = permissionCode;
    }

    @Override
    public void setErrorCount(long aErrorCount) {
        if (aErrorCount < 0)
            throw new IllegalArgumentException("aErrorCount must be greater than or equal 0");
        errorCount = aErrorCount;
    }
	
	public boolean isSuspended() {
		return suspended;
	}
	
    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public void setPelvaRa(boolean aEnabled) {
        pelvaRa = aEnabled;
    }

    @Override
    public void setStartOffset(long aStartOffset) {
        startOffset = aStartOffset;
    }

    @Override
    public void setMimeType(String aMime) {
        mimeType = aMime;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setPlaybackPosition(long aPlaybackPosition) {
        // Any negative position becomes -1, so callers only ever see -1 or a position of zero or
        // more.
        playbackPosition = (aPlaybackPosition < 0) ? -1 : aPlaybackPosition;
    }

    @Override
    public long getErrorCount() {
        return errorCount;
    }

    @Override
    public void setStatusUnchecked(int aState) {
        state = aState;
    }

	@Override
	public long getBytesDownloaded() {
		return bytesDownloaded;
	}
	
	@Override
	public void setPriority(int aPriority) {
		priority = aPriority;
	}

    @Override
    public String getEncodedPermission() {
        return Common.ObjectCodec.encodeObject(permission);
    }

    @Override
    public long getNextRetryTime() {
        return nextRetryTime;
    }

    @Override
    public void setBytesDownloaded(long aBytes) {
        bytesDownloaded = aBytes;
    }

	/**
	 * The fields must be read in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field on only one side will shift every field read after it.
	 */
	@Override
	protected void readFromParcel(Parcel in)
	{
		super.readFromParcel(in);
		localPath = readNullableString(in);
		state = in.readInt();
		bytesDownloaded = in.readLong();
		storageType = in.readInt();
		// Booleans travel as ints, and only 1 reads back as true.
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
		// The permission travels as an encoded string that may be null, and it is decoded here
		// back into an object.
		permission = (IAssetPermission) Common.ObjectCodec.decodeObject(readNullableString(in));
		downloadPermissionCode = in.readInt();
		attempts = in.readInt();
		pelvaRa = (in.readInt() == 1);
		pelvaRaReady = (in.readInt() == 1);
		playable = (in.readInt() == 1);
		lastUpdateTime = in.readLong();
	}
		
	@Override
	public int getPriority() {
		return priority;
	}

    @Override
    public long getStartOffset() {
        return startOffset;
    }

    @Override
    public String getAssetUrl() {
        return assetUrl;
    }


    @Override
    public void setEnabled(boolean aEnabled) {
        enabled = aEnabled;
    }
	
	@Override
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
		expectedSize = (aExpectedSize < 0) ? -1 : aExpectedSize;
	}

	@Override
	public void setDrmLevel(int i) {
		drmLevel = i;
	}
	
	@Override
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

	@Override
	public long getPlaybackPosition() {
		return playbackPosition;
	}
	
	@Override
	public String getMimeType() {
		return mimeType;
	}

	@Override
	public int getStorageType() {
		return storageType;
	}

	@Override
	public double getCurrentSize() {
		double size = currentSize.getValue();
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
	
	@Override
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	@Override
	public int getStatus() {
		return state;
	}
	
	@Override
	public int getDownloadPermissionCode() {
		return downloadPermissionCode;
	}

	/**
	 * The result is rounded to three decimals and kept at 0.001 or more once a positive total is
	 * known, so a started download never reports zero. For example, 250 of 1000 gives 0.25, and 1
	 * of 5000 gives 0.001.
	 */
	@Override
	public double getFractionComplete() {
		// 10 is the completed state
		if (state == 10) {
			return 1;
		} else {
			double total = getExpectedSize();
			if (total <= 0) {
				total = getContentLength();
			}
			if (total <= 0) {
				return 0;
			}
			double result = getCurrentSize() / total;
			if (result < 0.001) {
				result = 0.001;
			}
			result = Math.round(result * 1000.0);
			// The float literal promotes back to double, so the result is still three-decimal
			// rounding.
			return result / 1000.0f;
		}

	}
	
	@Override
	public boolean isEnabled() {
		return (enabled);
	}
	
	@Override
	public Bundle getHeadersBundle() {
		return CommonUtil.jsonToBundle(headers, "headers");
	}

	/**
	 * Once the asset counts as expired, a new expiry time is ignored and only a warning is logged.
	 */
	@Override
	public void setExpiryTime(long renew) {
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

	@Override
	public void setStorageType(int i) {
		storageType = i;
	}
	
	@Override
	public String toString() {
		return "VirtuosoAsset:[ asset: " + assetId + ", curr_size: " + currentSize.longValue() + ", expected_size: " + (long)(expectedSize) + "]";
	}

	@Override
	public int getAttempts() {
		return attempts;
	}

	@Override
	public int getDrmLevel() {
		return drmLevel;
	}

    @Override
    public void setNextRetryTime(long aNextRetryTime) {
        nextRetryTime = (aNextRetryTime < 0) ? -1 : aNextRetryTime;
    }
	
	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	/**
	 * The field order here is the wire format that readFromParcel reads back, so keep both methods
	 * in step.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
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
		writeNullableString(dest, Common.ObjectCodec.encodeObject(permission));
		dest.writeInt(downloadPermissionCode);
		dest.writeInt(attempts);
		dest.writeInt(pelvaRa ? 1 : 0);
		dest.writeInt(pelvaRaReady ? 1 : 0);
		dest.writeInt(playable ? 1 : 0);
		dest.writeLong(lastUpdateTime);
	}

	@Override
	public void setContentLength(double aSize) {
		contentLength = aSize;
	}

	/**
	 * A temporary storage type also counts as expired, whatever the download state is.
	 */
	public boolean isExpired() {
		// state 11 is expired, storage type 3 is temporary
		return (state == 11 || storageType == 3);
	}

	VirtuosoAsset() {}
	
	VirtuosoAsset(int aType, int aSubtype) {
		super(aType, aSubtype);
	}
}
