/*
 * Bundles a stream context, stream properties and a user id into one StreamTrackingData value that
 * can be sent in a Parcel, written with Java serialization or turned into JSON. The public
 * constructors turn the incoming context and properties into their parcelable counterparts. The
 * parcel and serialization paths then write those two fields as nested objects and read them back
 * as the same types. equals and hashCode cover the same three fields.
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
import java.util.Objects;

@Instrumented
public class ParcelableStreamTrackingData implements StreamTrackingData, Parcelable, Serializable {
    private static final long serialVersionUID = 6002929305988953319L;

    public static final Creator<ParcelableStreamTrackingData> CREATOR = new Creator<ParcelableStreamTrackingData>() {
        @Override
        public ParcelableStreamTrackingData createFromParcel(Parcel in) {
            return new ParcelableStreamTrackingData(in);
        }

        @Override
        public ParcelableStreamTrackingData[] newArray(int size) {
            return new ParcelableStreamTrackingData[size];
        }
    };

    /**
     * Reads the three values in the order writeObject writes them. The casts expect the parcelable
     * wrapper types, which are the only types the fields can hold.
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        streamContext = (ParcelableStreamContext) ois.readObject();
        streamProperties = (ParcelableStreamProperties) ois.readObject();
        userId = (String) ois.readObject();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(streamContext);
        oos.writeObject(streamProperties);
        oos.writeObject(userId);
    }

    private ParcelableStreamContext streamContext;

    private ParcelableStreamProperties streamProperties;

    private String userId;

    /**
     * Each non-null argument is wrapped in a new parcelable copy, and a null argument leaves its
     * field null. Both writeParcelable and writeString accept null.
     */
    public ParcelableStreamTrackingData(
            @Nullable StreamContext streamContext,
            @Nullable StreamProperties streamProperties,
            @Nullable String userId) {
        if (streamContext != null) {
            this.streamContext = new ParcelableStreamContext(streamContext);
        } else {
            this.streamContext = null;
        }

        if (streamProperties != null) {
            this.streamProperties = new ParcelableStreamProperties(streamProperties);
        } else {
            this.streamProperties = null;
        }

        this.userId = userId;
    }

    /**
     * A null source is allowed and yields an instance whose three fields are all null.
     */
    public ParcelableStreamTrackingData(StreamTrackingData streamTrackingData) {
        this(
                streamTrackingData != null ? streamTrackingData.getContext() : null,
                streamTrackingData != null ? streamTrackingData.getProperties() : null,
                streamTrackingData != null ? streamTrackingData.getUserId() : null
        );
    }

    /**
     * Reads in the order writeToParcel writes. Each nested object is read with its own class's
     * loader so that its CREATOR can be found, and a null written by writeParcelable reads back as
     * null.
     */
    private ParcelableStreamTrackingData(final Parcel parcel) {
        streamContext = parcel.readParcelable(ParcelableStreamContext.class.getClassLoader());
        streamProperties = parcel.readParcelable(ParcelableStreamProperties.class.getClassLoader());
        userId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeParcelable(streamContext, flags);
        parcel.writeParcelable(streamProperties, flags);
        parcel.writeString(userId);
    }

    @Override
    public StreamContext getContext() {
        return streamContext;
    }

    @Override
    public StreamProperties getProperties() {
        return streamProperties;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        // Only instances of exactly this class are equal; the nested objects are compared with
        // their own equals.
        if (object == null || ParcelableStreamTrackingData.class != object.getClass()) {
            return false;
        }
        ParcelableStreamTrackingData streamTrackingData = (ParcelableStreamTrackingData) object;
        return Objects.equals(streamContext, streamTrackingData.streamContext) &&
                Objects.equals(streamProperties, streamTrackingData.streamProperties) &&
                Objects.equals(userId, streamTrackingData.getUserId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(streamContext, streamProperties, userId);
    }

    @Override
    public String toJson() {
        // A new Gson with default settings is built on each call. It serializes instance fields by
        // reflection, skipping static fields such as CREATOR and leaving out fields that are null,
        // so an instance with no user id produces JSON with no userId key.
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // Passes this object and its declared class to Gson through the monitoring agent's wrapper
        // rather than calling gson.toJson directly.
        return GsonInstrumentation.toJson(gson, this, ParcelableStreamTrackingData.class);
    }
}
