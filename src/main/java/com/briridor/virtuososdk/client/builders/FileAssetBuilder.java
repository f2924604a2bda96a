package com.briridor.virtuososdk.client.builders;

import android.os.Parcel;
import android.text.TextUtils;

import java.net.URL;

/**
 * Helper class for creating {@link AssetBuilder.AssetParams} objects representing a file
 * download.
 *
 * An asset created as a file type is a single file download associated with the {@link #manifestUrl}.
 *
 * File downloads can have a download limit set using the {@link #setDownloadLimit} method.
 *
 * Playback can further by restricted using the {@link #setExpireAfterDownload} and
 * {@link #setExpireAfterPlay} methods.
 *
 */
public class FileAssetBuilder extends AssetBuilder<FileAssetBuilder.FileAssetParams> {

    /**
     * Optional, and passed to the params unchecked; null is accepted.
     */
    private String mimeType;

    /**
     * The FileAssetParams object created by validating the supplied data via the
     * {@link FileAssetBuilder#build()} method.
     */
    public static class FileAssetParams extends AssetParams{
        /**
         * The {@link URL} of the asset to be downloaded.
         */
        final private URL assetUrl;

        /**
         * The Mime Type of the asset
         */
        final private String mimetype;

        @Override
        public AssetParamsType getAssetType()
        {
            return AssetParamsType.FILE;
        }

        /**
         * Returns the enrolled {@link URL}.
         *
         * @return
         *         The Url
         */
        public URL getAssetUrl()
        {
            return assetUrl;
        }

        /**
         * Returns the mimetype
         *
         * @return
         *         The mime type for this asset
         */
        public String getMimetype()
        {
            return mimetype;
        }

        private FileAssetParams(URL assetUrl, String assetId, String mimetype, String
                metadata, boolean autoqueue, String playlistName,  long
                expireAfterDownload, long expireAfterPlay, long availabilityStartTime, long availabilityEndTime, int downloadLimit)
        {
            // A file asset passes fixed nulls, zeros and false for the constructor slots it does
            // not use. Only the id, metadata, playlist, queue flag, expiry, availability window
            // and download limit come from the builder.
            super(AssetParamsType.FILE, assetId, metadata, playlistName, autoqueue, null, 0, 0, null, false,
                    0, null, null, null, expireAfterDownload, expireAfterPlay, availabilityStartTime, availabilityEndTime, downloadLimit);
            this.assetUrl = assetUrl;
            this.mimetype = mimetype;

        }

        private FileAssetParams(Parcel in) {
            super(AssetParamsType.FILE, in);
            URL url = null;
            String spec = in.readString();
            if (spec != null) {
                try {
                    url = new URL(spec);
                } catch (java.net.MalformedURLException e) {
                    url = null;
                }
            }
            this.assetUrl = url;
            this.mimetype = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(assetUrl == null ? null : assetUrl.toString());
            dest.writeString(mimetype);
        }

        public static final Creator<FileAssetParams> CREATOR = new Creator<FileAssetParams>() {
            @Override
            public FileAssetParams createFromParcel(Parcel in) {
                return new FileAssetParams(in);
            }

            @Override
            public FileAssetParams[] newArray(int size) {
                return new FileAssetParams[size];
            }
        };
    }

    /**
     * Exception thrown by {@link FileAssetBuilder} when a valid {@link FileAssetParams} object
     * cannot be built.
     */
    public static class FileAssetParamsException extends RuntimeException {
        /**
         * The message names the field that failed, for example "Invalid value provided for:
         * assetId".
         */
        private FileAssetParamsException(String fieldName)
        {
            super("Invalid value provided for: " + fieldName);
        }
    }

    /**
     * Each setter stores its value as given and returns this, so calls can be chained; nothing is
     * checked until build().
     */
    public FileAssetBuilder addToQueue(boolean addToQueue) {
        this.add = addToQueue;
        return this;
    }

    public FileAssetBuilder assetId(String assetId){
        this.aId = assetId;
        return this;
    }

    public FileAssetBuilder manifestUrl(URL url){
        this.url = url;
        return this;
    }

    public FileAssetBuilder setAssetAvailabilityEndTime(long availabilityEndTime) {
        this.ew = availabilityEndTime;
        return this;
    }

    public FileAssetBuilder setAssetAvailabilityStartTime(long availabilityStartTime) {
        this.sw = availabilityStartTime;
        return this;
    }

    /**
     * Stored unchecked; any int, including zero or negative, reaches the params as given.
     */
    public FileAssetBuilder setDownloadLimit(int downloadLimit) {
        this.adl = downloadLimit;
        return this;
    }
    public FileAssetBuilder setExpireAfterDownload(long expireAfterDownload) {
        this.ead = expireAfterDownload;
        return this;
    }

    public FileAssetBuilder setExpireAfterPlay(long expireAfterPlayback) {
        this.eap = expireAfterPlayback;
        return this;
    }

    public FileAssetBuilder withMetadata(String metadata) {
        md = metadata;
        return this;
    }

    public FileAssetBuilder withMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public FileAssetBuilder withPlaylistName(String playlistName) {
        this.plName = playlistName;
        return this;
    }

    /**
     * Populate the builder from the parameters of the AssetParams object provided.
     * @param params parameters to be used to populate the builder.
     */
    public FileAssetBuilder(FileAssetParams params){
        // Copies every field the params hold, so building again without changes gives params with
        // the same values.
        this.aId = params.assetId;
        this.mimeType = params.mimetype;
        this.md = params.metadata;
        this.url = params.assetUrl;
        this.add = params.addToQueue;
        this.plName = params.playlistName;
        this.eap = params.expireAfterPlay;
        this.ead = params.expireAfterDownload;
        this.sw = params.availabilityStartTime;
        this.ew = params.availabilityEndTime;
        this.adl = params.downloadLimit;
    }

    /**
     * Construct a new FileAssetBuilder. Completed configurations can be created
     * using the {@link FileAssetBuilder#build} method.
     */
    public FileAssetBuilder(){
    }

    /**
     * Returns an instance of {@link FileAssetParams} created from the parameters set in this
     * builder object. Validates the values and throws exceptions if required fields are missing.
     *
     * @return
     *         an instance of {@link FileAssetParams} built from the parameters provided.
     */
    @Override
    public FileAssetParams build(){

        // The asset id is the only field checked here; a null URL, mime type or playlist name
        // still builds.
        if (TextUtils.isEmpty(aId)) {
            throw new FileAssetParamsException("assetId");
        }
        // The argument order must match the private constructor: expire-after-download comes
        // before expire-after-play, and the start time before the end time.
        return new FileAssetParams(url, aId, mimeType, md, add, plName, ead, eap, sw, ew, adl);
    }

}
