/*
 * Reads a LocationRequestParcel from a field-tagged parcel. It loops over field headers up to the
 * object's end, keeping the request (field 1) and the extra options (fields 5 and 8 to 14). It
 * then passes them all to the LocationRequestParcel constructor, which merges them into the
 * request. Other ids, including 2 to 4, 6 and 7, are skipped.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelReader;
import com.google.android.gms.location.LocationRequest;
import app.common.WorkChain;

import java.util.ArrayList;

public final class LocationRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // i is the object's end position, since the loop compares dataPosition against it.
        int i = ParcelReader.readObjectHeader(parcel);
        // Defaults equal the constructor's not-set values, so an absent field changes nothing in
        // the built request; for example, a missing field 14 leaves maxUpdateDelayMillis at
        // Long.MAX_VALUE and no delay is applied.
        ArrayList workSources = null;
        String clientTag = null;
        String tag = null;
        boolean hiddenFromAppOps = false;
        boolean forceCoarse = false;
        boolean bypass = false;
        boolean exemptFromBackgroundThrottle = false;
        long maxUpdateDelayMillis = Long.MAX_VALUE;
        LocationRequest locationRequest = null;
        while (parcel.dataPosition() < i) {
            final int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1: {
                    locationRequest = (LocationRequest)ParcelReader.readParcelable(parcel, header, LocationRequest.CREATOR);
                    continue;
                }
                case 5: {
                    // A present but empty list still reaches the constructor's work-source step,
                    // unlike a missing field, which leaves the list null and skips that step.
                    workSources = ParcelReader.readTypedList(parcel, header, WorkChain.CREATOR);
                    continue;
                }
                case 8: {
                    hiddenFromAppOps = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 9: {
                    forceCoarse = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 10: {
                    tag = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 11: {
                    bypass = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 12: {
                    exemptFromBackgroundThrottle = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 13: {
                    clientTag = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 14: {
                    maxUpdateDelayMillis = ParcelReader.readLong(parcel, header);
                    continue;
                }
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
            }
        }
        // Confirms that reading ended exactly at the object's end before the constructor runs.
        ParcelReader.checkObjectEnd(parcel, i);
        return new LocationRequestParcel(locationRequest, workSources, hiddenFromAppOps, forceCoarse, tag, bypass, exemptFromBackgroundThrottle, clientTag, maxUpdateDelayMillis);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new LocationRequestParcel[size];
    }
}
