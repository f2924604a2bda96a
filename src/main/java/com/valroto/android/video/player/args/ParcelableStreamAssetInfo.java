/*
 * Holds the descriptive data for one stream asset (type, ids, ratings, durations, poster and
 * thumbnail data, storage partitions, ad data and flags). It carries this data through an Android
 * Parcel and through Java serialization. Each format has its own hand-written writer and reader
 * pair, and the two use different field orders, so each reader must stay in step with its own
 * writer. Instances are built through the all-args constructor, the copy constructor from any
 * StreamAssetInfo, or the nested Builder, which feeds the all-args constructor. equals and
 * hashCode cover the same 24 fields. Everything is stored by reference.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamAssetInfo implements StreamAssetInfo, Parcelable, Serializable {

    /**
     * Serialization checks this on read; changing it makes earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = -3196799571922590486L;

    /**
     * Reads fields in the same order and with the same primitive or object calls as writeObject;
     * the third value read is movieRating, so any reordering shifts every later field. Fields read
     * with readInt or readDouble come back as non-null boxed values, while isSlate, read as an
     * object, may be null.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        assetType = AssetType.valueOf(in.readInt());
        tvRating = in.readInt();
        movieRating = in.readInt();
        owner = (String) in.readObject();
        meta = (StreamMeta) in.readObject();
        thumbs = (List<StreamThumb>) in.readObject();
        duration = in.readDouble();
        storagePartitions = (List<StreamStoragePartition>) in.readObject();
        thumbPrefix = (String) in.readObject();
        maxSlice = in.readInt();
        rates = (List<Integer>) in.readObject();
        asset = (String) in.readObject();
        posterUrl = (String) in.readObject();
        desc = (String) in.readObject();
        isAd = in.readInt();
        audioOnly = in.readInt();
        defaultPosterUrl = (String) in.readObject();
        ratingFlags = in.readInt();
        adData = (StreamAdData) in.readObject();
        sliceDur = in.readDouble();
        error = in.readInt();
        aspectRatio = in.readDouble();
        externalId = (String) in.readObject();
        isSlate = (Boolean) in.readObject();
    }

    /**
     * Numeric boxed fields and assetType are written through writeInt and writeDouble, so they are
     * unboxed here and must be non-null. Strings, lists, meta, adData and isSlate go through
     * writeObject and may be null, but any non-null meta, adData or list element must itself be
     * Serializable for ObjectOutputStream to accept it.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(assetType.getValue());
        out.writeInt(tvRating);
        out.writeInt(movieRating);
        out.writeObject(owner);
        out.writeObject(meta);
        out.writeObject(thumbs);
        out.writeDouble(duration);
        out.writeObject(storagePartitions);
        out.writeObject(thumbPrefix);
        out.writeInt(maxSlice);
        out.writeObject(rates);
        out.writeObject(asset);
        out.writeObject(posterUrl);
        out.writeObject(desc);
        out.writeInt(isAd);
        out.writeInt(audioOnly);
        out.writeObject(defaultPosterUrl);
        out.writeInt(ratingFlags);
        out.writeObject(adData);
        out.writeDouble(sliceDur);
        out.writeInt(error);
        out.writeDouble(aspectRatio);
        out.writeObject(externalId);
        out.writeObject(isSlate);
    }

    /**
     * Mandatory Parcelable method
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only when every one of the 24 fields matches. The Double fields go through
     * Double.equals, so NaN equals NaN while 0.0 and -0.0 differ. The primitive ratings are
     * compared as boxed Integer values.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ParcelableStreamAssetInfo other = (ParcelableStreamAssetInfo) obj;
        return !(
                !Objects.equals(this.adData, other.adData)
                        || !Objects.equals(this.aspectRatio, other.aspectRatio)
                        || !Objects.equals(this.asset, other.asset)
                        || !Objects.equals(this.assetType, other.assetType)
                        || !Objects.equals(this.audioOnly, other.audioOnly)
                        || !Objects.equals(this.defaultPosterUrl, other.defaultPosterUrl)
                        || !Objects.equals(this.desc, other.desc)
                        || !Objects.equals(this.duration, other.duration)
                        || !Objects.equals(this.error, other.error)
                        || !Objects.equals(this.externalId, other.externalId)
                        || !Objects.equals(this.isAd, other.isAd)
                        || !Objects.equals(this.maxSlice, other.maxSlice)
                        || !Objects.equals(this.meta, other.meta)
                        || !Integer.valueOf(this.movieRating).equals(other.movieRating)
                        || !Objects.equals(this.owner, other.owner)
                        || !Objects.equals(this.posterUrl, other.posterUrl)
                        || !Objects.equals(this.rates, other.rates)
                        || !Objects.equals(this.ratingFlags, other.ratingFlags)
                        || !Objects.equals(this.sliceDur, other.sliceDur)
                        || !Objects.equals(this.storagePartitions, other.storagePartitions)
                        || !Objects.equals(this.thumbPrefix, other.thumbPrefix)
                        || !Objects.equals(this.thumbs, other.thumbs)
                        || !Integer.valueOf(this.tvRating).equals(other.tvRating)
                        || !Objects.equals(this.isSlate, other.isSlate)
        );
    }

    /**
     * Hashes the same 24 fields that equals compares, so equal instances hash alike; Objects.hash
     * boxes the primitive ratings and counts null fields as 0.
     */
    @Override
    public int hashCode() {
        return Objects.hash(adData, aspectRatio, asset, assetType, audioOnly, defaultPosterUrl,
                desc, duration, error, externalId, isAd, maxSlice, meta, movieRating, owner,
                posterUrl, rates, ratingFlags, sliceDur, storagePartitions, thumbPrefix, thumbs,
                tvRating, isSlate);
    }

    /**
     * Android finds this field by name when unparcelling; createFromParcel delegates to the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<ParcelableStreamAssetInfo> CREATOR = new Parcelable.Creator<ParcelableStreamAssetInfo>() {
        @Override
        public ParcelableStreamAssetInfo createFromParcel(Parcel in) {
            return new ParcelableStreamAssetInfo(in);
        }

        @Override
        public ParcelableStreamAssetInfo[] newArray(int size) {
            return new ParcelableStreamAssetInfo[size];
        }
    };

    /**
     * The boxed fields may be null when built through the Builder or the constructors. movieRating
     * and tvRating are primitive ints, so they default to 0 and never hold null.
     */
    private StreamAdData adData;
    private Double aspectRatio;
    private String asset;
    private AssetType assetType;
    private Integer audioOnly;
    private String defaultPosterUrl;
    private String desc;
    private Double duration;
    private Integer error;
    private String externalId;
    private Integer isAd;
    private Integer maxSlice;
    private StreamMeta meta;
    private int movieRating;
    private String owner;
    private String posterUrl;
    private List<Integer> rates;
    private Integer ratingFlags;
    private Double sliceDur;
    private List<StreamStoragePartition> storagePartitions;
    private String thumbPrefix;
    private List<StreamThumb> thumbs;
    private int tvRating;
    private Boolean isSlate;

    @Override
    public StreamAdData getAdData() {
        return adData;
    }

    @Override
    public Double getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public String getAsset() {
        return asset;
    }

    /**
     * Alias for getAsset, so both always return the same value.
     */
    @Override
    public String getAssetId() {
        return getAsset();
    }

    @Override
    public AssetType getAssetType() {
        return assetType;
    }

    @Override
    public Integer getAudioOnly() {
        return audioOnly;
    }

    @Override
    public String getDefaultPosterUrl() {
        return defaultPosterUrl;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public Double getDuration() {
        return duration;
    }

    @Override
    public Integer getError() {
        return error;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public Integer getIsAd() {
        return isAd;
    }

    @Override
    public Boolean getIsSlate() {
        return isSlate;
    }

    @Override
    public Integer getMaxSlice() {
        return maxSlice;
    }

    @Override
    public StreamMeta getMeta() {
        return meta;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    @Override
    public Integer getMovieRating() {
        return movieRating;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public List<Integer> getRates() {
        return rates;
    }

    @Override
    public Integer getRatingFlags() {
        return ratingFlags;
    }

    @Override
    public Double getSliceDur() {
        return sliceDur;
    }

    @Override
    public List<StreamStoragePartition> getStoragePartitions() {
        return storagePartitions;
    }

    @Override
    public String getThumbPrefix() {
        return thumbPrefix;
    }

    @Override
    public List<StreamThumb> getThumbs() {
        return thumbs;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    @Override
    public Integer getTvRating() {
        return tvRating;
    }

    /**
     * Writes in a fixed order that the Parcel constructor mirrors, roughly alphabetical and
     * different from the serialization order. adData and meta must be ParcelableStreamAdData and
     * ParcelableStreamMeta, or null, for the casts to succeed; writeParcelable records a null as a
     * null marker. The boxed numeric fields, assetType and isSlate are unboxed here, so they must
     * be non-null before parcelling.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable((ParcelableStreamAdData) adData, flags);
        dest.writeDouble(aspectRatio);
        dest.writeString(asset);
        // The enum travels as the integer from getValue and is restored with
        // AssetType.valueOf(int) on the reading side.
        dest.writeInt(assetType.getValue());
        dest.writeInt(audioOnly);
        dest.writeString(defaultPosterUrl);
        dest.writeString(desc);
        dest.writeDouble(duration);
        dest.writeInt(error);
        dest.writeString(externalId);
        dest.writeInt(isAd);
        dest.writeInt(maxSlice);
        dest.writeParcelable((ParcelableStreamMeta) meta, flags);
        dest.writeInt(movieRating);
        dest.writeString(owner);
        dest.writeString(posterUrl);
        dest.writeList(rates);
        dest.writeInt(ratingFlags);
        dest.writeDouble(sliceDur);
        dest.writeList(storagePartitions);
        dest.writeString(thumbPrefix);
        dest.writeList(thumbs);
        dest.writeInt(tvRating);
        // isSlate travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isSlate ? 1 : 0));
    }

    /**
     * Stores every argument as given, without copying lists or nested objects. movieRating and
     * tvRating are unboxed into int fields, so passing null for either throws
     * NullPointerException.
     */
    public ParcelableStreamAssetInfo(
            StreamAdData adData,
            Double aspectRatio,
            String asset,
            AssetType assetType,
            Integer audioOnly,
            String defaultPosterUrl,
            String desc,
            Double duration,
            Integer error,
            String externalId,
            Integer isAd,
            Integer maxSlice,
            StreamMeta meta,
            Integer movieRating,
            String owner,
            String posterUrl,
            List<Integer> rates,
            Integer ratingFlags,
            Double sliceDur,
            List<StreamStoragePartition> storagePartitions,
            String thumbPrefix,
            List<StreamThumb> thumbs,
            Integer tvRating,
            Boolean isSlate
    ) {
        this.adData = adData;
        this.aspectRatio = aspectRatio;
        this.asset = asset;
        this.assetType = assetType;
        this.audioOnly = audioOnly;
        this.defaultPosterUrl = defaultPosterUrl;
        this.desc = desc;
        this.duration = duration;
        this.error = error;
        this.externalId = externalId;
        this.isAd = isAd;
        this.maxSlice = maxSlice;
        this.meta = meta;
        this.movieRating = movieRating;
        this.owner = owner;
        this.posterUrl = posterUrl;
        this.rates = rates;
        this.ratingFlags = ratingFlags;
        this.sliceDur = sliceDur;
        this.storagePartitions = storagePartitions;
        this.thumbPrefix = thumbPrefix;
        this.thumbs = thumbs;
        this.tvRating = tvRating;
        this.isSlate = isSlate;
    }

    /**
     * Copies each getter's result by reference from assetInfo, which must be non-null. A null from
     * getMovieRating or getTvRating would throw when unboxed into the int fields.
     */
    public ParcelableStreamAssetInfo(StreamAssetInfo assetInfo) {
        this.adData = assetInfo.getAdData();
        this.aspectRatio = assetInfo.getAspectRatio();
        this.asset = assetInfo.getAsset();
        this.assetType = assetInfo.getAssetType();
        this.audioOnly = assetInfo.getAudioOnly();
        this.defaultPosterUrl = assetInfo.getDefaultPosterUrl();
        this.desc = assetInfo.getDesc();
        this.duration = assetInfo.getDuration();
        this.error = assetInfo.getError();
        this.externalId = assetInfo.getExternalId();
        this.isAd = assetInfo.getIsAd();
        this.maxSlice = assetInfo.getMaxSlice();
        this.meta = assetInfo.getMeta();
        this.movieRating = assetInfo.getMovieRating();
        this.owner = assetInfo.getOwner();
        this.posterUrl = assetInfo.getPosterUrl();
        this.rates = assetInfo.getRates();
        this.ratingFlags = assetInfo.getRatingFlags();
        this.sliceDur = assetInfo.getSliceDur();
        this.storagePartitions = assetInfo.getStoragePartitions();
        this.thumbPrefix = assetInfo.getThumbPrefix();
        this.thumbs = assetInfo.getThumbs();
        this.tvRating = assetInfo.getTvRating();
        this.isSlate = assetInfo.getIsSlate();
    }

    /**
     * Must read in exactly the order writeToParcel writes, since a Parcel has no field names and
     * one misplaced read shifts every later value. The class loaders let nested Parcelable objects
     * and list elements be created. Primitive reads autobox, so the numeric fields are never null
     * after unparcelling.
     */
    private ParcelableStreamAssetInfo(Parcel in) {
        // Comes back null when a null adData was written.
        adData = in.readParcelable(ParcelableStreamAdData.class.getClassLoader());
        aspectRatio = in.readDouble();
        asset = in.readString();
        assetType = AssetType.valueOf(in.readInt());
        audioOnly = in.readInt();
        defaultPosterUrl = in.readString();
        desc = in.readString();
        duration = in.readDouble();
        error = in.readInt();
        externalId = in.readString();
        isAd = in.readInt();
        maxSlice = in.readInt();
        meta = in.readParcelable(ParcelableStreamMeta.class.getClassLoader());
        movieRating = in.readInt();
        owner = in.readString();
        posterUrl = in.readString();
        rates = in.readArrayList(int.class.getClassLoader());
        ratingFlags = in.readInt();
        sliceDur = in.readDouble();
        storagePartitions = in.readArrayList(ParcelableStreamStoragePartition.class.getClassLoader());
        thumbPrefix = in.readString();
        thumbs = in.readArrayList(ParcelableStreamThumb.class.getClassLoader());
        tvRating = in.readInt();
        // Only a byte of 1 gives true; 0, or any other value, gives false.
        isSlate = in.readByte() == 0x1;
    }

    /**
     * Starts either from the required assetType and asset, or from a copy of an existing
     * StreamAssetInfo. Fields left unset stay null, except movieRating and tvRating, which stay 0.
     * build hands the current values to the all-args constructor.
     */
    public static class Builder {
        private StreamAdData adData;
        private Double aspectRatio;
        private String asset;
        private AssetType assetType;
        private Integer audioOnly;
        private String defaultPosterUrl;
        private String desc;
        private Double duration;
        private Integer error;
        private String externalId;
        private Integer isAd;
        private Integer maxSlice;
        private StreamMeta meta;
        /**
         * Primitive, so an unset movie rating reaches build as 0 rather than null; the same holds
         * for tvRating.
         */
        private int movieRating;
        private String owner;
        private String posterUrl;
        private List<Integer> rates;
        private Integer ratingFlags;
        private Double sliceDur;
        private List<StreamStoragePartition> storagePartitions;
        private String thumbPrefix;
        private List<StreamThumb> thumbs;
        private int tvRating;
        private Boolean isSlate;

        public Builder(@NonNull AssetType assetType, String asset) {
            this.assetType = assetType;
            this.asset = asset;
        }

        /**
         * Each call makes a new instance from the current values. Later setter calls do not change
         * instances already built, but lists and nested objects are shared with them by reference.
         */
        public ParcelableStreamAssetInfo build() {
            return new ParcelableStreamAssetInfo(
                    adData,
                    aspectRatio,
                    asset,
                    assetType,
                    audioOnly,
                    defaultPosterUrl,
                    desc,
                    duration,
                    error,
                    externalId,
                    isAd,
                    maxSlice,
                    meta,
                    movieRating,
                    owner,
                    posterUrl,
                    rates,
                    ratingFlags,
                    sliceDur,
                    storagePartitions,
                    thumbPrefix,
                    thumbs,
                    tvRating,
                    isSlate
            );
        }

        /**
         * Each setter returns this so that calls can be chained before build.
         */
        public Builder setAdData(StreamAdData adData) {
            this.adData = adData;
            return this;
        }

        public Builder setAspectRatio(Double aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setAsset(String asset) {
            this.asset = asset;
            return this;
        }

        public Builder setAssetType(AssetType assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder setAudioOnly(Integer audioOnly) {
            this.audioOnly = audioOnly;
            return this;
        }

        public Builder setDefaultPosterUrl(String defaultPosterUrl) {
            this.defaultPosterUrl = defaultPosterUrl;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setDuration(Double duration) {
            this.duration = duration;
            return this;
        }

        public Builder setError(Integer error) {
            this.error = error;
            return this;
        }

        public Builder setExternalId(String externalId) {
            this.externalId = externalId;
            return this;
        }

        public Builder setIsAd(Integer isAd) {
            this.isAd = isAd;
            return this;
        }

        public Builder setMaxSlice(Integer maxSlice) {
            this.maxSlice = maxSlice;
            return this;
        }

        public Builder setMeta(StreamMeta meta) {
            this.meta = meta;
            return this;
        }

        /**
         * The argument is unboxed straight into an int field, so null throws NullPointerException
         * here rather than at build.
         */
        public Builder setMovieRating(Integer movieRating) {
            this.movieRating = movieRating;
            return this;
        }

        public Builder setOwner(String owner) {
            this.owner = owner;
            return this;
        }

        public Builder setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
            return this;
        }

        public Builder setRates(List<Integer> rates) {
            this.rates = rates;
            return this;
        }

        public Builder setRatingFlags(Integer ratingFlags) {
            this.ratingFlags = ratingFlags;
            return this;
        }

        public Builder setSliceDur(Double sliceDur) {
            this.sliceDur = sliceDur;
            return this;
        }

        public Builder setStoragePartitions(List<StreamStoragePartition> storagePartitions) {
            this.storagePartitions = storagePartitions;
            return this;
        }

        public Builder setThumbPrefix(String thumbPrefix) {
            this.thumbPrefix = thumbPrefix;
            return this;
        }

        public Builder setThumbs(List<StreamThumb> thumbs) {
            this.thumbs = thumbs;
            return this;
        }

        /**
         * The argument is unboxed straight into an int field, so null throws NullPointerException
         * here.
         */
        public Builder setTvRating(Integer tvRating) {
            this.tvRating = tvRating;
            return this;
        }

        public Builder setIsSlate(Boolean isSlate) {
            this.isSlate = isSlate;
            return this;
        }

        /**
         * Gives the same field-by-field reference copy as the copy constructor, but lets values be
         * changed before build. A null movie or TV rating from assetInfo would throw when unboxed.
         */
        public Builder(@NonNull StreamAssetInfo assetInfo) {
            this.adData = assetInfo.getAdData();
            this.aspectRatio = assetInfo.getAspectRatio();
            this.asset = assetInfo.getAsset();
            this.assetType = assetInfo.getAssetType();
            this.audioOnly = assetInfo.getAudioOnly();
            this.defaultPosterUrl = assetInfo.getDefaultPosterUrl();
            this.desc = assetInfo.getDesc();
            this.duration = assetInfo.getDuration();
            this.error = assetInfo.getError();
            this.externalId = assetInfo.getExternalId();
            this.isAd = assetInfo.getIsAd();
            this.maxSlice = assetInfo.getMaxSlice();
            this.meta = assetInfo.getMeta();
            this.movieRating = assetInfo.getMovieRating();
            this.owner = assetInfo.getOwner();
            this.posterUrl = assetInfo.getPosterUrl();
            this.rates = assetInfo.getRates();
            this.ratingFlags = assetInfo.getRatingFlags();
            this.sliceDur = assetInfo.getSliceDur();
            this.storagePartitions = assetInfo.getStoragePartitions();
            this.thumbPrefix = assetInfo.getThumbPrefix();
            this.thumbs = assetInfo.getThumbs();
            this.tvRating = assetInfo.getTvRating();
            this.isSlate = assetInfo.getIsSlate();
        }
    }
}
