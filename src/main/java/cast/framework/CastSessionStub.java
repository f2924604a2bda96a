/*
 * Base for Binder-side cast session objects; asInterface turns a received IBinder into a
 * CastSession for the caller.
 */
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.b0_2;

public abstract class CastSessionStub extends b0_2 implements CastSession {
    public static CastSession asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process binder registered under this descriptor is returned as is; any other
        // binder is wrapped in a CastSessionProxy that marshals calls.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
        if (localInterface instanceof CastSession) {
            return (CastSession) localInterface;
        }
        return new CastSessionProxy(iBinder);
    }

    protected CastSessionStub() {
        super(null);
    }
}
