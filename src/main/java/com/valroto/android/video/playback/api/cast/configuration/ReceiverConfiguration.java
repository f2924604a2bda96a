/*
 * Carries a set of profile, token, location, entitlement, cast-source and page values that travel
 * together as one Parcelable object. Instances are assembled through the nested Builder's chained
 * setters and create(), or rebuilt from a Parcel through CREATOR. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same sequence, because a Parcel stores bare
 * values with no field names. Among the outer setters, only setReceiverApplicationId does more
 * than store a value: it also pushes the ID to the shared CastContext. Strings and the entitlement
 * list are held by reference, and no value is validated.
 */
package com.valroto.android.video.playback.api.cast.configuration;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastContext;

import java.util.List;

/**
 * This class contains information that can be used to configure different aspects of the receiver configuration file.
 *
 */
public class ReceiverConfiguration implements Parcelable {
    /**
     * Entry point that the Parcelable machinery looks up by name: createFromParcel hands off to
     * the private Parcel constructor, and newArray returns an array of the requested size with
     * every slot null.
     */
    public static final Creator<ReceiverConfiguration> CREATOR = new Creator<ReceiverConfiguration>() {
        @Override
        public ReceiverConfiguration createFromParcel(Parcel in) {
            return new ReceiverConfiguration(in);
        }

        @Override
        public ReceiverConfiguration[] newArray(int size) {
            return new ReceiverConfiguration[size];
        }
    };
    /**
     * The declaration order of these fields has no effect on serialization; only the sequence in
     * writeToParcel and the Parcel constructor matters.
     */
    private String googleAdvertisingId;
    private String jwtAccessToken;
    private String lastAnonymousProfileId;
    private String lastKnownProfileId;
    private String mvpdId;
    private List<String> networkEntitlementList;
    /**
     * Both flags default to false and are sent over a Parcel as a single byte, 1 for true and 0
     * for false.
     */
    private boolean nielsenOptOut;
    private boolean profileAnonymous;
    private String profileId;
    private String receiverApplicationId;
    private String iapReceipt;
    private String videoCastSourceBuild;
    private String videoCastSourceName;
    private String videoCastSourcePlatform;
    private String videoCastSourceVersion;
    private String sourcePlatform;
    private String pageName;
    private String pageType;
    /**
     * Coordinates default to 0.0 when never set, and no range check is applied, so any double, NaN
     * included, is stored and parcelled as given.
     */
    private double latitude;
    private double longitude;

    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    public void setGoogleAdvertisingId(String googleAdvertisingId) {
        this.googleAdvertisingId = googleAdvertisingId;
    }

    public String getJwtAccessToken() {
        return jwtAccessToken;
    }

    public void setJwtAccessToken(String jwtAccessToken) {
        this.jwtAccessToken = jwtAccessToken;
    }

    public String getLastAnonymousProfileId() {
        return lastAnonymousProfileId;
    }

    public void setLastAnonymousProfileId(String lastAnonymousProfileId) {
        this.lastAnonymousProfileId = lastAnonymousProfileId;
    }

    public String getLastKnownProfileId() {
        return lastKnownProfileId;
    }

