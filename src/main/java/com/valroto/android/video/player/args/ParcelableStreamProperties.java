/*
 * Carries a fixed set of stream descriptors (strings, flags, an ad grace period in seconds,
 * optional bitrate and framerate caps and a free-form map) and lets them cross process and storage
 * boundaries. Instances come from three places: the Builder, which funnels into the all-values
 * constructor; the copy constructor, which reads any StreamProperties through its getters; and the
 * Parcel and Java-serialization readers. writeToParcel pairs with the private Parcel constructor,
 * and writeObject pairs with readObject. Each pair writes and reads the same values in the same
 * order, and neither carries the additional-fields map. equals and hashCode cover every field
 * except that map.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * Parcelable and serializable version of {@link StreamProperties}.
 */
@SuppressWarnings("WeakerAccess")
public class ParcelableStreamProperties implements StreamProperties, Parcelable, Serializable {
    /**
     * Java serialization compares this value with the one in a stream and rejects a mismatch with
     * InvalidClassException. Keep it unchanged as long as data written by writeObject must stay
     * readable.
     */
    private static final long serialVersionUID = -8011090095292047477L;

    /**
     * Read and written as a raw long in both wire formats, with no unit or range enforced here.
     * Every field declared below must appear, in matching positions, in writeToParcel and the
     * Parcel constructor, in writeObject and readObject, in equals, hashCode, both public
     * constructors and the Builder, or it will silently drop out of one path.
     */
    private long torleRioExpirationTime;
    private String affWin;
    private String mvpd;
    private String pageCollectionTitle;
    private String appName;
    private String assetName;
    private String region;
    private String nielsenClientId;
    private String nielsenSubBrand;
    private boolean audioOnly;
    private boolean isContinuous;
    private boolean isLive;
    private String network;
    private String show;
    private String cdn;
    private String viewerId;
    private String uID;
    private String brand;
    private String muxViewerUserId;
    private boolean authRequired;
    private String platform;
    private String hdrSupport;
    private String maxVideoResolution;
    /**
     * Boxed so it can be null, meaning unset. Both wire formats write null as 0, so after a round
     * trip an unset bitrate reads back as 0L, not null.
     */
    private Long maxVideoBitrate;
    /**
     * Boxed like maxVideoBitrate and treated the same way on the wire: null is written as 0 and
     * comes back as 0.
     */
    private Integer maxVideoFramerate;
    private String contentType;
    private boolean isMvpdAuthenticated;
    private boolean isProfileAuthenticated;
    private boolean isOffLine;
    private String contentId;
    private String drm;
    /**
     * Plain int that defaults to 0. It is the first value in both wire formats and is exposed as
     * getAdGracePeriodSecs.
     */
    private int adGracePeriodInSeconds;

    private String freewheelId;
    private String freewheelSiteSection;

    private String muxSubPropertyId;
    private String muxVideoCdn;
    private String muxExperimentName;
    private String muxVideoSeries;
    private String muxVideoStreamType;
    private String muxVideoTitle;
    private String muxPlayerName;

    private String localStation;

    private String mediaSourceDaiConfiguration;

    /**
     * One of four fields the interface setters can change after construction, alongside audioOnly,
     * isContinuous and pageCollectionTitle.
     */
    private String sessionID;

    /**
     * Free-form extra values held by reference. The map is never written to a Parcel or a
     * serialized stream and is left out of equals and hashCode, so two instances that differ only
     * here compare equal.
     */
    private Map<String, Object> additionalFields = null;

