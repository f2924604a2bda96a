/*
 * Holds one flat set of stream descriptors (strings, flags, an int and a long) plus an optional
 * map. It carries them across two transport formats: Android Parcel, through writeToParcel and
 * CREATOR, and Java serialization, through the private writeObject and readObject hooks. Both
 * formats write the same fields in one fixed order and read them back in that same order. Both
 * leave out the map, so after a round trip additionalFields is null. Instances come from the
 * all-fields constructor, from a copy of another StreamProperties, or from either decoder; apart
 * from decoding, three setters are the only way to change a field afterwards.
 */
package com.valroto.android.video.playback.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * A new field has to be added in step to the all-fields constructor, the copy constructor,
 * writeObject, readObject, writeToParcel, the Parcel constructor, equals and hashCode. A field
 * left out of any one of them is silently lost or misaligned on that path.
 */
public class ParcelableStreamProperties implements StreamProperties, Parcelable, Serializable {

    /**
     * Held fixed so streams written by this class keep matching after edits. The stream layout is
     * hand-written below, so reordering the writes breaks old data even while this value stays the
     * same.
     */
    private static final long serialVersionUID = -8011090095292047477L;

    /**
     * Only the two public constructors can set this. Both decoders reset it to null, and equals
     * and hashCode ignore it, so it exists only in memory.
     */
    @Nullable
    private Map<String, Object> additionalFields = null;
    private int adGracePeriodInSeconds;
    @Nullable
    private String affWin;
    @Nullable
    private String appName;
    @Nullable
    private String assetName;
    private boolean audioOnly;
    private boolean authRequired;
    @Nullable
    private String brand;
    @Nullable
    private String cdn;
    @Nullable
    private String contentId;
    @Nullable
    private String contentType;
    @Nullable
    private String freewheelId;
    @Nullable
    private String freewheelSiteSection;
    private boolean isLive;
    private boolean isMvpdAuthenticated;
    private boolean isOffLine;
    private boolean isProfileAuthenticated;
    @Nullable
    private String localStation;
    @Nullable
    private String mediaSourceDaiConfiguration;
    @Nullable
    private String muxExperimentName;
    @Nullable
    private String muxPlayerName;
    @Nullable
    private String muxSubPropertyId;
    @Nullable
    private String muxVideoCdn;
    @Nullable
    private String muxVideoSeries;
    @Nullable
    private String muxVideoStreamType;
    @Nullable
    private String muxVideoTitle;
    @Nullable
    private String muxViewerUserId;
    @Nullable
    private String mvpd;
    @Nullable
    private String network;
    @Nullable
    private String nielsenClientId;
    @Nullable
    private String nielsenSubBrand;
    @Nullable
    private String platform;
    @Nullable
    private long torleRioExpirationTime;
    @Nullable
    private String show;
    @Nullable
    private String uID;
    @Nullable
    private String viewerId;


    /**
     * ObjectInputStream calls this instead of default field reading. It reads values in exactly
     * the order writeObject emits them: the int, three strings, two booleans, six strings, four
     * booleans, fifteen strings, the long and three strings. Any mismatch shifts every later read,
     * which leads to wrong values or a stream exception.
     */
    @SuppressWarnings("unused")
    private void readObject(ObjectInputStream in) throws ClassNotFoundException ,IOException {
        // Makes explicit that a deserialized instance carries no map, whatever the encoded
        // instance held.
        this.additionalFields = null;
        this.adGracePeriodInSeconds = in.readInt();
        // writeObject(null) reads back as null and the String cast accepts null, so a null string
        // survives the round trip unchanged.
        this.affWin = (String) in.readObject();
        this.appName = (String) in.readObject();
        this.assetName = (String) in.readObject();
        // readBoolean pairs with writeBoolean. This path uses the stream's own boolean encoding,
        // not the single bytes of the Parcel path.
        this.audioOnly = in.readBoolean();
        this.authRequired = in.readBoolean();
        this.brand = (String) in.readObject();
        this.cdn = (String) in.readObject();
        this.contentId = (String) in.readObject();
        this.contentType = (String) in.readObject();
        this.freewheelId = (String) in.readObject();
        this.freewheelSiteSection = (String) in.readObject();
        this.isLive = in.readBoolean();
        this.isMvpdAuthenticated = in.readBoolean();
        this.isOffLine = in.readBoolean();
        this.isProfileAuthenticated = in.readBoolean();
        this.localStation = (String) in.readObject();
        this.mediaSourceDaiConfiguration = (String) in.readObject();
        this.muxExperimentName = (String) in.readObject();
        this.muxPlayerName = (String) in.readObject();
        this.muxSubPropertyId = (String) in.readObject();
        this.muxVideoCdn = (String) in.readObject();
        this.muxVideoSeries = (String) in.readObject();
        this.muxVideoStreamType = (String) in.readObject();
        this.muxVideoTitle = (String) in.readObject();
        this.muxViewerUserId = (String) in.readObject();
        this.mvpd = (String) in.readObject();
        this.network = (String) in.readObject();
        this.nielsenClientId = (String) in.readObject();
        this.nielsenSubBrand = (String) in.readObject();
        this.platform = (String) in.readObject();
        // The long is read with readLong between the platform and show strings, at the same point
        // where writeObject calls writeLong.
        this.torleRioExpirationTime = in.readLong();
        this.show = (String) in.readObject();
        this.uID = (String) in.readObject();
        // Nothing follows viewerId in the stream. A new value must be added at the same position
        // in both this method and writeObject.
        this.viewerId = (String) in.readObject();
    }

