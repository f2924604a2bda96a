/*
 * Binder interface for a reconnection service, covering binding, starting, creation and
 * destruction calls, each of which may throw RemoteException.
 */
package cast.framework;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReconnectionService extends IInterface
{
    IBinder getBinder(final Intent p0) throws RemoteException;
    
    int startService(final Intent p0, final int p1, final int p2) throws RemoteException;
    
    void onCreate() throws RemoteException;
    
    void onDestroy() throws RemoteException;
}
