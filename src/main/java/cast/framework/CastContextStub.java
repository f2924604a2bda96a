/*
 * Base for Binder-side cast context objects; asInterface turns a received IBinder into an
 * ICastContext for the caller.
 */
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.b0_2;

public abstract class CastContextStub extends b0_2 implements ICastContext {
    public static ICastContext asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process binder registered under this descriptor is returned directly; any other
        // binder, including a remote one, gets a CastContextProxy.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
        if (localInterface instanceof ICastContext) {
            return (ICastContext) localInterface;
        }
        return new CastContextProxy(iBinder);
    }

    protected CastContextStub() {
        super(null);
    }
}
