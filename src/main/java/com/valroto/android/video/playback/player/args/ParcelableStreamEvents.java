/*
 * Carries eight tracking fields for a stream, seven string lists and one string named GENERIC,
 * across process boundaries either as an Android Parcel or through Java serialization. Values
 * enter through the public constructor or are copied from another StreamEvents implementation, and
 * leave through the interface getters. Both wire formats write the fields in one fixed order, and
 * each reader consumes them by position in that same order. A field added or moved must therefore
 * change writeToParcel, the Parcel constructor, writeObject and readObject together. Null lists
 * and a null GENERIC survive both round trips as null.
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
import java.util.List;
import java.util.Objects;

public class ParcelableStreamEvents implements StreamEvents, Parcelable, Serializable {

    /**
     * Pinned explicitly so Java serialization matches on this value instead of one computed from
     * the class shape; the byte layout itself is defined by writeObject and readObject.
     */
    private static final long serialVersionUID = -8994428603175082016L;
    private List<String> firstquartiles;
    private List<String> clicktrackings;
    private String GENERIC;
    private List<String> midpoints;
    private List<String> thirdquartiles;
    private List<String> impressions;
    private List<String> completes;
    private List<String> clickthroughs;

    /**
     * Each cast is unchecked for list elements, so a stream written in a different field order
     * puts values into the wrong fields, or throws ClassCastException where a String meets a List.
     */
    private void readObject(ObjectInputStream input) throws ClassNotFoundException, IOException {
        firstquartiles = (List<String>)input.readObject();
        clicktrackings = (List<String>)input.readObject();
        GENERIC = (String)input.readObject();
        midpoints = (List<String>)input.readObject();
        thirdquartiles = (List<String>)input.readObject();
        impressions = (List<String>)input.readObject();
        completes = (List<String>)input.readObject();
        clickthroughs = (List<String>)input.readObject();
    }

    /**
     * Writes the field references as held, so a null list is written as null and readObject
     * restores it as null.
     */
    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeObject(firstquartiles);
        output.writeObject(clicktrackings);
        output.writeObject(GENERIC);
        output.writeObject(midpoints);
        output.writeObject(thirdquartiles);
        output.writeObject(impressions);
        output.writeObject(completes);
        output.writeObject(clickthroughs);
    }

    /**
     * Stores the given lists without copying; a caller that later changes one of them changes this
     * object and its hash code too.
     */
    public ParcelableStreamEvents(List<String> firstquartiles, List<String> clicktrackings, String generic, List<String> midpoints, List<String> thirdquartiles, List<String> impressions, List<String> completes, List<String> clickthroughs) {
        this.firstquartiles = firstquartiles;
        this.clicktrackings = clicktrackings;
        this.GENERIC = generic;
        this.midpoints = midpoints;
        this.thirdquartiles = thirdquartiles;
        this.impressions = impressions;
        this.completes = completes;
        this.clickthroughs = clickthroughs;
    }

    /**
     * Package-private copy that keeps each getter's result by reference; the argument is used
     * without a null check, so a null argument throws NullPointerException at the first getter
     * call.
     */
    ParcelableStreamEvents(StreamEvents streamEvents) {
        this.firstquartiles = streamEvents.getFirstquartiles();
        this.clicktrackings = streamEvents.getClicktrackings();
        this.GENERIC = streamEvents.getGENERIC();
        this.midpoints = streamEvents.getMidpoints();
        this.thirdquartiles = streamEvents.getThirdquartiles();
        this.impressions = streamEvents.getImpressions();
        this.completes = streamEvents.getCompletes();
        this.clickthroughs = streamEvents.getClickthroughs();
    }

    /**
     * Reads in writeToParcel's order; readArrayList returns null for a list written as null, so
     * null fields stay null instead of becoming empty lists.
     */
    private ParcelableStreamEvents(Parcel in) {
        firstquartiles = in.readArrayList(String.class.getClassLoader());
        clicktrackings = in.readArrayList(String.class.getClassLoader());
        GENERIC = in.readString();
        midpoints = in.readArrayList(String.class.getClassLoader());
        thirdquartiles = in.readArrayList(String.class.getClassLoader());
        impressions = in.readArrayList(String.class.getClassLoader());
        completes = in.readArrayList(String.class.getClassLoader());
        clickthroughs = in.readArrayList(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This order is the wire format that the Parcel constructor reads back, with GENERIC
        // third, between the first two lists and the remaining five.
        dest.writeList(firstquartiles);
        dest.writeList(clicktrackings);
        dest.writeString(GENERIC);
        dest.writeList(midpoints);
        dest.writeList(thirdquartiles);
        dest.writeList(impressions);
        dest.writeList(completes);
        dest.writeList(clickthroughs);
    }

    /**
     * Required by Parcelable: the platform calls createFromParcel to rebuild an instance and
     * newArray to allocate typed arrays of them.
     */
    public static final Creator<ParcelableStreamEvents> CREATOR = new Creator<ParcelableStreamEvents>() {
        @Override
        public ParcelableStreamEvents createFromParcel(Parcel in) {
            return new ParcelableStreamEvents(in);
        }

        @Override
        public ParcelableStreamEvents[] newArray(int size) {
            return new ParcelableStreamEvents[size];
        }
    };

    @Override
    public List<String> getFirstquartiles() {
        return firstquartiles;
    }

    @Override
    public List<String> getClicktrackings() {
        return clicktrackings;
    }

    @Override
    public String getGENERIC() {
        return GENERIC;
    }

    @Override
    public List<String> getMidpoints() {
        return midpoints;
    }

    @Override
    public List<String> getThirdquartiles() {
        return thirdquartiles;
    }

    @Override
    public List<String> getImpressions() {
        return impressions;
    }

    @Override
    public List<String> getCompletes() {
        return completes;
    }

    @Override
    public List<String> getClickthroughs() {
        return clickthroughs;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ParcelableStreamEvents.class != o.getClass()) {
            return false;
        }
        ParcelableStreamEvents that = (ParcelableStreamEvents) o;
        // Compares all eight fields null-safely; list equality is order-sensitive, so the same
        // strings in a different order make two instances unequal.
        return Objects.equals(clickthroughs, that.clickthroughs) &&
                Objects.equals(clicktrackings, that.clicktrackings) &&
                Objects.equals(completes, that.completes) &&
                Objects.equals(firstquartiles, that.firstquartiles) &&
                Objects.equals(GENERIC, that.GENERIC) &&
                Objects.equals(impressions, that.impressions) &&
                Objects.equals(midpoints, that.midpoints) &&
                Objects.equals(thirdquartiles, that.thirdquartiles);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal instances get equal hashes;
        // a new field must be added to both methods.
        return Objects.hash(clickthroughs, clicktrackings, completes, firstquartiles, GENERIC, impressions,
                midpoints, thirdquartiles);
    }
}