    /**
     * All-values constructor used by Builder.build. It stores each argument as given, including
     * the map reference and null caps, with no validation. Parameter order is not field order, and
     * many neighbouring parameters are Strings, so a positional swap compiles without complaint.
     */
    public ParcelableStreamProperties(Map<String, Object> additionalFields, int adGracePeriodInSeconds, String affWin,
                                       String appName, String assetName,
                                       boolean audioOnly, boolean authRequired, String region, String brand, String cdn,
                                       String contentId, String contentType, String drm, String freewheelId, String freewheelSiteSection,
                                       String hdrSupport, boolean isContinuous, boolean isLive, boolean isMvpdAuthenticated,
                                       boolean isOffLine, boolean isProfileAuthenticated, String localStation, Long maxVideoBitrate,
                                       Integer maxVideoFramerate, String maxVideoResolution, String mediaSourceDaiConfiguration,
                                       String muxExperimentName, String muxPlayerName, String muxSubPropertyId, String muxVideoCdn,
                                       String muxVideoSeries, String muxVideoStreamType, String muxVideoTitle, String muxViewerUserId,
                                       String mvpd, String network, String nielsenClientId, String nielsenSubBrand, String pageCollectionTitle,
                                       String platform, long torleRioExpirationTime, String show, String uID, String viewerId, String sessionID) {

        // The map is stored by reference, so later changes made through the caller's map show
        // through getAdditionalFields.
        this.additionalFields = additionalFields;
        this.adGracePeriodInSeconds = adGracePeriodInSeconds;
        this.affWin = affWin;
        this.appName = appName;
        this.assetName = assetName;
        this.audioOnly = audioOnly;
        this.authRequired = authRequired;
        this.region = region;
        this.brand = brand;
        this.cdn = cdn;
        this.contentId = contentId;
        this.contentType = contentType;
        this.drm = drm;
        this.freewheelId = freewheelId;
        this.freewheelSiteSection = freewheelSiteSection;
        this.hdrSupport = hdrSupport;
        this.isContinuous = isContinuous;
        this.isLive = isLive;
        this.isMvpdAuthenticated = isMvpdAuthenticated;
        this.isOffLine = isOffLine;
        this.isProfileAuthenticated = isProfileAuthenticated;
        this.localStation = localStation;
        this.maxVideoBitrate = maxVideoBitrate;
        this.maxVideoFramerate = maxVideoFramerate;
        this.maxVideoResolution = maxVideoResolution;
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
        this.pageCollectionTitle = pageCollectionTitle;
        this.platform = platform;
        this.torleRioExpirationTime = torleRioExpirationTime;
        this.show = show;
        this.uID = uID;
        this.viewerId = viewerId;
        this.sessionID = sessionID;
    }

