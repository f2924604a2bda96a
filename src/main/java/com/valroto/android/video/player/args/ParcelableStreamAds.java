/*
 * Holds the list of ad breaks for a stream and carries it across Android Parcel and Java
 * serialization boundaries, with Gson giving a JSON form. The breaks list is the only state. The
 * Parcel pair (writeToParcel, and the private Parcel constructor reached through CREATOR) and the
 * Serializable pair (writeObject and readObject) each move just that one field. getAdSize and
 * getBreakSize derive their counts from the same list and treat a null list as empty.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamAds implements StreamAds, Parcelable, Serializable {

    /**
     * Java serialization checks this value on read, so changing it makes streams written earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7972226454396776498L;

    /**
     * Restores only the breaks list, which is the single object writeObject writes; the unchecked
     * cast assumes the stream holds a List of StreamBreak.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        breaks = (List<StreamBreak>) in.readObject();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(breaks);
    }

    /**
     * Mandatory Parcelable method
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two instances are equal when they have the same runtime class and their breaks lists are
     * equal by List.equals, so two null lists also compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ParcelableStreamAds other = (ParcelableStreamAds) obj;
        return Objects.equals(this.breaks, other.breaks);
    }

    /**
     * Counts ads by walking every break's ad list; a null breaks list or a null ad list adds
     * nothing. For example, breaks holding 3 ads, a null ad list and 2 ads give 5.
     */
    @Override
    public int getAdSize() {
        int adCount = 0;
        List<StreamBreak> streamBreaks = getBreaks();
        if (streamBreaks != null) {
            for (StreamBreak adbreak : streamBreaks) {
                List<StreamAd> ads = adbreak.getAds();
                if (ads != null) {
                    for (StreamAd ad : ads) {
                        adCount++;
                    }
                }
            }
        }
        return adCount;
    }

    /**
     * Gives 0 both for a null breaks list and for an empty one.
     */
    @Override
    public int getBreakSize() {
        List<StreamBreak> streamBreaks = getBreaks();
        if (streamBreaks != null) {
            return streamBreaks.size();
        }
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel;
     * createFromParcel delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<ParcelableStreamAds> CREATOR = new Parcelable.Creator<ParcelableStreamAds>() {
        @Override
        public ParcelableStreamAds createFromParcel(Parcel in) {
            return new ParcelableStreamAds(in);
        }

        @Override
        public ParcelableStreamAds[] newArray(int size) {
            return new ParcelableStreamAds[size];
        }
    };

    private List<StreamBreak> breaks;

    /**
     * @return Ad breaks associated with the main asset
     */
    @Override
    public List<StreamBreak> getBreaks() {
        return breaks;
    }

    /**
     * @return JSON minified serialization of current object
     */
    @Override
    public String toJson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        return gsonBuilder.create().toJson(this, ParcelableStreamAds.class);
    }

    /**
     * Mandatory Parcelable method
     *
     * @param dest  Parcel object
     * @param flags Flags
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Parcel.writeList tags each element with its type, and writes a null list as a null
        // marker that readArrayList turns back into null.
        dest.writeList(breaks);
    }

    /**
     * ParcelableStreamAds constructor.  Accepts ad breaks to play.
     *
     * @param breaks Ad breaks associated with the main asset
     */
    public ParcelableStreamAds(List<StreamBreak> breaks) {
        this.breaks = breaks;
    }

    /**
     * Private Parcel constructor.
     *
     * @param in Parcel to deserialize
     */
    private ParcelableStreamAds(Parcel in) {
        // Must read exactly what writeToParcel wrote; the ParcelableStreamBreak class loader lets
        // Parcelable elements of the list be instantiated.
        this.breaks = in.readArrayList(ParcelableStreamBreak.class.getClassLoader());
    }

    /**
     * Copy-constructor.  Will handle null values
     *
     * @param ads Stream ads to duplicate
     */
    public ParcelableStreamAds(StreamAds ads) {
        this.breaks = (ads != null) ? ads.getBreaks() : null;
    }
}
