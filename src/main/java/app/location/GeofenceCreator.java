/*
 * Rebuilds a Geofence from a field-tagged parcel. It reads the object header to learn where the
 * object ends, then reads field headers up to that position, dispatching on each field id. Absent
 * fields keep their defaults, and unknown ids are skipped, so a parcel carrying additional fields
 * still reads.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelReader;

public final class GeofenceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // The returned value serves as the object's end position, since the loop compares
        // dataPosition against it.
        final int objectHeader = ParcelReader.readObjectHeader(parcel);
        double latitude = 0.0;
        double longitude = 0.0;
        float radius = 0.0f;
        int transitionTypes = 0;
        int notificationResponsiveness = 0;
        short type = 0;
        String requestId = null;
        long expirationTime = 0L;

        // Every field defaults to zero or null except loiteringDelay, which stays -1 when field 9
        // is absent.
        int loiteringDelay = -1;
        while (parcel.dataPosition() < objectHeader) {
            final int fieldHeader = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1: {
                    requestId = ParcelReader.readString(parcel, fieldHeader);
                    continue;
                }
                case 2: {
                    expirationTime = ParcelReader.readLong(parcel, fieldHeader);
                    continue;
                }
                case 3: {
                    type = ParcelReader.readShort(parcel, fieldHeader);
                    continue;
                }
                case 4: {
                    latitude = ParcelReader.readDouble(parcel, fieldHeader);
                    continue;
                }
                case 5: {
                    longitude = ParcelReader.readDouble(parcel, fieldHeader);
                    continue;
                }
                case 6: {
                    radius = ParcelReader.readFloat(parcel, fieldHeader);
                    continue;
                }
                case 7: {
                    transitionTypes = ParcelReader.readInt(parcel, fieldHeader);
                    continue;
                }
                case 8: {
                    notificationResponsiveness = ParcelReader.readInt(parcel, fieldHeader);
                    continue;
                }
                case 9: {
                    loiteringDelay = ParcelReader.readInt(parcel, fieldHeader);
                    continue;
                }
                default: {
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    continue;
                }
            }
        }
        // Verifies that reading stopped exactly at the object's end before the result is built.
        ParcelReader.checkObjectEnd(parcel, objectHeader);
        // The constructor order differs from the field ids: for example, field 7 (transitionTypes)
        // is the second argument and field 3 (type) the third.
        return new Geofence(requestId, transitionTypes, type, latitude, longitude, radius, expirationTime, notificationResponsiveness, loiteringDelay);
    }

    @Override
    public final Object[] newArray(final int size) {
        // Typed as Geofence so arrays made through this Creator hold Geofence elements.
        return new Geofence[size];
    }
}
