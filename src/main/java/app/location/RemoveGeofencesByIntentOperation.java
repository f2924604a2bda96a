/*
 * Defers geofence removal keyed by a PendingIntent as a RemoteCall; accept casts the client to
 * LocationServiceClient and the source to TaskCompletionSource, then forwards the stored intent.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveGeofencesByIntentOperation implements RemoteCall {
    public final PendingIntent intent;

    public RemoveGeofencesByIntentOperation(final PendingIntent intent) {
        this.intent = intent;
    }

    @Override
    public final void accept(final Object client, final Object source) {
        ((LocationServiceClient)client).removeGeofencesByIntent(this.intent, (TaskCompletionSource)source);
    }
}
