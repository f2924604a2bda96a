/*
 * Describes one verification entry: a browserOptional flag, an API framework name, a JavaScript
 * resource, a list of tracking events and a parameters string. It crosses Parcels and Java
 * serialization with the fields in the order flag, framework, resource, events, parameters, and
 * each reader must match its writer. On the Parcel path the flag travels as a byte, and the event
 * list is rebuilt with the ParcelableStreamTrackingEvent class loader. On the object-stream path
 * the whole list is written as one object. Equality and hashing cover all five fields.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamVerification implements StreamVerification, Parcelable, Serializable {
    
    private boolean browserOptional;
    
    private String apiFramework;
    
    private String javaScriptResource;
    
    private List<StreamTrackingEvent> trackingEvents;
    
    private String verificationParameters;
    
    private static final long serialVersionUID = -3054111400313958128L;
    
    public static final Parcelable.Creator<ParcelableStreamVerification> CREATOR =
            new Parcelable.Creator<ParcelableStreamVerification>() {
                public ParcelableStreamVerification createFromParcel(Parcel parcel) {
                    return new ParcelableStreamVerification(parcel);
                }
                public ParcelableStreamVerification[] newArray(int size) {
                    return new ParcelableStreamVerification[size];
                }
            };
    
    /**
     * Reads the boolean first and then the four objects, in writeObject's order. The cast of the
     * list is unchecked.
     */
    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream inputStream)
            throws ClassNotFoundException, IOException {
        browserOptional = inputStream.readBoolean();
        apiFramework = (String) inputStream.readObject();
        javaScriptResource = (String) inputStream.readObject();
        trackingEvents = (List<StreamTrackingEvent>) inputStream.readObject();
        verificationParameters = (String) inputStream.readObject();
    }
    
    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.writeBoolean(browserOptional);
        outputStream.writeObject(apiFramework);
        outputStream.writeObject(javaScriptResource);
        outputStream.writeObject(trackingEvents);
        outputStream.writeObject(verificationParameters);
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
        ParcelableStreamVerification other = (ParcelableStreamVerification) object;
        // True only when all five fields match. The flag is compared as boxed Booleans and the
        // list with List.equals, so the events must also match in the same order.
        return !Boolean.valueOf(browserOptional).equals(Boolean.valueOf(other.browserOptional))
                || !Objects.equals(apiFramework, other.apiFramework)
                || !Objects.equals(javaScriptResource, other.javaScriptResource)
                || !Objects.equals(trackingEvents, other.trackingEvents)
                || !Objects.equals(verificationParameters, other.verificationParameters) ? false
                : true;
    }
    
    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal entries hash alike.
        return Objects.hash(browserOptional, apiFramework, javaScriptResource, trackingEvents,
                verificationParameters);
    }
    
    @Override
    public String getApiFramework() {
        return apiFramework;
    }
    
    @Override
    public boolean getBrowserOptional() {
        return browserOptional;
    }
    
    @Override
    public String getJavaScriptResource() {
        return javaScriptResource;
    }
    
    @Override
    public List<StreamTrackingEvent> getTrackingEvents() {
        return trackingEvents;
    }
    
    @Override
    public String getVerificationParameters() {
        return verificationParameters;
    }
    
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // Writes the flag as a single byte, 1 for true and 0 for false, which the Parcel
        // constructor turns back into a boolean.
        out.writeByte(browserOptional ? (byte) 1 : 0);
        out.writeString(apiFramework);
        out.writeString(javaScriptResource);
        // Each event goes through Parcel.writeValue, so it must be a type the Parcel can write,
        // such as ParcelableStreamTrackingEvent.
        out.writeList(trackingEvents);
        out.writeString(verificationParameters);
    }
    
    public ParcelableStreamVerification(boolean browserOptional, String apiFramework,
            String javaScriptResource, List<StreamTrackingEvent> trackingEvents,
            String verificationParameters) {
        super();
        
        this.browserOptional = browserOptional;
        this.apiFramework = apiFramework;
        this.javaScriptResource = javaScriptResource;
        this.trackingEvents = trackingEvents;
        this.verificationParameters = verificationParameters;
    }
    
    /**
     * Copies values through the source's getters and shares its event list instead of copying it.
     */
    ParcelableStreamVerification(StreamVerification other) {
        super();
        
        browserOptional = other.getBrowserOptional();
        apiFramework = other.getApiFramework();
        javaScriptResource = other.getJavaScriptResource();
        trackingEvents = other.getTrackingEvents();
        verificationParameters = other.getVerificationParameters();
    }
    
    @SuppressWarnings("unchecked")
    private ParcelableStreamVerification(Parcel parcel) {
        super();
        
        // Only byte 1 reads as true. A written true becomes 1 and returns true, and a written
        // false becomes 0 and returns false.
        browserOptional = parcel.readByte() == 1;
        apiFramework = parcel.readString();
        javaScriptResource = parcel.readString();
        // readArrayList resolves the element classes with the ParcelableStreamTrackingEvent class
        // loader. The cast to List<StreamTrackingEvent> is unchecked.
        trackingEvents =
                (List<StreamTrackingEvent>) parcel
                        .readArrayList(ParcelableStreamTrackingEvent.class.getClassLoader());
        verificationParameters = parcel.readString();
    }
}
