/*
 * Holds three lists of stream extension entries (geos, darts and adVerifications) and moves them
 * across processes as a Parcel or through Java serialization. Elements are stored under their
 * plain interface types. writeToParcel wraps each element in its Parcelable counterpart so the
 * Parcel can write it, and the Parcel constructor reads those wrappers back into fresh lists. A
 * null list is parceled as an empty one, and the Parcel constructor always produces non-null
 * lists, so a parcel round trip can turn null into an empty list.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamExtension implements StreamExtension, Parcelable, Serializable {

    private static final long serialVersionUID = 1504508575796504800L;
    private List<StreamGeo> geos;
    private List<StreamDart> darts;
    private List<StreamAdVerification> adVerifications;

    /**
     * Reads the three lists in writeObject's order; unlike the Parcel path, a null list stays null
     * here.
     */
    private void readObject(ObjectInputStream input) throws ClassNotFoundException, IOException {
        geos = (List<StreamGeo>)input.readObject();
        darts = (List<StreamDart>)input.readObject();
        adVerifications = (List<StreamAdVerification>)input.readObject();
    }

    /**
     * Writes the lists with their elements as held, so every element must itself be serializable
     * or writeObject throws NotSerializableException.
     */
    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeObject(geos);
        output.writeObject(darts);
        output.writeObject(adVerifications);
    }

    /**
     * Keeps the caller's lists by reference, with no copying or wrapping of elements.
     */
    public ParcelableStreamExtension(List<StreamGeo> geos, List<StreamDart> darts, List<StreamAdVerification> adVerifications) {
        this.geos = geos;
        this.darts = darts;
        this.adVerifications = adVerifications;
    }

    ParcelableStreamExtension(StreamExtension streamExtension) {
        this.geos = streamExtension.getGeo();
        this.darts = streamExtension.getDart();
        this.adVerifications = streamExtension.getAdVerifications();
    }

    /**
     * Each readArrayList uses the wrapper class's loader so the parceled wrapper elements can be
     * instantiated; a null result is replaced by an empty list, leaving every field non-null.
     */
    private ParcelableStreamExtension(Parcel in) {
        List<ParcelableStreamGeo> inGeos = in.readArrayList(ParcelableStreamGeo.class.getClassLoader());
        List<ParcelableStreamDart> inDarts = in.readArrayList(ParcelableStreamDart.class.getClassLoader());
        List<ParcelableStreamAdVerification> inAdVerifications = in.readArrayList(ParcelableStreamAdVerification.class.getClassLoader());
        geos = new ArrayList<>();
        if (inGeos != null) {
            geos.addAll(inGeos);
        }
        darts = new ArrayList<>();
        if (inDarts != null) {
            darts.addAll(inDarts);
        }
        adVerifications = new ArrayList<>();
        if (inAdVerifications != null) {
            adVerifications.addAll(inAdVerifications);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Builds new wrapper lists on each call and leaves the held lists untouched; for example,
        // two geos yield a two-element list of ParcelableStreamGeo, and a null geos yields an
        // empty list.
        List<ParcelableStreamGeo> outGeos = new ArrayList<>();
        if (geos != null) {
            for(StreamGeo g : geos) {
                ParcelableStreamGeo pg = new ParcelableStreamGeo(g);
                outGeos.add(pg);
            }
        }
        dest.writeList(outGeos);
        List<ParcelableStreamDart> outDarts = new ArrayList<>();
        if (darts != null) {
            for(StreamDart d : darts) {
                ParcelableStreamDart pd = new ParcelableStreamDart(d);
                outDarts.add(pd);
            }
        }
        dest.writeList(outDarts);
        List<ParcelableStreamAdVerification> outAdVerifications = new ArrayList<>();
        if (adVerifications != null) {
            for(StreamAdVerification a : adVerifications) {
                ParcelableStreamAdVerification pa = new ParcelableStreamAdVerification(a);
                outAdVerifications.add(pa);
            }
        }
        dest.writeList(outAdVerifications);
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the private Parcel constructor and
     * newArray allocates a typed array.
     */
    public static final Creator<ParcelableStreamExtension> CREATOR = new Creator<ParcelableStreamExtension>() {
        @Override
        public ParcelableStreamExtension createFromParcel(Parcel in) {
            return new ParcelableStreamExtension(in);
        }

        @Override
        public ParcelableStreamExtension[] newArray(int size) {
            return new ParcelableStreamExtension[size];
        }
    };

    @Override
    public List<StreamGeo> getGeo() {
        return geos;
    }

    @Override
    public List<StreamDart> getDart() {
        return darts;
    }

    @Override
    public List<StreamAdVerification> getAdVerifications() {
        return adVerifications;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ParcelableStreamExtension.class != o.getClass()) {
            return false;
        }
        ParcelableStreamExtension that = (ParcelableStreamExtension) o;
        // List equality walks elements in order and calls their equals; an instance holding null
        // does not equal one holding an empty list, even though both parcel identically.
        return Objects.equals(darts, that.darts) &&
                Objects.equals(geos, that.geos) &&
                Objects.equals(adVerifications, that.adVerifications);
    }

    @Override
    public int hashCode() {
        // Covers the same three fields as equals, keeping equal instances at equal hashes.
        return Objects.hash(darts, geos, adVerifications);
    }
}