    /**
     * Takes a snapshot of another StreamProperties through its interface getters. A null argument
     * leaves every field at its Java default (false, 0 or null) instead of throwing.
     */
    public ParcelableStreamProperties(StreamProperties properties) {
        if (properties != null) {
            // The reference returned by the getter is assigned, not copied here, so both objects
            // may end up sharing one map.
            additionalFields = properties.getAdditionalFields();
            // Getter names differ from field names in several places here, such as
            // getAdGracePeriodSecs, getCDN, getDRM and getIsOffline.
            adGracePeriodInSeconds = properties.getAdGracePeriodSecs();
            affWin = properties.getAffWin();
            appName = properties.getAppName();
            assetName = properties.getAssetName();
            audioOnly = properties.getAudioOnly();
            authRequired = properties.getAuthRequired();
            brand = properties.getBrand();
            cdn = properties.getCDN();
            contentId = properties.getContentId();
            contentType = properties.getContentType();
            drm = properties.getDRM();
            freewheelId = properties.getFreewheelId();
            freewheelSiteSection = properties.getFreewheelSiteSection();
            hdrSupport = properties.getHdrSupport();
            isContinuous = properties.getIsContinuous();
            isLive = properties.getIsLive();
            isMvpdAuthenticated = properties.getIsMvpdAuthenticated();
            isOffLine = properties.getIsOffline();
            isProfileAuthenticated = properties.getIsProfileAuthenticated();
            localStation = properties.getLocalStation();
            // Boxed caps pass through unchanged, so a null cap stays null here, unlike after a
            // Parcel or serialization round trip.
            maxVideoBitrate = properties.getMaxVideoBitrate();
            maxVideoFramerate = properties.getMaxVideoFramerate();
            maxVideoResolution = properties.getMaxVideoResolution();
            mediaSourceDaiConfiguration = properties.getMediaSourceDaiConfiguration();
            muxExperimentName = properties.getMuxExperimentName();
            muxPlayerName = properties.getMuxPlayerName();
            muxSubPropertyId = properties.getMuxSubPropertyId();
            muxVideoCdn = properties.getMuxVideoCdn();
            muxVideoSeries = properties.getMuxVideoSeries();
            muxVideoStreamType = properties.getMuxVideoStreamType();
            muxVideoTitle = properties.getMuxVideoTitle();
            muxViewerUserId = properties.getMuxViewerUserId();
            mvpd = properties.getMvpd();
            network = properties.getNetwork();
            nielsenClientId = properties.getNielsenClientId();
            nielsenSubBrand = properties.getNielsenSubBrand();
            pageCollectionTitle = properties.getPageCollectionTitle();
            platform = properties.getPlatform();
            torleRioExpirationTime = properties.getTorleRioExpirationTime();
            region = properties.getRegion();
            show = properties.getShow();
            uID = properties.getUID();
            viewerId = properties.getViewerId();
            sessionID = properties.getSessionID();
        }
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel and is reached only through
     * CREATOR. Parcel values carry no names, so each read must follow the write order exactly; one
     * misplaced read shifts every later field.
     */
    private ParcelableStreamProperties(Parcel in) {
        // The map is not in the Parcel, so a rebuilt instance always starts with null here.
        additionalFields = null;
        adGracePeriodInSeconds = in.readInt();
        affWin = in.readString();
        appName = in.readString();
        assetName = in.readString();
        // Booleans travel as one byte, and only the value 1 reads as true; writeToParcel writes 1
        // or 0.
        audioOnly = in.readByte() == 1;
        authRequired = in.readByte() == 1;
        region = in.readString();
        brand = in.readString();
        cdn = in.readString();
        contentId = in.readString();
        contentType = in.readString();
        drm = in.readString();
        freewheelId = in.readString();
        freewheelSiteSection = in.readString();
        hdrSupport = in.readString();
        isContinuous = in.readByte() == 1;
        isLive = in.readByte() == 1;
        isMvpdAuthenticated = in.readByte() == 1;
        isOffLine = in.readByte() == 1;
        isProfileAuthenticated = in.readByte() == 1;
        localStation = in.readString();
        // Read as a primitive and autoboxed. A cap written as 0 for null therefore comes back as
        // 0L, and getMaxVideoBitrate returns 0, not null.
        maxVideoBitrate = in.readLong();
        // Same rule as the bitrate: a null framerate written as 0 returns as Integer 0.
        maxVideoFramerate = in.readInt();
        maxVideoResolution = in.readString();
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
        pageCollectionTitle = in.readString();
        platform = in.readString();
        torleRioExpirationTime = in.readLong();
        show = in.readString();
        uID = in.readString();
        viewerId = in.readString();
        // This is the last read; anything appended to writeToParcel must be read after it.
        sessionID = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public Map<String, Object> getAdditionalFields() {
        // Returns the stored map reference itself. After a Parcel or serialized round trip this is
        // null.
        return additionalFields;
    }

    /**
     * audioOnly takes part in equals and hashCode. Changing it on an instance held in a hash-based
     * collection leaves that instance filed under its old hash.
     */
    @Override
    public void setAudioOnly(boolean isAudio) {
        audioOnly = isAudio;
    }

    /**
     * Like setAudioOnly, this changes a value used by equals and hashCode.
     */
    @Override
    public void setIsContinuous(boolean isContinuous) {
        this.isContinuous = isContinuous;
    }

    /**
     * Accepts null. The title also feeds equals and hashCode, so the same caution about hash-based
     * collections applies.
     */
    @Override
    public void setPageCollectionTitle(String title) {
        this.pageCollectionTitle = title;
    }

    /**
     * Stores any value, null included. This body never throws the declared
     * IllegalArgumentException. sessionID also feeds equals and hashCode.
     */
    @Override
    public void setSessionID(String sessionID) throws IllegalArgumentException {
        this.sessionID = sessionID;
    }

    @Override
    public int getAdGracePeriodSecs() {
        // Backed by adGracePeriodInSeconds; the getter name is shorter than the field name.
        return adGracePeriodInSeconds;
    }

    @Override
    public String getAffWin() {
        return affWin;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAssetName() {
        return assetName;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public String getCDN() {
        return cdn;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getDRM() {
        return drm;
    }

    @Override
    public String getFreewheelId() {
        return freewheelId;
    }

    @Override
    public String getFreewheelSiteSection() {
        return freewheelSiteSection;
    }

    @Override
    public String getHdrSupport() {
        return hdrSupport;
    }

    @Override
    public String getMaxVideoResolution() {
        return maxVideoResolution;
    }

    /**
     * Returns null when the instance was built without a cap. After a Parcel or serialization
     * round trip of such an instance it returns 0 instead.
     */
    @Override
    public Long getMaxVideoBitrate() {
        return maxVideoBitrate;
    }

    @Override
    public Integer getMaxVideoFramerate() {
        return maxVideoFramerate;
    }

    @Override
    public String getLocalStation() {
        return localStation;
    }

    @Override
    public String getMediaSourceDaiConfiguration() {
        return mediaSourceDaiConfiguration;
    }

    @Override
    public String getMuxExperimentName() {
        return muxExperimentName;
    }

    @Override
    public String getMuxPlayerName() {
        return muxPlayerName;
    }

    @Override
    public String getMuxSubPropertyId() {
        return muxSubPropertyId;
    }

    @Override
    public String getMuxVideoCdn() {
        return muxVideoCdn;
    }

    @Override
    public String getMuxVideoSeries() {
        return muxVideoSeries;
    }

    @Override
    public String getMuxVideoStreamType() {
        return muxVideoStreamType;
    }

    @Override
    public String getMuxVideoTitle() {
        return muxVideoTitle;
    }

    @Override
    public String getMuxViewerUserId() {
        return muxViewerUserId;
    }

    @Override
    public String getMvpd() {
        return mvpd;
    }

    @Override
    public String getNetwork() {
        return network;
    }

    @Override
    public String getNielsenClientId() {
        return nielsenClientId;
    }

    @Override
    public String getNielsenSubBrand() {
        return nielsenSubBrand;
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
    public boolean getIsContinuous() {
        return isContinuous;
    }

    @Override
    public boolean getIsLive() {
        return isLive;
    }

    @Override
    public boolean getIsMvpdAuthenticated() {
        return isMvpdAuthenticated;
    }

    @Override
    public boolean getIsOffline() {
        // Backed by isOffLine; the casing differs between the getter and the field.
        return isOffLine;
    }

    @Override
    public boolean getIsProfileAuthenticated() {
        return isProfileAuthenticated;
    }

    @Override
    public String getPageCollectionTitle() {
        return pageCollectionTitle;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public long getTorleRioExpirationTime() {
        return torleRioExpirationTime;
    }

    @Override
    public String getRegion() {
        return region;
    }

    @Override
    public String getSessionID() {
        return sessionID;
    }

    @Override
    public String getShow() {
        return show;
    }

    @Override
    public String getUID() {
        return uID;
    }

    @Override
    public String getViewerId() {
        return viewerId;
    }

    /**
     * Custom serialization hook that ObjectOutputStream calls reflectively. It never calls
     * defaultWriteObject, so the stream holds only these values in this order, and readObject must
     * consume them identically. The map is skipped entirely.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(adGracePeriodInSeconds);
        // Strings are written as objects so that null survives; readObject casts each one back to
        // String.
        out.writeObject(affWin);
        out.writeObject(appName);
        out.writeObject(assetName);
        out.writeBoolean(audioOnly);
        out.writeBoolean(authRequired);
        out.writeObject(region);
        out.writeObject(brand);
        out.writeObject(cdn);
        out.writeObject(contentId);
        out.writeObject(contentType);
        out.writeObject(drm);
        out.writeObject(freewheelId);
        out.writeObject(freewheelSiteSection);
        out.writeObject(hdrSupport);
        out.writeBoolean(isContinuous);
        out.writeBoolean(isLive);
        out.writeBoolean(isMvpdAuthenticated);
        out.writeBoolean(isOffLine);
        out.writeBoolean(isProfileAuthenticated);
        out.writeObject(localStation);
        // The ternary unboxes maxVideoBitrate only on the non-null branch, so a null never throws
        // here. Example: null is written as 0L and read back as 0L.
        out.writeLong(Objects.equals(maxVideoBitrate, null) ? 0 : maxVideoBitrate);
        out.writeInt(Objects.equals(maxVideoFramerate, null) ? 0 : maxVideoFramerate);
        out.writeObject(maxVideoResolution);
        out.writeObject(mediaSourceDaiConfiguration);
        out.writeObject(muxExperimentName);
        out.writeObject(muxPlayerName);
        out.writeObject(muxSubPropertyId);
        out.writeObject(muxVideoCdn);
        out.writeObject(muxVideoSeries);
        out.writeObject(muxVideoStreamType);
        out.writeObject(muxVideoTitle);
        out.writeObject(muxViewerUserId);
        out.writeObject(mvpd);
        out.writeObject(network);
        out.writeObject(nielsenClientId);
        out.writeObject(nielsenSubBrand);
        out.writeObject(pageCollectionTitle);
        out.writeObject(platform);
        out.writeLong(torleRioExpirationTime);
        out.writeObject(show);
        out.writeObject(uID);
        out.writeObject(viewerId);
        out.writeObject(sessionID);
    }

    /**
     * Counterpart of writeObject, invoked reflectively during deserialization, which reads the
     * same sequence back. Any mismatch in order or type makes a cast or primitive read fail with
     * an exception.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        // Deserialization bypasses the constructors, and the map was never written, so the map is
        // reset here explicitly.
        additionalFields = null;
        adGracePeriodInSeconds = in.readInt();
        affWin = (String) in.readObject();
        appName = (String) in.readObject();
        assetName = (String) in.readObject();
        audioOnly = in.readBoolean();
        authRequired = in.readBoolean();
        region = (String) in.readObject();
        brand = (String) in.readObject();
        cdn = (String) in.readObject();
        contentId = (String) in.readObject();
        contentType = (String) in.readObject();
        drm = (String) in.readObject();
        freewheelId = (String) in.readObject();
        freewheelSiteSection = (String) in.readObject();
        hdrSupport = (String) in.readObject();
        isContinuous = in.readBoolean();
        isLive = in.readBoolean();
        isMvpdAuthenticated = in.readBoolean();
        isOffLine = in.readBoolean();
        isProfileAuthenticated = in.readBoolean();
        localStation = (String) in.readObject();
        // Autoboxed primitive read, so an unset bitrate that was written as 0 becomes 0L here.
        maxVideoBitrate = in.readLong();
        maxVideoFramerate = in.readInt();
        maxVideoResolution = (String) in.readObject();
        mediaSourceDaiConfiguration = (String) in.readObject();
        muxExperimentName = (String) in.readObject();
        muxPlayerName = (String) in.readObject();
        muxSubPropertyId = (String) in.readObject();
        muxVideoCdn = (String) in.readObject();
        muxVideoSeries = (String) in.readObject();
        muxVideoStreamType = (String) in.readObject();
        muxVideoTitle = (String) in.readObject();
        muxViewerUserId = (String) in.readObject();
        mvpd = (String) in.readObject();
        network = (String) in.readObject();
        nielsenClientId = (String) in.readObject();
        nielsenSubBrand = (String) in.readObject();
        pageCollectionTitle = (String) in.readObject();
        platform = (String) in.readObject();
        torleRioExpirationTime = in.readLong();
        show = (String) in.readObject();
        uID = (String) in.readObject();
        viewerId = (String) in.readObject();
        sessionID = (String) in.readObject();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(adGracePeriodInSeconds);
        dest.writeString(affWin);
        dest.writeString(appName);
        dest.writeString(assetName);
        // Booleans are packed as byte 1 or 0, and the reader treats only 1 as true.
        dest.writeByte((byte) (audioOnly ? 1 : 0));
        dest.writeByte((byte) (authRequired ? 1 : 0));
        dest.writeString(region);
        dest.writeString(brand);
        dest.writeString(cdn);
        dest.writeString(contentId);
        dest.writeString(contentType);
        dest.writeString(drm);
        dest.writeString(freewheelId);
        dest.writeString(freewheelSiteSection);
        dest.writeString(hdrSupport);
        dest.writeByte((byte) (isContinuous ? 1 : 0));
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeByte((byte) (isMvpdAuthenticated ? 1 : 0));
        dest.writeByte((byte) (isOffLine ? 1 : 0));
        dest.writeByte((byte) (isProfileAuthenticated ? 1 : 0));
        dest.writeString(localStation);
        // Null caps are written as 0. Once written, an unset cap and a cap of 0 cannot be told
        // apart.
        dest.writeLong(maxVideoBitrate != null ? maxVideoBitrate.longValue() : 0);
        dest.writeInt(maxVideoFramerate != null ? maxVideoFramerate.intValue() : 0);
        dest.writeString(maxVideoResolution);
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
        dest.writeString(pageCollectionTitle);
        dest.writeString(platform);
        dest.writeLong(torleRioExpirationTime);
        dest.writeString(show);
        dest.writeString(uID);
        dest.writeString(viewerId);
        // sessionID goes last, matching the final read in the Parcel constructor.
        dest.writeString(sessionID);
    }

    /**
     * Entry point the Android Parcel framework uses to rebuild instances, and the only caller of
     * the private Parcel constructor.
     */
    public static final Creator<ParcelableStreamProperties> CREATOR = new Creator<ParcelableStreamProperties>() {
        @Override
        public ParcelableStreamProperties createFromParcel(Parcel in) {
            return new ParcelableStreamProperties(in);
        }

        @Override
        public ParcelableStreamProperties[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ParcelableStreamProperties[size];
        }
    };

    /**
     * Compares field by field over every field except additionalFields. Because of the getClass
     * check, an instance never equals a subclass instance or another StreamProperties
     * implementation with identical values. Objects.equals treats two nulls as equal.
     */
    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null and any other runtime class are rejected before the cast, so the cast below cannot
        // fail.
        if (o == null || getClass() != o.getClass()) return false;

        ParcelableStreamProperties that = (ParcelableStreamProperties) o;

        // Both sides are autoboxed to Integer and compared by value, which is equivalent to a
        // plain ==.
        if (!Integer.valueOf(adGracePeriodInSeconds).equals(that.adGracePeriodInSeconds))
            return false;
        if (!Objects.equals(affWin, that.affWin)) return false;
        if (!Objects.equals(appName, that.appName)) return false;
        if (!Objects.equals(assetName, that.assetName)) return false;
        if (!Boolean.valueOf(audioOnly).equals(that.audioOnly)) return false;
        if (!Boolean.valueOf(authRequired).equals(that.authRequired)) return false;
        if (!Objects.equals(region, that.region)) return false;
        if (!Objects.equals(brand, that.brand)) return false;
        if (!Objects.equals(cdn, that.cdn)) return false;
        if (!Objects.equals(contentId, that.contentId)) return false;
        if (!Objects.equals(contentType, that.contentType)) return false;
        if (!Objects.equals(drm, that.drm)) return false;
        if (!Objects.equals(freewheelId, that.freewheelId)) return false;
        if (!Objects.equals(freewheelSiteSection, that.freewheelSiteSection)) return false;
        if (!Objects.equals(hdrSupport, that.hdrSupport)) return false;
        if (!Objects.equals(maxVideoResolution, that.maxVideoResolution)) return false;
        // Example: a null bitrate against 0L returns false. A Parcel or serialized copy of an
        // instance with a null cap carries 0L, so the original and its copy compare unequal.
        if (!Objects.equals(maxVideoBitrate, that.maxVideoBitrate)) return false;
        if (!Objects.equals(maxVideoFramerate, that.maxVideoFramerate)) return false;
        if (!Boolean.valueOf(isContinuous).equals(that.isContinuous)) return false;
        if (!Boolean.valueOf(isLive).equals(that.isLive)) return false;
        if (!Boolean.valueOf(isMvpdAuthenticated).equals(that.isMvpdAuthenticated)) return false;
        if (!Boolean.valueOf(isOffLine).equals(that.isOffLine)) return false;
        if (!Boolean.valueOf(isProfileAuthenticated).equals(that.isProfileAuthenticated))
            return false;
        if (!Objects.equals(localStation, that.localStation)) return false;
        if (!Objects.equals(mediaSourceDaiConfiguration, that.mediaSourceDaiConfiguration))
            return false;
        if (!Objects.equals(mvpd, that.mvpd)) return false;
        if (!Objects.equals(network, that.network)) return false;
        if (!Objects.equals(pageCollectionTitle, that.pageCollectionTitle)) return false;
        if (!Objects.equals(platform, that.platform)) return false;
        if (!Long.valueOf(torleRioExpirationTime).equals(that.torleRioExpirationTime))
            return false;
        if (!Objects.equals(show, that.show)) return false;
        if (!Objects.equals(uID, that.uID)) return false;
        if (!Objects.equals(viewerId, that.viewerId)) return false;
        if (!Objects.equals(nielsenClientId, that.nielsenClientId)) return false;
        if (!Objects.equals(nielsenSubBrand, that.nielsenSubBrand)) return false;
        // The mux fields and sessionID are read through the other instance's getters rather than
        // its fields. In this class each getter returns its field directly, so the result is the
        // same.
        if (!Objects.equals(muxExperimentName, that.getMuxExperimentName()))
            return false;
        if (!Objects.equals(muxPlayerName, that.getMuxPlayerName())) return false;
        if (!Objects.equals(muxSubPropertyId, that.getMuxSubPropertyId()))
            return false;
        if (!Objects.equals(muxVideoCdn, that.getMuxVideoCdn()))
            return false;
        if (!Objects.equals(muxVideoSeries, that.getMuxVideoSeries()))
            return false;
        if (!Objects.equals(muxVideoStreamType, that.getMuxVideoStreamType()))
            return false;
        if (!Objects.equals(muxVideoTitle, that.getMuxVideoTitle()))
            return false;
        if (!Objects.equals(muxViewerUserId, that.getMuxViewerUserId()))
            return false;
        if (!Objects.equals(sessionID, that.getSessionID()))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal instances get equal hashes.
        // Primitives are autoboxed, null fields contribute 0, and each call builds a new varargs
        // array.
        return Objects.hash(adGracePeriodInSeconds, affWin, appName, assetName, audioOnly,
                authRequired, region, brand, cdn, contentId, contentType, drm, freewheelId,
                freewheelSiteSection, hdrSupport, maxVideoResolution, maxVideoBitrate,
                maxVideoFramerate, isContinuous, isLive, isMvpdAuthenticated, isOffLine,
                isProfileAuthenticated, localStation, mediaSourceDaiConfiguration, mvpd, network,
                pageCollectionTitle, platform, torleRioExpirationTime, show, uID, viewerId,
                nielsenClientId, nielsenSubBrand, muxExperimentName, muxPlayerName,
                muxSubPropertyId, muxVideoCdn, muxVideoSeries, muxVideoStreamType, muxVideoTitle,
                muxViewerUserId, sessionID);
    }

    /**
     * Mutable, chainable builder in which each setter stores one value and returns this; build
     * passes everything to the all-values constructor. Unset fields keep Java defaults: false for
     * flags, 0 for the grace period and expiration time, and null for strings, caps and the map. A
     * builder can be reused, and each build call creates a new instance.
     */
    public static class Builder {
        /**
         * Stays null unless setAdditionalFields is called. Every instance built from this builder
         * receives the same reference.
         */
        private Map<String, Object> additionalFields = null;
        private int adGracePeriodInSeconds;
        private String affWin;
        private String appName;
        private String assetName;
        private boolean audioOnly;
        private boolean authRequired;
        private String region;
        private String brand;
        private String cdn;
        private String contentId;
        private String contentType;
        private String drm;
        private String freewheelId;
        private String freewheelSiteSection;
        private String hdrSupport;
        private boolean isContinuous;
        private boolean isLive;
        private boolean isMvpdAuthenticated;
        private boolean isOffLine;
        private boolean isProfileAuthenticated;
        private String localStation;
        private Long maxVideoBitrate;
        private Integer maxVideoFramerate;
        private String maxVideoResolution;
        private String mediaSourceDaiConfiguration;
        private String muxExperimentName;
        private String muxPlayerName;
        private String muxSubPropertyId;
        private String muxVideoCdn;
        private String muxVideoSeries;
        private String muxVideoStreamType;
        private String muxVideoTitle;
        private String muxViewerUserId;
        private String mvpd;
        private String network;
        private String nielsenClientId;
        private String nielsenSubBrand;
        private String pageCollectionTitle;
        private String platform;
        private long torleRioExpirationTime;
        private String show;
        private String uID;
        private String viewerId;
        private String sessionID;

        /**
         * Stores only the map reference, so later changes to the caller's map show through every
         * instance built from this builder.
         */
        public Builder setAdditionalFields(Map<String, Object> additionalFields) {
            this.additionalFields = additionalFields;
            return this;
        }

        /**
         * There is no range check, so a negative value is kept as is.
         */
        public Builder setAdGracePeriodInSeconds(int gracePeriodInSeconds) {
            this.adGracePeriodInSeconds = gracePeriodInSeconds;
            return this;
        }

        public Builder setAffWin(String affWin) {
            this.affWin = affWin;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAssetName(String assetName) {
            this.assetName = assetName;
            return this;
        }

        public Builder setAudioOnly(boolean isAudioOnly) {
            this.audioOnly = isAudioOnly;
            return this;
        }

        public Builder setAuthRequired(boolean isAuthRequired) {
            this.authRequired = isAuthRequired;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setCdn(String cdn) {
            this.cdn = cdn;
            return this;
        }

        public Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Sets isContinuous. The builder drops the is prefix for setContinuous, setLive,
         * setMvpdAuthenticated, setOffLine and setProfileAuthenticated.
         */
        public Builder setContinuous(boolean isContinuous) {
            this.isContinuous = isContinuous;
            return this;
        }

        public Builder setDRM(String drm) {
            this.drm = drm;
            return this;
        }

        public Builder setFreewheelId(String freewheelId) {
            this.freewheelId = freewheelId;
            return this;
        }

        public Builder setFreewheelSiteSection(String freewheelSiteSection) {
            this.freewheelSiteSection = freewheelSiteSection;
            return this;
        }

        public Builder setHdrSupport(String hdrSupport) {
            this.hdrSupport = hdrSupport;
            return this;
        }

        public Builder setLive(boolean isLive) {
            this.isLive = isLive;
            return this;
        }

        public Builder setLocalStation(String localStation) {
            this.localStation = localStation;
            return this;
        }

        public Builder setMaxVideoResolution(String maxVideoResolution) {
            this.maxVideoResolution = maxVideoResolution;
            return this;
        }

        /**
         * Passing null leaves the cap unset in the built instance. equals tells null from 0L,
         * though both wire formats write null as 0.
         */
        public Builder setMaxVideoBitrate(Long maxVideoBitrate) {
            this.maxVideoBitrate = maxVideoBitrate;
            return this;
        }

        public Builder setMaxVideoFramerate(Integer maxVideoFramerate) {
            this.maxVideoFramerate = maxVideoFramerate;
            return this;
        }

        public Builder setMediaSourceDaiConfiguration(String mediaSourceDaiConfiguration) {
            this.mediaSourceDaiConfiguration = mediaSourceDaiConfiguration;
            return this;
        }

        public Builder setMuxExperimentName(String muxExperimentName) {
            this.muxExperimentName = muxExperimentName;
            return this;
        }

        public Builder setMuxPlayerName(String muxPlayerName) {
            this.muxPlayerName = muxPlayerName;
            return this;
        }

        public Builder setMuxSubPropertyId(String muxSubPropertyId) {
            this.muxSubPropertyId = muxSubPropertyId;
            return this;
        }

        public Builder setMuxVideoCdn(String muxVideoCdn) {
            this.muxVideoCdn = muxVideoCdn;
            return this;
        }

        public Builder setMuxVideoSeries(String muxVideoSeries) {
            this.muxVideoSeries = muxVideoSeries;
            return this;
        }

        public Builder setMuxVideoStreamType(String muxVideoStreamType) {
            this.muxVideoStreamType = muxVideoStreamType;
            return this;
        }

        public Builder setMuxVideoTitle(String muxVideoTitle) {
            this.muxVideoTitle = muxVideoTitle;
            return this;
        }

        public Builder setMuxViewerUserId(String muxViewerUserId) {
            this.muxViewerUserId = muxViewerUserId;
            return this;
        }

        public Builder setMvpd(String mvpd) {
            this.mvpd = mvpd;
            return this;
        }

        public Builder setMvpdAuthenticated(boolean isMvpdAuthenticated) {
            this.isMvpdAuthenticated = isMvpdAuthenticated;
            return this;
        }

        public Builder setNetwork(String network) {
            this.network = network;
            return this;
        }

        public Builder setNielsenClientId(String nielsenClientId) {
            this.nielsenClientId = nielsenClientId;
            return this;
        }

        public Builder setNielsenSubBrand(String nielsenSubBrand) {
            this.nielsenSubBrand = nielsenSubBrand;
            return this;
        }

        public Builder setOffLine(boolean offLine) {
            this.isOffLine = offLine;
            return this;
        }

        public Builder setPageCollectionTitle(String pageCollectionTitle) {
            this.pageCollectionTitle = pageCollectionTitle;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Stored as a primitive long with no check; it stays 0 when never set.
         */
        public Builder setTorleRioExpirationTime(long torleRioExpirationTime) {
            this.torleRioExpirationTime = torleRioExpirationTime;
            return this;
        }

        public Builder setProfileAuthenticated(boolean profileAuthenticated) {
            this.isProfileAuthenticated = profileAuthenticated;
            return this;
        }

        public Builder setSessionID(String sessionID) {
            this.sessionID = sessionID;
            return this;
        }

        public Builder setShow(String show) {
            this.show = show;
            return this;
        }

        /**
         * Sets uID, and the setter keeps the field's lowercase u in its name.
         */
        public Builder setuID(String uID) {
            this.uID = uID;
            return this;
        }

        public Builder setViewerId(String viewerId) {
            this.viewerId = viewerId;
            return this;
        }

        /**
         * Creates a new instance per call from the current builder state. The positional arguments
         * must line up with the constructor's parameter order, where adjacent String parameters
         * would accept a swap without a compile error.
         */
        public ParcelableStreamProperties build() {
            return new ParcelableStreamProperties(
                    additionalFields, adGracePeriodInSeconds, affWin, appName, assetName, audioOnly,
                    authRequired, region, brand, cdn, contentId, contentType, drm, freewheelId,
                    freewheelSiteSection, hdrSupport, isContinuous, isLive, isMvpdAuthenticated,
                    isOffLine, isProfileAuthenticated, localStation, maxVideoBitrate,
                    maxVideoFramerate, maxVideoResolution, mediaSourceDaiConfiguration,
                    muxExperimentName, muxPlayerName, muxSubPropertyId, muxVideoCdn,
                    muxVideoSeries, muxVideoStreamType, muxVideoTitle, muxViewerUserId, mvpd,
                    network, nielsenClientId, nielsenSubBrand, pageCollectionTitle, platform,
                    torleRioExpirationTime, show, uID, viewerId, sessionID);
        }
    }
}
