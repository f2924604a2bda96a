/*
 * Defers geofence removal by id as a RemoteCall; accept casts the client to LocationServiceClient
 * and the source to TaskCompletionSource, then forwards the stored list.
 */
package app.location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class RemoveGeofencesByIdsOperation implements RemoteCall {
    public final List ids;

    public RemoveGeofencesByIdsOperation(final List ids) {
        this.ids = ids;
    }

    @Override
    public final void accept(final Object client, final Object source) {
        ((LocationServiceClient)client).removeGeofencesByIds(this.ids, (TaskCompletionSource)source);
    }
}
