/*
 * Parcelable cast profile: a profile ID, an anonymous flag, the last known and last anonymous
 * profile IDs, and an access token. writeToParcel writes the four strings with the flag as a
 * single byte after the first one. The private Parcel constructor, reached through CREATOR, reads
 * them back in that order. The package-private copy constructor lets ParcelableStreamCastAuth
 * convert any StreamCastProfile.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ParcelableStreamCastProfile implements StreamCastProfile, Parcelable {

    private final String profileId;
    private final boolean profileAnonymous;
    private final String lastKnownProfileId;
    private final String lastAnonymousProfileId;
    private final String accessToken;

    private ParcelableStreamCastProfile(Parcel in) {
        // !! ORDER IS IMPORTANT !!
        profileId = in.readString();
        // Byte 1 reads as anonymous and any other byte as false; writeToParcel only ever writes 1
        // or 0.
        profileAnonymous = in.readByte() == 1;
        lastKnownProfileId = in.readString();
        lastAnonymousProfileId = in.readString();
        accessToken = in.readString();
    }

    public ParcelableStreamCastProfile(String profileId, boolean profileAnonymous, String lastKnownProfileId, String lastAnonymousProfileId, String accessToken) {
        this.profileId = profileId;
        this.profileAnonymous = profileAnonymous;
        this.lastKnownProfileId = lastKnownProfileId;
        this.lastAnonymousProfileId = lastAnonymousProfileId;
        this.accessToken = accessToken;
    }

    /**
     * Copies all five values through the interface getters, so a null profile throws
     * NullPointerException.
     */
    ParcelableStreamCastProfile(StreamCastProfile profile) {
        this.profileId = profile.getProfileId();
        this.profileAnonymous = profile.getProfileAnonymous();
        this.lastKnownProfileId = profile.getLastKnownProfileId();
        this.lastAnonymousProfileId = profile.getLastAnonymousProfileId();
        this.accessToken = profile.getAccessToken();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // !! ORDER IS IMPORTANT !!
        dest.writeString(profileId);
        // The flag is stored as byte 1 for true and 0 for false, which matches the == 1 test on
        // read.
        dest.writeByte((byte) (profileAnonymous ? 1 : 0));
        dest.writeString(lastKnownProfileId);
        dest.writeString(lastAnonymousProfileId);
        // The access token is written last, so it must also be read last; a new field has to go at
        // the same position in both this method and the Parcel constructor.
        dest.writeString(accessToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getProfileId() {
        return profileId;
    }

    @Override
    public boolean getProfileAnonymous() {
        return profileAnonymous;
    }

    @Override
    public String getLastKnownProfileId() {
        return lastKnownProfileId;
    }

    @Override
    public String getLastAnonymousProfileId() {
        return lastAnonymousProfileId;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    public static final Creator<ParcelableStreamCastProfile> CREATOR = new Creator<ParcelableStreamCastProfile>() {
        @Override
        public ParcelableStreamCastProfile createFromParcel(Parcel source) {
            return new ParcelableStreamCastProfile(source);
        }

        @Override
        public ParcelableStreamCastProfile[] newArray(int size) {
            return new ParcelableStreamCastProfile[size];
        }
    };

}
