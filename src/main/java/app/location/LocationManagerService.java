/*
 * Declares the location manager binder contract that LocationManagerProxy implements through
 * transactions. Only getCurrentLocation returns a value, and the other calls return nothing.
 * Callers pass a callback interface where an outcome is expected. The exception is
 * updateLocationRequest, whose LocationUpdateRequest carries its own callback binders.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IInterface;

import com.google.android.gms.location.LocationRequest;
import app.locationapi.GeofencingRequest;
import app.locationapi.LocationRequestHolder;
import app.common.ParcelableLocation;

public interface LocationManagerService extends IInterface {
    void addGeofences(final GeofencingRequest geofencingRequest, final PendingIntent pendingIntent, final GeofencerCallbacks geofencerCallbacks);

    void flushLocations(final ServiceRequest serviceRequest, final com.google.android.gms.common.api.internal.h_2 statusCallback);

    ParcelableLocation getCurrentLocation(final LocationRequestHolder locationRequestHolder, final LocationStatusCallback locationStatusCallback);

    void updateLocationRequest(final LocationUpdateRequest locationUpdateRequest);

    void requestLocationUpdates(final ServiceRequest serviceRequest, final LocationRequest locationRequest, final com.google.android.gms.common.api.internal.h_2 statusCallback);

    void removeGeofencesByIds(final String[] ids, final GeofencerCallbacks geofencerCallbacks, final String tag);

    void removeGeofencesByIntent(final PendingIntent pendingIntent, final GeofencerCallbacks geofencerCallbacks, final String tag);
}
