/*
 * Holds a snapshot of player state so playback can be restored. The snapshot covers the window
 * index, position, stream media and tracking data, caption, screen and debug flags, bookmark
 * timing, asset state, ad markers, played ad groups, the network list and ads. It travels two
 * ways: as a Parcelable through CREATOR and writeToParcel, and as a Java-serialized file through
 * toFile and fromFile, whose writeObject and readObject code the stream by hand. On each path the
 * reader must take fields in exactly the order its writer emits them.
 */
package com.valroto.android.video.playback.player;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.playback.player.args.ParcelableStreamAds;
import com.valroto.android.video.playback.player.args.ParcelableStreamAssetInfo;
import com.valroto.android.video.playback.player.args.ParcelableStreamMedia;
import com.valroto.android.video.playback.player.args.ParcelableStreamNielsenNetwork;
import com.valroto.android.video.playback.player.args.ParcelableStreamTrackingData;
import com.valroto.android.video.playback.player.args.StreamAds;
import com.valroto.android.video.playback.player.args.StreamAssetInfo;
import com.valroto.android.video.playback.player.args.StreamMedia;
import com.valroto.android.video.playback.player.args.StreamNielsenNetwork;
import com.valroto.android.video.playback.player.args.StreamTrackingData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

class FoxPlayerSaveState implements Parcelable, Serializable {
    /**
     * Fixed so that files written by toFile still pass the serialization version check after the
     * class is recompiled; change it only when old files must be rejected.
     */
    private static final long serialVersionUID = 7829136421241571165L;

    int windowIndex;
    long positionMs;
    String prefix;
    String sid;
    ParcelableStreamMedia streamMedia;
    ParcelableStreamTrackingData streamTrackingData;
    boolean isClosedCaptioning;
    boolean isTorleRio;
    boolean isFullScreen;
    boolean isDebugMode;
    int bookMarkIntervalMs;
    double nextTime;
    /**
     * May be null when built that way; both writers then store the unknown type's value, so it
     * reads back as unknown rather than null.
     */
    StreamAssetInfo.AssetType assetState;
    ParcelableStreamAssetInfo lastAsset;
    /**
     * Not null after the main constructor, which swaps null for an empty array; writeToParcel
     * reads its length without a guard.
     */
    long[] adMarkers;
    boolean[] playedAdGroups;
    List<StreamNielsenNetwork> nielsenNetworks;
    ParcelableStreamAds ads;

    /**
     * Reads fields in the same order writeToParcel writes them; a shift in either list misreads
     * every later field.
     */
    private FoxPlayerSaveState(Parcel source) {
        windowIndex = source.readInt();
        positionMs = source.readLong();
        prefix = source.readString();
        sid = source.readString();
        streamMedia = source.readParcelable(ParcelableStreamMedia.class.getClassLoader());
        streamTrackingData = source.readParcelable(ParcelableStreamTrackingData.class.getClassLoader());
        // Booleans travel as one byte each: 1 means true, any other value means false.
        isClosedCaptioning = source.readByte() == 1;
        isTorleRio = source.readByte() == 1;
        isFullScreen = source.readByte() == 1;
        isDebugMode = source.readByte() == 1;
        bookMarkIntervalMs = source.readInt();
        nextTime = source.readDouble();
        // Turns the stored int back into an enum constant through the type's own valueOf(int)
        // lookup.
        assetState = StreamAssetInfo.AssetType.valueOf(source.readInt());
        lastAsset = source.readParcelable(ParcelableStreamAssetInfo.class.getClassLoader());
        // The leading count sizes the array before readLongArray, which reads its own length too
        // and throws if the two differ; three markers arrive as 3, then 3 again, then the three
        // longs.
        adMarkers = new long[source.readInt()];
        source.readLongArray(adMarkers);
        playedAdGroups = new boolean[source.readInt()];
        source.readBooleanArray(playedAdGroups);
        // The class loader given lets the Parcel rebuild list items of that wrapper type.
        nielsenNetworks = source.readArrayList(ParcelableStreamNielsenNetwork.class.getClassLoader());
        ads = source.readParcelable(ParcelableStreamAds.class.getClassLoader());
    }

