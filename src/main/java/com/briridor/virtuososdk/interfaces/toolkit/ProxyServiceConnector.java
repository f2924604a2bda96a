/*
 * Starts and binds the HTTP proxy service and applies the server address it reports as the SDK
 * authority. bind() requests the binding. onServiceConnected converts the binder to IProxyService
 * and starts a ProxyUrlSetter thread that passes getServer() to SdkSettings.applyAuthority.
 * Disconnect and binding death drop the service and reset the authority, and unbind() releases the
 * binding.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.SdkSettings;
import com.briridor.virtuososdk.service.VirtuosoClientHTTPService;

import proxy.IProxyService;

/**
 * Separates the http proxy server service connection 
 */
class ProxyServiceConnector {
	/**
	 * Set by bindService's result and again by onServiceConnected depending on whether a non-null
	 * interface arrived; cleared on disconnect, binding death and unbind.
	 */
	private boolean bound;
	/**
	 * Records that unbindService is owed; the connection callbacks never clear it, so unbind()
	 * still releases a binding whose service disconnected.
	 */
	private boolean bindingHeld;
	private IProxyService service = null;
	private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public synchronized void onServiceConnected(ComponentName className, IBinder obj) {
            if (Logger2.isLoggable(3))
            	Logger2.debug("Proxy Service Connected: " + className.getClassName());
            if (VirtuosoClientHTTPService.class.getName().equals(className.getClassName()))
            {
            	service = IProxyService.Stub.asInterface(obj);
            	if (service == null)
            	{
            		Logger2.warn("Proxy service null");
            		bound = false;
            	}
            	else
            	{
            		// The remote getServer() call runs on its own thread instead of inside this
            		// callback.
            		bound = true;
            		(new ProxyUrlSetter()).start();
            	}
            	
            }
        }

        @Override
        public synchronized void onServiceDisconnected(ComponentName className) {
            if (Logger2.isLoggable(3))
            	Logger2.debug("Proxy Service Disconnected: " + className.getClassName());
            service = null;
            bound = false;
            // With bound now false, the next bind() call starts and binds the service again.
            SdkSettings.applyAuthority(null);
        }

		@Override
		public synchronized void onBindingDied(ComponentName name) {
			Logger2.error("Proxy binding dead");
			service = null;
			bound = false;
			SdkSettings.applyAuthority(null);
		}
    };

	synchronized void bind(Context context)
	{
		// Skips binding only when an authority is set, bound is true and an interface is held; if
		// any one is missing, it starts and binds again.
		if (TextUtils.isEmpty(SdkSettings.getAuthorityValue()) || !bound || service == null)
		{
			try {
				final Intent intent = new Intent(context, VirtuosoClientHTTPService.class);
				intent.setAction("virtuoso.intent.action.START_VIRTUOSO_CLIENT_HTTP_SERVICE");
				// The component that startService reports is copied into the intent that
				// bindService then uses.
				intent.setComponent(context.startService(intent));
				bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
				if (bound) {
					bindingHeld = true;
				}
				if (!this.bound) {
					Logger2.error("Could not bind proxy service");
				}
			} catch (IllegalStateException e) {
				Logger2.warn("Attempt to start HTTP proxy while app is not in foreground. Is onResume() being called in the wrong place?");

			}
		}
				
	}
	
	synchronized void unbind(Context context)
	{
		// Unbinding happens whenever a bind succeeded, including one still pending or one whose
		// service returned a null interface.
		if (bindingHeld)
		{
			context.unbindService(connection);
			bindingHeld = false;
			service = null;
			bound = false;
		}
	}
	
	private class ProxyUrlSetter extends Thread {
        
        @Override
        public void run() {
            try {
                
                // State is read when the thread runs, so a disconnect between start() and run()
                // takes the log branch and leaves the authority unchanged.
                if (bound && service != null) {

                    if (Logger2.isLoggable(3)) {
                        Logger2.debug("setting proxy url");
                    }
                    SdkSettings.applyAuthority(service.getServer());
                    
                } else {
                    if (Logger2.isLoggable(3)) {
                        Logger2.debug("Cannot set proxy url, service not bound");
                    }
                }
            } catch (RemoteException e) {
                
                Logger2.error("Remote exception on fetching proxy address ", e);
            } catch (Exception e) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Exception in getting proxy url on http service binding " + e.getMessage());
                }
            }
        }
    }
}
