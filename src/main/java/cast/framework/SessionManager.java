/*
 * Binder interface for a session manager. It adds or removes cast state listeners, starts or
 * resumes a session with a start listener, sets two flags, and reads the session count and the
 * wrapped session and manager objects. Every method may throw RemoteException.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import objectwrapper.ObjectWrapper;

public interface SessionManager extends IInterface {
   void setFlags(boolean suppressErrors, boolean suppressNoDeviceDiscovered) throws RemoteException;

   void registerListener(RemoteCastStateListener listener) throws RemoteException;

   void resumeSession(SessionStartListener listener) throws RemoteException;

   void startSession(SessionStartListener listener) throws RemoteException;

   void unregisterListener(RemoteCastStateListener listener) throws RemoteException;

   int getSessionCount() throws RemoteException;

   ObjectWrapper getSession() throws RemoteException;

   ObjectWrapper getSessionManager() throws RemoteException;
}
