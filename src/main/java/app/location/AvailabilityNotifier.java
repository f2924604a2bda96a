/*
 * Carries one LocationAvailability into a ListenerHolder delivery: the holder passes its listener
 * to notifyListener, which casts it to LocationCallbackListener and hands it the value captured
 * when the notifier was built.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;

import app.location.base.LocationCallbackListener;

final class AvailabilityNotifier implements ListenerHolder.Notifier
{
    final LocationAvailability availability;
    
    AvailabilityNotifier(final LocationCallbackWrapper locationCallbackWrapper, final LocationAvailability availability) {
        this.availability = availability;
    }
    
    @Override
    public final void notifyListener(final Object o) {
        ((LocationCallbackListener)o).onLocationAvailability(this.availability);
    }
    
    @Override
    public final void onNotifyListenerFailed() {
    }
}