    /**
     * Required by Parcelable: the framework uses it to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<FoxPlayerSaveState> CREATOR = new Creator<FoxPlayerSaveState>() {
        @Override
        public FoxPlayerSaveState createFromParcel(Parcel source) {
            return new FoxPlayerSaveState(source);
        }

        @Override
        public FoxPlayerSaveState[] newArray(int size) {
            return new FoxPlayerSaveState[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(windowIndex);
        dest.writeLong(positionMs);
        dest.writeString(prefix);
        dest.writeString(sid);
        dest.writeParcelable(streamMedia, flags);
        dest.writeParcelable(streamTrackingData, flags);
        dest.writeByte((byte) (isClosedCaptioning ? 1 : 0));
        dest.writeByte((byte) (isTorleRio ? 1 : 0));
        dest.writeByte((byte) (isFullScreen ? 1 : 0));
        dest.writeByte((byte) (isDebugMode ? 1 : 0));
        dest.writeInt(bookMarkIntervalMs);
        dest.writeDouble(nextTime);
        // A null state is written as unknown's value, so null becomes unknown after a round trip
        // through the Parcel constructor.
        dest.writeInt((assetState == null ? StreamAssetInfo.AssetType.unknown : assetState).getValue());
        dest.writeParcelable(lastAsset, flags);
        dest.writeInt(adMarkers.length);
        dest.writeLongArray(adMarkers);
        dest.writeInt(playedAdGroups.length);
        dest.writeBooleanArray(playedAdGroups);
        dest.writeList(nielsenNetworks);
        dest.writeParcelable(ads, flags);
    }

    /**
     * Returns the snapshot stored by toFile in the app's private files directory, or null when the
     * file is missing or reading fails with an I/O or class error.
     */
    protected static FoxPlayerSaveState fromFile(@NonNull Context context, @NonNull String filename) {
        FileInputStream inputStream = null;
        ObjectInputStream objectInputStream = null;
        FoxPlayerSaveState state;
        try {
            // Builds the same path that openFileInput resolves, so the exists check returns null
            // for a missing file without an exception or an error log.
            File file = new File(context.getFilesDir().getAbsolutePath() + "/" + filename);
            if (!file.exists()) {
                return null;
            }
            inputStream = context.openFileInput(filename);
            objectInputStream = new ObjectInputStream(inputStream);
            Object object = objectInputStream.readObject();
            state = (FoxPlayerSaveState) object;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("fromFile", e.getMessage() != null ? e.getMessage() : "error");
            return null;
        } finally {
            try {
                if (objectInputStream != null) objectInputStream.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                Log.e("fromFile", e.getMessage());
            }
        }
        return state;
    }

