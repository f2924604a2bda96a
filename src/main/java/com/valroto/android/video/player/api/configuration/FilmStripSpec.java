/*
 * Bundles an aspect ratio, a height and a width into a film strip size that can pass through an
 * Android Parcel, with four preset sizes as static instances. writeToParcel writes the aspect
 * ratio as a double, then the height and width as ints. The private Parcel constructor, reached
 * through CREATOR, reads them back in that same order and maps each number back to its enum, so
 * both sides must keep the same order and types.
 */
package com.valroto.android.video.player.api.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Defines the film strip sizes. Supports four specs: small, medium, large, xLarge.
 */
public class FilmStripSpec implements Parcelable {
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeDouble(this.aspectRatio.getValue());
        dest.writeInt(this.height.getValue());
        dest.writeInt(this.width.getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static FilmStripSpec small = new FilmStripSpec(AspectRatio.sixteenByNine177,Height.small,Width.small);

    public static FilmStripSpec medium = new FilmStripSpec(AspectRatio.sixteenByNine178,Height.medium,Width.medium);

    public static FilmStripSpec large = new FilmStripSpec(AspectRatio.sixteenByNine178,Height.large,Width.large);

    public static FilmStripSpec xLarge = new FilmStripSpec(AspectRatio.sixteenByTen,Height.xLarge,Width.xLarge);

    public final AspectRatio aspectRatio;
    public final Height height;
    public final Width width;
    public FilmStripSpec(AspectRatio aspectRatio, Height height, Width width) {
        this.aspectRatio = aspectRatio;
        this.height = height;
        this.width = width;
    }
    private  FilmStripSpec(Parcel source) {
        // Each valueOf is a map lookup, so a number with no matching constant, such as a width of
        // 150, comes back as null instead of throwing.
        this.aspectRatio = AspectRatio.valueOf(source.readDouble());
        this.height = Height.valueOf(source.readInt());
        this.width = Width.valueOf(source.readInt());
    }

    public static final Parcelable.Creator<FilmStripSpec> CREATOR = new Parcelable.Creator<FilmStripSpec>() {
        @Override
        public FilmStripSpec createFromParcel(Parcel source) {
            return new FilmStripSpec(source);
        }

        @Override
        public FilmStripSpec[] newArray(int size) {
            return new FilmStripSpec[size];
        }
    };
}
