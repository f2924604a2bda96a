/*
 * Base for Parcelables that fixes describeContents at zero for every subclass.
 */
package app.parcel2;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
