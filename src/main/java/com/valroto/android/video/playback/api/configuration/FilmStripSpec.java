/*
 * Groups an aspect ratio, a height and a width into one film strip size and offers four preset
 * sizes. It is written to a Parcel as raw numbers and rebuilt through each enum's numeric valueOf.
 */
package com.valroto.android.video.playback.api.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Describes supported dimensions for film strip items
 */
public class FilmStripSpec implements Parcelable {

    public FilmStripSpec(@NonNull AspectRatio aspectRatio, @NonNull Height height, @NonNull Width width) {
        this.aspectRatio = aspectRatio;
        this.height = height;
        this.width = width;
    }

    /**
     * Each preset pairs the Height and Width constants of the same name, so small is 140 by 79 and
     * xLarge is 470 by 297.
     */
    public static FilmStripSpec small = new FilmStripSpec(AspectRatio.sixteenByNine177, Height.small, Width.small);
    public static FilmStripSpec medium = new FilmStripSpec(AspectRatio.sixteenByNine178, Height.medium, Width.medium);
    public static FilmStripSpec large = new FilmStripSpec(AspectRatio.sixteenByNine178, Height.large, Width.large);
    public static FilmStripSpec xLarge = new FilmStripSpec(AspectRatio.sixteenByTen, Height.xLarge, Width.xLarge);

    public static final Creator<FilmStripSpec> CREATOR = new Creator<FilmStripSpec>() {
        @Override
        public FilmStripSpec createFromParcel(final Parcel source) {
            return new FilmStripSpec(source);
        }
        @Override
        public FilmStripSpec[] newArray(final int size) {
            return new FilmStripSpec[size];
        }
    };

    /**
     * Reads the three numbers in the order writeToParcel wrote them and maps each one back through
     * valueOf; a number with no matching constant gives a null field.
     */
    private FilmStripSpec(@NonNull final Parcel parcel) {
        aspectRatio = AspectRatio.valueOf(parcel.readDouble());
        height = Height.valueOf(parcel.readInt());
        width = Width.valueOf(parcel.readInt());
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // Only the numeric values are written, so medium writes 1.78, then 100, then 178.
        dest.writeDouble(aspectRatio.getValue());
        dest.writeInt(height.getValue());
        dest.writeInt(width.getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final AspectRatio aspectRatio;
    public final Height height;
    public final Width width;
};
