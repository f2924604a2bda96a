/*
 * Pairs a tracking string with an event string and carries them across Parcels and Java
 * serialization. Both paths write tracking first and event second. The matching readers,
 * readObject and the Parcel constructor reached through CREATOR, read them back in that same
 * order. Equality and hashing compare both strings.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamTrackingEvent implements StreamTrackingEvent, Parcelable, Serializable {
    
    private String event;
    
    private String tracking;
    
    private static final long serialVersionUID = -7618249670968228329L;
    
    public static final Parcelable.Creator<ParcelableStreamTrackingEvent> CREATOR =
            new Parcelable.Creator<ParcelableStreamTrackingEvent>() {
                public ParcelableStreamTrackingEvent createFromParcel(Parcel parcel) {
                    return new ParcelableStreamTrackingEvent(parcel);
                }
                public ParcelableStreamTrackingEvent[] newArray(int size) {
                    return new ParcelableStreamTrackingEvent[size];
                }
            };
    
    /**
     * Reads tracking before event to mirror writeObject. Swapping the order in only one of the two
     * methods would swap the two values on load.
     */
    private void readObject(ObjectInputStream inputStream)
            throws ClassNotFoundException, IOException {
        tracking = (String) inputStream.readObject();
        event = (String) inputStream.readObject();
    }
    
    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.writeObject(tracking);
        outputStream.writeObject(event);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        ParcelableStreamTrackingEvent other = (ParcelableStreamTrackingEvent) object;
        // True only when tracking and event both match, with two nulls treated as equal. For
        // example, the same tracking string with a different event yields false.
        return !Objects.equals(tracking, other.tracking)
                || !Objects.equals(event, other.event) ? false : true;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(tracking, event);
    }
    
    @Override
    public String getEvent() {
        return event;
    }
    
    @Override
    public String getTracking() {
        return tracking;
    }
    
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(tracking);
        out.writeString(event);
    }
    
    public ParcelableStreamTrackingEvent(String tracking, String event) {
        super();
        
        this.tracking = tracking;
        this.event = event;
    }
    
    /**
     * Reads in writeToParcel's order, tracking first and then event, so the two strings land in
     * the right fields.
     */
    private ParcelableStreamTrackingEvent(Parcel parcel) {
        super();
        
        tracking = parcel.readString();
        event = parcel.readString();
    }
    
    /**
     * Copies both strings from any StreamTrackingEvent through its getters. A null source throws
     * NullPointerException on the first getter call.
     */
    ParcelableStreamTrackingEvent(StreamTrackingEvent other) {
        super();
        
        tracking = other.getTracking();
        event = other.getEvent();
    }
}
