/*
 * Holds the player's restorable state and moves it through two separate formats: Java
 * serialization to a private app file through toFile and fromFile, and an Android Parcel through
 * writeToParcel and CREATOR. Each format has its own hand-written field order, in
 * writeObject/readObject and in writeToParcel/the Parcel constructor. Each reader must consume the
 * fields in exactly the order its writer produced them. The package constructor turns the plain
 * argument types into their Parcelable wrappers and replaces null ad arrays with empty ones, so
 * both writers can rely on non-null arrays.
 */
package com.valroto.android.video.player;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.ParcelableStreamAds;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.ParcelableStreamTrackingData;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * This is all the data that is necessary to restore a previously closed player instance
 */

public class FoxPlayerSaveState implements Parcelable, Serializable {


    /**
     * Reads a state written by toFile from the app's private files directory. It returns null when
     * the file does not exist, or when reading or class lookup throws, in which case it logs the
     * error first. The existence check looks in the same directory that openFileInput reads from,
     * so a missing file returns early instead of going through the exception path.
     */
    public static FoxPlayerSaveState fromFile(@NonNull Context context, @NonNull String fileName) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            File fileToRead = new File(context.getFilesDir().getAbsolutePath() + '/' + fileName);
            if (!fileToRead.exists()) {
                return null;
            }
            fis = context.openFileInput(fileName);
            ois = new ObjectInputStream(fis);

