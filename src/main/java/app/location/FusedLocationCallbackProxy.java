/*
 * Outgoing proxy for the provider callback interface, bound to a remote binder under the
 * provider-callback descriptor.
 */
package app.location;

import android.os.IBinder;

public final class FusedLocationCallbackProxy extends RemoteInterfaceProxy implements FusedLocationCallback
{
    FusedLocationCallbackProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
