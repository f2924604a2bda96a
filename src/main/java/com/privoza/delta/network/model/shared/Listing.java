/*
 * Maps one listing entry from JSON through Gson, each field named by its @SerializedName key, and
 * carries it across Android Parcels. The fields are package-private and have getters only. They
 * are filled by Gson, by the Parcel constructor, or by code in the same package. available and
 * expires arrive as ints; every other field, startDate and endDate included, stays a raw string.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Listing implements Parcelable {

    @SerializedName("format")
    String format;
    @SerializedName("aspectRatio")
    String aspectRatio;
    @SerializedName("language")
    String language;
    @SerializedName("url")
    String url;
    @SerializedName("stationId")
    String stationId;
    @SerializedName("timeZone")
    String timeZone;
    @SerializedName("adType")
    String adType;
    @SerializedName("available")
    int available;
    @SerializedName("expires")
    int expires;
    @SerializedName("startDate")
    String startDate;
    @SerializedName("endDate")
    String endDate;
    @SerializedName("releaseType")
    String releaseType;

    public String getAdType() {
        return adType;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public int getAvailable() {
        return available;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getExpires() {
        return expires;
    }

    public String getFormat() {
        return format;
    }

    public String getLanguage() {
        return language;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStationId() {
        return stationId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUrl() {
        return url;
    }

    // Gson uses this no-arg constructor and leaves every field at null or zero until it fills the
    // keys present in the JSON.
    public Listing() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve values are written, ten strings and two ints. The Parcel constructor must read
        // them in this exact order, since a Parcel stores no field names.
        dest.writeString(this.format);
        dest.writeString(this.aspectRatio);
        dest.writeString(this.language);
        dest.writeString(this.url);
        dest.writeString(this.stationId);
        dest.writeString(this.timeZone);
        dest.writeString(this.adType);
        dest.writeInt(this.available);
        dest.writeInt(this.expires);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.releaseType);
    }

    // Reads back in the order writeToParcel wrote them; available and expires sit between adType
    // and startDate on both sides.
    protected Listing(Parcel in) {
        this.format = in.readString();
        this.aspectRatio = in.readString();
        this.language = in.readString();
        this.url = in.readString();
        this.stationId = in.readString();
        this.timeZone = in.readString();
        this.adType = in.readString();
        this.available = in.readInt();
        this.expires = in.readInt();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.releaseType = in.readString();
    }

    // Android looks up this public static CREATOR to rebuild Listing objects and arrays from a
    // Parcel.
    public static final Parcelable.Creator<Listing> CREATOR = new Parcelable.Creator<Listing>() {
        @Override
        public Listing createFromParcel(Parcel source) {
            return new Listing(source);
        }

        @Override
        public Listing[] newArray(int size) {
            return new Listing[size];
        }
    };
}
