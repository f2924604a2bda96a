/*
 * Holds one asset's playback description, read from the JSON keys given by its SerializedName
 * annotations, and carries it between Android components as a Parcelable. Equality and hashing
 * cover every field, including the nested AssetInfoMeta, so two copies built from the same data
 * compare equal. The slate checks read the slate type from the nested meta and compare it with the
 * four SLATE_TYPE constants. A missing meta counts as no slate.
 */
package com.privoza.delta.network.model.assetInfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AssetInfo implements Parcelable {

    /**
     * Exact, case-sensitive values of the meta slate type that the specific slate checks below
     * recognise. Any other non-empty value still makes isSlate true but matches none of the
     * specific checks.
     */
    public static final String  SLATE_TYPE_BLACKOUT = "blackout";
    public static final String  SLATE_TYPE_COMMERCIAL_BREAK = "commercialBreak";
    public static final String  SLATE_TYPE_EVENT_END = "eventEnd";
    public static final String  SLATE_TYPE_NO_CONTENT = "noContent";

    @SerializedName("audio_only")
    private int audioOnly;
    private int error;
    @SerializedName("tv_rating")
    private int tvRating;
    @SerializedName("movie_rating")
    private int movieRating;
    /**
     * Fields with no SerializedName annotation, such as owner, meta, duration, desc and asset, are
     * matched to JSON keys with the same name as the field.
     */
    private String owner;
    private AssetInfoMeta meta;
    @SerializedName("poster_url")
    private String posterUrl;
    private double duration;
    @SerializedName("default_poster_url")
    private String defaultPosterUrl;
    private String desc;
    @SerializedName("rating_flags")
    private int ratingFlags;
    @SerializedName("external_id")
    private String externalId;
    /**
     * Kept as a raw int. isAd() treats only the value 1 as true, so 0, 2 or -1 all read as not an
     * ad.
     */
    @SerializedName("is_ad")
    private int isAd;
    private String asset;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side, or
     * adding a field to only one side, shifts every later read and corrupts the object.
     */
    protected AssetInfo(Parcel in) {
        audioOnly = in.readInt();
        error = in.readInt();
        tvRating = in.readInt();
        movieRating = in.readInt();
        owner = in.readString();
        // The class loader of AssetInfoMeta lets readParcelable find its CREATOR. A meta written
        // as null comes back as null.
        meta = in.readParcelable(AssetInfoMeta.class.getClassLoader());
        posterUrl = in.readString();
        duration = in.readDouble();
        defaultPosterUrl = in.readString();
        desc = in.readString();
        ratingFlags = in.readInt();
        externalId = in.readString();
        isAd = in.readInt();
        asset = in.readString();
    }

    /**
     * No-argument constructor; every field keeps its Java default of 0, 0.0 or null until set.
     */
    public AssetInfo() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if(obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AssetInfo anotherAssetInfo = (AssetInfo) obj;

        if (this.audioOnly != anotherAssetInfo.audioOnly) {
            return false;
        } else if (this.error != anotherAssetInfo.error) {
            return false;
        } else if (this.tvRating != anotherAssetInfo.tvRating) {
            return false;
        } else if (this.movieRating != anotherAssetInfo.movieRating) {
            return false;
        } else if (Double.compare(anotherAssetInfo.duration, this.duration) != 0) {
            return false;
        } else if (this.ratingFlags != anotherAssetInfo.ratingFlags) {
            return false;
        } else if (this.isAd != anotherAssetInfo.isAd) {
            return false;
        } else if(this.owner != null ? !this.owner.equals(anotherAssetInfo.owner) : anotherAssetInfo.owner != null) {
            return false;
        } else if(this.meta != null ? !this.meta.equals(anotherAssetInfo.meta) : anotherAssetInfo.meta != null) {
            return false;
        } else if(this.posterUrl != null ? !this.posterUrl.equals(anotherAssetInfo.posterUrl) : anotherAssetInfo.posterUrl != null) {
            return false;
        } else if(this.defaultPosterUrl != null ? !this.defaultPosterUrl.equals(anotherAssetInfo.defaultPosterUrl) : anotherAssetInfo.defaultPosterUrl != null) {
            return false;
        } else if(this.desc != null ? !this.desc.equals(anotherAssetInfo.desc) : anotherAssetInfo.desc != null) {
            return false;
        } else if(this.externalId != null ? !this.externalId.equals(anotherAssetInfo.externalId) : anotherAssetInfo.externalId != null) {
            return false;
        } else {
            return this.asset != null ? this.asset.equals(anotherAssetInfo.asset) : anotherAssetInfo.asset == null;
        }
    }

    public String getAsset() {
        return asset;
    }

    public int getAudioOnly() {
        return audioOnly;
    }

    public String getDefaultPosterUrl() {
        return defaultPosterUrl;
    }

    public String getDesc() {
        return desc;
    }

    public double getDuration() {
        return duration;
    }

    public int getError() {
        return error;
    }

    public String getExternalId() {
        return externalId;
    }

    public int getIsAd() {
        return isAd;
    }

    public AssetInfoMeta getMeta() {
        return meta;
    }

    public int getMovieRating() {
        return movieRating;
    }

    public String getOwner() {
        return owner;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public int getRatingFlags() {
        return ratingFlags;
    }

    public int getTvRating() {
        return tvRating;
    }

    @Override
    public int hashCode() {
        // Combines fields in a chain that multiplies by 31 at each step, with null references
        // adding 0. It uses every field that equals compares, so equal objects get equal hashes.
        int result = audioOnly;
        result = 31 * result + error;
        result = 31 * result + tvRating;
        result = 31 * result + movieRating;
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (meta != null ? meta.hashCode() : 0);
        result = 31 * result + (posterUrl != null ? posterUrl.hashCode() : 0);
        // Folds the 64 bits of duration into 32. For 2.0 the bits are 0x4000000000000000; XOR with
        // the upper half gives 0x4000000040000000, and the int cast keeps 0x40000000.
        long temp = Double.doubleToLongBits(duration);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (defaultPosterUrl != null ? defaultPosterUrl.hashCode() : 0);
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        result = 31 * result + ratingFlags;
        result = 31 * result + (externalId != null ? externalId.hashCode() : 0);
        result = 31 * result + isAd;
        result = 31 * result + (asset != null ? asset.hashCode() : 0);
        return result;
    }

    public boolean isAd() {
        return getIsAd() == 1;
    }

    /**
     * A null meta becomes an empty string, so a null meta, or a null or empty slate type, gives
     * false. Any other text gives true.
     */
    public boolean isSlate() {
        final String slateType = getMeta() == null ? "" : getMeta().getSlateType();
        return !TextUtils.isEmpty(slateType);
    }

    /**
     * Same null handling as isSlate, then an exact match against SLATE_TYPE_BLACKOUT. The other
     * three checks differ only in the constant they compare with.
     */
    public boolean isSlateBlackOut() {
        final String slateType = getMeta() == null ? "" : getMeta().getSlateType();
        return !TextUtils.isEmpty(slateType) && slateType.equals(SLATE_TYPE_BLACKOUT);
    }

    public boolean isSlateCommercialBreak() {
        final String slateType = getMeta() == null ? "" : getMeta().getSlateType();
        return !TextUtils.isEmpty(slateType) && slateType.equals(SLATE_TYPE_COMMERCIAL_BREAK);
    }

    public boolean isSlateEventEnd() {
        final String slateType = getMeta() == null ? "" : getMeta().getSlateType();
        return !TextUtils.isEmpty(slateType) && slateType.equals(SLATE_TYPE_EVENT_END);
    }

    public boolean isSlateNoContent() {
        final String slateType = getMeta() == null ? "" : getMeta().getSlateType();
        return !TextUtils.isEmpty(slateType) && slateType.equals(SLATE_TYPE_NO_CONTENT);
    }

    @Override
    public String toString() {
        return "AssetInfo{" +
                "audioOnly=" + audioOnly +
                ", error=" + error +
                ", tvRating=" + tvRating +
                ", movieRating=" + movieRating +
                ", owner='" + owner + '\'' +
                ", meta=" + meta +
                ", posterUrl='" + posterUrl + '\'' +
                ", duration=" + duration +
                ", defaultPosterUrl='" + defaultPosterUrl + '\'' +
                ", desc='" + desc + '\'' +
                ", ratingFlags=" + ratingFlags +
                ", externalId='" + externalId + '\'' +
                ", isAd=" + isAd +
                ", asset='" + asset + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(audioOnly);
        dest.writeInt(error);
        dest.writeInt(tvRating);
        dest.writeInt(movieRating);
        dest.writeString(owner);
        // writeParcelable stores the class name ahead of the meta fields, which is what
        // readParcelable in the Parcel constructor expects to find.
        dest.writeParcelable(meta, flags);
        dest.writeString(posterUrl);
        dest.writeDouble(duration);
        dest.writeString(defaultPosterUrl);
        dest.writeString(desc);
        dest.writeInt(ratingFlags);
        dest.writeString(externalId);
        dest.writeInt(isAd);
        dest.writeString(asset);
    }

    /**
     * The Android framework uses this to rebuild AssetInfo objects and arrays from a Parcel.
     * createFromParcel defers to the protected constructor.
     */
    public static final Parcelable.Creator<AssetInfo> CREATOR = new Parcelable.Creator<AssetInfo>() {
        @Override
        public AssetInfo createFromParcel(Parcel in) {
            return new AssetInfo(in);
        }

        @Override
        public AssetInfo[] newArray(int size) {
            return new AssetInfo[size];
        }
    };
}
