/*
 * Carries eleven named string parameters and moves them across processes as a Parcel or through
 * Java serialization. Values come from the public constructor or are copied from another
 * StreamFwParameters implementation, and leave through the interface getters. The constructors,
 * writeToParcel, the Parcel constructor, writeObject and readObject all use one field order, from
 * fwCreativeName to fwAdPositionInPod. Because each reader consumes values by position, a field
 * must be added or moved in all of them at once. Any field may be null and stays null through both
 * round trips.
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
import java.util.Objects;

public class ParcelableStreamFwParameters implements StreamFwParameters, Parcelable, Serializable {
    /**
     * Explicit so Java serialization matches on this value rather than one derived from the class
     * shape; the actual layout comes from writeObject.
     */
    private static final long serialVersionUID = 8985345018850537529L;
    private String fwCreativeName;
    private String fwCampaignName;
    private String fwAssetThumbnailUrl;
    private String fwAdvertiserName;
    private String huluIndustry;
    private String huluCcr;
    private String moatCallback;
    private String fwAdUnitName;
    private String fwAdTitle;
    private String moat;
    private String fwAdPositionInPod;

    /**
     * Each cast expects a String at that position; a stream written with fewer values fails with
     * an exception at the missing read rather than leaving later fields null.
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        fwCreativeName = (String)ois.readObject();
        fwCampaignName = (String)ois.readObject();
        fwAssetThumbnailUrl = (String)ois.readObject();
        fwAdvertiserName = (String)ois.readObject();
        huluIndustry = (String)ois.readObject();
        huluCcr = (String)ois.readObject();
        moatCallback = (String)ois.readObject();
        fwAdUnitName = (String)ois.readObject();
        fwAdTitle = (String)ois.readObject();
        moat = (String)ois.readObject();
        fwAdPositionInPod = (String)ois.readObject();
    }

    /**
     * writeObject accepts null, so unset fields serialize and read back as null.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(fwCreativeName);
        oos.writeObject(fwCampaignName);
        oos.writeObject(fwAssetThumbnailUrl);
        oos.writeObject(fwAdvertiserName);
        oos.writeObject(huluIndustry);
        oos.writeObject(huluCcr);
        oos.writeObject(moatCallback);
        oos.writeObject(fwAdUnitName);
        oos.writeObject(fwAdTitle);
        oos.writeObject(moat);
        oos.writeObject(fwAdPositionInPod);
    }

    /**
     * Package-private copy that takes each getter's value in turn; because the values are
     * immutable Strings, the copy does not change when the source object is later reassigned.
     */
    ParcelableStreamFwParameters(StreamFwParameters streamFwParameters) {
        this.fwCreativeName = streamFwParameters.getFwCreativeName();
        this.fwCampaignName = streamFwParameters.getFwCampaignName();
        this.fwAssetThumbnailUrl = streamFwParameters.getFwAssetThumbnailUrl();
        this.fwAdvertiserName = streamFwParameters.getFwAdvertiserName();
        this.huluIndustry = streamFwParameters.getHuluIndustry();
        this.huluCcr = streamFwParameters.getHuluCcr();
        this.moatCallback = streamFwParameters.getMoatCallback();
        this.fwAdUnitName = streamFwParameters.getFwAdUnitName();
        this.fwAdTitle = streamFwParameters.getFwAdTitle();
        this.moat = streamFwParameters.getMoat();
        this.fwAdPositionInPod = streamFwParameters.getFwAdPositionInPod();
    }

    /**
     * Arguments arrive in wire-format order; the three parameters with underscores fill the fifth,
     * sixth and seventh fields. Since all eleven are Strings, the compiler cannot catch two
     * swapped arguments at a call site.
     */
    public ParcelableStreamFwParameters(String fwCreativeName, String fwCampaignName, String fwAssetThumbnailUrl, String fwAdvertiserName, String hulu_industry, String hulu_ccr, String moat_callback, String fwAdUnitName, String fwAdTitle, String moat, String fwAdPositionInPod) {
        this.fwCreativeName = fwCreativeName;
        this.fwCampaignName = fwCampaignName;
        this.fwAssetThumbnailUrl = fwAssetThumbnailUrl;
        this.fwAdvertiserName = fwAdvertiserName;
        this.huluIndustry = hulu_industry;
        this.huluCcr = hulu_ccr;
        this.moatCallback = moat_callback;
        this.fwAdUnitName = fwAdUnitName;
        this.fwAdTitle = fwAdTitle;
        this.moat = moat;
        this.fwAdPositionInPod = fwAdPositionInPod;
    }

    /**
     * readString returns null for a string written as null, so no field needs a default here.
     */
    private ParcelableStreamFwParameters(Parcel in) {
        fwCreativeName = in.readString();
        fwCampaignName = in.readString();
        fwAssetThumbnailUrl = in.readString();
        fwAdvertiserName = in.readString();
        huluIndustry = in.readString();
        huluCcr = in.readString();
        moatCallback = in.readString();
        fwAdUnitName = in.readString();
        fwAdTitle = in.readString();
        moat = in.readString();
        fwAdPositionInPod = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Must match the Parcel constructor one for one; swapping two writes raises no error and
        // instead exchanges the two values on the reading side.
        dest.writeString(fwCreativeName);
        dest.writeString(fwCampaignName);
        dest.writeString(fwAssetThumbnailUrl);
        dest.writeString(fwAdvertiserName);
        dest.writeString(huluIndustry);
        dest.writeString(huluCcr);
        dest.writeString(moatCallback);
        dest.writeString(fwAdUnitName);
        dest.writeString(fwAdTitle);
        dest.writeString(moat);
        dest.writeString(fwAdPositionInPod);
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the private Parcel constructor and
     * newArray allocates a typed array.
     */
    public static final Creator<ParcelableStreamFwParameters> CREATOR = new Creator<ParcelableStreamFwParameters>() {
        @Override
        public ParcelableStreamFwParameters createFromParcel(Parcel in) {
            return new ParcelableStreamFwParameters(in);
        }

        @Override
        public ParcelableStreamFwParameters[] newArray(int size) {
            return new ParcelableStreamFwParameters[size];
        }
    };

    /**
     * The getters hand back stored references unchanged, and each may be null.
     */
    @Override
    public String getFwCreativeName() {
        return fwCreativeName;
    }

    @Override
    public String getFwCampaignName() {
        return fwCampaignName;
    }

    @Override
    public String getFwAssetThumbnailUrl() {
        return fwAssetThumbnailUrl;
    }

    @Override
    public String getFwAdvertiserName() {
        return fwAdvertiserName;
    }

    @Override
    public String getHuluIndustry() {
        return huluIndustry;
    }

    @Override
    public String getHuluCcr() {
        return huluCcr;
    }

    @Override
    public String getMoatCallback() {
        return moatCallback;
    }

    @Override
    public String getFwAdUnitName() {
        return fwAdUnitName;
    }

    @Override
    public String getFwAdTitle() {
        return fwAdTitle;
    }

    @Override
    public String getMoat() {
        return moat;
    }

    @Override
    public String getFwAdPositionInPod() {
        return fwAdPositionInPod;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ParcelableStreamFwParameters.class != o.getClass()) {
            return false;
        }
        ParcelableStreamFwParameters that = (ParcelableStreamFwParameters) o;
        // Compares all eleven fields null-safely in alphabetical order; the order of the checks
        // does not change the result, but every field must appear.
        return Objects.equals(fwAdPositionInPod, that.fwAdPositionInPod) &&
                Objects.equals(fwAdTitle, that.fwAdTitle) &&
                Objects.equals(fwAdUnitName, that.fwAdUnitName) &&
                Objects.equals(fwAdvertiserName, that.fwAdvertiserName) &&
                Objects.equals(fwAssetThumbnailUrl, that.fwAssetThumbnailUrl) &&
                Objects.equals(fwCampaignName, that.fwCampaignName) &&
                Objects.equals(fwCreativeName, that.fwCreativeName) &&
                Objects.equals(huluCcr, that.huluCcr) &&
                Objects.equals(huluIndustry, that.huluIndustry) &&
                Objects.equals(moat, that.moat) &&
                Objects.equals(moatCallback, that.moatCallback);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal instances share a hash
        // code; a new field must go into both methods.
        return Objects.hash(fwAdPositionInPod, fwAdTitle, fwAdUnitName, fwAdvertiserName,
                fwAssetThumbnailUrl, fwCampaignName, fwCreativeName, huluCcr, huluIndustry,
                moat, moatCallback);
    }
}
