/*
 * Holds a list of ad breaks and moves it across boundaries in two separate formats. The Android
 * Parcel format uses writeToParcel and CREATOR, and Java serialization uses the private
 * writeObject/readObject pair. Each format writes only the breaks list. An instance can be built
 * from a list, copied from another StreamAds, or rebuilt from a Parcel. getBreakSize and getAdSize
 * derive counts from that one list and treat a null list as empty. toJson renders the object with
 * Gson.
 */
package com.valroto.android.video.playback.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@Instrumented
public class ParcelableStreamAds implements StreamAds, Parcelable, Serializable {
    private static final long serialVersionUID = 7972226454396776498L; 
    
    /**
     * Reads back the single object that writeObject wrote. If a field is ever added, these two
     * methods must stay in step, in the same order.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        breaks = (List<StreamBreak>)in.readObject();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(breaks);
    }
    
    public ParcelableStreamAds(List<StreamBreak> breaks) {
        this.breaks = breaks;
    }
    
    /**
     * Reached only through CREATOR. The ParcelableStreamBreak class loader lets the Parcel rebuild
     * list elements that were written as ParcelableStreamBreak.
     */
    private ParcelableStreamAds(Parcel source) {
        breaks = source.readArrayList(ParcelableStreamBreak.class.getClassLoader());
    }
    
    /**
     * Keeps the reference that getBreaks returns and does not copy it here. A null source gives a
     * null list, which getBreakSize and getAdSize count as zero.
     */
    public ParcelableStreamAds(StreamAds streamAds) {
        breaks = (streamAds != null) ? streamAds.getBreaks() : null;
    }
    
    @Override
    public int describeContents() { return 0; }
    
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeList writes each element by its runtime type, so every element must be a kind
        // Parcel can write, such as ParcelableStreamBreak. A null list is written as a marker and
        // read back as null.
        dest.writeList(breaks);
    }
    
    public static final Creator<ParcelableStreamAds> CREATOR = new Creator<ParcelableStreamAds>() {
        @Override
        public ParcelableStreamAds createFromParcel(Parcel source) { return new ParcelableStreamAds(source); }
        @Override
        public ParcelableStreamAds[] newArray(int size) { return new ParcelableStreamAds[size]; }
    };
    
    private List<StreamBreak> breaks;
    
    @Override
    public List<StreamBreak> getBreaks() { return breaks; }
    
    @Override
    public int getBreakSize() {
        List<StreamBreak> lst = getBreaks();
        if(lst != null) return lst.size();
        return 0;
    }

    /**
     * Counts ads across all breaks and skips breaks whose ad list is null. For example, breaks
     * holding 2 ads, a null list and 3 ads give 5. A null break element would throw
     * NullPointerException.
     */
    @Override
    public int getAdSize() {
        List<StreamBreak> lst = getBreaks();
        int result = 0;
        if(lst != null) {
            Iterator<StreamBreak> itr = lst.iterator();
            while(itr.hasNext()) {
                StreamBreak bk = itr.next();
                List<StreamAd> ads = bk.getAds();
                if(ads != null) {
                    Iterator<StreamAd> ait = ads.iterator();
                    while(ait.hasNext()) {
                        ait.next();
                        result++;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(this == obj) return true;
        if(obj == null) return false;
        if(ParcelableStreamAds.class != obj.getClass()) return false;
        ParcelableStreamAds other = (ParcelableStreamAds)obj;
        return Objects.equals(breaks, other.breaks);
    }

    /**
     * Gson serialises instance fields, which here means only breaks. The static serialVersionUID
     * and CREATOR are left out.
     */
    @Override 
    public String toJson() {
        Gson gson = new GsonBuilder().create();
        return GsonInstrumentation.toJson(gson, this, ParcelableStreamAds.class);
    }
}
