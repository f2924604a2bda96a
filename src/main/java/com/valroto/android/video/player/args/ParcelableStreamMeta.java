package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stream metadata carried as a Parcel or by Java serialization. Every field may be null, except
 * that adListMeta becomes non-null after unparceling.
 */
public class ParcelableStreamMeta implements StreamMeta, Parcelable, Serializable {
    private static final long serialVersionUID = 6076589508246940808L;

    @Nullable private String originalUPID;
    @Nullable private String pluginVersion;
    @Nullable private String cityState;
    @Nullable private String slicerVersion;
    @Nullable private String server;
    @Nullable private String slicerID;
    @Nullable private String timezone;
    @Nullable private String ignoreProgramSCTE;
    @Nullable private String blackoutId;
    @Nullable private StreamAssetInfo.AssetType slateType;
    @Nullable private List<StreamAdListMetum> adListMeta;

    /**
     * Read order must mirror writeObject exactly. adListMeta sits between timezone and
     * ignoreProgramSCTE, and slateType comes last as an int, not an object.
     */
    private void readObject(ObjectInputStream stream)
            throws ClassNotFoundException, IOException {
        originalUPID = (String) stream.readObject();
        pluginVersion = (String) stream.readObject();
        cityState = (String) stream.readObject();
        slicerVersion = (String) stream.readObject();
        server = (String) stream.readObject();
        slicerID = (String) stream.readObject();
        timezone = (String) stream.readObject();
        // Unchecked cast; element types are not verified until the list items are used.
        adListMeta = (List<StreamAdListMetum>) stream.readObject();
        ignoreProgramSCTE = (String) stream.readObject();
        blackoutId = (String) stream.readObject();
        // slateType is stored as its int value, so a null written on the other side comes back as
        // AssetType.unknown rather than null.
        slateType = StreamAssetInfo.AssetType.valueOf(stream.readInt());
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(originalUPID);
        stream.writeObject(pluginVersion);
        stream.writeObject(cityState);
        stream.writeObject(slicerVersion);
        stream.writeObject(server);
        stream.writeObject(slicerID);
        stream.writeObject(timezone);
        stream.writeObject(adListMeta);
        stream.writeObject(ignoreProgramSCTE);
        stream.writeObject(blackoutId);
        // A null slateType is written as unknown's value because an int cannot carry null, so a
        // round trip does not restore null.
        stream.writeInt((slateType != null ? slateType : StreamAssetInfo.AssetType.unknown).getValue());
    }

    public ParcelableStreamMeta(
            @Nullable String originalUPID,
            @Nullable String pluginVersion,
            @Nullable String cityState,
            @Nullable String slicerVersion,
            @Nullable String server,
            @Nullable String slicerID,
            @Nullable String timezone,
            @Nullable List<StreamAdListMetum> adListMeta,
            @Nullable String ignoreProgramSCTE,
            @Nullable String blackoutId,
            @Nullable StreamAssetInfo.AssetType slateType) {
        this.originalUPID = originalUPID;
        this.pluginVersion = pluginVersion;
        this.cityState = cityState;
        this.slicerVersion = slicerVersion;
        this.server = server;
        this.slicerID = slicerID;
        this.timezone = timezone;
        this.adListMeta = adListMeta;
        this.ignoreProgramSCTE = ignoreProgramSCTE;
        this.blackoutId = blackoutId;
        this.slateType = slateType;
    }

    /**
     * Shares the other object's adListMeta list reference instead of copying it. A null other
     * throws NullPointerException.
     */
    public ParcelableStreamMeta(StreamMeta other) {
        originalUPID = other.getOriginalUPID();
        pluginVersion = other.getPluginVersion();
        cityState = other.getCityState();
        slicerVersion = other.getSlicerVersion();
        server = other.getServer();
        slicerID = other.getSlicerID();
        timezone = other.getTimezone();
        adListMeta = other.getAdListMeta();
        ignoreProgramSCTE = other.getIgnoreProgramSCTE();
        blackoutId = other.getBlackoutId();
        slateType = other.getSlateType();
    }