    /**
     * Never calls defaultWriteObject, so the stream holds exactly this sequence. Primitive writes
     * carry the int, the booleans and the long; object writes carry the strings, including nulls.
     */
    @SuppressWarnings("unused")
    private void writeObject(ObjectOutputStream out) throws IOException {
        // additionalFields are not serialized
        out.writeInt(this.adGracePeriodInSeconds);
        out.writeObject(this.affWin);
        out.writeObject(this.appName);
        out.writeObject(this.assetName);
        out.writeBoolean(this.audioOnly);
        out.writeBoolean(this.authRequired);
        out.writeObject(this.brand);
        out.writeObject(this.cdn);
        out.writeObject(this.contentId);
        out.writeObject(this.contentType);
        out.writeObject(this.freewheelId);
        out.writeObject(this.freewheelSiteSection);
        out.writeBoolean(this.isLive);
        out.writeBoolean(this.isMvpdAuthenticated);
        out.writeBoolean(this.isOffLine);
        out.writeBoolean(this.isProfileAuthenticated);
        out.writeObject(this.localStation);
        out.writeObject(this.mediaSourceDaiConfiguration);
        out.writeObject(this.muxExperimentName);
        out.writeObject(this.muxPlayerName);
        out.writeObject(this.muxSubPropertyId);
        out.writeObject(this.muxVideoCdn);
        out.writeObject(this.muxVideoSeries);
        out.writeObject(this.muxVideoStreamType);
        out.writeObject(this.muxVideoTitle);
        out.writeObject(this.muxViewerUserId);
        out.writeObject(this.mvpd);
        out.writeObject(this.network);
        out.writeObject(this.nielsenClientId);
        out.writeObject(this.nielsenSubBrand);
        out.writeObject(this.platform);
        out.writeLong(this.torleRioExpirationTime);
        out.writeObject(this.show);
        out.writeObject(this.uID);
        out.writeObject(this.viewerId);
    }

