/*
 * Notifier whose delivery step ignores the listener it is given and calls release on the
 * LocationClient2 held by its owning LocationCallbackWrapper, which posts it when the callback is
 * removed.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

import app.location.base.LocationCallbackListener;

final class ClientNotifier implements ListenerHolder.Notifier
{
    final LocationCallbackWrapper owner;
    
    ClientNotifier(final LocationCallbackWrapper owner) {
        this.owner = owner;
    }
    
    @Override
    public final void notifyListener(final Object o) {
        final LocationCallbackListener listener = (LocationCallbackListener)o;
        LocationCallbackWrapper.accessClient(this.owner).release();
    }
    
    @Override
    public final void onNotifyListenerFailed() {
    }
}
