/*
 * Exposes the geofencing calls of GeofencingApi by wrapping each one in a RemoteCall operation and
 * a TaskApiCall with a method key, then passing the call to q. It is built on
 * CurrentLocationClient.API, so it shares that client key and factory with the current-location
 * client.
 */
package app.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import app.locationapi.GeofencingApi;
import app.locationapi.GeofencingRequest;

import java.util.List;

public final class LocationClient extends GoogleApi implements GeofencingApi {

    public LocationClient(final Context context) {
        super(context, CurrentLocationClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task removeGeofencesByIds(final List list) {
        return this.q(TaskApiCall.builder().run(new RemoveGeofencesByIdsOperation(list)).setMethodKey(2425).build());
    }

    @Override
    public final Task addGeofences(final GeofencingRequest geofencingRequest, final PendingIntent pendingIntent) {
        // The operation stores the request returned by withClientInfo, given the result of t(),
        // rather than the request the caller passed in.
        return this.q(TaskApiCall.builder().run(new AddGeofencesByIntentOperation(geofencingRequest.withClientInfo(this.t()), pendingIntent)).setMethodKey(2424).build());
    }

    @Override
    public final Task removeGeofencesByIntent(final PendingIntent pendingIntent) {
        return this.q(TaskApiCall.builder().run(new RemoveGeofencesByIntentOperation(pendingIntent)).setMethodKey(2425).build());
    }
}
