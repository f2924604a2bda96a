/*
 * Value object for three strings, still, mainImage and videoList, that are parsed by Gson and
 * passed through Parcels. Unlike the shared models that compare a single id, equality here checks
 * all three fields, and null equals only null. hashCode folds the same three fields, so equal
 * objects hash alike.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "WeakerAccess"})
public class OriginalDimensions implements Parcelable {
    @SerializedName("still")
    private String still;
    @SerializedName("mainImage")
    private String mainImage;
    @SerializedName("videoList")
    private String videoList;

    public OriginalDimensions() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() comparison means a subclass instance never equals an OriginalDimensions,
        // even when it holds the same three strings.
        if (o == null || getClass() != o.getClass()) return false;

        OriginalDimensions that = (OriginalDimensions) o;

        if (getStill() != null ? !getStill().equals(that.getStill()) : that.getStill() != null)
            return false;
        if (getMainImage() != null ? !getMainImage().equals(that.getMainImage()) : that.getMainImage() != null)
            return false;
        return getVideoList() != null ? getVideoList().equals(that.getVideoList()) : that.getVideoList() == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold. For example, if still hashes to 1, mainImage to 2 and
        // videoList is null, the steps give 1, then 31*1+2 = 33, then 31*33+0 = 1023.
        int result = getStill() != null ? getStill().hashCode() : 0;
        result = 31 * result + (getMainImage() != null ? getMainImage().hashCode() : 0);
        result = 31 * result + (getVideoList() != null ? getVideoList().hashCode() : 0);
        return result;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getStill() {
        return still;
    }

    public String getVideoList() {
        return videoList;
    }

    @Override
    public String toString() {
        return "OriginalDimensions{" +
                "still='" + still + '\'' +
                ", mainImage='" + mainImage + '\'' +
                ", videoList='" + videoList + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three strings in still, mainImage, videoList order, which the Parcel constructor
        // below reads in the same sequence.
        dest.writeString(this.still);
        dest.writeString(this.mainImage);
        dest.writeString(this.videoList);
    }

    protected OriginalDimensions(Parcel in) {
        this.still = in.readString();
        this.mainImage = in.readString();
        this.videoList = in.readString();
    }

    public static final Parcelable.Creator<OriginalDimensions> CREATOR = new Parcelable.Creator<OriginalDimensions>() {
        @Override
        public OriginalDimensions createFromParcel(Parcel source) {
            return new OriginalDimensions(source);
        }

        @Override
        public OriginalDimensions[] newArray(int size) {
            return new OriginalDimensions[size];
        }
    };
}
