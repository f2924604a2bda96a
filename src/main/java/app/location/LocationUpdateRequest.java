/*
 * Carries a location-update request across binder: a version, the wrapped LocationRequestParcel, a
 * PendingIntent, a tag and up to three callbacks. The constructor turns raw IBinders into typed
 * interfaces, and writeToParcel turns them back into binders for the same field ids the creator
 * reads. Any callback may be null, in which case a null binder is written in its place.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelableBase;
import app.parcel2.ParcelWriter;
import app.locationapi.CallbackBinder;
import app.locationapi.LocationCallbackBase;
import app.locationapi.LocationMessenger;
import app.locationapi.LocationMessengerProxy;

public final class LocationUpdateRequest extends ParcelableBase {
    public static final Parcelable.Creator<LocationUpdateRequest> CREATOR;
    private final FusedLocationCallback fusedCallback;
    private final CallbackBinder listener;
    private final LocationMessenger messenger;
    private final PendingIntent intent;
    private final LocationRequestParcel request;
    private final String tag;
    private final int version;

    static {
        CREATOR = new LocationUpdateRequestCreator();
    }

    /**
     * The three binder parameters are, in order, the messenger, the listener callback and the
     * fused-provider callback, with the PendingIntent between the second and third, matching the
     * creator's call.
     */
    LocationUpdateRequest(final int version, final LocationRequestParcel request, final IBinder binder, final IBinder binder2, final PendingIntent pendingIntent, final IBinder binder3, final String tag) {
        FusedLocationCallback fusedCallback = null;
        this.version = version;
        this.request = request;
        LocationMessenger locationMessenger;
        if (binder == null) {
            locationMessenger = null;
        }
        else {
            locationMessenger = LocationMessengerProxy.asInterface(binder);
        }
        this.messenger = locationMessenger;
        this.intent = pendingIntent;
        CallbackBinder locationCallback;
        if (binder2 == null) {
            locationCallback = null;
        }
        else {
            locationCallback = LocationCallbackBase.asInterface(binder2);
        }
        this.listener = locationCallback;
        if (binder3 != null) {
            // queryLocalInterface yields the local object when the binder lives in this process
            // with that descriptor, and it is then used directly; otherwise, including a null
            // result, the binder is wrapped in FusedLocationCallbackProxy.
            final IInterface queryLocalInterface = binder3.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if (queryLocalInterface instanceof FusedLocationCallback) {
                fusedCallback = (FusedLocationCallback)queryLocalInterface;
            }
            else {
                fusedCallback = new FusedLocationCallbackProxy(binder3);
            }
        }
        this.fusedCallback = fusedCallback;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // Field ids 1 to 6 and 8 are written, each callback converted with asBinder or written as
        // null when absent; no field 7 is ever written.
        final int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeParcelable(parcel, 2, this.request, flags, false);
        IBinder messengerBinder;
        if (this.messenger == null) {
            messengerBinder = null;
        }
        else {
            messengerBinder = this.messenger.asBinder();
        }
        ParcelWriter.writeBinder(parcel, 3, messengerBinder, false);
        ParcelWriter.writeParcelable(parcel, 4, this.intent, flags, false);
        IBinder listenerBinder;
        if (this.listener == null) {
            listenerBinder = null;
        }
        else {
            listenerBinder = this.listener.asBinder();
        }
        ParcelWriter.writeBinder(parcel, 5, listenerBinder, false);
        IBinder fusedCallbackBinder;
        if (this.fusedCallback == null) {
            fusedCallbackBinder = null;
        }
        else {
            fusedCallbackBinder = this.fusedCallback.asBinder();
        }
        ParcelWriter.writeBinder(parcel, 6, fusedCallbackBinder, false);
        ParcelWriter.writeString(parcel, 8, this.tag, false);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