    /**
     * Serializes this object into the private files directory, replacing any file of that name,
     * and returns a File for that path, or null if writing fails.
     */
    protected File toFile(@NonNull Context context, @NonNull String filename) {
        FileOutputStream outputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeObject(this);
            // The File is built before the finally block closes, and so flushes, the object
            // stream; the caller receives it only after that close.
            return new File(context.getFilesDir().getAbsolutePath() + "/" + filename);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("toFile", e.getMessage() != null ? e.getMessage() : "error");
            return null;
        } finally {
            try {
                if (objectOutputStream != null) objectOutputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                Log.e("toFile", e.getMessage());
            }
        }
    }

    /**
     * Called by Java serialization in place of default field reading; mirrors writeObject field
     * for field and type for type, so readInt pairs with writeInt and readObject with writeObject.
     */
    private void readObject(ObjectInputStream objectInputStream)
            throws ClassNotFoundException, IOException {
        windowIndex = objectInputStream.readInt();
        positionMs = objectInputStream.readLong();
        prefix = (String) objectInputStream.readObject();
        sid = (String) objectInputStream.readObject();
        streamMedia = (ParcelableStreamMedia) objectInputStream.readObject();
        streamTrackingData = (ParcelableStreamTrackingData) objectInputStream.readObject();
        isClosedCaptioning = objectInputStream.readBoolean();
        isTorleRio = objectInputStream.readBoolean();
        isFullScreen = objectInputStream.readBoolean();
        isDebugMode = objectInputStream.readBoolean();
        bookMarkIntervalMs = objectInputStream.readInt();
        nextTime = objectInputStream.readDouble();
        assetState = StreamAssetInfo.AssetType.valueOf(objectInputStream.readInt());
        lastAsset = (ParcelableStreamAssetInfo) objectInputStream.readObject();
        adMarkers = (long[]) objectInputStream.readObject();
        playedAdGroups = (boolean[]) objectInputStream.readObject();
        // Unchecked cast: the list's element types are not verified here.
        nielsenNetworks = (List<StreamNielsenNetwork>) objectInputStream.readObject();
        ads = (ParcelableStreamAds) objectInputStream.readObject();
    }

    /**
     * Writes every field by hand without defaultWriteObject, so the stream holds only these
     * values, in this order.
     */
    private void writeObject(ObjectOutputStream objectOutputStream)
            throws IOException {
        objectOutputStream.writeInt(windowIndex);
        objectOutputStream.writeLong(positionMs);
        objectOutputStream.writeObject(prefix);
        objectOutputStream.writeObject(sid);
        objectOutputStream.writeObject(streamMedia);
        objectOutputStream.writeObject(streamTrackingData);
        objectOutputStream.writeBoolean(isClosedCaptioning);
        objectOutputStream.writeBoolean(isTorleRio);
        objectOutputStream.writeBoolean(isFullScreen);
        objectOutputStream.writeBoolean(isDebugMode);
        objectOutputStream.writeInt(bookMarkIntervalMs);
        objectOutputStream.writeDouble(nextTime);
        objectOutputStream.writeInt((assetState == null ? StreamAssetInfo.AssetType.unknown : assetState).getValue());
        objectOutputStream.writeObject(lastAsset);
        objectOutputStream.writeObject(adMarkers);
        objectOutputStream.writeObject(playedAdGroups);
        objectOutputStream.writeObject(nielsenNetworks);
        objectOutputStream.writeObject(ads);
    }

    /**
     * Wraps the plain stream types in their Parcelable versions so both writers can store them;
     * lastAsset and ads stay null when given null.
     */
    FoxPlayerSaveState(
            int windowIndex,
            long positionMs,
            String prefix,
            String sid,
            StreamMedia streamMedia,
            StreamTrackingData streamTrackingData,
            boolean isClosedCaptioning,
            boolean isTorleRio,
            boolean isFullScreen,
            boolean isDebugMode,
            int bookMarkIntervalMs,
            double nextTime,
            StreamAssetInfo.AssetType playerState,
            StreamAssetInfo lastAsset,
            StreamAds ads,
            long[] adMarkers,
            boolean[] playedAdGroups,
            List<StreamNielsenNetwork> nielsenNetworks
    ) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        this.prefix = prefix;
        this.sid = sid;
        this.streamMedia = new ParcelableStreamMedia(streamMedia);
        this.streamTrackingData = new ParcelableStreamTrackingData(streamTrackingData);
        this.isClosedCaptioning = isClosedCaptioning;
        this.isTorleRio = isTorleRio;
        this.isFullScreen = isFullScreen;
        this.isDebugMode = isDebugMode;
        this.bookMarkIntervalMs = bookMarkIntervalMs;
        this.nextTime = nextTime;
        // The playerState argument is what fills assetState.
        this.assetState = playerState;
        this.lastAsset = lastAsset != null ? new ParcelableStreamAssetInfo(lastAsset) : null;
        // Null arrays become empty ones, so both writers and equals always see a real array.
        this.adMarkers = adMarkers != null ? adMarkers : new long[0];
        this.playedAdGroups = playedAdGroups != null ? playedAdGroups : new boolean[0];
        this.nielsenNetworks = nielsenNetworks;
        this.ads = ads != null ? new ParcelableStreamAds(ads) : null;
    }

    /**
     * Two snapshots are equal when every field matches; arrays are compared by content, not by
     * identity.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || FoxPlayerSaveState.class != o.getClass()) {
            return false;
        }
        FoxPlayerSaveState that = (FoxPlayerSaveState) o;
        // Primitives are boxed for Objects.equals, so nextTime compares as Double.equals: NaN
        // equals NaN, but 0.0 does not equal -0.0.
        return !(!Objects.equals(windowIndex, that.windowIndex)
                || !Objects.equals(positionMs, that.positionMs)
                || !Objects.equals(prefix, that.prefix)
                || !Objects.equals(sid, that.sid)
                || !Objects.equals(streamMedia, that.streamMedia)
                || !Objects.equals(streamTrackingData, that.streamTrackingData)
                || !Objects.equals(isClosedCaptioning, that.isClosedCaptioning)
                || !Objects.equals(isTorleRio, that.isTorleRio)
                || !Objects.equals(isFullScreen, that.isFullScreen)
                || !Objects.equals(isDebugMode, that.isDebugMode)
                || !Objects.equals(bookMarkIntervalMs, that.bookMarkIntervalMs)
                || !Objects.equals(nextTime, that.nextTime)
                || !Objects.equals(assetState, that.assetState)
                || !Objects.equals(lastAsset, that.lastAsset)
                || !Arrays.equals(adMarkers, that.adMarkers)
                || !Arrays.equals(playedAdGroups, that.playedAdGroups)
                || !Objects.equals(ads, that.ads)
                || !Objects.equals(nielsenNetworks, that.nielsenNetworks));
    }
}
