/*
 * Stores a pair of strings, tracking and event, as a StreamTrackingEvent value that can be sent in
 * a Parcel or written with Java serialization. Both transports write tracking before event and
 * read them back in that order. Equality compares both strings.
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
import java.util.Objects;

public class ParcelableStreamTrackingEvent implements StreamTrackingEvent, Parcelable, Serializable {
    private static final long serialVersionUID = -7618249670968228329L;

    public static final Creator<ParcelableStreamTrackingEvent> CREATOR = new Creator<ParcelableStreamTrackingEvent>() {
        @Override
        public ParcelableStreamTrackingEvent createFromParcel(Parcel in) {
            return new ParcelableStreamTrackingEvent(in);
        }

        @Override
        public ParcelableStreamTrackingEvent[] newArray(int size) {
            return new ParcelableStreamTrackingEvent[size];
        }
    };

    /**
     * Must read the two strings in the order writeObject writes them; changing the order on only
     * one side would swap tracking and event.
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        tracking = (String) ois.readObject();
        event = (String) ois.readObject();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(tracking);
        oos.writeObject(event);
    }

    private String tracking;

    private String event;

    public ParcelableStreamTrackingEvent(String tracking, String event) {
        this.tracking = tracking;
        this.event = event;
    }

    /**
     * Reverses writeToParcel. A null string round-trips as null, because writeString and
     * readString carry null through.
     */
    private ParcelableStreamTrackingEvent(Parcel parcel) {
        tracking = parcel.readString();
        event = parcel.readString();
    }

    /**
     * Package-private copy from any StreamTrackingEvent. It needs a non-null source because it
     * calls the source's getters directly.
     */
    ParcelableStreamTrackingEvent(StreamTrackingEvent streamTrackingEvent) {
        tracking = streamTrackingEvent.getTracking();
        event = streamTrackingEvent.getEvent();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(tracking);
        parcel.writeString(event);
    }

    @Override
    public String getTracking() {
        return tracking;
    }

    @Override
    public String getEvent() {
        return event;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        // Requires the same concrete class, so another StreamTrackingEvent implementation holding
        // equal strings is not equal to this one.
        if (object == null || ParcelableStreamTrackingEvent.class != object.getClass()) {
            return false;
        }
        ParcelableStreamTrackingEvent streamTrackingEvent = (ParcelableStreamTrackingEvent) object;
        return Objects.equals(tracking, streamTrackingEvent.tracking) &&
                Objects.equals(event, streamTrackingEvent.event);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tracking, event);
    }
}
