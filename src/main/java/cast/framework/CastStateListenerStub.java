/*
 * Receiving end for cast-state callbacks over binder. dispatchTransaction decodes each incoming
 * transaction and routes it to the abstract RemoteCastStateListener methods that a subclass
 * supplies.
 */
package cast.framework;

import android.os.Parcel;

import com.google.android.gms.internal.cast.BinderStub;
import com.google.android.gms.internal.cast.ParcelHelper;

import objectwrapper.IObjectWrapper;

public abstract class CastStateListenerStub extends BinderStub implements RemoteCastStateListener
{
    public CastStateListenerStub() {
        super("com.google.android.gms.cast.framework.ICastStateListener");
    }
    
    // 1: return the wrapped listener, 2: deliver a cast state change, 3: write a fixed version code
    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) {
        switch (code) {
            case 1: {
                final IObjectWrapper stateListenerInfo = this.getStateListenerInfo();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, stateListenerInfo);
                break;
            }
            case 2: {
                final int castState = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                // The int state is read before enforceNoDataAvail checks the payload, and the
                // callback runs only after that check.
                this.onCastStateChanged(castState);
                reply.writeNoException();
                break;
            }
            case 3: {
                reply.writeNoException();
                reply.writeInt(12451000);
                break;
            }
            default: {
                // False tells the binder layer that this code was not handled.
                return false;
            }
        }
        return true;
    }
}