    //For parcelable implementation
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // additionalFields are not parceled
        dest.writeInt(adGracePeriodInSeconds);
        // Same field order as writeObject and the Parcel constructor. writeString accepts null and
        // readString returns it as null, so nullable strings need no extra marker here.
        dest.writeString(affWin);
        dest.writeString(appName);
        dest.writeString(assetName);
        // Each Parcel boolean is one byte, 1 for true and 0 for false. For example, audioOnly true
        // writes 1, and the reader's == 1 check turns that back into true.
        dest.writeByte((byte) (audioOnly ? 1 : 0));
        dest.writeByte((byte) (authRequired ? 1 : 0));
        dest.writeString(brand);
        dest.writeString(cdn);
        dest.writeString(contentId);
        dest.writeString(contentType);
        dest.writeString(freewheelId);
        dest.writeString(freewheelSiteSection);
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeByte((byte) (isMvpdAuthenticated ? 1 : 0));
        dest.writeByte((byte) (isOffLine ? 1 : 0));
        dest.writeByte((byte) (isProfileAuthenticated ? 1 : 0));
        dest.writeString(localStation);
        dest.writeString(mediaSourceDaiConfiguration);
        dest.writeString(muxExperimentName);
        dest.writeString(muxPlayerName);
        dest.writeString(muxSubPropertyId);
        dest.writeString(muxVideoCdn);
        dest.writeString(muxVideoSeries);
        dest.writeString(muxVideoStreamType);
        dest.writeString(muxVideoTitle);
        dest.writeString(muxViewerUserId);
        dest.writeString(mvpd);
        dest.writeString(network);
        dest.writeString(nielsenClientId);
        dest.writeString(nielsenSubBrand);
        dest.writeString(platform);
        // The long sits between platform and show; the Parcel constructor must read it at the same
        // point.
        dest.writeLong(torleRioExpirationTime);
        dest.writeString(show);
        dest.writeString(uID);
        dest.writeString(viewerId);
    }

    /**
     * Reached only through CREATOR. It reads from the parcel's current position in writeToParcel's
     * order, so an extra or skipped read misaligns every field after it.
     */
    private ParcelableStreamProperties(Parcel in){
        additionalFields = null;
        adGracePeriodInSeconds = in.readInt();
        affWin = in.readString();
        appName = in.readString();
        assetName = in.readString();
        // Only a byte equal to 1 reads as true; any other value, including 0, gives false.
        audioOnly = (in.readByte() == (byte) 1);
        authRequired = (in.readByte() == (byte) 1);
        brand = in.readString();
        cdn = in.readString();
        contentId = in.readString();
        contentType = in.readString();
        freewheelId = in.readString();
        freewheelSiteSection = in.readString();
        isLive = (in.readByte() == (byte) 1);
        isMvpdAuthenticated = (in.readByte() == (byte) 1);
        isOffLine = (in.readByte() == (byte) 1);
        isProfileAuthenticated = (in.readByte() == (byte) 1);
        localStation = in.readString();
        mediaSourceDaiConfiguration = in.readString();
        muxExperimentName = in.readString();
        muxPlayerName = in.readString();
        muxSubPropertyId = in.readString();
        muxVideoCdn = in.readString();
        muxVideoSeries = in.readString();
        muxVideoStreamType = in.readString();
        muxVideoTitle = in.readString();
        muxViewerUserId = in.readString();
        mvpd = in.readString();
        network = in.readString();
        nielsenClientId = in.readString();
        nielsenSubBrand = in.readString();
        platform = in.readString();
        torleRioExpirationTime = in.readLong();
        show = in.readString();
        uID = in.readString();
        // After this read the parcel position sits just past viewerId, so a caller that parceled
        // more data after this object continues reading from there.
        viewerId = in.readString();
    }

    /**
     * Parcelable needs a public static field named CREATOR. Android uses it to rebuild instances
     * from a Parcel and to allocate typed arrays, whose slots start as null.
     */
    public static final Creator<ParcelableStreamProperties> CREATOR = new Creator<ParcelableStreamProperties>() {
        @Override
        public ParcelableStreamProperties createFromParcel(Parcel in) {
            return new ParcelableStreamProperties(in);
        }

        @Override
        public ParcelableStreamProperties[] newArray(int size) {
            return new ParcelableStreamProperties[size];
        }
    };

    /**
     * Returning 0 marks the parceled data as holding no file descriptors, which fits since only
     * strings and primitives are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Stores each argument as given, with no checks. The map reference itself is kept, so later
     * changes to the caller's map show through getAdditionalFields until the instance is parceled
     * or serialized.
     */
    public ParcelableStreamProperties(@Nullable final Map<String, Object> additionalFields, final int adGracePeriodInSeconds, @Nullable final String affWin, @Nullable final String appName, @Nullable final String assetName, final boolean audioOnly, final boolean authRequired, @Nullable final String brand, @Nullable final String cdn, @Nullable final String contentId, @Nullable final String contentType, @Nullable final String freewheelId, @Nullable final String freewheelSiteSection, final boolean isLive, final boolean isMvpdAuthenticated, final boolean isOffLine, final boolean isProfileAuthenticated, @Nullable final String localStation, @Nullable final String mediaSourceDaiConfiguration, @Nullable final String muxExperimentName, @Nullable final String muxPlayerName, @Nullable final String muxSubPropertyId, @Nullable final String muxVideoCdn, @Nullable final String muxVideoSeries, @Nullable final String muxVideoStreamType, @Nullable final String muxVideoTitle, @Nullable final String muxViewerUserId, @Nullable final String mvpd, @Nullable final String network, @Nullable final String nielsenClientId, @Nullable final String nielsenSubBrand, @Nullable final String platform, final long torleRioExpirationTime, @Nullable final String show, @Nullable final String uID, @Nullable final String viewerId) {
        this.additionalFields = additionalFields;
        this.adGracePeriodInSeconds = adGracePeriodInSeconds;
        this.affWin = affWin;
        this.appName = appName;
        this.assetName = assetName;
        this.audioOnly = audioOnly;
        this.authRequired = authRequired;
        this.brand = brand;
        this.cdn = cdn;
        this.contentId = contentId;
        this.contentType = contentType;
        this.freewheelId = freewheelId;
        this.freewheelSiteSection = freewheelSiteSection;
        this.isLive = isLive;
        this.isMvpdAuthenticated = isMvpdAuthenticated;
        this.isOffLine = isOffLine;
        this.isProfileAuthenticated = isProfileAuthenticated;
        this.localStation = localStation;
        this.mediaSourceDaiConfiguration = mediaSourceDaiConfiguration;
        this.muxExperimentName = muxExperimentName;
        this.muxPlayerName = muxPlayerName;
        this.muxSubPropertyId = muxSubPropertyId;
        this.muxVideoCdn = muxVideoCdn;
        this.muxVideoSeries = muxVideoSeries;
        this.muxVideoStreamType = muxVideoStreamType;
        this.muxVideoTitle = muxVideoTitle;
        this.muxViewerUserId = muxViewerUserId;
        this.mvpd = mvpd;
        this.network = network;
        this.nielsenClientId = nielsenClientId;
        this.nielsenSubBrand = nielsenSubBrand;
        this.platform = platform;
        this.torleRioExpirationTime = torleRioExpirationTime;
        this.show = show;
        this.uID = uID;
        this.viewerId = viewerId;
    }

    /**
     * Copies each value through the StreamProperties getters, so any implementation can become one
     * that Android and Java serialization can carry. The map is kept in memory as returned by
     * getAdditionalFields, but both encoders still drop it. A null argument throws
     * NullPointerException at the first getter call.
     */
    public ParcelableStreamProperties(StreamProperties streamPropertiesToCopy){
        this.additionalFields = streamPropertiesToCopy.getAdditionalFields();
        this.adGracePeriodInSeconds = streamPropertiesToCopy.getAdGracePeriodSecs();
        this.affWin = streamPropertiesToCopy.getAffWin();
        this.appName = streamPropertiesToCopy.getAppName();
        this.assetName = streamPropertiesToCopy.getAssetName();
        this.audioOnly = streamPropertiesToCopy.getAudioOnly();
        this.authRequired = streamPropertiesToCopy.getAuthRequired();
        this.brand = streamPropertiesToCopy.getBrand();
        this.cdn = streamPropertiesToCopy.getCDN();
        this.contentId = streamPropertiesToCopy.getContentId();
        this.contentType = streamPropertiesToCopy.getContentType();
        this.freewheelId = streamPropertiesToCopy.getFreewheelId();
        this.freewheelSiteSection = streamPropertiesToCopy.getFreewheelSiteSection();
        this.isLive = streamPropertiesToCopy.getIsLive();
        this.isMvpdAuthenticated = streamPropertiesToCopy.getIsMvpdAuthenticated();
        this.isOffLine = streamPropertiesToCopy.getIsOffline();
        this.isProfileAuthenticated = streamPropertiesToCopy.getIsProfileAuthenticated();
        this.localStation = streamPropertiesToCopy.getLocalStation();
        this.mediaSourceDaiConfiguration = streamPropertiesToCopy.getMediaSourceDaiConfiguration();
        this.muxExperimentName = streamPropertiesToCopy.getMuxExperimentName();
        this.muxPlayerName = streamPropertiesToCopy.getMuxPlayerName();
        this.muxSubPropertyId = streamPropertiesToCopy.getMuxSubPropertyId();
        this.muxVideoCdn = streamPropertiesToCopy.getMuxVideoCdn();
        this.muxVideoSeries = streamPropertiesToCopy.getMuxVideoSeries();
        this.muxVideoStreamType = streamPropertiesToCopy.getMuxVideoStreamType();
        this.muxVideoTitle = streamPropertiesToCopy.getMuxVideoTitle();
        this.muxViewerUserId = streamPropertiesToCopy.getMuxViewerUserId();
        this.mvpd = streamPropertiesToCopy.getMvpd();
        this.network = streamPropertiesToCopy.getNetwork();
        this.nielsenClientId = streamPropertiesToCopy.getNielsenClientId();
        this.nielsenSubBrand = streamPropertiesToCopy.getNielsenSubBrand();
        this.platform = streamPropertiesToCopy.getPlatform();
        this.torleRioExpirationTime = streamPropertiesToCopy.getTorleRioExpirationTime();
        this.show = streamPropertiesToCopy.getShow();
        this.uID = streamPropertiesToCopy.getUID();
        this.viewerId = streamPropertiesToCopy.getViewerId();
    }

    /**
     * Always null on an instance rebuilt by either decoder, even when the encoded instance had a
     * map.
     */
    @Override
    @Nullable
    public Map<String, Object> getAdditionalFields() {
        return additionalFields;
    }

    @Override
    public int getAdGracePeriodSecs() {
        return adGracePeriodInSeconds;
    }

    @Override
    @Nullable
    public String getAffWin() {
        return affWin;
    }

    @Override
    @Nullable
    public String getAppName() {
        return appName;
    }

    @Override
    @Nullable
    public String getAssetName() {
        return assetName;
    }

    @Override
    public boolean getAudioOnly() {
        return audioOnly;
    }

    @Override
    public boolean getAuthRequired() {
        return authRequired;
    }

    @Override
    @Nullable
    public String getBrand() {
        return brand;
    }

    @Override
    @Nullable
    public String getCDN() {
        return cdn;
    }

    @Override
    @Nullable
    public String getContentId() {
        return contentId;
    }

    @Override
    @Nullable
    public String getContentType() {
        return contentType;
    }

    @Override
    @Nullable
    public String getFreewheelId() {
        return freewheelId;
    }

    @Override
    @Nullable
    public String getFreewheelSiteSection() {
        return freewheelSiteSection;
    }

    @Override
    public boolean getIsLive() {
        return isLive;
    }

    @Override
    public boolean getIsMvpdAuthenticated() {
        return isMvpdAuthenticated;
    }

    /**
     * Backs the isOffLine field; the getter and field spell the name differently but refer to the
     * same flag.
     */
    @Override
    public boolean getIsOffline() {
        return isOffLine;
    }

    @Override
    public boolean getIsProfileAuthenticated() {
        return isProfileAuthenticated;
    }

    @Override
    @Nullable
    public String getLocalStation() {
        return localStation;
    }

    @Override
    @Nullable
    public String getMediaSourceDaiConfiguration() {
        return mediaSourceDaiConfiguration;
    }

    @Override
    @Nullable
    public String getMuxExperimentName() {
        return muxExperimentName;
    }

    @Override
    @Nullable
    public String getMuxPlayerName() {
        return muxPlayerName;
    }

    @Override
    @Nullable
    public String getMuxSubPropertyId() {
        return muxSubPropertyId;
    }

    @Override
    @Nullable
    public String getMuxVideoCdn() {
        return muxVideoCdn;
    }

    @Override
    @Nullable
    public String getMuxVideoSeries() {
        return muxVideoSeries;
    }

    @Override
    @Nullable
    public String getMuxVideoStreamType() {
        return muxVideoStreamType;
    }

    @Override
    @Nullable
    public String getMuxVideoTitle() {
        return muxVideoTitle;
    }

    @Override
    @Nullable
    public String getMuxViewerUserId() {
        return muxViewerUserId;
    }

    @Override
    @Nullable
    public String getMvpd() {
        return mvpd;
    }

    @Override
    @Nullable
    public String getNetwork() {
        return network;
    }

    @Override
    @Nullable
    public String getNielsenClientId() {
        return nielsenClientId;
    }

    @Override
    @Nullable
    public String getNielsenSubBrand() {
        return nielsenSubBrand;
    }

    @Override
    @Nullable
    public String getPlatform() {
        return platform;
    }

    @Override
    public long getTorleRioExpirationTime() {
        return torleRioExpirationTime;
    }

    @Override
    @Nullable
    public String getShow() {
        return show;
    }

    @Override
    @Nullable
    public String getUID() {
        return uID;
    }

    @Override
    @Nullable
    public String getViewerId() {
        return viewerId;
    }

    /**
     * audioOnly is read by equals and hashCode, so calling this on an instance already held in a
     * hash-based collection changes its hash.
     */
    @Override
    public void setAudioOnly(boolean isAudioOnly) {
        audioOnly = isAudioOnly;
    }

    /**
     * Assigns the argument to nielsenClientId, one of the fields that equals and hashCode read.
     */
    @Override
    public void setNielsenClientId(String nielsenAppId) {
        nielsenClientId = nielsenAppId;
    }

    /**
     * nielsenSubBrand also feeds equals and hashCode, so the same hash caution as setAudioOnly
     * applies.
     */
    @Override
    public void setNielsenSubBrand(String nielsenSubBrand) {
        this.nielsenSubBrand = nielsenSubBrand;
    }

    /**
     * Hashes the same fields that equals compares, leaving out additionalFields.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes the primitives and combines every value in argument order, with a
        // null string contributing 0. For example, two instances built with the same values but
        // different maps produce the same result.
        return Objects.hash(adGracePeriodInSeconds, affWin, appName, assetName, audioOnly, authRequired, brand, cdn, contentId, contentType, freewheelId, freewheelSiteSection, isLive, isMvpdAuthenticated, isOffLine, isProfileAuthenticated, localStation, mediaSourceDaiConfiguration, muxExperimentName, muxPlayerName, muxSubPropertyId, muxVideoCdn, muxVideoSeries, muxVideoStreamType, muxVideoTitle, muxViewerUserId, mvpd, network, nielsenClientId, nielsenSubBrand, platform, torleRioExpirationTime, show, uID, viewerId);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The same reference is equal without any field comparison.
        if(this == obj){
            return true;
        }
        // Null never equals an instance; checking it first keeps the getClass call below from
        // throwing.
        if (obj == null){
            return false;
        }

        // Requires an exact class match rather than instanceof, so a subclass instance never
        // equals a base instance and equals stays symmetric.
        if (ParcelableStreamProperties.class != obj.getClass()){
            return false;
        }
        ParcelableStreamProperties sp = (ParcelableStreamProperties) obj;
        // Compares every field except additionalFields, so two instances that differ only in that
        // map are equal. That matches how both transport formats drop the map. Primitives are
        // boxed for Objects.equals. hashCode covers the same fields, so equal instances share a
        // hash bucket.
        return !(!Objects.equals(adGracePeriodInSeconds, sp.adGracePeriodInSeconds) || !Objects.equals(affWin, sp.affWin) || !Objects.equals(appName, sp.appName) || !Objects.equals(assetName, sp.assetName) || !Objects.equals(audioOnly, sp.audioOnly) || !Objects.equals(authRequired, sp.authRequired) || !Objects.equals(brand, sp.brand) || !Objects.equals(cdn, sp.cdn) || !Objects.equals(contentId, sp.contentId) || !Objects.equals(contentType, sp.contentType) || !Objects.equals(freewheelId, sp.freewheelId) || !Objects.equals(freewheelSiteSection, sp.freewheelSiteSection) || !Objects.equals(isLive, sp.isLive) || !Objects.equals(isMvpdAuthenticated, sp.isMvpdAuthenticated) || !Objects.equals(isOffLine, sp.isOffLine) || !Objects.equals(isProfileAuthenticated, sp.isProfileAuthenticated) || !Objects.equals(localStation, sp.localStation) || !Objects.equals(mediaSourceDaiConfiguration, sp.mediaSourceDaiConfiguration) || !Objects.equals(mvpd, sp.mvpd) || !Objects.equals(network, sp.network) || !Objects.equals(platform, sp.platform) || !Objects.equals(torleRioExpirationTime, sp.torleRioExpirationTime) || !Objects.equals(show, sp.show) || !Objects.equals(uID, sp.uID) || !Objects.equals(viewerId, sp.viewerId) || !Objects.equals(nielsenClientId, sp.nielsenClientId) || !Objects.equals(nielsenSubBrand, sp.nielsenSubBrand) || !Objects.equals(muxExperimentName, sp.getMuxExperimentName()) || !Objects.equals(muxPlayerName, sp.getMuxPlayerName()) || !Objects.equals(muxSubPropertyId, sp.getMuxSubPropertyId()) || !Objects.equals(muxVideoCdn, sp.getMuxVideoCdn()) || !Objects.equals(muxVideoSeries, sp.getMuxVideoSeries()) || !Objects.equals(muxVideoStreamType, sp.getMuxVideoStreamType()) || !Objects.equals(muxVideoTitle, sp.getMuxVideoTitle()) || !Objects.equals(muxViewerUserId, sp.getMuxViewerUserId()));
    }
}
