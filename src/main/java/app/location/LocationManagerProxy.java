/*
 * Client-side binder proxy for the location manager service. Each method gets a request parcel
 * from obtainParcelWithToken, writes its arguments in a fixed order and sends one transaction
 * code. Calls without a result go through transactAndRecycle, while getCurrentLocation reads a
 * binder from the reply and wraps it as a ParcelableLocation. The write order and codes must match
 * what the service reads, because the parcel carries no field names.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;
import app.locationapi.GeofencingRequest;
import app.locationapi.LocationRequestHolder;
import app.common.ParcelableLocation;

public final class LocationManagerProxy extends RemoteInterfaceProxy implements LocationManagerService {
    /**
     * Written as request, intent, then callback binder, under code 57; no reply is read, so any
     * outcome has to come back through the geofencer callbacks passed in.
     */
    @Override
    public final void addGeofences(final GeofencingRequest geofencingRequest, final PendingIntent pendingIntent, final GeofencerCallbacks geofencerCallbacks) {
        final Parcel obtainParcelWithToken = this.obtainParcelWithToken();
        ParcelHelper.writeParcelable(obtainParcelWithToken, geofencingRequest);
        ParcelHelper.writeParcelable(obtainParcelWithToken, pendingIntent);
        ParcelHelper.writeStrongInterface(obtainParcelWithToken, geofencerCallbacks);
        this.transactAndRecycle(57, obtainParcelWithToken);
    }

    /**
     * Sends the service request and then the status callback binder under code 89; no reply is
     * read.
     */
    @Override
    public final void flushLocations(final ServiceRequest serviceRequest, final com.google.android.gms.common.api.internal.h_2 statusCallback) {
        final Parcel obtainParcelWithToken = this.obtainParcelWithToken();
        ParcelHelper.writeParcelable(obtainParcelWithToken, serviceRequest);
        ParcelHelper.writeStrongInterface(obtainParcelWithToken, statusCallback);
        this.transactAndRecycle(89, obtainParcelWithToken);
    }

    /**
     * Unlike the other calls, this one reads the reply: it expects a strong binder, converts it
     * with ParcelableLocation.Stub.asInterface, and recycles the reply parcel once it has been
     * read.
     */
    @Override
    public final ParcelableLocation getCurrentLocation(final LocationRequestHolder locationRequestHolder, final LocationStatusCallback locationStatusCallback) {
        final Parcel obtainParcelWithToken = this.obtainParcelWithToken();
        ParcelHelper.writeParcelable(obtainParcelWithToken, locationRequestHolder);
        ParcelHelper.writeStrongInterface(obtainParcelWithToken, locationStatusCallback);
        final Parcel transactAndReadException = this.transactAndReadException(87, obtainParcelWithToken);
        final ParcelableLocation asInterface = ParcelableLocation.Stub.asInterface(transactAndReadException.readStrongBinder());
        transactAndReadException.recycle();
        return asInterface;
    }

    /**
     * Binds the proxy to the remote binder under the service's interface descriptor.
     */
    LocationManagerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    /**
     * Only the LocationUpdateRequest is written; any callbacks travel inside it as binders.
     */
    @Override
    public final void updateLocationRequest(final LocationUpdateRequest locationUpdateRequest) {
        final Parcel obtainParcelWithToken = this.obtainParcelWithToken();
        ParcelHelper.writeParcelable(obtainParcelWithToken, locationUpdateRequest);
        this.transactAndRecycle(59, obtainParcelWithToken);
    }

    /**
     * Three arguments in the order service request, location request, callback binder, under code
     * 88.
     */
    @Override
    public final void requestLocationUpdates(final ServiceRequest serviceRequest, final LocationRequest locationRequest, final com.google.android.gms.common.api.internal.h_2 statusCallback) {
        final Parcel obtainParcelWithToken = this.obtainParcelWithToken();
        ParcelHelper.writeParcelable(obtainParcelWithToken, serviceRequest);
        ParcelHelper.writeParcelable(obtainParcelWithToken, locationRequest);
        ParcelHelper.writeStrongInterface(obtainParcelWithToken, statusCallback);
        this.transactAndRecycle(88, obtainParcelWithToken);
    }

    /**
     * The ids go out as a plain string array, followed by the callback binder and then the tag,
     * under code 3.
     */
    @Override
    public final void removeGeofencesByIds(final String[] ids, final GeofencerCallbacks geofencerCallbacks, final String tag) {
        final Parcel obtainParcelWithToken = this.obtainParcelWithToken();
        obtainParcelWithToken.writeStringArray(ids);
        ParcelHelper.writeStrongInterface(obtainParcelWithToken, geofencerCallbacks);
        obtainParcelWithToken.writeString(tag);
        this.transactAndRecycle(3, obtainParcelWithToken);
    }

    /**
     * Same layout as removal by ids but with the PendingIntent in first place, under code 2.
     */
    @Override
    public final void removeGeofencesByIntent(final PendingIntent pendingIntent, final GeofencerCallbacks geofencerCallbacks, final String tag) {
        final Parcel obtainParcelWithToken = this.obtainParcelWithToken();
        ParcelHelper.writeParcelable(obtainParcelWithToken, pendingIntent);
        ParcelHelper.writeStrongInterface(obtainParcelWithToken, geofencerCallbacks);
        obtainParcelWithToken.writeString(tag);
        this.transactAndRecycle(2, obtainParcelWithToken);
    }
}
