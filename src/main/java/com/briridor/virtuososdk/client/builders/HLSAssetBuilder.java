/*
 * Collects the settings for an HLS asset in mutable fields and turns them into an HLSAssetParams
 * in build(), which rejects a missing asset id or manifest URL. The copy constructor reloads a
 * builder from existing params, so params can be changed and rebuilt. HLSAssetParams adds one
 * value, downloadEncryptionKeys, to the base params, and it writes and reads that value after the
 * base values when parcelled. HLS params always carry -1 as the audio bitrate.
 */
package com.briridor.virtuososdk.client.builders;

import android.os.Parcel;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Helper class for creating {@link HLSAssetParams} objects describing a segmented HLS download:
 * the manifest is parsed, renditions are chosen by the desired bitrate (or by the resolution filters), and the
 * segments of the chosen renditions are downloaded.
 */
public class HLSAssetBuilder extends AssetBuilder<HLSAssetBuilder.HLSAssetParams> {

    /**
     * Stays -1 unless desiredVideoBitrate is called, and is passed to the params unchanged.
     */
    private int vBitrate = -1;
    /**
     * True by default, so keys are downloaded unless downloadEncryptionKeys(false) is called.
     */
    private boolean downloadEncryptionKeys = true;
    private ISegmentedAssetFromParserObserver observer;
    private IQueue.IQueuedAssetPermissionObserver permObserver;
    /**
     * Defaults are false, 0 and null. Of these four fields, pelvaRa and ancillaryFiles have
     * setters, and all four are filled by the copy constructor.
     */
    private boolean pelvaRa;
    private int adSupport;
    private Set<String> resolutions;
    private List<AncillaryFile> ancillaryFiles;

    /**
     * The parameters built by {@link HLSAssetBuilder#build()}.
     */
    public static class HLSAssetParams extends AssetParams {
        /** download and store the encryption keys of the stream */
        public final boolean downloadEncryptionKeys;

        /**
         * Private, so only build() and the CREATOR inside this class can create instances.
         */
        private HLSAssetParams(String assetId, URL manifestUrl, String metadata, String playlistName, boolean addToQueue,
                              int videoBitrate, int audioBitrate, ISegmentedAssetFromParserObserver observer,
                              boolean pelvaRa, int adSupport, IQueue.IQueuedAssetPermissionObserver permObserver,
                              Set<String> resolutions, List<AncillaryFile> ancillaryFiles, boolean downloadEncryptionKeys, long expireAfterDownload,
                              long expireAfterPlay, long availabilityStartTime, long availabilityEndTime, int downloadLimit) {
            super(AssetParamsType.HLS, assetId, metadata, playlistName, addToQueue, manifestUrl, videoBitrate, audioBitrate,
                    observer, pelvaRa, adSupport, permObserver, resolutions, ancillaryFiles, expireAfterDownload,
                    expireAfterPlay, availabilityStartTime, availabilityEndTime, downloadLimit);
            this.downloadEncryptionKeys = downloadEncryptionKeys;
        }

        @Override
        public AssetParamsType getAssetType() {
            return AssetParamsType.HLS;
        }

        /**
         * Reads the base values first, then the flag that writeToParcel appends last.
         */
        private HLSAssetParams(Parcel in) {
            super(AssetParamsType.HLS, in);
            this.downloadEncryptionKeys = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The base values must be written before the flag so that the Parcel constructor finds
            // it right after assetUuid.
            super.writeToParcel(dest, flags);
            dest.writeInt(downloadEncryptionKeys ? 1 : 0);
        }

        /**
         * Android looks up this public static CREATOR field to rebuild the params from a Parcel,
         * for example when they arrive in an intent.
         */
        public static final Creator<HLSAssetParams> CREATOR = new Creator<HLSAssetParams>() {
            @Override
            public HLSAssetParams createFromParcel(Parcel in) {
                return new HLSAssetParams(in);
            }

            @Override
            public HLSAssetParams[] newArray(int size) {
                return new HLSAssetParams[size];
            }
        };
    }

