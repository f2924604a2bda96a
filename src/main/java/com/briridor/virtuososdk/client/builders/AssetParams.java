/*
 * Carries the settings for creating one asset as public final fields, filled either by a builder
 * through the first constructor or from a Parcel through the second. writeToParcel and the Parcel
 * constructor are a matched pair: the base values go out and come back in one fixed order, and
 * each subclass appends its own values after them. The three observer fields are never written, so
 * a copy read from a Parcel has all of them null. assetUuid is the only field that can still be
 * set after construction.
 */
package com.briridor.virtuososdk.client.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Parameters of one asset to be created, made by an {@link AssetBuilder}. Values are fixed at
 * build time, except the uuid, which is set once the asset record exists.
 */
public abstract class AssetParams implements IAssetParams, Parcelable {

    /**
     * Chosen by the subclass rather than by the caller: HLSAssetParams always passes HLS and
     * MPDAssetParams always passes MPD.
     */
    public enum AssetParamsType {
        FILE,
        HLS,
        MPD
    }

    public final AssetParamsType type;
    public final String assetId;
    public final String metadata;
    public final String playlistName;
    public final boolean addToQueue;
    public final URL manifestUrl;
    public final int desiredVideoBitrate;
    public final int desiredAudioBitrate;
    /**
     * Told when the asset has been created from its manifest. parserObserver is the same object.
     */
    public final ISegmentedAssetFromParserObserver assetObserver;
    public final ISegmentedAssetFromParserObserver parserObserver;
    public final boolean pelvaRa;
    public final int adSupport;
    public final IQueue.IQueuedAssetPermissionObserver permissionObserver;
    /**
     * May be null. The list and the set below are stored by reference, so later changes to the
     * object passed in show through these fields.
     */
    public final Set<String> resolutions;
    public final List<AncillaryFile> ancillaryFiles;
    /**
     * The builders start these at -1, -1, -1 and Long.MAX_VALUE unless a value is set or copied
     * in.
     */
    public final long expireAfterDownload;
    public final long expireAfterPlay;
    public final long availabilityStartTime;
    public final long availabilityEndTime;
    public final int downloadLimit;

    /**
     * Uuid of the asset record made for these parameters; null until the record exists.
     */
    public String assetUuid;

    /**
     * Stores every argument unchanged. The single observer argument fills both assetObserver and
     * parserObserver.
     */
    protected AssetParams(AssetParamsType type, String assetId, String metadata, String playlistName,
                          boolean addToQueue, URL manifestUrl, int desiredVideoBitrate, int desiredAudioBitrate,
                          ISegmentedAssetFromParserObserver assetObserver, boolean pelvaRa, int adSupport,
                          IQueue.IQueuedAssetPermissionObserver permissionObserver, Set<String> resolutions,
                          List<AncillaryFile> ancillaryFiles, long expireAfterDownload, long expireAfterPlay,
                          long availabilityStartTime, long availabilityEndTime, int downloadLimit) {
        this.type = type;
        this.assetId = assetId;
        this.metadata = metadata;
        this.playlistName = playlistName;
        this.addToQueue = addToQueue;
        this.manifestUrl = manifestUrl;
        this.desiredVideoBitrate = desiredVideoBitrate;
        this.desiredAudioBitrate = desiredAudioBitrate;
        this.assetObserver = assetObserver;
        this.parserObserver = assetObserver;
        this.pelvaRa = pelvaRa;
        this.adSupport = adSupport;
        this.permissionObserver = permissionObserver;
        this.resolutions = resolutions;
        this.ancillaryFiles = ancillaryFiles;
        this.expireAfterDownload = expireAfterDownload;
        this.expireAfterPlay = expireAfterPlay;
        this.availabilityStartTime = availabilityStartTime;
        this.availabilityEndTime = availabilityEndTime;
        this.downloadLimit = downloadLimit;
    }

    public abstract AssetParamsType getAssetType();

    @Override
    public String getAssetId() {
        return assetId;
    }

    public String getMetadata() {
        return metadata;
    }

    public boolean shouldAddToQueue() {
        return addToQueue;
    }

    public URL getManifestUrl() {
        return manifestUrl;
    }

    @Override
    public int getDesiredVideoBitrate() {
        return desiredVideoBitrate;
    }

    public int getDesiredAudioBitrate() {
        return desiredAudioBitrate;
    }

    public boolean isPelvaRa() {
        return pelvaRa;
    }

