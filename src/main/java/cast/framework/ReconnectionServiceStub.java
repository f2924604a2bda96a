/*
 * Turns a raw IBinder into a ReconnectionService usable by callers.
 */
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.BinderStub;

public abstract class ReconnectionServiceStub extends BinderStub implements ReconnectionService
{
    public static ReconnectionService asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A null binder gives null. A binder in this process yields its own implementation
        // directly, and any other binder is wrapped in ReconnectionServiceProxy for cross-process
        // calls.
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
        if (queryLocalInterface instanceof ReconnectionService) {
            return (ReconnectionService)queryLocalInterface;
        }
        return new ReconnectionServiceProxy(binder);
    }
    
    protected ReconnectionServiceStub() {
        super((String)null);
    }
}
