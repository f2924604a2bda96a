/*
 * Makes an EPGListing passable through an Android Parcel. writeToParcel writes the four listing
 * fields, then the MediaContent fields, and the Parcel constructor reads them back in the same
 * order. A field added to one must be added to the other at the same position. mediaId is neither
 * written nor copied, so it is null in every instance built here.
 */
package com.valroto.android.video.playback.poc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ParcelableEPGListing extends EPGListing implements Parcelable {


    protected ParcelableEPGListing(Parcel in) {
        livePlayerScreenUrl = in.readString();
        playerScreenUrl = in.readString();
        percentWatched = in.readInt();
        isLive = in.readByte() != 0;

        id = in.readString();
        name = in.readString();
        labels = in.createStringArrayList();
        description = in.readString();
        imageUrl = in.readString();
        byte tmpRequiresMVPDAuth = in.readByte();
        // Byte 0 restores null, 1 restores true and 2 restores false. For example, false is
        // written as 2 and read back as 2 == 1, which is false.
        requiresMVPDAuth = tmpRequiresMVPDAuth == 0 ? null : tmpRequiresMVPDAuth == 1;
    }

    /**
     * Android calls createFromParcel to rebuild an instance when reading a Parcel; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<ParcelableEPGListing> CREATOR = new Creator<ParcelableEPGListing>() {
        @Override
        public ParcelableEPGListing createFromParcel(Parcel in) {
            return new ParcelableEPGListing(in);
        }

        @Override
        public ParcelableEPGListing[] newArray(int size) {
            return new ParcelableEPGListing[size];
        }
    };

    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(livePlayerScreenUrl);
        dest.writeString(playerScreenUrl);
        dest.writeInt(percentWatched);
        dest.writeByte((byte) (isLive ? 1 : 0));

        dest.writeString(id);
        dest.writeString(name);
        dest.writeStringList(labels);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeByte((byte) (requiresMVPDAuth == null ? 0 : requiresMVPDAuth ? 1 : 2));
    }

    /**
     * Copies only the fields that are parcelled. labels shares the same list.
     */
    public ParcelableEPGListing(EPGListing epgListing) {
        livePlayerScreenUrl = epgListing.livePlayerScreenUrl;
        playerScreenUrl = epgListing.playerScreenUrl;
        percentWatched = epgListing.percentWatched;
        isLive = epgListing.isLive;

        id = epgListing.id;
        name = epgListing.name;
        labels =epgListing.labels;
        description = epgListing.description;
        imageUrl = epgListing.imageUrl;
        requiresMVPDAuth = epgListing.requiresMVPDAuth;
    }
}
