/*
 * Rebuilds a LocationRequestInternal from a parcel written by its writeToParcel: once
 * validateObjectHeader gives the end position, it reads tagged fields until that end, keeps each
 * known id in a local, skips the rest and passes the locals to the constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.parcel2.ParcelReader;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    public LocationRequestInternalCreator() {
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new LocationRequestInternal[size];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.validateObjectHeader(parcel);
        // Starts from CollectionUtils2.of(), so a parcel without field 8 still supplies a list
        // instead of null.
        List clients = CollectionUtils2.of();
        // Absent ints stay 0, and absent strings and the nested request stay null; a parcel
        // lacking field 3 leaves packageName null, which equals and toString later dereference.
        int versionCode = 0;
        int priority = 0;
        int quality = 0;
        String packageName = null;
        String attributionTag = null;
        String contextId = null;
        LocationRequestInternal nextRequest = null;
        while (parcel.dataPosition() < end) {
            final int header = ParcelReader.readHeader(parcel);
            // Field order does not matter, and a repeated id overwrites the earlier value.
            switch (ParcelReader.getFieldId(header)) {
                default: {
                    // Unknown ids are skipped by their header, so fields this reader does not know
                    // don't break decoding.
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 1: {
                    versionCode = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 2: {
                    priority = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 3: {
                    packageName = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 4: {
                    attributionTag = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 5: {
                    quality = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 6: {
                    contextId = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 7: {
                    // The nested request is decoded with the same CREATOR, so this method runs
                    // again for it.
                    nextRequest = (LocationRequestInternal)ParcelReader.createParcelable(parcel, header, LocationRequestInternal.CREATOR);
                    continue;
                }
                case 8: {
                    clients = ParcelReader.createTypedList(parcel, header, com.google.android.gms.common.d_2.CREATOR);
                    continue;
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new LocationRequestInternal(versionCode, priority, packageName, attributionTag, contextId, quality, clients, nextRequest);
    }
}
