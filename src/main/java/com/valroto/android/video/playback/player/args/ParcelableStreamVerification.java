/*
 * Holds one verification entry (a browser-optional flag, an API framework name, a JavaScript
 * resource, a list of tracking events and a parameters string) as a StreamVerification that can be
 * parceled or serialized. Both writers send the flag first, then the two strings, the event list
 * and the parameters string, and both readers must read them in that order. When parceled, the
 * event list's elements are read back with the tracking event class's loader, which pairs this
 * class with ParcelableStreamTrackingEvent. equals and hashCode cover all five fields.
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

public class ParcelableStreamVerification implements StreamVerification, Parcelable, Serializable {
    private static final long serialVersionUID = -3054111400313958128L;

    public static final Creator<ParcelableStreamVerification> CREATOR = new Creator<ParcelableStreamVerification>() {
        @Override
        public ParcelableStreamVerification createFromParcel(Parcel in) {
            return new ParcelableStreamVerification(in);
        }

        @Override
        public ParcelableStreamVerification[] newArray(int size) {
            return new ParcelableStreamVerification[size];
        }
    };

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        // readBoolean matches the writeBoolean in writeObject. The four objects that follow are
        // read in write order, and the list cast is unchecked.
        browserOptional = ois.readBoolean();
        apiFramework = (String) ois.readObject();
        javaScriptResource = (String) ois.readObject();
        trackingEvents = (List<StreamTrackingEvent>) ois.readObject();
        verificationParameters = (String) ois.readObject();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeBoolean(browserOptional);
        oos.writeObject(apiFramework);
        oos.writeObject(javaScriptResource);
        oos.writeObject(trackingEvents);
        oos.writeObject(verificationParameters);
    }

    private boolean browserOptional;

    private String apiFramework;

    private String javaScriptResource;

    private List<StreamTrackingEvent> trackingEvents;

    private String verificationParameters;

    public ParcelableStreamVerification(
            boolean browserOptional,
            String apiFramework,
            String javaScriptResource,
            List<StreamTrackingEvent> trackingEvents,
            String verificationParameters) {
        this.browserOptional = browserOptional;
        this.apiFramework = apiFramework;
        this.javaScriptResource = javaScriptResource;
        // The caller's list is kept as is, so changing it afterwards changes this object's
        // tracking events.
        this.trackingEvents = trackingEvents;
        this.verificationParameters = verificationParameters;
    }

    /**
     * Package-private. Copies each value from another StreamVerification and shares its tracking
     * event list rather than copying it.
     */
    ParcelableStreamVerification(StreamVerification streamVerification) {
        browserOptional = streamVerification.getBrowserOptional();
        apiFramework = streamVerification.getApiFramework();
        javaScriptResource = streamVerification.getJavaScriptResource();
        trackingEvents = streamVerification.getTrackingEvents();
        verificationParameters = streamVerification.getVerificationParameters();
    }

    private ParcelableStreamVerification(Parcel parcel) {
        // The flag is parceled as a byte, 1 for true and 0 for false. Any other byte value reads
        // back as false.
        browserOptional = parcel.readByte() == 1;
        apiFramework = parcel.readString();
        javaScriptResource = parcel.readString();
        // Returns an ArrayList whatever List type was written, or null when a null list was
        // written. Parcelable elements are rebuilt with the class loader of
        // ParcelableStreamTrackingEvent.
        trackingEvents = parcel.readArrayList(ParcelableStreamTrackingEvent.class.getClassLoader());
        verificationParameters = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Writing the flag as a single byte must stay paired with the readByte() == 1 test in the
        // Parcel constructor.
        parcel.writeByte((byte) (browserOptional ? 1 : 0));
        parcel.writeString(apiFramework);
        parcel.writeString(javaScriptResource);
        // writeList writes the count and then each element through writeValue, so every tracking
        // event must be a type a Parcel supports.
        parcel.writeList(trackingEvents);
        parcel.writeString(verificationParameters);
    }

    @Override
    public boolean getBrowserOptional() {
        return browserOptional;
    }

    @Override
    public String getApiFramework() {
        return apiFramework;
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
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ParcelableStreamVerification.class != object.getClass()) {
            return false;
        }
        ParcelableStreamVerification streamVerification = (ParcelableStreamVerification) object;
        // Objects.equals boxes browserOptional and works like ==; hashCode uses the same fields.
        return Objects.equals(browserOptional, streamVerification.browserOptional) &&
                Objects.equals(apiFramework, streamVerification.apiFramework) &&
                Objects.equals(javaScriptResource, streamVerification.javaScriptResource) &&
                Objects.equals(trackingEvents, streamVerification.trackingEvents) &&
                Objects.equals(verificationParameters, streamVerification.verificationParameters);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the flag as a Boolean. It uses the same five fields as equals, so
        // equal objects get equal hash codes.
        return Objects.hash(browserOptional, apiFramework, javaScriptResource, trackingEvents,
                verificationParameters);
    }
}
