/*
 * Binder interface that CastStateListenerStub dispatches incoming cast-state transactions to.
 */
package cast.framework;

import android.os.IInterface;

import objectwrapper.IObjectWrapper;

public interface RemoteCastStateListener extends IInterface
{
    void onCastStateChanged(final int p0);
    
    IObjectWrapper getStateListenerInfo();
}