    public void setLastKnownProfileId(String lastKnownProfileId) {
        this.lastKnownProfileId = lastKnownProfileId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getMvpdId() {
        return mvpdId;
    }

    public void setMvpdId(String mvpdId) {
        this.mvpdId = mvpdId;
    }

    /**
     * Returns the stored reference itself, so a caller that changes the returned list also changes
     * this configuration.
     */
    public List<String> getNetworkEntitlementList() {
        return networkEntitlementList;
    }

    /**
     * Keeps the caller's list rather than a copy; null is accepted and survives a Parcel round
     * trip as null.
     */
    public void setNetworkEntitlementList(List<String> networkEntitlementList) {
        this.networkEntitlementList = networkEntitlementList;
    }

    public boolean getNielsenOptOut() {
        return nielsenOptOut;
    }

    public void setNielsenOptOut(boolean nielsenOptOut) {
        this.nielsenOptOut = nielsenOptOut;
    }

    public boolean getProfileAnonymous() {
        return profileAnonymous;
    }

    public void setProfileAnonymous(boolean profileAnonymous) {
        this.profileAnonymous = profileAnonymous;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    /**
     * Always updates the field first. The ID then reaches the shared CastContext only when the
     * context and the looked-up shared instance are both non-null; with a null context, only the
     * field changes. Objects made by Builder.create or read from a Parcel carry an ID that was
     * never passed to CastContext, so a caller that needs the registration must call this method.
     */
    public void setReceiverApplicationId(Context context, String receiverApplicationId) {
        this.receiverApplicationId = receiverApplicationId;
        if (context != null) {
            CastContext castContext = CastContext.getSharedInstance(context);
            if (castContext != null) {
                castContext.setReceiverApplicationId(receiverApplicationId);
            }
        }
    }

    public String getVideoCastSourceBuild() {
        return videoCastSourceBuild;
    }

    public void setVideoCastSourceBuild(String videoCastSourceBuild) {
        this.videoCastSourceBuild = videoCastSourceBuild;
    }

    public String getVideoCastSourceName() {
        return videoCastSourceName;
    }

    public void setVideoCastSourceName(String videoCastSourceName) {
        this.videoCastSourceName = videoCastSourceName;
    }

    public String getVideoCastSourcePlatform() {
        return videoCastSourcePlatform;
    }

    public void setVideoCastSourcePlatform(String videoCastSourcePlatform) {
        this.videoCastSourcePlatform = videoCastSourcePlatform;
    }

    public String getVideoCastSourceVersion() {
        return videoCastSourceVersion;
    }

    public void setVideoCastSourceVersion(String videoCastSourceVersion) {
        this.videoCastSourceVersion = videoCastSourceVersion;
    }

    public String getIapReceipt() {
        return iapReceipt;
    }

    public void setIapReceipt(String iapReceipt) {
        this.iapReceipt = iapReceipt;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getSourcePlatform() {
        return sourcePlatform;
    }

    public void setSourcePlatform(String sourcePlatform) {
        this.sourcePlatform = sourcePlatform;
    }

    /**
     * Only Builder.create reaches this constructor. Every argument is assigned unchanged, with no
     * null checks or copies. The parameter order, in which latitude and longitude come right after
     * lastKnownProfileId, is the order create passes values in.
     */
    private ReceiverConfiguration(@Nullable String googleAdvertisingId,
                                  @Nullable String jwtAccessToken,
                                  @Nullable String lastAnonymousProfileId,
                                  @Nullable String lastKnownProfileId,
                                  double latitude,
                                  double longitude,
                                  @Nullable String mvpdId,
                                  @Nullable List<String> networkEntitlementList,
                                  boolean nielsenOptOut,
                                  boolean profileAnonymous,
                                  @Nullable String profileId,
                                  @Nullable String receiverApplicationId,
                                  @Nullable String iapReceipt,
                                  @Nullable String videoCastSourceBuild,
                                  @Nullable String videoCastSourceName,
                                  @Nullable String videoCastSourcePlatform,
                                  @Nullable String videoCastSourceVersion,
                                  @Nullable String sourcePlatform,
                                  @Nullable String pageName,
                                  @Nullable String pageType) throws IllegalArgumentException {
        this.googleAdvertisingId = googleAdvertisingId;
        this.jwtAccessToken = jwtAccessToken;
        this.lastAnonymousProfileId = lastAnonymousProfileId;
        this.lastKnownProfileId = lastKnownProfileId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mvpdId = mvpdId;
        this.networkEntitlementList = networkEntitlementList;
        this.nielsenOptOut = nielsenOptOut;
        this.profileAnonymous = profileAnonymous;
        this.profileId = profileId;
        this.receiverApplicationId = receiverApplicationId;
        this.iapReceipt = iapReceipt;
        this.videoCastSourceBuild = videoCastSourceBuild;
        this.videoCastSourceName = videoCastSourceName;
        this.videoCastSourcePlatform = videoCastSourcePlatform;
        this.videoCastSourceVersion = videoCastSourceVersion;
        this.sourcePlatform = sourcePlatform;
        this.pageName = pageName;
        this.pageType = pageType;
    }

    /**
     * Reads values in the exact sequence writeToParcel writes them: four strings, two doubles, a
     * string, a string list, two flag bytes, then ten strings. Adding, removing or reordering a
     * field on only one side shifts every later value into the wrong field or misreads the bytes.
     */
    private ReceiverConfiguration(Parcel in) {
        googleAdvertisingId = in.readString();
        jwtAccessToken = in.readString();
        lastAnonymousProfileId = in.readString();
        lastKnownProfileId = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        mvpdId = in.readString();
        // A list written as null reads back as null here rather than as an empty list.
        networkEntitlementList = in.createStringArrayList();
        // Only a byte equal to 1 restores true; any other value gives false, matching the 1 or 0
        // written by writeToParcel.
        nielsenOptOut = in.readByte() == 1;
        profileAnonymous = in.readByte() == 1;
        profileId = in.readString();
        receiverApplicationId = in.readString();
        iapReceipt = in.readString();
        videoCastSourceBuild = in.readString();
        videoCastSourceName = in.readString();
        videoCastSourcePlatform = in.readString();
        videoCastSourceVersion = in.readString();
        sourcePlatform = in.readString();
        pageName = in.readString();
        pageType = in.readString();
    }

    /**
     * Zero tells the framework that the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, so every write produces the same layout. The sequence below
     * is the contract the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.googleAdvertisingId);
        dest.writeString(this.jwtAccessToken);
        dest.writeString(this.lastAnonymousProfileId);
        dest.writeString(this.lastKnownProfileId);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.mvpdId);
        // writeStringList also handles a null list, so no null guard is needed before this call.
        dest.writeStringList(this.networkEntitlementList);
        // The explicit byte cast keeps the conditional expression typed as byte, as writeByte
        // requires; 0 fits that type as a constant.
        dest.writeByte(this.nielsenOptOut ? (byte) 1 : 0);
        dest.writeByte(this.profileAnonymous ? (byte) 1 : 0);
        dest.writeString(this.profileId);
        dest.writeString(this.receiverApplicationId);
        dest.writeString(this.iapReceipt);
        dest.writeString(this.videoCastSourceBuild);
        dest.writeString(this.videoCastSourceName);
        dest.writeString(this.videoCastSourcePlatform);
        dest.writeString(this.videoCastSourceVersion);
        dest.writeString(this.sourcePlatform);
        dest.writeString(this.pageName);
        dest.writeString(this.pageType);
    }

    /**
     * Builder used to create {@link ReceiverConfiguration} objects.
     *
     */
    public static class Builder {
        /**
         * Builder fields start at null, false or 0.0, so create() may be called with no setters at
         * all and yields an object with every field unset.
         */
        private String googleAdvertisingId;
        private String jwtAccessToken;
        private String lastAnonymousProfileId;
        private String lastKnownProfileId;
        /**
         * The explicit 0.0 matches the default a double field gets anyway, so an unset latitude or
         * longitude is indistinguishable from a real 0.0.
         */
        private double latitude = 0.0;
        private double longitude = 0.0;
        private String mvpdId;
        private List<String> networkEntitlementList;
        private boolean nielsenOptOut;
        private boolean profileAnonymous;
        private String profileId;
        private String receiverApplicationId;
        private String iapReceipt;
        private String videoCastSourceBuild;
        private String videoCastSourceName;
        private String videoCastSourcePlatform;
        private String videoCastSourceVersion;
        private String sourcePlatform;
        private String pageName;
        private String pageType;

        /**
         * Passes the builder's current values by position into the private constructor. Most
         * parameters are Strings, so a swapped argument here still compiles and silently puts
         * values into the wrong fields. A builder can call create repeatedly, and each result
         * shares the same list reference.
         */
        public ReceiverConfiguration create() {
            return new ReceiverConfiguration(googleAdvertisingId,
                    jwtAccessToken,
                    lastAnonymousProfileId,
                    lastKnownProfileId,
                    latitude,
                    longitude,
                    mvpdId,
                    networkEntitlementList,
                    nielsenOptOut,
                    profileAnonymous,
                    profileId,
                    receiverApplicationId,
                    iapReceipt,
                    videoCastSourceBuild,
                    videoCastSourceName,
                    videoCastSourcePlatform,
                    videoCastSourceVersion,
                    sourcePlatform,
                    pageName,
                    pageType);
        }

        /**
         * Each Builder setter stores its argument unchanged, null included, and returns this so
         * calls can be chained before create().
         */
        public Builder setGoogleAdvertisingId(String googleAdvertisingId) {
            this.googleAdvertisingId = googleAdvertisingId;
            return this;
        }

        public Builder setJwtAccessToken(String jwtAccessToken) {
            this.jwtAccessToken = jwtAccessToken;
            return this;
        }

        public Builder setLastAnonymousProfileId(String lastAnonymousProfileId) {
            this.lastAnonymousProfileId = lastAnonymousProfileId;
            return this;
        }

        public Builder setLastKnownProfileId(String lastKnownProfileId) {
            this.lastKnownProfileId = lastKnownProfileId;
            return this;
        }

        /**
         * Takes the raw value with no bounds check; for example, 200.0 is kept as is.
         */
        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setMvpdId(String mvpdId) {
            this.mvpdId = mvpdId;
            return this;
        }

        /**
         * Only the reference is kept, so edits to the list after this call, even after create(),
         * show up in every configuration built from it.
         */
        public Builder setNetworkEntitlementList(List<String> networkEntitlementList) {
            this.networkEntitlementList = networkEntitlementList;
            return this;
        }

        /**
         * Left unset, this flag stays false in the built object.
         */
        public Builder setNielsenOptOut(boolean nielsenOptOut) {
            this.nielsenOptOut = nielsenOptOut;
            return this;
        }

        public Builder setProfileAnonymous(boolean profileAnonymous) {
            this.profileAnonymous = profileAnonymous;
            return this;
        }

        public Builder setProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        /**
         * Unlike the outer class's setter, this one only records the value and never contacts
         * CastContext.
         */
        public Builder setReceiverApplicationId(String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        /**
         * Stored and parcelled like every other string field, with no processing.
         */
        public Builder setIapReceipt(String iapReceipt) {
            this.iapReceipt = iapReceipt;
            return this;
        }

        public Builder setVideoCastSourceBuild(String videoCastSourceBuild) {
            this.videoCastSourceBuild = videoCastSourceBuild;
            return this;
        }

        public Builder setVideoCastSourceName(String videoCastSourceName) {
            this.videoCastSourceName = videoCastSourceName;
            return this;
        }

        public Builder setVideoCastSourcePlatform(String videoCastSourcePlatform) {
            this.videoCastSourcePlatform = videoCastSourcePlatform;
            return this;
        }

        public Builder setVideoCastSourceVersion(String videoCastSourceVersion) {
            this.videoCastSourceVersion = videoCastSourceVersion;
            return this;
        }

        /**
         * Kept as a field separate from videoCastSourcePlatform; the two are set, stored and
         * parcelled independently of each other.
         */
        public Builder setSourcePlatform(String sourcePlatform) {
            this.sourcePlatform = sourcePlatform;
            return this;
        }

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * Last of the chained setters; the value reaches the built object only when create() is
         * called afterwards.
         */
        public Builder setPageType(String pageType) {
            this.pageType = pageType;
            return this;
        }
    }
}
