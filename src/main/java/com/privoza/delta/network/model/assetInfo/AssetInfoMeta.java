/*
 * Carries the meta block nested inside an AssetInfo: timezone, blackout id, server and slate type,
 * all as strings. It is parcelled through AssetInfo.writeToParcel, and its equals and hashCode
 * feed into those of AssetInfo. getSlateType is the value the AssetInfo slate checks read.
 */
package com.privoza.delta.network.model.assetInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssetInfoMeta implements Parcelable {
    /**
     * The JSON keys for timezone and server start with a capital letter. slateType has no
     * annotation, so it is matched by its field name.
     */
    @SerializedName("Timezone")
    private String timezone;
    @SerializedName("blackout_id")
    private String blackoutId;
    @SerializedName("Server")
    private String server;
    private String slateType;

    /**
     * Reads the four strings in the order writeToParcel writes them. Changing one order without
     * the other swaps values between fields.
     */
    protected AssetInfoMeta(Parcel in) {
        timezone = in.readString();
        blackoutId = in.readString();
        server = in.readString();
        slateType = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if(obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AssetInfoMeta anotherAssetInfoMeta = (AssetInfoMeta) obj;

        // Compares the fields in a different order than hashCode combines them, but over the same
        // four fields, so equal objects still hash alike. A null field equals only null.
        if(this.timezone != null ? !this.timezone.equals(anotherAssetInfoMeta.timezone) : anotherAssetInfoMeta.timezone != null) {
            return false;
        } else if(this.blackoutId != null ? !this.blackoutId.equals(anotherAssetInfoMeta.blackoutId) : anotherAssetInfoMeta.blackoutId != null) {
            return false;
        } else if(this.slateType != null ? !this.slateType.equals(anotherAssetInfoMeta.slateType) : anotherAssetInfoMeta.slateType != null) {
            return false;
        } else {
            return this.server != null ? this.server.equals(anotherAssetInfoMeta.server) : anotherAssetInfoMeta.server == null;
        }
    }

    public String getBlackoutId() {
        return blackoutId;
    }

    public String getServer() {
        return server;
    }

    public String getSlateType() {
        return slateType;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public int hashCode() {
        int result = timezone != null ? timezone.hashCode() : 0;
        result = 31 * result + (blackoutId != null ? blackoutId.hashCode() : 0);
        result = 31 * result + (server != null ? server.hashCode() : 0);
        result = 31 * result + (slateType != null ? slateType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AssetInfoMeta{" +
                "timezone='" + timezone + '\'' +
                ", blackoutId='" + blackoutId + '\'' +
                ", server='" + server + '\'' +
                ", slateType='" + slateType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings with no extra marker. A null string comes back as null on reading.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timezone);
        dest.writeString(blackoutId);
        dest.writeString(server);
        dest.writeString(slateType);
    }

    public static final Parcelable.Creator<AssetInfoMeta> CREATOR = new Parcelable.Creator<AssetInfoMeta>() {
        @Override
        public AssetInfoMeta createFromParcel(Parcel in) {
            return new AssetInfoMeta(in);
        }

        @Override
        public AssetInfoMeta[] newArray(int size) {
            return new AssetInfoMeta[size];
        }
    };
}
