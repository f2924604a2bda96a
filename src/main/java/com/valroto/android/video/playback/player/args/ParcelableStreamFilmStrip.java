/*
 * Describes a strip of preview thumbnails for a stream: pixel size, a time range, an image count
 * and a list of encoded image strings. It also maps a playback time to one of those strings.
 * getThumbNailBitmap decodes the chosen string into a Bitmap and keeps it in a transient per-time
 * cache. Neither the Parcel form nor the Java serialization form carries that cache, so each
 * rebuilt instance starts with an empty one. toJson renders the remaining fields through Gson.
 */
package com.valroto.android.video.playback.player.args;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

@Instrumented
public class ParcelableStreamFilmStrip implements StreamFilmStrip, Parcelable, Serializable {
    private static final long serialVersionUID = -4866661254845941235L;
    /**
     * The boxed Integer fields must be non-null when written, since writeToParcel and writeObject
     * unbox them; the public constructor fills them from ints.
     */
    private Integer height;
    private Integer width;
    private long startTime;
    private long endTime;
    private Integer imageCount;
    private List<String> thumbNails;
    /**
     * Keyed by the exact timeMS passed in, so two times that map to the same thumbnail each decode
     * and store their own copy.
     */
    private transient SparseArray<Bitmap> bitMaps;

    /**
     * Reads primitives in writeObject's order; the cache slot is skipped and the cache starts
     * empty.
     */
    private void readObject(ObjectInputStream input) throws ClassNotFoundException, IOException {
        height = input.readInt();
        width = input.readInt();
        startTime = input.readLong();
        endTime = input.readLong();
        imageCount = input.readInt();
        thumbNails = (List<String>)input.readObject();
        input.readObject();
        bitMaps = new SparseArray<>();
    }

    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeInt(height);
        output.writeInt(width);
        output.writeLong(startTime);
        output.writeLong(endTime);
        output.writeInt(imageCount);
        output.writeObject(thumbNails);
        // Writes a placeholder object in the cache position so the stream keeps the slot that
        // readObject consumes.
        output.writeObject(null);
    }

    /**
     * Boxes the int arguments into the Integer fields and keeps the thumbnail list by reference.
     */
    public ParcelableStreamFilmStrip(int height, int width, long startTime, long endTime, int imageCount, List<String> thumbNails) {
        this.height = height;
        this.width = width;
        this.startTime = startTime;
        this.endTime = endTime;
        this.imageCount = imageCount;
        this.thumbNails = thumbNails;
        this.bitMaps = new SparseArray<>();
    }

    private ParcelableStreamFilmStrip(Parcel in) {
        height = in.readInt();
        width = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        imageCount = in.readInt();
        thumbNails = in.readArrayList(String.class.getClassLoader());
        // The bitmap cache is not parceled; start with an empty one
        bitMaps = new SparseArray<>();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; thumbNails is written last and the cache is
        // never written.
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(imageCount);
        dest.writeList(thumbNails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelableStreamFilmStrip> CREATOR = new Creator<ParcelableStreamFilmStrip>() {
        @Override
        public ParcelableStreamFilmStrip createFromParcel(Parcel in) {
            return new ParcelableStreamFilmStrip(in);
        }

        @Override
        public ParcelableStreamFilmStrip[] newArray(int size) {
            return new ParcelableStreamFilmStrip[size];
        }
    };

    @Override
    public Integer getHeight() {
        return height;
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    @Override
    public Long getStartTime() {
        return startTime;
    }

    @Override
    public Long getEndTime() {
        return endTime;
    }

    @Override
    public Integer getImageCount() {
        return imageCount;
    }

    @Override
    public List<String> getThumbNails() {
        return thumbNails;
    }

    @Override
    public String getThumbNailAtTime(int timeMS) {
        // endTime is divided as a long before widening, so 60500 becomes 60.0; timeMS is then
        // compared against this value directly.
        double endTimeSec = endTime / 1000L;
        // An empty thumbnail list makes every branch throw IndexOutOfBoundsException, which
        // getThumbNailBitmap catches.
        if(timeMS <= 0) {
            return thumbNails.get(0);
        } else if((double) timeMS >= endTimeSec) {
            return thumbNails.get(thumbNails.size() - 1);
        } else {
            // With endTime 60000, imageCount 10 and ten thumbnails, timeMS 30 gives ratio 0.5 and
            // index 5; timeMS 0 or less returns the first entry, and 60 or more returns the last.
            double ratio = (double) timeMS / endTimeSec;
            int index = (int) (imageCount * ratio);
            // Clamps the index into the list, so an imageCount larger than the list, or negative,
            // still picks an existing entry.
            if(index < 0) {
                index = 0;
            }
            if(index >= thumbNails.size()) {
                index = thumbNails.size() - 1;
            }
            return thumbNails.get(index);
        }
    }

    @Override
    public Bitmap getThumbNailBitmap(int timeMS) {

        try {
            // A Bitmap already cached for this exact time is returned without decoding.
            Bitmap bitmap = bitMaps.get(timeMS);
            if (bitmap != null) {
                return bitmap;
            } else {
                // Decodes the text between the first and second comma as Base64; a string with no
                // comma makes index 1 throw, which the catch turns into null.
                byte[] data = Base64.decode(getThumbNailAtTime(timeMS).split(",")[1],Base64.DEFAULT);
                bitmap = BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
                // A null result from decodeByteArray is stored as well; because get then returns
                // null, the same time is decoded again on the next call.
                bitMaps.put(timeMS,bitmap);
                return bitmap;
            }
        } catch (Exception e) {
            // Any failure, whether the list lookup, Base64 or bitmap decoding, is logged and
            // answered with null, so callers must handle a null bitmap.
            Log.e("getThumbNailBitmap", e.getMessage());
            return null;
        }
    }

    @Override
    public String toJson() {
        // Gson serializes the fields reflectively, skipping the transient bitmap cache field.
        Gson gson = new GsonBuilder().create();
        return GsonInstrumentation.toJson(gson, this, ParcelableStreamFilmStrip.class);
    }
}