    public static final Parcelable.Creator<ParcelableStreamMeta> CREATOR =
            new Creator<ParcelableStreamMeta>() {
                @Override
                public ParcelableStreamMeta createFromParcel(Parcel source) {
                    return new ParcelableStreamMeta(source);
                }

                @Override
                public ParcelableStreamMeta[] newArray(int size) {
                    return new ParcelableStreamMeta[size];
                }
            };

    /**
     * Same field order as writeToParcel. The list is read at its position but assigned after the
     * scalar reads; only the read position matters.
     */
    private ParcelableStreamMeta(Parcel source) {
        this.originalUPID = source.readString();
        this.pluginVersion = source.readString();
        this.cityState = source.readString();
        this.slicerVersion = source.readString();
        this.server = source.readString();
        this.slicerID = source.readString();
        this.timezone = source.readString();
        // The class loader of ParcelableStreamAdListMetum is passed so the parcelled list elements
        // can be recreated.
        ArrayList<StreamAdListMetum> list = source.readArrayList(ParcelableStreamAdListMetum.class.getClassLoader());
        ignoreProgramSCTE = source.readString();
        blackoutId = source.readString();
        // A null slateType on the writing side comes back as unknown, because writeToParcel
        // substitutes it.
        slateType = StreamAssetInfo.AssetType.valueOf(source.readInt());
        // Always non-null after unparceling: a null list written by writeList yields an empty list
        // here, so null and empty are not distinguished after transfer.
        adListMeta = new ArrayList<>();
        if (list != null) {
            adListMeta.addAll(list);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(originalUPID);
        dest.writeString(pluginVersion);
        dest.writeString(cityState);
        dest.writeString(slicerVersion);
        dest.writeString(server);
        dest.writeString(slicerID);
        dest.writeString(timezone);
        dest.writeList(adListMeta);
        dest.writeString(ignoreProgramSCTE);
        dest.writeString(blackoutId);
        // Mirrors writeObject: null slateType is encoded as unknown's int value.
        dest.writeInt((slateType != null ? slateType : StreamAssetInfo.AssetType.unknown).getValue());
    }

    @Nullable
    @Override
    public String getOriginalUPID() {
        return originalUPID;
    }

    @Nullable
    @Override
    public String getPluginVersion() {
        return pluginVersion;
    }

    @Nullable
    @Override
    public String getCityState() {
        return cityState;
    }

    @Nullable
    @Override
    public String getSlicerVersion() {
        return slicerVersion;
    }

    @Nullable
    @Override
    public String getServer() {
        return server;
    }

    @Nullable
    @Override
    public String getSlicerID() {
        return slicerID;
    }

    @Nullable
    @Override
    public String getTimezone() {
        return timezone;
    }

    @Nullable
    @Override
    public List<StreamAdListMetum> getAdListMeta() {
        return adListMeta;
    }

    @Nullable
    @Override
    public String getIgnoreProgramSCTE() {
        return ignoreProgramSCTE;
    }

    @Nullable
    @Override
    public String getBlackoutId() {
        return blackoutId;
    }

    @Nullable
    @Override
    public StreamAssetInfo.AssetType getSlateType() {
        return slateType;
    }

    /**
     * Field-wise equality over all eleven fields, including list contents. hashCode uses the same
     * fields except adListMeta.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || ParcelableStreamMeta.class != o.getClass()) return false;
        ParcelableStreamMeta that = (ParcelableStreamMeta) o;
        return Objects.equals(originalUPID, that.originalUPID)
                && Objects.equals(pluginVersion, that.pluginVersion)
                && Objects.equals(cityState, that.cityState)
                && Objects.equals(slicerVersion, that.slicerVersion)
                && Objects.equals(server, that.server)
                && Objects.equals(slicerID, that.slicerID)
                && Objects.equals(timezone, that.timezone)
                && Objects.equals(adListMeta, that.adListMeta)
                && Objects.equals(ignoreProgramSCTE, that.ignoreProgramSCTE)
                && Objects.equals(blackoutId, that.blackoutId)
                && Objects.equals(slateType, that.slateType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(originalUPID, pluginVersion, cityState, slicerVersion, server, slicerID,
                timezone, ignoreProgramSCTE, blackoutId, slateType);
    }
}
