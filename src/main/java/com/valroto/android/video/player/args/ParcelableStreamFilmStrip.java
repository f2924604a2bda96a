/*
 * Describes a film strip of thumbnail images for a stream (size, start and end time, image count
 * and cache strategy) and looks up the thumbnail for a playback time. getThumbNail maps the time
 * to an image index with getThumbNailPosition. It then reads that index either from the in-memory
 * SparseArray under the Memory strategy or from a cache file under the app's files directory under
 * the Disk strategy. The object can also be sent through a Parcel, serialized with Java
 * serialization (bitmaps become PNG bytes and back), or turned into JSON with Gson. With Disk, the
 * public constructor leaves the array empty and lookups go to files.
 */
package com.valroto.android.video.player.args;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ParcelableStreamFilmStrip implements StreamFilmStrip, Parcelable, Serializable {
    // region Statics
    public static final String DIR_CACHE_SPEC = "mpf/filmstrip";
    public static final String FILE_CACHE_SPEC = "mpf.filmstrip.";
    // endregion

    // region Serializable impl
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        // Reads the values in writeObject's order. The image map is rebuilt into a SparseArray by
        // decoding each byte array back to a Bitmap; a null map restores a null array, and a null
        // entry stays null.
        this.cacheStrategy = CacheStrategyType.valueOf(in.readInt());
        this.height = in.readInt();
        this.width = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.imageCount = in.readInt();
        HashMap<Integer, byte[]> images = (HashMap<Integer, byte[]>) in.readObject();
        this.thumbNails = null;
        if (images != null) {
            this.thumbNails = new SparseArray<>();
            for (Map.Entry<Integer, byte[]> entry : images.entrySet()) {
                byte[] bytes = entry.getValue();
                this.thumbNails.put(entry.getKey(),
                        bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(this.cacheStrategy.getValue());
        out.writeInt(this.height);
        out.writeInt(this.width);
        out.writeLong(this.startTime);
        out.writeLong(this.endTime);
        out.writeInt(this.imageCount);
        // Bitmap is not Serializable, so each one is PNG-compressed into bytes keyed by its
        // SparseArray index. PNG is lossless, so the quality value of 100 is ignored.
        HashMap<Integer, byte[]> images = null;
        if (this.thumbNails != null) {
            images = new HashMap<>();
            for (int i = 0; i < this.thumbNails.size(); i++) {
                Bitmap bitmap = this.thumbNails.valueAt(i);
                byte[] bytes = null;
                if (bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    bytes = stream.toByteArray();
                }
                images.put(this.thumbNails.keyAt(i), bytes);
            }
        }
        out.writeObject(images);
    }
    // endregion

    // region Object impl
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (this.getClass() != o.getClass()) {
            return false;
        }

        final ParcelableStreamFilmStrip that = (ParcelableStreamFilmStrip)o;
        boolean isEqual = Objects.equals(this.cacheStrategy, that.cacheStrategy) &&
                Objects.equals(this.height, that.height) &&
                Objects.equals(this.width, that.width) &&
                Objects.equals(this.startTime, that.startTime) &&
                Objects.equals(this.endTime, that.endTime) &&
                Objects.equals(this.imageCount, that.imageCount) &&
                Objects.equals(this.thumbNails, that.thumbNails);

        return isEqual;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.cacheStrategy, this.height, this.width, this.startTime,
                this.endTime, this.imageCount, this.thumbNails);
    }
    // endregion

    // region MAIN
    private int getThumbNailPosition(int time) {
        Log.d("getThumbNailPos", String.format("time: %s", time));
        Log.d("getThumbNailPos", String.format("startTime: %s", this.startTime));
        Log.d("getThumbNailPos", String.format("endTime: %s", this.endTime));

        if (time <= 0) {
            return 0;
        }

        // Rounding up means 10500 ms counts as 11 s, so any time of 11 or more selects the last
        // image.
        double endTimeInSeconds = Math.ceil(this.endTime / 1000.0);

        Log.d("getThumbNailPos", String.format("endTimeInSeconds: %s", endTimeInSeconds));

        if (time >= endTimeInSeconds) {
            return this.imageCount - 1;
        }

        Log.d("getThumbNailPos", String.format("imageCount: %s", this.imageCount));

        double sPerT = (time / endTimeInSeconds);

        Log.d("getThumbNailPos", String.format("sPerT: %s", sPerT));

        // For example, with 11 seconds, an imageCount of 10 and a time of 5: 5/11 ≈ 0.4545, times
        // 10 is 4.545, rounded up to 5, minus 1 gives index 4.
        int pos = (int)Math.ceil(sPerT * this.imageCount) - 1;

        // These clamps keep pos within the index range when rounding lands just outside it.
        if (pos < 0) {
            pos = 0;
        }

        if (pos >= imageCount) {
            pos = imageCount - 1;
        }

        Log.d("getThumbNailPos", String.format("pos: %s", pos));

        return pos;
    }
    // endregion

    // region Fields & Properties
    private static final long serialVersionUID = -4866661254845941235L;
    private CacheStrategyType cacheStrategy;
    /**
     * These are boxed, while the constructor supplies ints; getEndTime and getStartTime box the
     * long fields on return.
     */
    private Integer height;
    private Integer width;
    private long startTime;
    private long endTime;
    private Integer imageCount;
    private SparseArray<Bitmap> thumbNails;
    // endregion

    // region StreamFilmStrip impl
    @Override public CacheStrategyType getCacheStrategy() {
        return this.cacheStrategy;
    }

    @Override public Long getEndTime() {
        return this.endTime;
    }

    @Override public Integer getHeight() {
        return this.height;
    }

    @Override public Integer getImageCount() {
        return this.imageCount;
    }

    @Override public Long getStartTime() { return this.startTime; }

    /**
     * Returns null for a missing context, a negative time, a strategy other than Memory or Disk, a
     * missing entry or file, or any exception, which is logged rather than thrown.
     */
    @Override public Bitmap getThumbNail(Context context, int time) {
        if (context == null) {
            return null;
        }

        if (time < 0) {
            return null;
        }

        try {
            int pos = getThumbNailPosition(time);

            if (this.cacheStrategy == CacheStrategyType.Memory) {
                if (this.thumbNails != null) {
                    // SparseArray.get yields null when no bitmap is stored under pos.
                    return this.thumbNails.get(pos);
                }
            } else if (this.cacheStrategy == CacheStrategyType.Disk) {
                // The file is decoded only if it exists, and BitmapFactory gives null for a file
                // it cannot decode.
                String cacheFileSpec = String.format("%s/%s%s", DIR_CACHE_SPEC, FILE_CACHE_SPEC, pos);
                File cacheFile = new File(context.getFilesDir().getAbsolutePath() + "/" + cacheFileSpec);

                if (cacheFile.exists()) {
                    return BitmapFactory.decodeFile(cacheFile.getPath());
                }
            }
        } catch (Exception ex) {
            Log.e("getThumbNail", ex.getMessage());
        }

        return null;
    }

    @Override public Integer getWidth() {
        return this.width;
    }

    @Override public String toJson() {
        // Gson reflects over this class's instance fields, and by default it skips static
        // constants such as the cache paths and serialVersionUID.
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(this, ParcelableStreamFilmStrip.class);

        return json;
    }

    // endregion

    // region Parcelable impl
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Uses the same field order as writeObject and the Parcel constructor, and unboxes the
        // boxed height, width and imageCount here. Bitmap is Parcelable, so the SparseArray is
        // written directly without PNG conversion.
        dest.writeInt(this.cacheStrategy.getValue());
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.imageCount);
        dest.writeSparseArray(this.thumbNails);
    }

    public static final Parcelable.Creator<ParcelableStreamFilmStrip> CREATOR
            = new Parcelable.Creator<ParcelableStreamFilmStrip>() {
        public ParcelableStreamFilmStrip createFromParcel(Parcel in) {
            return new ParcelableStreamFilmStrip(in);
        }

        public ParcelableStreamFilmStrip[] newArray(int size) {
            return new ParcelableStreamFilmStrip[size];
        }
    };
    // endregion

    // region Constructors
    public ParcelableStreamFilmStrip(
            CacheStrategyType cacheStrategy,
            int height,
            int width,
            long startTime,
            long endTime,
            int imageCount,
            SparseArray<Bitmap> thumbNails) {
        this.cacheStrategy = cacheStrategy;
        this.height = height;
        this.width = width;
        this.startTime = startTime;
        this.endTime = endTime;
        this.imageCount = imageCount;

        // Memory keeps the caller's array by reference. Disk stores an empty array because its
        // images are read from cache files. Any other strategy leaves thumbNails null.
        if (cacheStrategy == CacheStrategyType.Memory) {
            this.thumbNails = thumbNails;
        } else if (cacheStrategy == CacheStrategyType.Disk) {
            this.thumbNails = new SparseArray<>();
        }
    }

    private ParcelableStreamFilmStrip(Parcel in) {
        this.cacheStrategy = CacheStrategyType.valueOf(in.readInt());
        this.height = in.readInt();
        this.width = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.imageCount = in.readInt();
        // Bitmap's class loader lets readSparseArray recreate the Parcelable bitmaps that
        // writeSparseArray wrote.
        this.thumbNails = in.readSparseArray(Bitmap.class.getClassLoader());
    }
    // endregion
}
