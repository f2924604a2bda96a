/*
 * Binder-backed interface whose methods mirror an Android service's create, start, bind and
 * destroy calls, so each can be invoked remotely and may throw RemoteException.
 */
package cast.framework;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReconnectionService extends IInterface
{
    IBinder getBinder(final Intent intent) throws RemoteException;
    
    /**
     * Takes the intent, flags and start id of a service start request and returns an int result.
     */
    int startService(final Intent intent, final int flags, final int startId) throws RemoteException;
    
    void onCreate() throws RemoteException;
    
    void onDestroy() throws RemoteException;
}
