/*
 * Bundles a stream context, stream properties and a user id for tracking, and lets them cross
 * Parcels, Java serialization and JSON. The public constructors wrap any given StreamContext and
 * StreamProperties in their Parcelable counterparts. This lets writeToParcel pass them to
 * Parcel.writeParcelable, and lets the Parcel constructor read them back with those classes'
 * loaders. Both serialization paths keep the order context, properties, user id. toJson renders
 * the wrapped fields with Gson.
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
import java.util.Objects;

public class ParcelableStreamTrackingData implements StreamTrackingData, Parcelable, Serializable {
    
    private ParcelableStreamContext streamContext;
    
    private ParcelableStreamProperties streamProperties;
    
    private String userId;
    
    private static final long serialVersionUID = 6002929305988953319L;
    
    public static final Parcelable.Creator<ParcelableStreamTrackingData> CREATOR =
            new Parcelable.Creator<ParcelableStreamTrackingData>() {
                public ParcelableStreamTrackingData createFromParcel(Parcel parcel) {
                    return new ParcelableStreamTrackingData(parcel);
                }
                public ParcelableStreamTrackingData[] newArray(int size) {
                    return new ParcelableStreamTrackingData[size];
                }
            };
    
    /**
     * Reads the three objects in writeObject's order and casts each one to the concrete wrapper
     * type its field holds.
     */
    private void readObject(ObjectInputStream inputStream)
            throws ClassNotFoundException, IOException {
        streamContext = (ParcelableStreamContext) inputStream.readObject();
        streamProperties = (ParcelableStreamProperties) inputStream.readObject();
        userId = (String) inputStream.readObject();
    }
    
    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.writeObject(streamContext);
        outputStream.writeObject(streamProperties);
        outputStream.writeObject(userId);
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
        ParcelableStreamTrackingData other = (ParcelableStreamTrackingData) object;
        // True only when context, properties and user id all match by Objects.equals. The nested
        // comparisons rely on the wrapper types' own equals methods.
        return !Objects.equals(streamContext, other.streamContext)
                || !Objects.equals(streamProperties, other.streamProperties)
                || !Objects.equals(userId, other.getUserId()) ? false : true;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(streamContext, streamProperties, userId);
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
    public String toJson() {
        // Gson reflects over the instance fields declared in ParcelableStreamTrackingData, so the
        // JSON keys follow the field names streamContext, streamProperties and userId. Gson's
        // defaults leave out static members such as CREATOR and serialVersionUID.
        return new GsonBuilder().create().toJson(this, ParcelableStreamTrackingData.class);
    }
    
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeParcelable(streamContext, flags);
        out.writeParcelable(streamProperties, flags);
        out.writeString(userId);
    }
    
    public ParcelableStreamTrackingData(
            StreamContext streamContext, StreamProperties streamProperties, String userId) {
        super();
        // Wrapping copies the given context into a ParcelableStreamContext, so the field only ever
        // holds the Parcelable type. A null argument stays null.
        if (streamContext != null)
            this.streamContext = new ParcelableStreamContext(streamContext);
        else
            this.streamContext = null;
        if(streamProperties != null)
            this.streamProperties = new ParcelableStreamProperties(streamProperties);
        else
            this.streamProperties = null;
        this.userId = userId;
    }
    
    /**
     * Accepts a null source, which builds an instance with all three fields null. Otherwise it
     * passes the source's values through the wrapping constructor, so they are converted to the
     * Parcelable types.
     */
    public ParcelableStreamTrackingData(StreamTrackingData other) {
        this((other != null) ? other.getContext() : null,
                (other != null) ? other.getProperties() : null,
                (other != null) ? other.getUserId() : null);
    }
    
    private ParcelableStreamTrackingData(Parcel parcel) {
        super();
        
        // Reads must follow writeToParcel's order. The class loader lets the Parcel find the
        // concrete wrapper class while unmarshalling.
        streamContext =
                (ParcelableStreamContext) parcel
                        .readParcelable(ParcelableStreamContext.class.getClassLoader());
        streamProperties =
                (ParcelableStreamProperties) parcel
                        .readParcelable(ParcelableStreamProperties.class.getClassLoader());
        userId = parcel.readString();
    }
}
