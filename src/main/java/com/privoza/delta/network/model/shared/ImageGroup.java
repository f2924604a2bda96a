/*
 * Holds three image strings: an FHD variant, a raw one and alt text. It offers getters and
 * equality over all three. hashCode follows the same fields, and a Parcel carries them as fHD,
 * raw, altText.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ImageGroup implements Parcelable {

    /**
     * The upper-case JSON key "FHD" maps to the field fHD and the getter getFHD.
     */
    @SerializedName("FHD")
    String fHD;

    @SerializedName("raw")
    String raw;

    @SerializedName("altText")
    String altText;


    public ImageGroup() {
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageGroup that = (ImageGroup) o;

        // Objects.equals treats two nulls as equal for fHD and altText, and the explicit null
        // check on raw below gives the same rule for that field.
        if (!Objects.equals(fHD, that.fHD)) return false;
        if (!Objects.equals(altText, that.altText)) return false;
        return getRaw() != null ? getRaw().equals(that.getRaw()) : that.getRaw() == null;

    }

    public String getFHD() {
        return fHD;
    }

    public String getAltText() {
        return altText;
    }

    public String getRaw() {
        return raw;
    }

    @Override public int hashCode() {
        // Example: with only raw set to "r", the result is 0 for fHD, 114 after raw, and 31 × 114
        // = 3534 after altText.
        int result = fHD != null ? fHD.hashCode() : 0;
        result = 31 * result + (getRaw() != null ? getRaw().hashCode() : 0);
        result = 31 * result + (getAltText() != null ? getAltText().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ImageGroup{" +
                "fHD='" + fHD + '\'' +
                ", raw='" + raw + '\'' +
                ", altText='" + altText + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fHD, raw, altText; the Parcel constructor must read them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fHD);
        dest.writeString(this.raw);
        dest.writeString(this.altText);
    }

    protected ImageGroup(Parcel in) {
        this.fHD = in.readString();
        this.raw = in.readString();
        this.altText = in.readString();
    }

    /**
     * Lets Android rebuild an ImageGroup from a Parcel through the protected Parcel constructor.
     */
    public static final Creator<ImageGroup> CREATOR = new Creator<ImageGroup>() {
        @Override
        public ImageGroup createFromParcel(Parcel source) {
            return new ImageGroup(source);
        }

        @Override
        public ImageGroup[] newArray(int size) {
            return new ImageGroup[size];
        }
    };
}