            // The top object in the stream is rebuilt by readObject below, which restores the
            // fields in writeObject's order.
            return (FoxPlayerSaveState) ois.readObject();

        } catch (IOException | ClassNotFoundException error) {
            error.printStackTrace();
            final String message = error.getMessage() != null ? error.getMessage() : "error";
            Log.e("fromFile", message);
        } finally {
            //important to close the filestream
            try {
                // Closing the object stream first also closes the file stream under it, so the
                // second close has no further effect.
                if (ois != null) {
                    ois.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ex) {
                Log.e("fromFile", ex.getMessage());
            }
        }
        return null;
    }



    /**
     * Must match the value stored in the file being read, or readObject throws an
     * InvalidClassException. That exception is an IOException, so fromFile catches it and returns
     * null; changing this value makes previously saved files unreadable.
     */
    private static final long serialVersionUID = 7829136421241571165L;





    /**
     * The playing window position.
     */
    int windowIndex;

    /**
     * The playing position in {@link #windowIndex}.
     */
    long positionMs;

    boolean isTorleRio;

    boolean isFullScreen;


    /**
     * Used for loading and playback the stream
     */
    ParcelableStreamMedia streamMedia;
    ParcelableStreamTrackingData streamTrackingData;


    /**
     * If is {@code true} then start the player with caption on.
     */
    boolean isClosedCaptioning;

    /**
     * If is {@code true} then start with the debug info is show
     */
    boolean isDebugMode;

    /**
     * How often the book marks are sent m.sec.
     */
    int bookMarkIntervalMs;

    /**
     * Buffer durations in milliseconds, carried unchanged through both formats and compared in
     * equals.
     */
    int minBufferMs;
    int maxBufferMs;
    int bufferForPlaybackMs;
    int bufferForPlaybackAfterRebufferMs;

    /**
     * May be null when no ads were passed; both writers accept null here and both readers give
     * null back.
     */
    ParcelableStreamAds vodAds;
    /**
     * Never null once the constructor has built the object, because writeToParcel reads these
     * lengths directly.
     */
    long[] vodAdMarkers;
    boolean[] vodPlayedAdGroups;

    /**
     * Copies each argument, wrapping streamMedia, streamTrackingData and a non-null vodAds in the
     * Parcelable types that both readers cast to. Null ad arrays become empty ones: for example, a
     * null vodAdMarkers gives a length of 0, so writeToParcel writes 0 followed by an empty long
     * array.
     */
    FoxPlayerSaveState(final int windowIndex,
                              final long positionMs,
                              final StreamMedia streamMedia,
                              final StreamTrackingData streamTrackingData,
                              boolean isClosedCaptioning,
                              boolean isTorleRio,
                              boolean isFullScreen,
                              boolean isDebugMode,
                              int bookMarkIntervalMs,
                              int minBufferMs,
                              int maxBufferMs,
                              int bufferForPlaybackMs,
                              int bufferForPlaybackAfterRebufferMs,
                              StreamAds vodAds,
                              long[] vodAdMarkers,
                              boolean[] vodPlayedAdGroups) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        this.streamMedia = new ParcelableStreamMedia(streamMedia);
        this.streamTrackingData = new ParcelableStreamTrackingData(streamTrackingData);
        this.isClosedCaptioning = isClosedCaptioning;
        this.isTorleRio = isTorleRio;
        this.isFullScreen = isFullScreen;
        this.isDebugMode = isDebugMode;
        this.bookMarkIntervalMs = bookMarkIntervalMs;
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        this.vodAdMarkers = vodAdMarkers != null ? vodAdMarkers : new long[0];
        this.vodPlayedAdGroups = vodPlayedAdGroups != null ? vodPlayedAdGroups : new boolean[0];
        this.vodAds = vodAds != null ? new ParcelableStreamAds(vodAds) : null;

    }

    /**
     * Restores the fields in exactly the order writeObject wrote them; reading out of order would
     * put values into the wrong fields or fail the casts. No constructor runs here, so the arrays
     * come back exactly as they were written. A new field must be added to both methods at the
     * same position.
     */
    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException {
        windowIndex = ois.readInt();
        positionMs = ois.readLong();
        streamMedia = (ParcelableStreamMedia) ois.readObject();
        streamTrackingData = (ParcelableStreamTrackingData) ois.readObject();
        isClosedCaptioning = ois.readBoolean();
        isTorleRio = ois.readBoolean();
        isFullScreen = ois.readBoolean();
        isDebugMode = ois.readBoolean();
        bookMarkIntervalMs = ois.readInt();
        minBufferMs = ois.readInt();
        maxBufferMs = ois.readInt();
        bufferForPlaybackMs = ois.readInt();
        bufferForPlaybackAfterRebufferMs = ois.readInt();
        vodAdMarkers = (long[]) ois.readObject();
        vodPlayedAdGroups = (boolean[]) ois.readObject();
        vodAds = (ParcelableStreamAds) ois.readObject();
    }

    /**
     * Writes the fields one by one without calling defaultWriteObject, so this sequence alone
     * defines the stream layout. The objects keep their own runtime types, and a null vodAds is
     * written as null.
     */
    private void writeObject(ObjectOutputStream oos)
            throws IOException {
        oos.writeInt(windowIndex);
        oos.writeLong(positionMs);
        oos.writeObject(streamMedia);
        oos.writeObject(streamTrackingData);
        oos.writeBoolean(isClosedCaptioning);
        oos.writeBoolean(isTorleRio);
        oos.writeBoolean(isFullScreen);
        oos.writeBoolean(isDebugMode);
        oos.writeInt(bookMarkIntervalMs);
        oos.writeInt(minBufferMs);
        oos.writeInt(maxBufferMs);
        oos.writeInt(bufferForPlaybackMs);
        oos.writeInt(bufferForPlaybackAfterRebufferMs);
        oos.writeObject(vodAdMarkers);
        oos.writeObject(vodPlayedAdGroups);
        oos.writeObject(vodAds);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // The exact class check means an instance of a subclass is never equal to an instance of
        // this class.
        if (getClass() != o.getClass()) {
            return false;
        }

        FoxPlayerSaveState other = (FoxPlayerSaveState) o;

        // Compares every field by value; Arrays.equals makes two different array instances with
        // the same contents count as equal.
        return Integer.valueOf(windowIndex).equals(other.windowIndex)
                && Long.valueOf(positionMs).equals(other.positionMs)
                && Objects.equals(streamMedia, other.streamMedia)
                && Objects.equals(streamTrackingData, other.streamTrackingData)
                && Boolean.valueOf(isClosedCaptioning).equals(other.isClosedCaptioning)
                && Boolean.valueOf(isTorleRio).equals(other.isTorleRio)
                && Boolean.valueOf(isFullScreen).equals(other.isFullScreen)
                && Boolean.valueOf(isDebugMode).equals(other.isDebugMode)
                && Integer.valueOf(bookMarkIntervalMs).equals(other.bookMarkIntervalMs)
                && Integer.valueOf(minBufferMs).equals(other.minBufferMs)
                && Integer.valueOf(maxBufferMs).equals(other.maxBufferMs)
                && Integer.valueOf(bufferForPlaybackMs).equals(other.bufferForPlaybackMs)
                && Integer.valueOf(bufferForPlaybackAfterRebufferMs).equals(other.bufferForPlaybackAfterRebufferMs)
                && Arrays.equals(vodAdMarkers, other.vodAdMarkers)
                && Arrays.equals(vodPlayedAdGroups, other.vodPlayedAdGroups)
                && Objects.equals(vodAds, other.vodAds);
    }

    /**
     * Serializes this state into the app's private files directory under fileName, replacing any
     * existing file. It returns a File for that path, or null if opening or writing throws. The
     * File is created only after writeObject succeeds, and the finally block closes the streams
     * before the caller receives it.
     */
    public File toFile(@NonNull Context context, @NonNull String fileName) {
        FileOutputStream outputStream = null;
        ObjectOutputStream oos = null;
        try {
            outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(outputStream);
            oos.writeObject(this);

            return new File(context.getFilesDir().getAbsolutePath() + '/' + fileName);
        } catch (IOException e) {
            e.printStackTrace();
            final String message = e.getMessage() != null ? e.getMessage() : "error";
            Log.e("toFile", message);
        } finally {
            //important to close the filestream
            try {
                // Closing the object stream flushes its buffered bytes into the file and also
                // closes the file stream.
                if (oos != null) {
                    oos.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ex) {
                Log.e("toFile", ex.getMessage());
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The Parcel order is: window index, position, the two stream wrappers, four booleans as
        // 1/0 bytes, five ints, each ad array preceded by its length, and then vodAds.
        dest.writeInt(windowIndex);
        dest.writeLong(positionMs);
        dest.writeParcelable(streamMedia, flags);
        dest.writeParcelable(streamTrackingData, flags);
        dest.writeByte((byte) (isClosedCaptioning ? 1 : 0));
        dest.writeByte((byte) (isTorleRio ? 1 : 0));
        dest.writeByte((byte) (isFullScreen ? 1 : 0));
        dest.writeByte((byte) (isDebugMode ? 1 : 0));
        dest.writeInt(bookMarkIntervalMs);
        dest.writeInt(minBufferMs);
        dest.writeInt(maxBufferMs);
        dest.writeInt(bufferForPlaybackMs);
        dest.writeInt(bufferForPlaybackAfterRebufferMs);
        // writeLongArray also stores the length, but this extra int lets the reader allocate an
        // array of the right size before readLongArray fills it; readLongArray needs the sizes to
        // match.
        dest.writeInt(vodAdMarkers.length);
        dest.writeLongArray(vodAdMarkers);
        dest.writeInt(vodPlayedAdGroups.length);
        dest.writeBooleanArray(vodPlayedAdGroups);
        dest.writeParcelable(vodAds, flags);
    }

    /**
     * Rebuilds the state in writeToParcel's order. The wrapper classes' loaders let readParcelable
     * find those types, and any byte other than 1 reads as false.
     */
    private FoxPlayerSaveState(Parcel in) {
        windowIndex = in.readInt();
        positionMs = in.readLong();
        streamMedia = in.readParcelable(ParcelableStreamMedia.class.getClassLoader());
        streamTrackingData = in.readParcelable(ParcelableStreamTrackingData.class.getClassLoader());
        isClosedCaptioning = in.readByte() == 1;
        isTorleRio = in.readByte() == 1;
        isFullScreen = in.readByte() == 1;
        isDebugMode = in.readByte() == 1;
        bookMarkIntervalMs = in.readInt();
        minBufferMs = in.readInt();
        maxBufferMs = in.readInt();
        bufferForPlaybackMs = in.readInt();
        bufferForPlaybackAfterRebufferMs = in.readInt();
        // Example: markers {0, 30000} were written as 2 followed by the array, so this line
        // allocates a long[2] for readLongArray to fill.
        vodAdMarkers = new long[in.readInt()];
        in.readLongArray(vodAdMarkers);
        vodPlayedAdGroups = new boolean[in.readInt()];
        in.readBooleanArray(vodPlayedAdGroups);
        vodAds = in.readParcelable(ParcelableStreamAds.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and newArray supplies typed arrays of
     * this class.
     */
    public static final Creator<FoxPlayerSaveState> CREATOR = new Creator<FoxPlayerSaveState>() {
        @Override
        public FoxPlayerSaveState createFromParcel(Parcel in) {
            return new FoxPlayerSaveState(in);
        }

        @Override
        public FoxPlayerSaveState[] newArray(int size) {
            return new FoxPlayerSaveState[size];
        }
    };

}
