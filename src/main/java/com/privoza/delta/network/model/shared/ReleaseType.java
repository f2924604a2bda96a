/*
 * Carries a release's contentAdType, language and aspectRatio, read from JSON through Gson, plus
 * three fields without JSON annotations: bookmarkSeconds, lastViewed and percentWatched. All six
 * values pass through Parcels, with the Date converted to a long and back. toString shows only the
 * three annotated fields.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ReleaseType implements Parcelable {

    @SerializedName("contentAdType")
    String contentAdType;
    @SerializedName("language")
    String language;
    @SerializedName("aspectRatio")
    String aspectRatio;

    /**
     * Gson matches these by their field names. Within this class only the Parcel constructor
     * assigns them.
     */
    long bookmarkSeconds;
    Date lastViewed;
    int percentWatched;

    public ReleaseType() {
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public long getBookmarkSeconds() {
        return bookmarkSeconds;
    }

    public String getContentAdType() {
        return contentAdType;
    }

    public String getLanguage() {
        return language;
    }

    public Date getLastViewed() {
        return lastViewed;
    }

    public int getPercentWatched() {
        return percentWatched;
    }

    @Override
    public String toString() {
        return "ReleaseType{" +
                "contentAdType='" + contentAdType + '\'' +
                ", language='" + language + '\'' +
                ", aspectRatio='" + aspectRatio + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is three strings, then bookmarkSeconds, then percentWatched, then lastViewed as
        // epoch milliseconds; the Parcel constructor follows it exactly.
        dest.writeString(this.contentAdType);
        dest.writeString(this.language);
        dest.writeString(this.aspectRatio);
        dest.writeLong(this.bookmarkSeconds);
        dest.writeInt(this.percentWatched);
        // A null date is written as 0, since a long cannot hold null.
        dest.writeLong(this.lastViewed != null ? this.lastViewed.getTime() : 0);
    }

    protected ReleaseType(Parcel in) {
        this.contentAdType = in.readString();
        this.language = in.readString();
        this.aspectRatio = in.readString();

        this.bookmarkSeconds = in.readLong();
        this.percentWatched = in.readInt();

        long lastViewed = in.readLong();
        // Only positive values become a Date, so a 0 written for null reads back as null. Any date
        // at or before the epoch also reads back as null.
        if (lastViewed > 0) {
            this.lastViewed = new Date(lastViewed);
        }
    }

    public static final Parcelable.Creator<ReleaseType> CREATOR = new Parcelable.Creator<ReleaseType>() {
        @Override
        public ReleaseType createFromParcel(Parcel source) {
            return new ReleaseType(source);
        }

        @Override
        public ReleaseType[] newArray(int size) {
            return new ReleaseType[size];
        }
    };
}
