/*
 * Collects the settings for an MPD asset in mutable fields and turns them into an MPDAssetParams
 * in build(), which rejects a missing asset id or manifest URL. Unlike the HLS builder, it keeps a
 * desired audio bitrate as well as a video bitrate and has no encryption key flag. MPDAssetParams
 * adds no values of its own, so its parcel holds exactly the base values. The copy constructor
 * reloads a builder from existing params for changes and a rebuild.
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
 * Helper class for creating {@link MPDAssetParams} objects describing a segmented MPD download:
 * the manifest is parsed, renditions are chosen by the desired bitrate and audio bitrate, and the
 * segments of the chosen renditions are downloaded.
 */
public class MPDAssetBuilder extends AssetBuilder<MPDAssetBuilder.MPDAssetParams> {

    /**
     * Both bitrates stay -1 unless their setters are called, and they reach the params unchanged.
     */
    private int vBitrate = -1;
    private int aBitrate = -1;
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
     * The parameters built by {@link MPDAssetBuilder#build()}.
     */
    public static class MPDAssetParams extends AssetParams {

        /**
         * Private, so only build() and the CREATOR inside this class can create instances.
         */
        private MPDAssetParams(String assetId, URL manifestUrl, String metadata, String playlistName, boolean addToQueue,
                              int videoBitrate, int audioBitrate, ISegmentedAssetFromParserObserver observer,
                              boolean pelvaRa, int adSupport, IQueue.IQueuedAssetPermissionObserver permObserver,
                              Set<String> resolutions, List<AncillaryFile> ancillaryFiles, long expireAfterDownload,
                              long expireAfterPlay, long availabilityStartTime, long availabilityEndTime, int downloadLimit) {
            super(AssetParamsType.MPD, assetId, metadata, playlistName, addToQueue, manifestUrl, videoBitrate, audioBitrate,
                    observer, pelvaRa, adSupport, permObserver, resolutions, ancillaryFiles, expireAfterDownload,
                    expireAfterPlay, availabilityStartTime, availabilityEndTime, downloadLimit);
        }

        @Override
        public AssetParamsType getAssetType() {
            return AssetParamsType.MPD;
        }

        /**
         * Reads only the base values, because writeToParcel is not overridden here and nothing
         * else is written.
         */
        private MPDAssetParams(Parcel in) {
            super(AssetParamsType.MPD, in);
        }

        /**
         * Android looks up this public static CREATOR field to rebuild the params from a Parcel.
         */
        public static final Creator<MPDAssetParams> CREATOR = new Creator<MPDAssetParams>() {
            @Override
            public MPDAssetParams createFromParcel(Parcel in) {
                return new MPDAssetParams(in);
            }

            @Override
            public MPDAssetParams[] newArray(int size) {
                return new MPDAssetParams[size];
            }
        };
    }

    /**
     * Thrown by {@link MPDAssetBuilder#build()} when a required value is missing.
     */
    public static class MPDAssetParamsException extends RuntimeException {
        /**
         * For example, a null manifest URL gives "Invalid value provided for: manifestUrl".
         */
        private MPDAssetParamsException(String fieldName) {
            super("Invalid value provided for: " + fieldName);
        }
    }

    /**
     * Construct a new MPDAssetBuilder.
     */
    public MPDAssetBuilder() {
    }

    /**
     * Populate the builder from the parameters provided.
     */
    public MPDAssetBuilder(MPDAssetParams params) {
        // Copies every value back into the builder. Observers from params read out of a Parcel are
        // null and must be set again if needed.
        this.aId = params.assetId;
        this.url = params.manifestUrl;
        this.md = params.metadata;
        this.plName = params.playlistName;
        this.add = params.addToQueue;
        this.vBitrate = params.desiredVideoBitrate;
        this.aBitrate = params.desiredAudioBitrate;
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

    public MPDAssetBuilder assetId(String assetId) {
        this.aId = assetId;
        return this;
    }

    public MPDAssetBuilder manifestUrl(URL url) {
        this.url = url;
        return this;
    }

    public MPDAssetBuilder addToQueue(boolean addToQueue) {
        this.add = addToQueue;
        return this;
    }

    public MPDAssetBuilder desiredVideoBitrate(int bitrate) {
        this.vBitrate = bitrate;
        return this;
    }

    public MPDAssetBuilder desiredAudioBitrate(int bitrate) {
        this.aBitrate = bitrate;
        return this;
    }

    public MPDAssetBuilder assetObserver(ISegmentedAssetFromParserObserver observer) {
        this.observer = observer;
        return this;
    }

    public MPDAssetBuilder withPermissionObserver(IQueue.IQueuedAssetPermissionObserver observer) {
        this.permObserver = observer;
        return this;
    }

    public MPDAssetBuilder withMetadata(String metadata) {
        this.md = metadata;
        return this;
    }

    public MPDAssetBuilder withPlaylistName(String playlistName) {
        this.plName = playlistName;
        return this;
    }

    public MPDAssetBuilder usesPelvaRa(boolean pelvaRa) {
        this.pelvaRa = pelvaRa;
        return this;
    }

    public MPDAssetBuilder withAncillaryFiles(List<AncillaryFile> files) {
        // Copies the list so that later changes to the caller's list do not reach the builder;
        // null stays null.
        this.ancillaryFiles = files == null ? null : new ArrayList<>(files);
        return this;
    }

    /**
     * @return the parameters; the asset id and the manifest url are required.
     */
    @Override
    public MPDAssetParams build() {
        // TextUtils.isEmpty rejects both null and "". The id is checked first, so when both values
        // are missing the exception names assetId.
        if (TextUtils.isEmpty(aId)) {
            throw new MPDAssetParamsException("assetId");
        }
        if (url == null) {
            throw new MPDAssetParamsException("manifestUrl");
        }
        // Unlike the HLS build, this passes the builder's own audio bitrate.
        return new MPDAssetParams(aId, url, md, plName, add, vBitrate, aBitrate, observer, pelvaRa, adSupport, permObserver,
                resolutions, ancillaryFiles, ead, eap, sw, ew, adl);
    }
}
