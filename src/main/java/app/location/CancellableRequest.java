/*
 * Callback that takes a connected FusedLocationServiceClient and a TaskCompletionSource and asks
 * the client for the current location with the stored request and cancellation token, so the
 * client can complete that task.
 */
package app.location;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.location.base.LocationRequestHolder;

public final class CancellableRequest implements com.google.android.gms.common.api.internal.q_2
{
    public final LocationRequestHolder request;
    public final CancellationToken cancellationToken;
    
    public CancellableRequest(final LocationRequestHolder request, final CancellationToken cancellationToken) {
        this.request = request;
        this.cancellationToken = cancellationToken;
    }
    
    @Override
    public final void accept(final Object o, final Object o2) {
        // The first argument must be a FusedLocationServiceClient and the second a
        // TaskCompletionSource, or the casts below throw ClassCastException.
        final LocationRequestHolder request = this.request;
        final CancellationToken cancellationToken = this.cancellationToken;
        final com.google.android.gms.common.api.a_2 api = FusedLocationClient.API;
        ((FusedLocationServiceClient)o).requestCurrentLocation(request, cancellationToken, (TaskCompletionSource)o2);
    }
}
