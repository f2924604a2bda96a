/*
 * Parcelable copy of cast authentication: a geo, an mvpd ID, a profile, the authorizing network
 * and a list of network entitlements. Both public constructors turn the geo and profile into their
 * parcelable classes, so writeToParcel can write them as nested parcelables; the strings and the
 * list are kept as given. CREATOR rebuilds an instance through the private Parcel constructor,
 * which has to read the values in the same order that writeToParcel writes them.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class ParcelableStreamCastAuth implements StreamCastAuth, Parcelable {

    private final ParcelableStreamCastGeo geo;
    private final String mvpdId;
    private final ParcelableStreamCastProfile profile;
    private final String authorizingNetwork;
    private final List<String> networkEntitlementList;

    /**
     * A Parcel carries no field names, so the values come back only by position: geo, mvpd ID,
     * profile, authorizing network, then the entitlement list. Swapping two reads would misread
     * every later value.
     */
    private ParcelableStreamCastAuth(Parcel in) {
        // !! ORDER IS IMPORTANT !!
        geo = in.readParcelable(ParcelableStreamCastGeo.class.getClassLoader());
        mvpdId = in.readString();
        profile = in.readParcelable(ParcelableStreamCastProfile.class.getClassLoader());
        authorizingNetwork = in.readString();
        // createStringArrayList returns null when writeStringList was given null, and a new list
        // otherwise.
        networkEntitlementList = in.createStringArrayList();
    }

    public ParcelableStreamCastAuth(
            StreamCastGeo geo,
            String mvpdId,
            StreamCastProfile profile,
            String authorizingNetwork,
            List<String> networkEntitlementList
    ) {
        // The geo's and profile's values are read off the given objects at once, so passing a null
        // geo or profile throws NullPointerException here.
        this.geo = new ParcelableStreamCastGeo(geo.getGeoLatitude(), geo.getGeoLongitude());
        this.mvpdId = mvpdId;
        this.profile = new ParcelableStreamCastProfile(profile.getProfileId(), profile.getProfileAnonymous(), profile.getLastKnownProfileId(), profile.getLastAnonymousProfileId(), profile.getAccessToken());
        this.authorizingNetwork = authorizingNetwork;
        // The list is stored as passed, so later changes the caller makes to it show through
        // getNetworkEntitlementList and are what gets written to a Parcel.
        this.networkEntitlementList = networkEntitlementList;
    }

    public ParcelableStreamCastAuth(StreamCastAuth auth) {
        // Goes through the package-private copy constructors of geo and profile, which read every
        // value through the interface getters.
        this.geo = new ParcelableStreamCastGeo(auth.getGeo());
        this.mvpdId = auth.getMvpdId();
        this.profile = new ParcelableStreamCastProfile(auth.getProfile());
        this.authorizingNetwork = auth.getAuthorizingNetwork();
        this.networkEntitlementList = auth.getNetworkEntitlementList();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // !! ORDER IS IMPORTANT !!
        dest.writeParcelable(geo, flags);
        dest.writeString(mvpdId);
        // The profile is nested as its own parcelable; readParcelable on the other side needs that
        // class's loader, which the Parcel constructor supplies.
        dest.writeParcelable(profile, flags);
        dest.writeString(authorizingNetwork);
        dest.writeStringList(networkEntitlementList);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public StreamCastGeo getGeo() {
        return geo;
    }

    @Override
    public String getMvpdId() {
        return mvpdId;
    }

    @Override
    public StreamCastProfile getProfile() {
        return profile;
    }

    @Override
    public String getAuthorizingNetwork() {
        return authorizingNetwork;
    }

    @Override
    public List<String> getNetworkEntitlementList() {
        return networkEntitlementList;
    }

    /**
     * Parcel.readParcelable and bundle extras rebuild this class through this creator; newArray
     * serves typed array reads.
     */
    public static final Creator<ParcelableStreamCastAuth> CREATOR = new Creator<ParcelableStreamCastAuth>() {
        @Override
        public ParcelableStreamCastAuth createFromParcel(Parcel source) {
            return new ParcelableStreamCastAuth(source);
        }

        @Override
        public ParcelableStreamCastAuth[] newArray(int size) {
            return new ParcelableStreamCastAuth[size];
        }
    };

}
