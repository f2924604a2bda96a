package com.privoza.delta.network.model.shared.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Preview video item; it adds no fields to AbstractItem.
 */

public class PreviewVideo extends AbstractItem implements Parcelable {

    // For Parcelable support
    public static final Creator<PreviewVideo> CREATOR = new Creator<PreviewVideo>() {
        @Override
        public PreviewVideo  createFromParcel(Parcel parcel) {
            return new PreviewVideo (parcel);
        }

        @Override
        public PreviewVideo[] newArray(int size) {
            return new PreviewVideo [size];
        }
    };

    // region public overrides

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, yet the Parcel constructor calls super(in), which reads the superclass
     * fields. A PreviewVideo parcelled on its own or inside SeasonItem (which does not write it)
     * is therefore not symmetric.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written for a preview video.
    }

    // region Empty constructor required by Parcelable
    public PreviewVideo(){}

    /**
     * Reads whatever the superclass expects even though writeToParcel wrote nothing.
     */
    protected PreviewVideo(Parcel in) {
        super(in);
    }
    // endregion
    //endregion
}
