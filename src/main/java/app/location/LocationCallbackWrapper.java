/*
 * Routes location callbacks to the ListenerHolder stored on a LocationClient2: each result,
 * availability change or removal becomes a notifier posted to whichever holder the client has at
 * that moment, and flushPending clears that holder. registerListener stores the holder, and
 * because every callback reads it back from the client, a later registration redirects the
 * notifications that follow.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import app.location.base.LocationCallbackBase;

final class LocationCallbackWrapper extends LocationCallbackBase
{
    private final LocationClient2 client;
    
    LocationCallbackWrapper(final LocationClient2 client) {
        this.client = client;
    }
    
    /**
     * Lets ClientNotifier reach the private client field.
     */
    static LocationClient2 accessClient(final LocationCallbackWrapper wrapper) {
        return wrapper.client;
    }
    
    @Override
    public final void onLocationResult(final LocationResult locationResult) {
        this.client.getListenerHolder().notifyListener(new LocationResultNotifier(this, locationResult));
    }
    
    @Override
    public final void onLocationAvailability(final LocationAvailability locationAvailability) {
        this.client.getListenerHolder().notifyListener(new AvailabilityNotifier(this, locationAvailability));
    }
    
    final LocationCallbackWrapper registerListener(final ListenerHolder listenerHolder) {
        this.client.setListenerHolder(listenerHolder);
        return this;
    }
    
    @Override
    public final void onRemoved() {
        this.client.getListenerHolder().notifyListener(new ClientNotifier(this));
    }
    
    final void flushPending() {
        this.client.getListenerHolder().clear();
    }
}
