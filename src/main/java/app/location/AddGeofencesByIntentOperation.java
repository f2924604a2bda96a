/*
 * Packages a geofencing request and a PendingIntent as a RemoteCall. LocationClient.addGeofences
 * can then defer the add until the framework supplies a connected client and a completion source.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.locationapi.GeofencingRequest;

public final class AddGeofencesByIntentOperation implements RemoteCall {
    public final PendingIntent intent;
    public final GeofencingRequest request;

    public AddGeofencesByIntentOperation(final GeofencingRequest request, final PendingIntent intent) {
        this.request = request;
        this.intent = intent;
    }

    /**
     * Both casts are unchecked: the framework must pass a LocationServiceClient and a
     * TaskCompletionSource, or a ClassCastException is thrown.
     */
    @Override
    public final void accept(final Object client, final Object source) {
        ((LocationServiceClient)client).addGeofences(this.request, this.intent, (TaskCompletionSource)source);
    }
}