    /**
     * Thrown by {@link HLSAssetBuilder#build()} when a required value is missing.
     */
    public static class HLSAssetParamsException extends RuntimeException {
        /**
         * For example, a missing asset id gives "Invalid value provided for: assetId".
         */
        private HLSAssetParamsException(String fieldName) {
            super("Invalid value provided for: " + fieldName);
        }
    }

    /**
     * Construct a new HLSAssetBuilder.
     */
    public HLSAssetBuilder() {
    }

    /**
     * Populate the builder from the parameters provided.
     */
    public HLSAssetBuilder(HLSAssetParams params) {
        // Copies every value back into the builder. Observers taken from params read out of a
        // Parcel are null, so they must be set again if needed.
        this.aId = params.assetId;
        this.url = params.manifestUrl;
        this.md = params.metadata;
        this.plName = params.playlistName;
        this.add = params.addToQueue;
        this.vBitrate = params.desiredVideoBitrate;
        this.downloadEncryptionKeys = params.downloadEncryptionKeys;
        this.observer = params.assetObserver;
        this.pelvaRa = params.pelvaRa;
        this.adSupport = params.adSupport;
        this.permObserver = params.permissionObserver;
        this.resolutions = params.resolutions;
        // Takes the params' list by reference without copying it, unlike withAncillaryFiles.
        this.ancillaryFiles = params.ancillaryFiles;
        this.ead = params.expireAfterDownload;
        this.eap = params.expireAfterPlay;
        this.sw = params.availabilityStartTime;
        this.ew = params.availabilityEndTime;
        this.adl = params.downloadLimit;
    }

    public HLSAssetBuilder assetId(String assetId) {
        this.aId = assetId;
        return this;
    }

    public HLSAssetBuilder manifestUrl(URL url) {
        this.url = url;
        return this;
    }

    public HLSAssetBuilder addToQueue(boolean addToQueue) {
        this.add = addToQueue;
        return this;
    }

    public HLSAssetBuilder desiredVideoBitrate(int bitrate) {
        this.vBitrate = bitrate;
        return this;
    }

    public HLSAssetBuilder downloadEncryptionKeys(boolean download) {
        this.downloadEncryptionKeys = download;
        return this;
    }

    public HLSAssetBuilder assetObserver(ISegmentedAssetFromParserObserver observer) {
        this.observer = observer;
        return this;
    }

    public HLSAssetBuilder withPermissionObserver(IQueue.IQueuedAssetPermissionObserver observer) {
        this.permObserver = observer;
        return this;
    }

    public HLSAssetBuilder withMetadata(String metadata) {
        this.md = metadata;
        return this;
    }

    public HLSAssetBuilder withPlaylistName(String playlistName) {
        this.plName = playlistName;
        return this;
    }

    public HLSAssetBuilder usesPelvaRa(boolean pelvaRa) {
        this.pelvaRa = pelvaRa;
        return this;
    }

    public HLSAssetBuilder withAncillaryFiles(List<AncillaryFile> files) {
        // Copies the list so that later changes to the caller's list do not reach the builder;
        // null stays null.
        this.ancillaryFiles = files == null ? null : new ArrayList<>(files);
        return this;
    }

    /**
     * @return the parameters; the asset id and the manifest url are required.
     */
    @Override
    public HLSAssetParams build() {
        // TextUtils.isEmpty is true for both null and "". The id is checked before the URL, so
        // when both are missing the exception names assetId.
        if (TextUtils.isEmpty(aId)) {
            throw new HLSAssetParamsException("assetId");
        }
        if (url == null) {
            throw new HLSAssetParamsException("manifestUrl");
        }
        // Passes -1 as the audio bitrate because this builder has no audio bitrate setting.
        return new HLSAssetParams(aId, url, md, plName, add, vBitrate, -1, observer, pelvaRa, adSupport, permObserver,
                resolutions, ancillaryFiles, downloadEncryptionKeys, ead, eap, sw, ew, adl);
    }
}
