/*
 * Carries an IP string, a time zone string and a string-to-string location map, and writes them
 * into a Parcel. The map is stored as a count followed by that many key/value pairs. The Parcel
 * constructor reads the same layout back, and CREATOR is how the platform invokes it.
 */
package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class TrackingContext implements Parcelable {
    String ip;
    String timeZone;
    Map<String, String> location;

    public String getIp() {
        return ip;
    }

    public Map<String, String> getLocation() {
        return location;
    }

    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public String toString() {
        return "TrackingContext{" +
                "ip='" + ip + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", location=" + location +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ip);
        dest.writeString(this.timeZone);
        // A null map is written as count 0, the same as an empty map, so both read back as a null
        // location.
        int size = location != null ? location.size() : 0;
        dest.writeInt(size);
        if (location != null && size > 0) {
            // Each entry is written key first, then value, which is the pairing the reader relies
            // on.
            for (Map.Entry<String, String> kv : location.entrySet()) {
                dest.writeString(kv.getKey());
                dest.writeString(kv.getValue());
            }
        }

    }

    public TrackingContext() {
    }

    protected TrackingContext(Parcel in) {
        this.ip = in.readString();
        this.timeZone = in.readString();

        int size = in.readInt();
        // Only a positive count creates the map. With count 2, the loop reads key, value, key,
        // value into a map presized to 2.
        if (size > 0) {
            location = new HashMap<>(size);
            String key, val;
            for (int i = 0; i < size; i ++) {
                key = in.readString();
                val = in.readString();
                location.put(key, val);
            }
        }

    }

    public static final Parcelable.Creator<TrackingContext> CREATOR = new Parcelable.Creator<TrackingContext>() {
        @Override
        public TrackingContext createFromParcel(Parcel source) {
            return new TrackingContext(source);
        }

        @Override
        public TrackingContext[] newArray(int size) {
            return new TrackingContext[size];
        }
    };
}
