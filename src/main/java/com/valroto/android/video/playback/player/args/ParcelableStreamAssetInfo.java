/*
 * Holds a fixed set of asset fields: type, ratings, owner, meta, thumbnail and storage-partition
 * lists, rates, ad data, URLs and several numeric values. Objects come from three sources: a
 * field-by-field constructor, a copy of any StreamAssetInfo, or the Parcel constructor used by
 * CREATOR. There are two wire formats. writeToParcel pairs with the Parcel constructor, and
 * writeObject pairs with readObject for Java serialization. Each pair keeps its own fixed field
 * order, and the two orders differ in where adData sits. So a field added to one writer must be
 * added at the same position in its matching reader. equals and hashCode are built from the field
 * values.
 */
package com.valroto.android.video.playback.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamAssetInfo implements StreamAssetInfo, Parcelable, Serializable {
    
    /**
     * Changing this value makes streams serialised before the change fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -3196799571922590486L;
    
    /**
     * Reads fields in exactly the order writeObject writes them. Here adData comes after
     * ratingFlags, unlike in the Parcel layout. Numeric fields come back through
     * readInt/readDouble, so after a round trip none of them is null.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        // AssetType is stored as its integer value. It is mapped back through
        // AssetType.valueOf(int), the counterpart of the getValue call used when writing.
        assetType = AssetType.valueOf(in.readInt());
        tvRating = in.readInt();
        movieRating = in.readInt();
        owner = (String)in.readObject();
        meta = (StreamMeta)in.readObject();
        thumbs = (List<StreamThumb>)in.readObject();
        duration = in.readDouble();
        storagePartitions = (List<StreamStoragePartition>)in.readObject();
        thumbPrefix = (String)in.readObject();
        maxSlice = in.readInt();
        rates = (List<Integer>)in.readObject();
        asset = (String)in.readObject();
        posterUrl = (String)in.readObject();
        desc = (String)in.readObject();
        isAd = in.readInt();
        audioOnly = in.readInt();
        defaultPosterUrl = (String)in.readObject();
        ratingFlags = in.readInt();
        adData = (StreamAdData)in.readObject();
        sliceDur = in.readDouble();
        error = in.readInt();
        aspectRatio = in.readDouble();
        externalId = (String)in.readObject();
    }

    /**
     * writeInt and writeDouble unbox the Integer and Double fields. So each of those fields, and
     * assetType, must be non-null here or a NullPointerException is thrown. The String, list and
     * nested-object fields may be null.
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
    }

    /**
     * Stores the arguments as given. tvRating and movieRating are int fields, so passing null for
     * either throws NullPointerException on unboxing.
     */
    public ParcelableStreamAssetInfo(AssetType assetType, Integer tvRating, Integer movieRating, String owner,
            StreamMeta meta, List<StreamThumb> thumbs, Double duration, List<StreamStoragePartition> storagePartitions,
            String thumbPrefix, Integer maxSlice, List<Integer> rates, String asset, String posterUrl, String desc, Integer isAd,
            Integer audioOnly, String defaultPosterUrl, Integer ratingFlags, StreamAdData adData, Double sliceDur, 
            Integer error, Double aspectRatio, String externalId) 
    {
        this.assetType = assetType;
        this.tvRating = tvRating;
        this.movieRating = movieRating;
        this.owner = owner;
        this.meta = meta;
        this.thumbs = thumbs;
        this.duration = duration;
        this.storagePartitions = storagePartitions;
        this.thumbPrefix = thumbPrefix;
        this.maxSlice = maxSlice;
        this.rates = rates;
        this.asset = asset;
        this.posterUrl = posterUrl;
        this.desc = desc;
        this.isAd = isAd;
        this.audioOnly = audioOnly;
        this.defaultPosterUrl = defaultPosterUrl;
        this.ratingFlags = ratingFlags;
        this.adData = adData;
        this.sliceDur = sliceDur;
        this.error = error;
        this.aspectRatio = aspectRatio;
        this.externalId = externalId;
    }
    
    /**
     * Copies each field from another StreamAssetInfo, keeping the lists and nested objects that
     * the getters return without copying them here. A null source throws NullPointerException on
     * the first getter. A null tv or movie rating fails on unboxing.
     */
    public ParcelableStreamAssetInfo(StreamAssetInfo asset) {
        assetType = asset.getAssetType();
        tvRating = asset.getTvRating();
        movieRating = asset.getMovieRating();
        owner = asset.getOwner();
        meta = asset.getMeta();
        thumbs = asset.getThumbs();
        duration = asset.getDuration();
        storagePartitions = asset.getStoragePartitions();
        thumbPrefix = asset.getThumbPrefix();
        maxSlice = asset.getMaxSlice();
        rates = asset.getRates();
        adData = asset.getAdData();
        this.asset = asset.getAsset();
        posterUrl = asset.getPosterUrl();
        desc = asset.getDesc();
        isAd = asset.getIsAd();
        audioOnly = asset.getAudioOnly();
        defaultPosterUrl = asset.getDefaultPosterUrl();
        ratingFlags = asset.getRatingFlags();
        sliceDur = asset.getSliceDur();
        error = asset.getError();
        aspectRatio = asset.getAspectRatio();
        externalId = asset.getExternalId();
    }
    
    /**
     * Reached only through CREATOR. Reads in the same order writeToParcel writes. Class loaders
     * are supplied so nested Parcelable objects and list elements can be rebuilt.
     */
    private ParcelableStreamAssetInfo(Parcel source) {
        assetType = AssetType.valueOf(source.readInt());
        tvRating = source.readInt();
        movieRating = source.readInt();
        owner = source.readString();
        meta = source.readParcelable(ParcelableStreamMeta.class.getClassLoader());
        thumbs = source.readArrayList(ParcelableStreamThumb.class.getClassLoader());
        duration = source.readDouble();
        storagePartitions = source.readArrayList(ParcelableStreamStoragePartition.class.getClassLoader());
        thumbPrefix = source.readString();
        maxSlice = source.readInt();
        rates = source.readArrayList(Integer.class.getClassLoader());
        adData = source.readParcelable(ParcelableStreamAdData.class.getClassLoader());
        asset = source.readString();
        posterUrl = source.readString();
        desc = source.readString();
        isAd = source.readInt();
        audioOnly = source.readInt();
        defaultPosterUrl = source.readString();
        ratingFlags = source.readInt();
        sliceDur = source.readDouble();
        error = source.readInt();
        aspectRatio = source.readDouble();
        externalId = source.readString();
    }
    
    @Override
    public int describeContents() { return 0; }
    
    /**
     * The Parcel order must mirror the Parcel constructor field for field. One mismatch shifts
     * every later read and corrupts all following fields.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(assetType.getValue());
        dest.writeInt(tvRating);
        dest.writeInt(movieRating);
        dest.writeString(owner);
        // The cast requires meta to be a ParcelableStreamMeta or null. Any other StreamMeta
        // implementation throws ClassCastException. adData below follows the same rule with
        // ParcelableStreamAdData.
        dest.writeParcelable((ParcelableStreamMeta)meta, flags);
        // The thumbs, storagePartitions and rates lists go through writeList. Their elements must
        // be types Parcel can write, and a null list is read back as null.
        dest.writeList(thumbs);
        dest.writeDouble(duration);
        dest.writeList(storagePartitions);
        dest.writeString(thumbPrefix);
        dest.writeInt(maxSlice);
        dest.writeList(rates);
        dest.writeParcelable((ParcelableStreamAdData) adData, flags);
        dest.writeString(asset);
        dest.writeString(posterUrl);
        dest.writeString(desc);
        // Like the serialization writer, these writeInt/writeDouble calls unbox, so each numeric
        // field must be non-null before the object is parcelled.
        dest.writeInt(isAd);
        dest.writeInt(audioOnly);
        dest.writeString(defaultPosterUrl);
        dest.writeInt(ratingFlags);
        dest.writeDouble(sliceDur);
        dest.writeInt(error);
        dest.writeDouble(aspectRatio);
        dest.writeString(externalId);
    }
    
    public static final Creator<ParcelableStreamAssetInfo> CREATOR = new Creator<ParcelableStreamAssetInfo>() {
        @Override
        public ParcelableStreamAssetInfo createFromParcel(Parcel source) { return new ParcelableStreamAssetInfo(source); }
        @Override
        public ParcelableStreamAssetInfo[] newArray(int size) { return new ParcelableStreamAssetInfo[size]; }
    };
    
    /**
     * tvRating and movieRating are primitives, so their getters box them and never return null.
     * The other numeric fields are wrappers and can hold null in memory until the object is
     * written.
     */
    private AssetType assetType;    
    private int tvRating;
    private int movieRating;
    private String owner;
    private StreamMeta meta;
    private List<StreamThumb> thumbs;
    private Double duration;
    private List<StreamStoragePartition> storagePartitions;
    private String thumbPrefix;
    private Integer maxSlice;
    private List<Integer> rates;
    private StreamAdData adData;
    private String asset;
    private String posterUrl;
    private String desc;
    private Integer isAd;
    private Integer audioOnly;
    private String defaultPosterUrl;
    private Integer ratingFlags;
    private Double sliceDur;
    private Integer error;
    private Double aspectRatio;
    private String externalId;
    
    @Override
    public AssetType getAssetType() { return assetType; }

    @Override
    public Integer getTvRating() { return tvRating; }

    @Override
    public Integer getMovieRating() { return movieRating; }

    @Override
    public String getOwner() { return owner; }

    @Override
    public StreamMeta getMeta() { return meta; }

    @Override
    public List<StreamThumb> getThumbs() { return thumbs; }

    @Override
    public Double getDuration() { return duration; }

    @Override
    public List<StreamStoragePartition> getStoragePartitions() { return storagePartitions; }

    @Override
    public String getThumbPrefix() { return thumbPrefix; }

    @Override
    public Integer getMaxSlice() { return maxSlice; }

    @Override
    public List<Integer> getRates() { return rates; }

    @Override
    public String getAsset() { return asset; }

    @Override
    public String getPosterUrl() { return posterUrl; }

    @Override
    public String getDesc() { return desc; }

    @Override
    public Integer getIsAd() { return isAd; }

    @Override
    public Integer getAudioOnly() { return audioOnly; }

    @Override
    public String getDefaultPosterUrl() { return defaultPosterUrl; }

    @Override
    public Integer getRatingFlags() { return ratingFlags; }

    @Override
    public StreamAdData getAdData() { return adData; }

    @Override
    public Double getSliceDur() { return sliceDur; }

    @Override
    public Integer getError() { return error; }

    @Override
    public Double getAspectRatio() { return aspectRatio; }

    @Override
    public String getExternalId() { return externalId; }

    /**
     * Equal only if both objects are exactly this class and every field matches by Objects.equals.
     * Lists compare element by element. Double fields use Double.equals, so NaN equals NaN while
     * 0.0 differs from -0.0.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(this == obj) return true;
        if(obj == null) return false;
        if(ParcelableStreamAssetInfo.class != obj.getClass()) return false;
        ParcelableStreamAssetInfo other = (ParcelableStreamAssetInfo)obj;
        return !(!Objects.equals(assetType, other.assetType) ||
                 !Objects.equals(tvRating, other.tvRating) ||
                 !Objects.equals(movieRating, other.movieRating) ||
                 !Objects.equals(owner, other.owner) ||
                 !Objects.equals(movieRating, other.movieRating) ||
                 !Objects.equals(meta, other.meta) ||
                 !Objects.equals(thumbs, other.thumbs) ||
                 !Objects.equals(duration, other.duration) ||
                 !Objects.equals(storagePartitions, other.storagePartitions) ||
                 !Objects.equals(thumbPrefix, other.thumbPrefix) ||
                 !Objects.equals(maxSlice, other.maxSlice) ||
                 !Objects.equals(rates, other.rates) ||
                 !Objects.equals(asset, other.asset) ||
                 !Objects.equals(posterUrl, other.posterUrl) ||
                 !Objects.equals(desc, other.desc) ||
                 !Objects.equals(isAd, other.isAd) ||
                 !Objects.equals(audioOnly, other.audioOnly) ||
                 !Objects.equals(defaultPosterUrl, other.defaultPosterUrl) ||
                 !Objects.equals(ratingFlags, other.ratingFlags) ||
                 !Objects.equals(sliceDur, other.sliceDur) ||
                 !Objects.equals(adData, other.adData) ||
                 !Objects.equals(error, other.error) ||
                 !Objects.equals(aspectRatio, other.aspectRatio) ||
                 !Objects.equals(externalId, other.externalId));
    }    

    /**
     * Hashes the same set of fields that equals compares, so equal instances give equal hashes.
     * List and nested-object hashes feed in, so a shared list that changes later also changes this
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(assetType, tvRating, movieRating, owner, meta, thumbs, duration,
                storagePartitions, thumbPrefix, maxSlice, rates, asset, posterUrl, desc, isAd,
                audioOnly, defaultPosterUrl, ratingFlags, sliceDur, adData, error, aspectRatio,
                externalId);
    }
}
