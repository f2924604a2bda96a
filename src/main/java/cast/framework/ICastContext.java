/*
 * Binder interface for the cast context; every method may throw RemoteException when called across
 * processes.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface ICastContext extends IInterface {
	void sendEvent(String eventName, Map map) throws RemoteException;

	void registerCallback(CastCallback callback) throws RemoteException;

	Bundle getExtras() throws RemoteException;

	/**
	 * Return types differ from the names: this one returns a DiscoveryManager.
	 */
	DiscoveryManager getSessionHandle() throws RemoteException;

	SessionManager getOptions() throws RemoteException;
}
