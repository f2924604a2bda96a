/*
 * Makes a video passable through an Android Parcel. writeToParcel writes the MediaContent fields,
 * then playerScreenUrl, percentWatched, mediaId and the auth flag, and the Parcel constructor
 * reads them in that same order, so both must change together. The other constructor fills an
 * instance from a Video.
 */
package com.valroto.android.video.playback.poc;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ParcelableVideo extends MediaContent implements Parcelable {

    public String playerScreenUrl;
    public int percentWatched = 0;
    public Boolean requiresMVPDAuth = true;

    /**
     * This field is neither parcelled nor copied from a Video, so it is null in any instance built
     * here.
     */
    public Drawable NetworkLogo;

    protected ParcelableVideo(Parcel in) {
        id = in.readString();
        name = in.readString();
        labels = in.createStringArrayList();
        description = in.readString();
        imageUrl = in.readString();
        playerScreenUrl = in.readString();
        percentWatched = in.readInt();
        mediaId = in.readString();
        byte tmpRequiresMVPDAuth = in.readByte();
        // Byte 0 gives null, 1 gives true and any other byte gives false, matching the 0, 1, 2
        // coding in writeToParcel.
        requiresMVPDAuth = tmpRequiresMVPDAuth == 0 ? null : tmpRequiresMVPDAuth == 1;
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<ParcelableVideo> CREATOR = new Creator<ParcelableVideo>() {
        @Override
        public ParcelableVideo createFromParcel(Parcel in) {
            return new ParcelableVideo(in);
        }

        @Override
        public ParcelableVideo[] newArray(int size) {
            return new ParcelableVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeStringList(labels);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(playerScreenUrl);
        dest.writeInt(percentWatched);
        dest.writeString(mediaId);
        dest.writeByte((byte) (requiresMVPDAuth == null ? 0 : requiresMVPDAuth ? 1 : 2));
    }

    /**
     * labels shares the video's list.
     */
    public ParcelableVideo(Video video) {
        playerScreenUrl = video.playerScreenUrl;
        percentWatched = video.percentWatched;

        id = video.id;
        name = video.name;
        labels = video.labels;
        description = video.description;
        imageUrl = video.imageUrl;
        mediaId = video.mediaId;
        requiresMVPDAuth = video.requiresMVPDAuth;
    }
}
