/*
 * Reads a LocationUpdateRequest from a field-tagged parcel. It collects the version, the request,
 * the PendingIntent, the tag and three raw binders, then passes them to the LocationUpdateRequest
 * constructor, which converts the binders into callback interfaces. Fields may arrive in any
 * order, and unknown ids are skipped.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelReader;

public final class LocationUpdateRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int objectHeader = ParcelReader.readObjectHeader(parcel);
        // version defaults to 1 when field 1 is absent; every other value defaults to null, which
        // the constructor keeps as null.
        int version = 1;
        LocationRequestParcel request = null;
        IBinder messengerBinder = null;
        IBinder callbackBinder = null;
        PendingIntent intent = null;
        IBinder fusedCallbackBinder = null;
        String tag = null;
        while (parcel.dataPosition() < objectHeader) {
            final int fieldHeader = ParcelReader.readFieldHeader(parcel);
            // Cases 3, 5 and 6 keep raw binders for the constructor to convert; there is no case
            // 7, so that id falls through to the skip.
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1: {
                    version = ParcelReader.readInt(parcel, fieldHeader);
                    continue;
                }
                case 2: {
                    request = (LocationRequestParcel)ParcelReader.readParcelable(parcel, fieldHeader, LocationRequestParcel.CREATOR);
                    continue;
                }
                case 3: {
                    messengerBinder = ParcelReader.readIBinder(parcel, fieldHeader);
                    continue;
                }
                case 5: {
                    callbackBinder = ParcelReader.readIBinder(parcel, fieldHeader);
                    continue;
                }
                case 4: {
                    intent = (PendingIntent)ParcelReader.readParcelable(parcel, fieldHeader, PendingIntent.CREATOR);
                    continue;
                }
                case 6: {
                    fusedCallbackBinder = ParcelReader.readIBinder(parcel, fieldHeader);
                    continue;
                }
                case 8: {
                    tag = ParcelReader.readString(parcel, fieldHeader);
                    continue;
                }
                default: {
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    continue;
                }
            }
        }
        ParcelReader.checkObjectEnd(parcel, objectHeader);
        // The argument order places the intent (field 4) between the listener binder (field 5) and
        // the fused-callback binder (field 6), matching the constructor's parameters.
        return new LocationUpdateRequest(version, request, messengerBinder, callbackBinder, intent, fusedCallbackBinder, tag);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new LocationUpdateRequest[size];
    }
}