    /**
     * Returns the same field as isPelvaRa. Likewise, getResolutionFilters below returns the same
     * set as getResolutions.
     */
    @Override
    public boolean supportsPelvaRa() {
        return pelvaRa;
    }

    public int getAdSupport() {
        return adSupport;
    }

    public Set<String> getResolutions() {
        return resolutions;
    }

    @Override
    public Set<String> getResolutionFilters() {
        return resolutions;
    }

    public long getExpireAfterDownload() {
        return expireAfterDownload;
    }

    public long getExpireAfterPlay() {
        return expireAfterPlay;
    }

    public long getAvailabilityWindowStart() {
        return availabilityStartTime;
    }

    public long getAvailabilityWindowEnd() {
        return availabilityEndTime;
    }

    public int getAssetDownloadLimit() {
        return downloadLimit;
    }

    /**
     * Reads the values writeToParcel wrote (the params travel to the download service in an
     * intent). The observers belong to the process that built the params and do not travel: they
     * come back null.
     */
    protected AssetParams(AssetParamsType type, Parcel in) {
        // The type is not in the parcel; the subclass whose CREATOR runs supplies it, so the type
        // is known before any value is read.
        this.type = type;
        this.assetId = in.readString();
        this.metadata = in.readString();
        this.playlistName = in.readString();
        // Booleans travel as ints: writeToParcel writes 1 or 0, and any non-zero int reads back as
        // true.
        this.addToQueue = in.readInt() != 0;
        // A missing or unparsable URL string becomes a null manifestUrl here instead of an
        // exception.
        this.manifestUrl = toUrl(in.readString());
        this.desiredVideoBitrate = in.readInt();
        this.desiredAudioBitrate = in.readInt();
        this.assetObserver = null;
        this.parserObserver = null;
        this.pelvaRa = in.readInt() != 0;
        this.adSupport = in.readInt();
        this.permissionObserver = null;
        // A list written as null comes back null, so a null resolutions set stays null after the
        // trip. A non-null list is turned back into a HashSet.
        ArrayList<String> resolutionList = in.createStringArrayList();
        this.resolutions = resolutionList == null ? null : new HashSet<>(resolutionList);
        // Only the count travels, and -1 stands for a null list. For example, two ancillary files
        // write 2 and read back as two new empty AncillaryFile objects, while an empty list writes
        // 0 and reads back as an empty list.
        int ancillaryCount = in.readInt();
        List<AncillaryFile> ancillary = null;
        if (ancillaryCount >= 0) {
            ancillary = new ArrayList<>(ancillaryCount);
            for (int i = 0; i < ancillaryCount; i++) {
                ancillary.add(new AncillaryFile());
            }
        }
        this.ancillaryFiles = ancillary;
        this.expireAfterDownload = in.readLong();
        this.expireAfterPlay = in.readLong();
        this.availabilityStartTime = in.readLong();
        this.availabilityEndTime = in.readLong();
        this.downloadLimit = in.readInt();
        // assetUuid is the last base value, so a subclass's first own read comes right after it.
        this.assetUuid = in.readString();
    }

    /**
     * Returns null both for a null string and for one that new URL rejects with
     * MalformedURLException, so reading a parcel never fails on a bad URL.
     */
    private static URL toUrl(String url) {
        if (url == null) {
            return null;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses write their own values after these, and read them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor one for one; moving,
        // adding or removing a write without the matching read shifts every later value.
        dest.writeString(assetId);
        dest.writeString(metadata);
        dest.writeString(playlistName);
        dest.writeInt(addToQueue ? 1 : 0);
        // The URL travels as its toString form and is parsed again by toUrl on the way back.
        dest.writeString(manifestUrl == null ? null : manifestUrl.toString());
        dest.writeInt(desiredVideoBitrate);
        dest.writeInt(desiredAudioBitrate);
        dest.writeInt(pelvaRa ? 1 : 0);
        dest.writeInt(adSupport);
        // The set is copied into an ArrayList because Parcel writes string lists, not sets; null
        // is passed through as null.
        dest.writeStringList(resolutions == null ? null : new ArrayList<>(resolutions));
        // Writes -1 for a null list so the reader can tell it apart from an empty list, which
        // writes 0.
        dest.writeInt(ancillaryFiles == null ? -1 : ancillaryFiles.size());
        dest.writeLong(expireAfterDownload);
        dest.writeLong(expireAfterPlay);
        dest.writeLong(availabilityStartTime);
        dest.writeLong(availabilityEndTime);
        dest.writeInt(downloadLimit);
        dest.writeString(assetUuid);
    }
}
