/*
 * Keeps a binding to the local HTTP proxy service and publishes its server address through
 * CommonUtil.setProxy. checkService starts and binds the service whenever no proxy address or
 * bound interface is held. Once the connection callback receives the interface, a background
 * thread asks it for the server address. When the binding dies or disconnects the proxy address is
 * set to null, so the next checkService call binds again.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import app.service.ipc.ClientHttpService;
import com.briridor.virtuososdk.service.VirtuosoClientHTTPService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

/**
 * Manages the binding of the HTTP proxy service
 */
class HttpProxyServiceImpl {

    /**
     * Bound service interface
     */
    private ClientHttpService mService = null;
    /**
     * Flag for service bound
     */
    private boolean mBound;

    /**
     * Each loss callback resets mService, mBound and the shared proxy address together, so the
     * condition in checkService sees the loss and rebinds.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public synchronized void onBindingDied(ComponentName name) {
            CnCLogger.Log.w("Proxy binding dead");
            mService = null;
            mBound = false;
            CommonUtil.setProxy(null);
        }

        @Override
        public synchronized void onServiceConnected(ComponentName name, IBinder service) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Proxy Service Connected: " + name.getClassName());
            // Connections for any other component are ignored, and mBound then keeps whatever
            // bindService returned.
            if (VirtuosoClientHTTPService.class.getName().equals(name.getClassName())) {
                mService = ClientHttpService.ClientHttpServiceStub.asInterface(service);
                if (mService == null) {
                    CnCLogger.Log.e("Proxy service null");
                    mBound = false;
                } else {
                    mBound = true;
                    // The address is fetched on a separate thread because getServer is a
                    // cross-process binder call that could block the callback's thread.
                    new GetLocalServerAddressThread().start();
                }
            }
        }

        @Override
        public synchronized void onServiceDisconnected(ComponentName name) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Proxy Service Disconnected: " + name.getClassName());
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            mService = null;
            mBound = false;
            CommonUtil.setProxy(null);
        }

    };

    /**
     * Check binding to proxy service
     * @param context the application context
     */
    synchronized void checkService(Context context) {

        // Rebinds when any of the three is missing, for example after onServiceDisconnected has
        // set the proxy to null, or while a bind was accepted but no interface has arrived yet.
        if (TextUtils.isEmpty(CommonUtil.getProxy()) || !mBound || mService == null) {
            try {

                Intent intent = new Intent(context, VirtuosoClientHTTPService.class);
                intent.setAction("virtuoso.intent.action.START_VIRTUOSO_CLIENT_HTTP_SERVICE");
                // Starting the service first keeps it running apart from the binding; the returned
                // component is then set on the intent so the bind targets the service that was
                // started.
                ComponentName c = context.startService(intent);

                intent.setComponent(c);
                // mBound records only whether the bind request was accepted; the interface itself
                // arrives later in onServiceConnected.
                mBound = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);

                if (!mBound)
                    CnCLogger.Log.w("Could not bind proxy service");

            } catch (IllegalStateException e) {
                CnCLogger.Log.e(
                        "Attempt to start HTTP proxy while app is not in foreground. Is onResume() being called in the wrong place?");
            }
          }
      }

    /**
     * Release service binding
     * @param context the application context
     */
    synchronized void release(Context context) {
        // Unbinds when a service interface is held or a bind succeeded, including a bind that has
        // not connected yet.
        if (mService != null || mBound) {
            context.unbindService(mServiceConnection);
            // unbindService does not trigger onServiceDisconnected, so the fields are cleared here
            // directly; the proxy address in CommonUtil is left as it is.
            mService = null;
            mBound = false;
        }
    }

    private class GetLocalServerAddressThread extends Thread {
        @Override
        public void run() {
            try {
                // Re-checks the binding since it may have been lost between starting the thread
                // and running it.
                if (mBound && mService != null) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("setting proxy url");
                    // Whatever getServer returns, including null, becomes the shared proxy
                    // address.
                    CommonUtil.setProxy(mService.getServer());
                } else {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("Cannot set proxy url, service not bound");
                }
            } catch (RemoteException e) {
                CnCLogger.Log.w("Remote exception on fetching proxy address ", e);
            } catch (Exception e) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Exception in getting proxy url on http service binding " + e.getMessage());
            }
        }
    }
}
