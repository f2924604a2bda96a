package com.valroto.android.video.playback.poc.delta.configuration;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable entry for the configuration picker; field write order must match read order exactly.
 */
public class DeltaAppConfig implements Parcelable {
    String Name;
    int ResourceId;
    boolean IsTV;
    public String Url;

    public DeltaAppConfig(String name, String url, int resourceId, boolean isTV) {
        super();
        this.Name = name;
        this.Url = url;
        this.ResourceId = resourceId;
        this.IsTV = isTV;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(Name);
        dest.writeString(Url);
        dest.writeInt(ResourceId);

        // The boolean is written with writeBoolean on API 29 and up and as an int below, matching
        // the read in the Parcel constructor; both sides must change together or later fields shift.
        if (Build.VERSION.SDK_INT >= 29) {
            dest.writeBoolean(IsTV);
        } else {
            dest.writeInt(IsTV ? 1 : 0);
        }
    }

    public static final Creator<DeltaAppConfig> CREATOR = new Creator<DeltaAppConfig>() {
        @Override
        public DeltaAppConfig createFromParcel(final Parcel source) {
            return new DeltaAppConfig(source);
        }

        @Override
        public DeltaAppConfig[] newArray(final int size) {
            return new DeltaAppConfig[size];
        }
    };

    private DeltaAppConfig(final Parcel in) {
        this.Name = in.readString();
        this.Url = in.readString();
        this.ResourceId = in.readInt();

        // Below API 29 the flag is read as an int, matching writeToParcel.
        if (Build.VERSION.SDK_INT >= 29) {
            this.IsTV = in.readBoolean();
        } else {
            this.IsTV = in.readInt() != 0;
        }
    }

    public boolean isTV() {
        return IsTV;
    }
}
