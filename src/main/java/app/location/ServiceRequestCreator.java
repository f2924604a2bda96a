/*
 * Rebuilds a ServiceRequest from a parcel: once validateObjectHeader gives the end position, it
 * reads tagged fields until that end, keeps ids 1 to 6 in locals, skips any other id and hands the
 * locals to the constructor.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelReader;

public final class ServiceRequestCreator implements Parcelable.Creator {
    public ServiceRequestCreator() {
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new ServiceRequest[size];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        String packageName = null;
        String featureTag = null;
        // Fields absent from the parcel leave version at 0 and every reference null.
        int version = 0;
        IBinder serviceBinder = null;
        IBinder callbackBinder = null;
        while (parcel.dataPosition() < end) {
            final int header = ParcelReader.readHeader(parcel);
            // Field order does not matter, and a repeated id overwrites the earlier value.
            switch (ParcelReader.getFieldId(header)) {
                default: {
                    // Unknown ids are skipped by their header, so extra fields do not derail the
                    // loop.
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 1: {
                    version = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 2: {
                    serviceBinder = ParcelReader.readIBinder(parcel, header);
                    continue;
                }
                case 3: {
                    callbackBinder = ParcelReader.readIBinder(parcel, header);
                    continue;
                }
                case 4: {
                    // The PendingIntent is decoded with the platform's own PendingIntent.CREATOR.
                    pendingIntent = (PendingIntent)ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    continue;
                }
                case 5: {
                    // Read as written, but the constructor discards it on API level 30 and above.
                    packageName = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 6: {
                    featureTag = ParcelReader.createString(parcel, header);
                    continue;
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ServiceRequest(version, serviceBinder, callbackBinder, pendingIntent, packageName, featureTag);
    }
}
