/*
 * Binder interface whose single call returns the discovery manager wrapped as an IObjectWrapper.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import objectwrapper.IObjectWrapper;

public interface DiscoveryManager extends IInterface
{
    IObjectWrapper getDiscoveryManagerInfo() throws RemoteException;
}
