package com.privoza.delta.network.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs tracking properties with the client context; either part may be null.
 */
@SuppressWarnings("unused")
public class TrackingData implements Parcelable {
    TrackingProperties properties;
    TrackingContext context;

    public TrackingProperties getProperties() {
        return properties;
    }

    public TrackingContext getContext() {
        return context;
    }

    @Override
    public String toString() {
        return "TrackingData{" +
                "properties=" + properties +
                ", context=" + context +
                '}';
    }

    /**
     * Get the recommendation id from the tracking properties. The field is nullable, so the empty String is
     * returned when the data, its properties or the id are missing.
     */
    public static String getRecommendedIdForVideo(TrackingData videoTrackingData) {
        if (null != videoTrackingData
                && null != videoTrackingData.getProperties()
                && null != videoTrackingData.getProperties().getRecommendationId()) {
            return videoTrackingData.getProperties().getRecommendationId();
        }
        return "";
    }

    // region public Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Properties must precede context to match the order the Parcel constructor reads them.
        dest.writeParcelable(this.properties, flags);
        dest.writeParcelable(this.context, flags);
    }

    // region constructor
    public TrackingData() {
    }
    // endregion

    // region protected Parcelable constructor
    protected TrackingData(Parcel in) {
        this.properties = in.readParcelable(TrackingProperties.class.getClassLoader());
        this.context = in.readParcelable(TrackingContext.class.getClassLoader());
    }
    // endregion

    // region Creator
    public static final Parcelable.Creator<TrackingData> CREATOR = new Parcelable.Creator<TrackingData>() {
        @Override
        public TrackingData createFromParcel(Parcel source) {
            return new TrackingData(source);
        }

        @Override
        public TrackingData[] newArray(int size) {
            return new TrackingData[size];
        }
    };
    // endregion
    //endregion
}
