/*
 * Binder interface for one cast session. It reads the device, application id, state, volume, mute,
 * standby and connection status, and receives three int-valued notifications. Every call may throw
 * RemoteException.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import objectwrapper.ObjectWrapper;

public interface Session extends IInterface {
   /**
    * The device is returned wrapped, not as a typed object.
    */
   ObjectWrapper getCastDevice() throws RemoteException;

   String getApplicationId() throws RemoteException;

   int getState() throws RemoteException;

   int getVolume() throws RemoteException;

   boolean isActive() throws RemoteException;

   boolean isConnected() throws RemoteException;

   boolean isMuted() throws RemoteException;

   boolean isStandby() throws RemoteException;

   void onDisconnectedReason(int reason) throws RemoteException;

   void onStatusChanged(int status) throws RemoteException;

   void onVolumeChanged(int volume) throws RemoteException;
}
